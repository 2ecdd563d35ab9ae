/*
 * Lists stores near a location page by page, with keyword search, two sort orders, a way to change
 * the location and per-store actions (details, dialing, navigation). Loads start in onRefresh or
 * onLoadMore, which share pagePos with showData: a refresh sets it to 1 so showData replaces the
 * list, and a load-more increments it so showData appends. Coordinates are kept as strings in
 * latitude and longitude. While both are empty, a refresh takes a one-shot device fix in
 * getLocationInfo; once they are filled by that fix or by a place picked in
 * ShopEditLocationActivity, later refreshes reuse them. Location permission is checked before each
 * request.
 */
package com.welrevan.hljk.nine.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.baseui.util.LogUtil;
import cn.melvalix.library.baseui.util.Utils;

import com.amap.api.services.core.PoiItem;
import com.gyf.immersionbar.ImmersionBar;
import com.fendelio.common.view.ClearEditText;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.util.PermissionsManager;
import com.welrevan.hljk.host.HostApp;
import com.welrevan.hljk.nine.adapter.ShopReserveAdapter;
import com.welrevan.hljk.nine.entity.StoreReserveInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.nine.ui.business.ShopEditLocationActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 门店预约列表实现界面
 */
public class StoreNearbyActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    /**
     * These six fields are filled by StoreNearbyActivity_ViewBinding, which throws if an id is
     * missing from the layout or has another view type.
     */
    @BindView(R.id.tv_reserve_location)
    TextView tvReserveLocation;
    @BindView(R.id.cet_reserve_search)
    ClearEditText cetReserveSearch;
    @BindView(R.id.tv_reserve_search)
    TextView tvReserveSearch;
    @BindView(R.id.rg_reserve_filter)
    RadioGroup rgReserveFilter;
    @BindView(R.id.rlv_reserve_all)
    RecyclerView rlvReserveAll;
    @BindView(R.id.srl_reserve)
    SmartRefreshLayout srlReserve;

    private ShopReserveAdapter shopReserveAdapter;
    private PresenterNine presenterNine;
    /**
     * Shown in the location label after a fix attempt; only a successful fix overwrites this
     * initial prompt, so it stays until one succeeds.
     */
    private String locationStr = "定位失败，请刷新";
    /**
     * An empty string means no coordinates yet: onRefresh takes a new fix only while both latitude
     * and longitude are empty. Both are passed to the store query as text.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * Sort order sent with every query: the distance radio button sets 1 and the other filter
     * button sets 0, and each change reloads from page 1.
     */
    private int orderBy = 0;

    public static void actionStart(Context mContext) {
        mContext.startActivity(new Intent(mContext, StoreNearbyActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.reserve_activity_store;
    }

    @Override
    public void handIntent(Intent intent) {

    }

    @Override
    public void setInitView() {
        setTopBarTitle("附近门店");
        clTopBar.setBackgroundColor(Color.parseColor("#EB4B3D"));
        tvBarTitle.setTextColor(Color.parseColor("#ffffff"));
        // Bounds must be set by hand because setCompoundDrawables draws nothing for a drawable
        // without bounds.
        Drawable draw = getResources().getDrawable(R.drawable.back_ic_white);
        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
        tvBarBack.setCompoundDrawables(draw, null, null, null);

        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarColor(R.color.red_top)
                .statusBarDarkFont(true)
                .init();

        // The presenter and adapter must exist before onRefresh at the end of this method, since
        // its callbacks query through presenterNine and showData fills shopReserveAdapter.
        presenterNine = new PresenterNine(this);
        shopReserveAdapter = new ShopReserveAdapter(null);

        rlvReserveAll.setLayoutManager(new LinearLayoutManager(this));
        rlvReserveAll.setAdapter(shopReserveAdapter);

        // Content is locked during refresh and load-more. Load-more stays off while the list does
        // not fill the screen, so a short first page cannot trigger a second request.
        srlReserve.setEnableScrollContentWhenLoaded(true);
        srlReserve.setEnableLoadMoreWhenContentNotFull(false);
        srlReserve.setDisableContentWhenRefresh(true);
        srlReserve.setDisableContentWhenLoading(true);
        srlReserve.setOnRefreshLoadMoreListener(this);
        // Starts the first load directly instead of waiting for a pull gesture.
        onRefresh(srlReserve);
    }

    @Override
    public void setOthers() {
        // This dereferences shopReserveAdapter, so setInitView must run first. Both text views
        // route their taps to onClick below.
        tvReserveSearch.setOnClickListener(this);
        tvReserveLocation.setOnClickListener(this);
        shopReserveAdapter.addChildClickViewIds(R.id.cl_item,
                R.id.iv_item_reserve_cover, R.id.tv_item_reserve_confirm,
                R.id.tv_item_reserve_location, R.id.tv_item_reserve_nav,
                R.id.tv_item_reserve_call);
        // Looks up the store at the tapped position. The card and the cover image both open the
        // detail page with the store id and its distance.
        shopReserveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            StoreReserveInfo storeReserveInfo = shopReserveAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.cl_item://商铺预约详情
                case R.id.iv_item_reserve_cover:
                    StoreDetailsActivity.actionStart(mContext, storeReserveInfo.getId(), storeReserveInfo.getJuli());
                    break;
                case R.id.tv_item_reserve_call://电话
                    String phone = storeReserveInfo.getPhone();
                    PermissionsManager permissionsManager = new PermissionsManager(this);
                    permissionsManager.onCallPhone(isOk -> {
                        if (isOk) {
                            // Runs only after the call permission is granted. An exactly
                            // 11-character number is dialed; an empty number, or one of 10 or 12
                            // characters, gets an error toast instead.
                            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                                toastMsg("商家号码错误");
                                return;
                            }
                            // ACTION_DIAL opens the dialer with the number filled in, and the user
                            // still has to press call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + phone);
                            intent.setData(data);
                            startActivity(intent);
                        } else {
                            toastMsg("拨打电话需要您的授权");
                            // After a refusal the user is sent to the system settings to grant the
                            // permission.
                            permissionsManager.openSystemSet();
                        }
                    });

                    break;
                case R.id.tv_item_reserve_nav://导航
                    // Two map app packages are tried in order, and the first installed one is
                    // opened with the store's coordinates. With neither installed, only a toast is
                    // shown.
                    if (Utils.isInstallByread("com.autonavi.minimap")) {
                        Utils.startGaoDeMap(this, storeReserveInfo.getLatitude(), storeReserveInfo.getLongitude());
                    } else if (Utils.isInstallByread("com.baidu.BaiduMap")) {
                        Utils.startBaiduMap(this, storeReserveInfo.getLatitude(), storeReserveInfo.getLongitude());
                    } else {
                        BaseToast.showToast(mContext, "您未安装地图客户端");
                    }
                    break;
            }
        });

        // Every change goes through onRefresh, which sets page 1, so results in the new order
        // replace the list instead of being appended to it.
        rgReserveFilter.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_filter_distance:
                    orderBy = 1;
                    onRefresh(srlReserve);
                    break;
                case R.id.rb_filter_good:
                    orderBy = 0;
                    onRefresh(srlReserve);
                    break;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reserve_search://搜索
                // The keyword is read from the search box inside the query call itself, so a
                // search is simply a refresh from page 1.
                hideKeyboard();
                onRefresh(srlReserve);
                break;
            case R.id.tv_reserve_location://地址选择
                // The chosen place comes back in onActivityResult.
                ShopEditLocationActivity.actionStart(this);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the coordinates and the label unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == ShopEditLocationActivity.REQUEST_CODE) {//位置选择返回
            // Coordinates are turned into strings by concatenation, so 30.5 becomes "30.5". Once
            // set, later refreshes reuse them instead of taking a new fix. The label joins
            // province, city, district and snippet with no separators.
            PoiItem poiItem = data.getParcelableExtra("poiItem");
            if (poiItem != null) {
                latitude = poiItem.getLatLonPoint().getLatitude() + "";
                longitude = poiItem.getLatLonPoint().getLongitude() + "";
                tvReserveLocation.setText(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
                changeLocationRefresh();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page 1 makes showData replace the list rather than append to it.
        pagePos = 1;
        //定位坐标
        PermissionsManager permissionsManager = new PermissionsManager(this);
        permissionsManager.onNeedLocation(isOK -> {
            if (isOK) {
                // A fix is taken only when both coordinates are empty, which holds until the first
                // successful fix or picked place.
                if (TextUtils.isEmpty(latitude) && TextUtils.isEmpty(longitude)) {
                    getLocationInfo();
                } else {
                    changeLocationRefresh();
                }

            } else {
                // No request is made on this path, so showData never runs; the spinner must be
                // closed here. Enabling the label lets a tap open the place picker.
                srlReserve.finishRefresh();
                tvReserveLocation.setText("您为开启定位权限，点击开取");
                tvReserveLocation.setEnabled(true);
                toastMsg("未授权定位权限，将会导致您无法获取附近门店信息");
            }
        });
    }

    /**
     * Reloads page 1 with the stored coordinates after checking location permission again. It runs
     * after a place is picked and on refreshes once coordinates exist.
     */
    private void changeLocationRefresh() {
        pagePos = 1;
        //定位坐标
        PermissionsManager permissionsManager = new PermissionsManager(this);
        permissionsManager.onNeedLocation(isOK -> {
            if (isOK) {
                //调接口
                presenterNine.getStoreReserveList(0, cetReserveSearch.getText(), latitude, longitude, pagePos, orderBy);
            } else {
                srlReserve.finishRefresh();
                tvReserveLocation.setText("您为开启定位权限，点击开取");
                tvReserveLocation.setEnabled(true);
                toastMsg("未授权定位权限，将会导致您无法获取附近门店信息");
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The increment comes before the request so that showData, seeing a page other than 1,
        // appends the results. The current keyword, coordinates and order are reused.
        pagePos++;
        presenterNine.getStoreReserveList(0, cetReserveSearch.getText(), latitude, longitude, pagePos, orderBy);
    }

    @Override
    public void showData(int requestType, Object object) {
        // Replies arrive asynchronously and may come while the screen is closing; such a reply is
        // dropped.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        // requestType is not consulted, and every reply is treated as a list of stores.
        List<StoreReserveInfo> reserveList = (List<StoreReserveInfo>) object;
        // On page 1 an empty reply clears the list and shows the empty view, while a non-empty one
        // replaces the list.
        if (pagePos == 1) {
            if (reserveList.size() == 0) {
                shopReserveAdapter.setNewInstance(null);
                shopReserveAdapter.setEmptyView(new EmptyView(mContext));
            } else {
                shopReserveAdapter.setNewInstance(reserveList);
            }
        } else {
            shopReserveAdapter.addData(reserveList);
        }

        // The page size is taken as 10. A reply of 7 items marks the end and stops load-more; a
        // reply of 10 re-enables it for the next page.
        if (reserveList.size() < 10) {
            srlReserve.finishLoadMoreWithNoMoreData();
        } else {
            srlReserve.resetNoMoreData();
        }
        // Both indicators are closed because this one handler answers refreshes and load-mores
        // alike.
        srlReserve.finishRefresh();
        srlReserve.finishLoadMore();
    }

    /**
     * Requests one device location. In the callback it records the coordinates, updates the label
     * and queries stores at the current pagePos, which onRefresh sets to 1 before calling this.
     */
    public void getLocationInfo() {
        showLoading();
        HostApp.getInstance().initLocation(false, location -> {
            if (null != location) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {
                    // On success the address replaces locationStr and the coordinates are stored,
                    // so later refreshes skip the fix.
                    locationStr = location.getAddress();
                    latitude = location.getLatitude() + "";
                    longitude = location.getLongitude() + "";
                } else {
                    // On failure the coordinates keep their previous values, which are empty on
                    // first use. The error code, message and detail go into the log report.
                    tvReserveLocation.setText("定位失败");
                    tvReserveLocation.setEnabled(false);
                    sb.append("定位失败\n");
                    sb.append("错误码:" + location.getErrorCode() + "\n");
                    sb.append("错误信息:" + location.getErrorInfo() + "\n");
                    sb.append("错误描述:" + location.getLocationDetail() + "\n");
                }
                // The quality report is added on success and failure alike and only goes to the
                // debug log.
                sb.append("***定位质量报告***").append("\n");
                sb.append("* WIFI开关：").append(location.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n");
                sb.append("* GPS星数：").append(location.getLocationQualityReport().getGPSSatellites()).append("\n");
                sb.append("* 网络类型：" + location.getLocationQualityReport().getNetworkType()).append("\n");
                sb.append("* 网络耗时：" + location.getLocationQualityReport().getNetUseTime()).append("\n");
                sb.append("****************").append("\n");
                LogUtil.d(sb.toString());
            } else {
                LogUtil.d("定位失败");
                tvReserveLocation.setText("定位失败");
                tvReserveLocation.setEnabled(false);
            }

            // Updates stop after the first callback, which makes this a single fix.
            HostApp.getInstance().stopLocation();

            // This runs for success, failure and a null location alike. The label ends up showing
            // locationStr, enabled, with one icon on the left and another on the right, replacing
            // any failure text set above.
            tvReserveLocation.setText(locationStr);
            Drawable drawableNS = getResources().getDrawable(R.drawable.ic_nearstore_location);
            drawableNS.setBounds(0, 0, drawableNS.getMinimumWidth(), drawableNS.getMinimumHeight());
            Drawable drawableS = getResources().getDrawable(R.drawable.ic_shop_reserve_location);
            drawableS.setBounds(0, 0, drawableS.getMinimumWidth(), drawableS.getMinimumHeight());
            tvReserveLocation.setCompoundDrawables(drawableS, null, drawableNS, null);
            tvReserveLocation.setEnabled(true);
            //调接口
            presenterNine.getStoreReserveList(0, cetReserveSearch.getText(), latitude, longitude, pagePos, orderBy);
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client that getLocationInfo started.
        HostApp.getInstance().destroyLocation();//销毁定位
    }
}
