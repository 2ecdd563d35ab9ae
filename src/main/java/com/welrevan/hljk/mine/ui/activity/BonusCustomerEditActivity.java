/*
 * Lets the user edit one customer passed in by the caller and save it to the server. handIntent
 * reads the customer, initViews fills the form from it, and a bottom dialog lets the user pick a
 * province, then a city, then a district from the local region database. The three picks live in
 * fields that outlast the dialog, and save() sends them only once a district has been picked. The
 * dialog's views are rebound each time it opens, and the one list adapter follows the user from
 * level to level.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.util.LogUtil;
import cn.melvalix.library.db.DBRegionHelper;
import cn.melvalix.library.db.Region;
import cn.melvalix.library.network.api.ApiCallBack;
import cn.melvalix.library.network.entity.RespNoData;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.adapter.RegionListAdapter;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.VoCustomer;
import com.welrevan.hljk.mine.listener.OnRegionListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BonusCustomerEditActivity extends BaseActivity {

    private static final String TAG = "plugin-user:BonusCustomerActivity";

    /**
     * Holds the region rows most recently loaded by initRegionList; each load replaces the whole
     * list.
     */
    private List<Region> regionList = new ArrayList<>();
    /**
     * Created on the first region load and kept for later openings of the dialog, so its listener
     * is set only once.
     */
    private RegionListAdapter regionListAdapter;

    /**
     * Stays null when no customer came with the intent; every later use of it in save() is only
     * reachable when it is set.
     */
    private VoCustomer voCustomer;

    private TextView edit_username;
    private TextView edit_mobile;
    private TextView edit_idnumber;
    /**
     * Shows the three region names joined with no separator, and a click on it opens the region
     * dialog.
     */
    private TextView tv_pcd;
    private TextView edit_address;

    /**
     * These four views belong to the dialog layout, are null until showDialogRegion first runs,
     * and point at the newest dialog after every reopening.
     */
    private TextView tv_prov;
    private TextView tv_city;
    private TextView tv_district;
    private ListView lv_region;
    /**
     * The picks outlast the dialog; picking a higher level clears the lower ones, so a set
     * district implies a set city and province.
     */
    private Region regionProv;
    private Region regionCity;
    private Region regionDistrict;

    {
        // This initializer assigns fields declared at the end of the class; because those
        // declarations have no initializer of their own, these values are kept when construction
        // finishes.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_save:
                        save();
                        break;
                    case R.id.tv_pcd:
                        showDialogRegion();
                        break;
                    case R.id.tv_cancel:
                        BaseDialog.dismissDialog();
                        break;
                }
            }
        };
        onRegionListener = new OnRegionListener() {
            @Override
            public void onRegionSelect(int position, Region region) {
                // The database level text is mapped to a step index; any level other than "1", "2"
                // or "3" leaves -1, which matches no case below, so the pick is ignored.
                String level = region.getLevel();
                //1：省级  2：市级  3：区级
                int levelInt = -1;
                switch (level) {
                    case "1":
                        levelInt = 0;
                        break;
                    case "2":
                        levelInt = 1;
                        break;
                    case "3":
                        levelInt = 2;
                        break;
                }
                switch (levelInt) {
                    // Province pick: the list reloads with that province's children, the city and
                    // district picks are cleared, and the city label becomes the highlighted level
                    // while the district label is hidden.
                    case 0:
                        regionProv = region;
                        tv_prov.setText(regionProv.getName());
                        initRegionList(region.getId());
                        // Marks the province just picked as current in the adapter, which now
                        // holds that province's cities.
                        regionListAdapter.setCurrent(regionProv);
                        regionCity = null;
                        tv_city.setText("");
                        regionDistrict = null;
                        tv_district.setText("");
                        tv_prov.setTextColor(Color.parseColor("#333333"));
                        tv_prov.setHintTextColor(Color.parseColor("#333333"));
                        tv_city.setTextColor(Color.parseColor("#FF472C"));
                        tv_city.setHintTextColor(Color.parseColor("#FF472C"));
                        tv_city.setVisibility(View.VISIBLE);
                        tv_district.setVisibility(View.INVISIBLE);
                        break;
                    // City pick: the list reloads with the city's districts and only the district
                    // pick is cleared; the province pick is kept.
                    case 1:
                        regionCity = region;
                        tv_city.setText(regionCity.getName());
                        initRegionList(region.getId());
                        regionListAdapter.setCurrent(regionCity);
                        regionDistrict = null;
                        tv_district.setText("");
                        tv_prov.setTextColor(Color.parseColor("#333333"));
                        tv_prov.setHintTextColor(Color.parseColor("#333333"));
                        tv_city.setTextColor(Color.parseColor("#333333"));
                        tv_city.setHintTextColor(Color.parseColor("#333333"));
                        tv_district.setTextColor(Color.parseColor("#FF472C"));
                        tv_district.setHintTextColor(Color.parseColor("#FF472C"));
                        tv_district.setVisibility(View.VISIBLE);
                        break;
                    // District pick: the list is not reloaded, because districts are the last
                    // level; the combined text is shown and the dialog closes.
                    case 2:
                        regionDistrict = region;
                        tv_district.setText(regionDistrict.getName());
                        tv_prov.setTextColor(Color.parseColor("#333333"));
                        tv_prov.setHintTextColor(Color.parseColor("#333333"));
                        tv_city.setTextColor(Color.parseColor("#333333"));
                        tv_city.setHintTextColor(Color.parseColor("#333333"));
                        tv_district.setTextColor(Color.parseColor("#FF472C"));
                        tv_district.setHintTextColor(Color.parseColor("#FF472C"));
                        // Province and city are set here, since a district row can only appear
                        // after a city was picked or when the dialog reopened with all three set.
                        tv_pcd.setText(regionProv.getName() + regionCity.getName() + regionDistrict.getName());
                        BaseDialog.dismissDialog();
                        break;
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_customer_edit;
    }

    @Override
    protected void handIntent(Intent data) {
        // The customer comes from the "vo" extra; when it is absent the field stays null.
        Serializable serializable = data.getSerializableExtra("vo");
        if (serializable != null) {
            voCustomer = (VoCustomer) serializable;
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void initViews() {
        setTopBarTitle("客户详情");
        edit_username = findViewById(R.id.edit_username);
        edit_mobile = findViewById(R.id.edit_mobile);
        edit_idnumber = findViewById(R.id.edit_idnumber);

        edit_address = findViewById(R.id.edit_address);
        tv_pcd = findViewById(R.id.tv_pcd);
        tv_pcd.setOnClickListener(onClickListener);

        // Without a customer the form stays blank and the save button is never wired, so save()
        // cannot run.
        if (voCustomer != null) {
            edit_username.setText(voCustomer.getUsername());
            edit_mobile.setText(voCustomer.getMobile());
            edit_idnumber.setText(voCustomer.getNumberId());
            // The stored address, office and area are shown in that order; save() fills the same
            // three fields with the province, city and district names.
            tv_pcd.setText(voCustomer.getAddress() + voCustomer.getOffice() + voCustomer.getArea());
            edit_address.setText(voCustomer.getStoreAddress());
            findViewById(R.id.btn_save).setOnClickListener(onClickListener);
        }
    }

    /**
     * Checks the form, picks the region values, then sends the whole customer; the id, both
     * id-card fields and the status are sent back as they came in.
     */
    private void save() {
        String username = edit_username.getText().toString();
        String mobile = edit_mobile.getText().toString();
        String numberId = edit_idnumber.getText().toString();
        tv_pcd.getText().toString();
        String storeAddress = edit_address.getText().toString();

        // These are the stored values. They are sent unchanged unless a district was picked.
        String address = voCustomer.getAddress();
        String office = voCustomer.getOffice();
        String area = voCustomer.getArea();

        // The checks run in form order and stop at the first empty field, showing that field's
        // hint as the message.
        if (TextUtils.isEmpty(username)) {
            BaseToast.showToast(mContext, edit_username.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            BaseToast.showToast(mContext, edit_mobile.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(numberId)) {
            BaseToast.showToast(mContext, edit_idnumber.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(storeAddress)) {
            BaseToast.showToast(mContext, edit_address.getHint().toString());
            return;
        }

        // Only a full pick down to the district replaces the stored region; a pick left before
        // the district keeps all three stored values.
        if (regionDistrict != null) {
            address = regionProv.getName();
            office = regionCity.getName();
            area = regionDistrict.getName();
        }

        // The call passes false and the customer id first, so the server updates this customer
        // rather than creating a new one.
        MineApiImpl.saveCustomer(mContext, false, voCustomer.getId(), username, mobile, numberId, address, office, area, storeAddress,
                voCustomer.getIdcarPosiive(), voCustomer.getIdcarFan(), voCustomer.getStatus(), new ApiCallBack<RespNoData>() {
                    @Override
                    public void onStart() {
                        BaseDialog.showDialogLoading(mContext, "请稍候...");
                    }

                    @Override
                    public void onSuccess(RespNoData respNoData) {
                        // A null response ends the save silently; the loading dialog is still
                        // closed in onFinish.
                        if (respNoData == null) {
                            return;
                        }
                        BaseToast.showToast(mContext, "保存成功");
                        // Result code 11 tells the calling screen that the customer was saved
                        // before this screen closes.
                        setResult(11);
                        finish();
                    }

                    @Override
                    public void onFail(int errCode) {

                    }

                    @Override
                    public void onHandle(RespNoData t, int code) {

                    }

                    @Override
                    public void onUpProgress(long totalSize, long currSize, float progress, long networkSpeed) {

                    }

                    @Override
                    public void onHandJson(String json) {

                    }

                    @Override
                    public void onFinish() {
                        BaseDialog.dismissDialog();
                    }
                });
    }

    /**
     * 区域选择弹窗
     */
    private void showDialogRegion() {
        // A new dialog layout is inflated on each call, which is why the region views and the list
        // are rebound below.
        View inflate = getLayoutInflater().inflate(R.layout.view_dialog_address_choose, null);
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(onClickListener);

        lv_region = inflate.findViewById(R.id.lv_region);
        tv_prov = inflate.findViewById(R.id.tv_prov);
        tv_prov.setOnClickListener(onClickListener);
        tv_city = inflate.findViewById(R.id.tv_city);
        tv_city.setOnClickListener(onClickListener);
        tv_district = inflate.findViewById(R.id.tv_district);
        tv_district.setOnClickListener(onClickListener);

        // Any missing pick restarts from the top level with pid "0" and shows only the province
        // label, highlighted as the level being chosen.
        if (regionProv == null || regionCity == null || regionDistrict == null) {
            initRegionList("0");
            regionListAdapter.setCurrent(regionProv);
            tv_prov.setTextColor(Color.parseColor("#FF472C"));
            tv_prov.setHintTextColor(Color.parseColor("#FF472C"));
            tv_city.setVisibility(View.INVISIBLE);
            tv_district.setVisibility(View.INVISIBLE);
        } else {
            // With a full earlier pick the dialog reopens on the districts of the picked city,
            // with the current district marked and all three labels filled in.
            initRegionList(regionCity.getId());
            regionListAdapter.setCurrent(regionDistrict);
            tv_prov.setTextColor(Color.parseColor("#333333"));
            tv_prov.setHintTextColor(Color.parseColor("#333333"));
            tv_city.setTextColor(Color.parseColor("#333333"));
            tv_city.setHintTextColor(Color.parseColor("#333333"));
            tv_district.setTextColor(Color.parseColor("#FF472C"));
            tv_district.setHintTextColor(Color.parseColor("#FF472C"));
            tv_prov.setVisibility(View.VISIBLE);
            tv_city.setVisibility(View.VISIBLE);
            tv_district.setVisibility(View.VISIBLE);

            tv_prov.setText(regionProv.getName());
            tv_city.setText(regionCity.getName());
            tv_district.setText(regionDistrict.getName());
        }

        BaseDialog.showDialogBottom(mContext, inflate);
    }


    /**
     * 1：省级  2：市级  3：区级
     */
    private void initRegionList(String pid) {
        // Loads the regions whose parent id is pid and puts them in the current dialog's list;
        // lv_region must already be bound, so this only runs after showDialogRegion has set it.
        regionList = DBRegionHelper.queryRegionListByPid(pid);
        LogUtil.e("地区列表：" + regionList.size());
        if (regionList != null) {
            if (regionListAdapter == null) {
                regionListAdapter = new RegionListAdapter(mContext, regionList);
                regionListAdapter.setListener(onRegionListener);
            } else {
                regionListAdapter.setData(regionList);
            }
            // The adapter is set again on every call because each dialog opening brings a new
            // ListView.
            lv_region.setAdapter(regionListAdapter);
        }
    }

    /*********************************************************************************************
     * 监听
     *********************************************************************************************/

    private View.OnClickListener onClickListener;
    private OnRegionListener onRegionListener;
}
