/*
 * Shows a place picker. actionStart passes optional coordinates, handIntent reads them, and
 * setInitView picks a centre for the search. The centre comes from the intent coordinates if
 * present, otherwise from the cached LocationInfo, otherwise from a single live location fix. The
 * nearby search and the keyword search both build a PoiSearch.Query and go through startSearch.
 * Results come back asynchronously to onPoiSearched, which replaces the list and sets the tip
 * text. The city and centerPoint fields are shared by all these steps, and locate can update both
 * before the nearby search runs.
 */
package com.welrevan.hljk.nine.ui.business;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.entity.LocationInfo;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.host.HostApp;
import com.welrevan.hljk.nine.adapter.PoiAddressAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店定位: lists the places around the given (or the current) position and places found by
 * keyword. Tapping one returns it to the caller as the Parcelable extra "poiItem" with RESULT_OK,
 * for request code REQUEST_CODE.
 */
public class ShopEditLocationActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    /**
     * Passed to startActivityForResult, so the caller's onActivityResult should match on this
     * value before reading the "poiItem" extra.
     */
    public static final int REQUEST_CODE = 1000;
    /**
     * Categories of the nearby search; the keyword search uses none.
     */
    private static final String NEARBY_TYPES = "商务住宅|公司企业|地名地址信息|生活服务|购物服务|餐饮服务|政府机构及社会团体";

    private EditText etLocationSearch;
    private TextView tvLocationSearch;
    private TextView tvLocationTip;
    private RecyclerView rlvLocationPoi;

    private PoiAddressAdapter poiAddressAdapter;

    /**
     * handIntent overwrites these with getStringExtra, which gives null when the extra is absent.
     * toPoint treats null the same as empty.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * City (adcode) for the searches; empty searches the whole country.
     */
    private String city = "";
    /**
     * Stays null until a position is known. searchNearby is only called once it has been set.
     */
    private LatLonPoint centerPoint;

    /**
     * Opens at the current position.
     */
    public static void actionStart(Activity activity) {
        actionStart(activity, "", "");
    }

    /**
     * Opens around the given coordinates; empty ones mean the current position.
     */
    public static void actionStart(Activity activity, String latitude, String longitude) {
        Intent intent = new Intent(activity, ShopEditLocationActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_activity_edit_location;
    }

    @Override
    public void handIntent(Intent intent) {
        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");
    }

    @Override
    public void setInitView() {
        setTopBarTitle("选择位置");
        etLocationSearch = findViewById(R.id.et_location_search);
        tvLocationSearch = findViewById(R.id.tv_location_search);
        tvLocationTip = findViewById(R.id.tv_location_tip);
        rlvLocationPoi = findViewById(R.id.rlv_location_poi);

        // Starts with no rows; onPoiSearched fills it.
        poiAddressAdapter = new PoiAddressAdapter(null);
        rlvLocationPoi.setLayoutManager(new LinearLayoutManager(this));
        rlvLocationPoi.setAdapter(poiAddressAdapter);

        LocationInfo locationInfo = ConfigPrefs.getLocationInfo();
        // The cached adcode is applied even when the centre comes from the intent, so keyword
        // searches stay within that city.
        if (locationInfo != null && !TextUtils.isEmpty(locationInfo.getAdCode())) {
            city = locationInfo.getAdCode();
        }
        // Intent coordinates come first: for example, "30.5" and "114.3" give that point. Empty or
        // unparsable values fall back to the cached latitude and longitude, and a cached latitude
        // of exactly 0 counts as no cached position.
        centerPoint = toPoint(latitude, longitude);
        if (centerPoint == null && locationInfo != null && locationInfo.getLatitude() != 0) {
            centerPoint = new LatLonPoint(locationInfo.getLatitude(), locationInfo.getLongitude());
        }
        if (centerPoint != null) {
            searchNearby();
        } else {
            locate();
        }
    }

    @Override
    public void setOthers() {
        tvLocationSearch.setOnClickListener(this);
        etLocationSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false lets the system handle any
                // other editor action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword();
                    return true;
                }
                return false;
            }
        });
        poiAddressAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped PoiItem is Parcelable and goes back to the caller whole. finish() ends
            // the screen at once.
            PoiItem poiItem = poiAddressAdapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("poiItem", poiItem);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_location_search:
                searchKeyword();
                break;
        }
    }

    @Override
    public void showData(int type, Object data) {

    }

    /**
     * Null when either value is empty or not a number.
     */
    private LatLonPoint toPoint(String lat, String lng) {
        // TextUtils.isEmpty is true for both null and "", so missing extras also give null here.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return null;
        }
        try {
            return new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lng));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * One fix of the current position, then the nearby search; a failed fix leaves the keyword
     * search.
     */
    private void locate() {
        tvLocationTip.setVisibility(View.VISIBLE);
        tvLocationTip.setText("正在定位…");
        // The callback stops location updates before doing anything else, so only the first result
        // is used.
        HostApp.getInstance().initLocation(true, location -> {
            HostApp.getInstance().stopLocation();
            // The fix can arrive after the screen has closed. Returning early avoids touching
            // views that are gone.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // Only a result with error code 0 is taken as a fix. An adcode that comes back empty
            // keeps the cached city.
            if (location != null && location.getErrorCode() == 0) {
                centerPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                if (!TextUtils.isEmpty(location.getAdCode())) {
                    city = location.getAdCode();
                }
                // Caches this fix, so the next time the screen opens, setInitView can use it and
                // skip locating.
                ConfigPrefs.setLocationInfo(new LocationInfo(location.getAdCode(), location.getLongitude(), location.getLatitude()));
                searchNearby();
            } else {
                tvLocationTip.setText("定位失败，请输入地址搜索");
            }
        });
    }

    private void searchNearby() {
        // An empty keyword with category types makes this a browse of nearby places. It fetches
        // page 1 with up to 30 results.
        PoiSearch.Query query = new PoiSearch.Query("", NEARBY_TYPES, city);
        query.setPageSize(30);
        query.setPageNum(1);
        // Limits results to a 1000-metre radius around centerPoint; the true flag asks for the
        // results sorted by distance.
        startSearch(query, new PoiSearch.SearchBound(centerPoint, 1000, true));
    }

    private void searchKeyword() {
        // The keyboard is hidden first, so the toast for an empty keyword is not covered.
        hideKeyboard();
        String keyword = etLocationSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            toastMsg("请输入搜索地址");
            return;
        }
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        query.setPageSize(30);
        query.setPageNum(1);
        // Passing no bound means only the city restricts the keyword search.
        startSearch(query, null);
    }

    private void startSearch(PoiSearch.Query query, PoiSearch.SearchBound bound) {
        tvLocationTip.setVisibility(View.VISIBLE);
        tvLocationTip.setText("正在搜索…");
        // Any exception while building or starting the search shows the failure tip. When that
        // happens, no callback follows.
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            if (bound != null) {
                poiSearch.setBound(bound);
            }
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
            tvLocationTip.setText("搜索失败，请稍后重试");
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Results can arrive after the screen has closed, so it returns before updating views.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        List<PoiItem> list = new ArrayList<>();
        if (rCode == AMapException.CODE_AMAP_SUCCESS && poiResult != null && poiResult.getPois() != null) {
            list.addAll(poiResult.getPois());
        }
        // A failed or empty result still replaces the list, so rows from an earlier search are
        // cleared.
        poiAddressAdapter.setNewInstance(list);
        if (list.isEmpty()) {
            tvLocationTip.setVisibility(View.VISIBLE);
            // Tells an empty successful search apart from a failed one.
            tvLocationTip.setText(rCode == AMapException.CODE_AMAP_SUCCESS ? "没有找到相关地点" : "搜索失败，请稍后重试");
        } else {
            tvLocationTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }
}
