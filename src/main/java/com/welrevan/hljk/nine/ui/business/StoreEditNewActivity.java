/*
 * Loads a store's details, lets the user edit its name, region, map location, detail address,
 * business hours, head photo and environment photos, then uploads any newly picked images and
 * saves the store. Presenter results come back through showData keyed by request type: 0 for the
 * store detail, 1 for a region list, 2 for a finished save and 3 for a finished upload.
 * confirmCheck validates the form, splits the grid into server images and local files, and starts
 * a chain through mHandler in which message 0 uploads one file and each type 3 result either
 * dispatches the next file or sends message 1, which submits updateStoreInfo. storeDetailInfo,
 * envUrl, needUploadList, updateType and selectModel are shared by these steps.
 */
package com.welrevan.hljk.nine.ui.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseBetweenPickerDialog;
import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.datepicker.CustomSelectBettweenPicker;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.entity.UploadFileInfo;

import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.config.PictureConfig;
import com.fendelio.common.utils.GlideEngine;
import com.fendelio.common.utils.LogUtils;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.AppConstants;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.general.util.PermissionsManager;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.nine.entity.ProvinceCityInfo;
import com.welrevan.hljk.nine.entity.StoreDetailInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.nine.stub.AddressChoiceDialog;
import com.welrevan.hljk.nine.stub.picture.FullyGridLayoutManager;
import com.welrevan.hljk.nine.stub.picture.PictureSelectAdapter;
import com.welrevan.hljk.nine.ui.PictureSelectActivity;

import java.util.ArrayList;
import java.util.List;

public class StoreEditNewActivity extends BaseActivity {

    private PresenterNine presenterNine;
    private PresenterGeneral presenterGeneral;
    /**
     * Created empty in setInitView and replaced by the fetched object in showData type 0, so
     * anything set on the empty instance before that response is dropped. Every edit on the screen
     * is written into this object, and updateStoreInfo sends it.
     */
    private StoreDetailInfo storeDetailInfo;

    @BindView(R.id.tv_shop_photo)
    TextView tvShopPhoto;
    @BindView(R.id.iv_shop_top)
    ImageView ivShopTop;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;//选择地址
    @BindView(R.id.tv_shop_address_location)
    TextView tvShopAddressLocation;//选择地址定位
    @BindView(R.id.et_shop_address_detail)
    EditText etShopAddressDetail;
    @BindView(R.id.tv_shop_business_hours)
    TextView tvShopBusinessHours;//营业时间
    @BindView(R.id.rlv_eva_pic)
    RecyclerView rlvEvaPic;
    @BindView(R.id.tv_edit_confirm)
    TextView tvEditConfirm;
    private PictureSelectAdapter mAdapter;
    /**
     * Set to 1 by the grid's add tile just before the picker opens.
     */
    private int selectModel = 0;
    /**
     * A newly picked head photo that has not been uploaded yet. While it is null, the head_photo
     * already held in storeDetailInfo is kept; when set, confirmCheck starts the upload chain with
     * it.
     */
    private LocalMedia mediaHeader = null;
    /**
     * Rebuilt in confirmCheck from grid items not marked -1. Items are removed from the front as
     * each upload is dispatched, so an empty list means no environment upload is left.
     */
    private List<LocalMedia> needUploadList;
    /**
     * Reset to empty in confirmCheck, then filled with server paths and, as results arrive, with
     * uploaded URLs.
     */
    private String envUrl = "";
    /**
     * The same cap is given to the adapter and to the picker opened from the add tile.
     */
    private int maxSelectNum = 9;

    /**
     * Runs the upload chain one step per message. For what 0, arg1 is copied into updateType so
     * the type 3 result knows whether the URL is the head photo (0) or an environment image (1),
     * and the path in obj is uploaded under request type 3. Only one upload is in flight at a
     * time.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    updateType = msg.arg1;
                    presenterGeneral.uploadFileInfo(3, msg.obj.toString(), AppConstants.UPLOAD.SHOP);
                    break;
                case 1:
                    hideLoading();
                    // Every piece was added with a trailing comma, so a non-empty envUrl always
                    // ends with one. It is stripped here before sending, so "A,B,c," is sent as
                    // "A,B,c".
                    if (envUrl.endsWith(",")) {
                        envUrl = envUrl.substring(0, envUrl.length() - 1);
                        storeDetailInfo.setEnvironment(envUrl);
                    }
                    Log.e("==========", "" + envUrl);
                    // The result comes back as showData type 2, which clears the image cache and
                    // closes the screen.
                    presenterNine.updateStoreInfo(2, storeDetailInfo);
                    break;
            }
        }
    };
    /**
     * Passes the current grid items and the cap to the picker. The CHOOSE_REQUEST result then
     * replaces the whole grid with what the picker returns.
     */
    private PictureSelectAdapter.onAddPicClickListener onAddPicClickListener = new PictureSelectAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            selectModel = 1;
            PictureSelectActivity.actionStart(StoreEditNewActivity.this, maxSelectNum, mAdapter.getData());
        }
    };

    @Override
    public void setInitView() {
        setTopBarTitle("门店信息");
        presenterNine = new PresenterNine(this);
        presenterGeneral = new PresenterGeneral(this);
        storeDetailInfo = new StoreDetailInfo();
        // The grid and its adapter must exist before the fetch below, because setShopInfo fills
        // mAdapter.
        setPicUtils();
        // Request type 0; the response fills the form through setShopInfo.
        presenterNine.getStoreEditInfo(0);
    }

    public void setPicUtils() {
        // A three-column vertical grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rlvEvaPic.setLayoutManager(manager);
        mAdapter = new PictureSelectAdapter(this, onAddPicClickListener);
        mAdapter.setSelectMax(maxSelectNum);
        rlvEvaPic.setAdapter(mAdapter);
        // Tapping a picture opens a full-screen preview of the whole list at that index. A delete
        // in that preview is reported back through broadcastReceiver.
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                PictureSelector.create(this)
                        .themeStyle(R.style.picture_WeChat_style)
                        .setPictureStyle(PictureParameterStyle.ofNewStyle())
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });
        // onDestroy unregisters it using the same action string.
        BroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
    }

    @Override
    public void setOthers() {
        tvShopPhoto.setOnClickListener(this);
        tvShopAddress.setOnClickListener(this);
        tvShopAddressLocation.setOnClickListener(this);
        tvEditConfirm.setOnClickListener(this);
        tvShopBusinessHours.setOnClickListener(this);
        //选择区域弹框
        addressChoiceDialog = new AddressChoiceDialog(this);
        // The dialog loads one level at a time. areaInfo asks for the children of the tapped
        // region, and setting isProvinceInfo to false makes showData pass that list into the open
        // dialog instead of opening it again.
        addressChoiceDialog.setOnAreaClickListener(new AddressChoiceDialog.OnAreaClickListener() {
            @Override
            public void areaInfo(ProvinceCityInfo info) {
                isProvinceInfo = false;
                presenterGeneral.getProvinceCityInfo(1, info.getId());
            }

            @Override
            public void complete(ProvinceCityInfo province, ProvinceCityInfo city, ProvinceCityInfo area, ProvinceCityInfo street) {
                Log.e("params:", province.getId() + "," + city.getId() + "," + area.getId());
                // Region ids are zeroed and only the names are kept, the same as the map location
                // result does.
                storeDetailInfo.setProvince_id(0);
                storeDetailInfo.setCity_id(0);
                storeDetailInfo.setDistrict_id(0);
                storeDetailInfo.setProvince(province.getName());
                storeDetailInfo.setCity(city.getName());
                storeDetailInfo.setDistrict(area.getName());
                // confirmCheck tests this label's text to decide whether a region was chosen.
                tvShopAddress.setText(province.getName() + city.getName() + area.getName());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit_confirm: //确认
                confirmCheck();
                break;
            case R.id.tv_shop_address:
                isProvinceInfo = true;
                // Parent id 0 asks for the top-level list; with isProvinceInfo true, showData
                // opens the dialog with it.
                presenterGeneral.getProvinceCityInfo(1, 0);
                break;
            case R.id.tv_shop_address_location:
                // With no saved latitude, the map opens with empty coordinates once location
                // permission is granted, and a refusal clears the stored location info. With a
                // saved point, it opens there without a permission check.
                if (TextUtils.isEmpty(storeDetailInfo.getLatitude())) {
                    new PermissionsManager(this).onNeedLocation(permission -> {
                        if (permission) {
                            ShopEditLocationActivity.actionStart(this, "", "");
                        } else {
                            ConfigPrefs.setLocationInfo(null);
                            BaseToast.showToast(mContext, "未授权定位权限");
                        }
                    });
                } else {
                    ShopEditLocationActivity.actionStart(this, storeDetailInfo.getLatitude(), storeDetailInfo.getLongitude());
                }
                break;
            case R.id.tv_shop_business_hours://营业时间
                showBussnissHoursDialog();
                break;
            case R.id.tv_shop_photo:
                // selectModel tells the picker result (CHOOSE_REQUEST) where to go: 0 for the head
                // photo, 1 for the environment grid.
                selectModel = 0;
                // Allows a single image, where the grid uses maxSelectNum.
                PictureSelectActivity.actionStart(StoreEditNewActivity.this, 1, true, 71, 46);
                break;
            default:
                break;
        }
    }

    /**
     * Defaults until setShopInfo loads the saved hours or the picker returns a pair.
     */
    private String startTime = "11:00";
    private String endTime = "11:00";

    /**
     * Builds 24 labels from "00:00" to "23:00". For example, i=9 gives "09:00" and i=13 gives
     * "13:00". The same list feeds both picker columns.
     */
    private List<String> getHoursList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add((i < 10 ? "0" + i : i + "") + ":00");
        }
        return list;
    }

    private void showBussnissHoursDialog() {
        // The picker opens on the current start and end. The chosen pair is written to the label
        // and into storeDetailInfo.
        BaseBetweenPickerDialog.showSelectPicker(mContext, getHoursList(), getHoursList(), startTime, endTime, new CustomSelectBettweenPicker.ResultHandler() {
            @Override
            public void handle(String startHour, String endHour) {
                startTime = startHour;
                endTime = endHour;
                tvShopBusinessHours.setText(startTime + "-" + endTime);
                storeDetailInfo.setStarttime(startTime);
                storeDetailInfo.setEndtime(endTime);
            }
        });
    }

    /**
     * True when the next region list should open the dialog, false when it should fill the
     * dialog's next level.
     */
    private boolean isProvinceInfo = true;
    private AddressChoiceDialog addressChoiceDialog;
    /**
     * 0 for the head photo, 1 for an environment image. It is set from a message's arg1 just
     * before each upload and read when that upload's result arrives.
     */
    private int updateType;

    @Override
    public void showData(int type, Object data) {
        // Results that arrive after the activity is finishing or destroyed are ignored, so no
        // views are touched then.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (type) {
            case 0:
                storeDetailInfo = (StoreDetailInfo) data;
                setShopInfo();
                break;
            case 1:
                List<ProvinceCityInfo> list = (List<ProvinceCityInfo>) data;
                if (isProvinceInfo) {
                    addressChoiceDialog.showDialog(list);
                } else {
                    addressChoiceDialog.setNewAreaInfoData(list);
                }
                break;
            case 2:
                GlideUtils.clearCache(this);
                finish();
                break;
            case 3:
                UploadFileInfo uploadInfo = (UploadFileInfo) data;
                // The head photo URL replaces head_photo. An environment URL is appended with a
                // trailing comma, which handler message 1 strips.
                if (updateType == 0) {
                    storeDetailInfo.setHead_photo(uploadInfo.getUrl());
                } else {
                    envUrl = envUrl + uploadInfo.getUrl() + ",";
                }

                // Next step of the chain: take the front item, remove it and upload it as an
                // environment image, or send message 1 when nothing is left. For example, a new
                // head photo plus two new grid images gives head, image 1, image 2 and then the
                // save, which is three uploads and one update call.
                if (needUploadList.size() > 0) {
                    LogUtils.LogV("图片上传-图片模式", "未更新门头照，门店环境还未上传完成");
                    showLoading();
                    Message msg = new Message();
                    msg.what = 0;
                    msg.arg1 = 1;
                    msg.obj = GlideUtils.getLocalMediaPath(needUploadList.get(0));
                    needUploadList.remove(0);
                    mHandler.sendMessage(msg);
                } else {
                    LogUtils.LogV("图片上传-图片模式", "未更新门头照，门店环境完成");
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
                break;
        }
    }

    private void setShopInfo() {
        ivShopTop.setVisibility(View.VISIBLE);
        // Corner radius 4.
        GlideUtils.loadImageRounded(this, storeDetailInfo.getHead_photo(), ivShopTop, 4);
        etShopName.setText(storeDetailInfo.getTitle());
        // Province, city and district are joined with no separator.
        tvShopAddress.setText(storeDetailInfo.getProvince() + storeDetailInfo.getCity() + storeDetailInfo.getDistrict());
        etShopAddressDetail.setText(storeDetailInfo.getAddress());
        startTime = storeDetailInfo.getStarttime();
        endTime = storeDetailInfo.getEndtime();
        tvShopBusinessHours.setText(startTime + "-" + endTime);
        List<LocalMedia> list = new ArrayList<>();
        Log.e("===d", "" + storeDetailInfo.getEnvironment_arr());
        // Each saved path becomes a grid item. A path that does not start with "http" gets the
        // ConfigPrefs.getOssUrl() base prepended so it can be loaded. Empty entries are skipped.
        for (String path : storeDetailInfo.getEnvironment_arr()) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            // id -1 marks an image that is already on the server
            LocalMedia media = new LocalMedia();
            media.setId(-1);
            if (!path.startsWith("http")) {
                path = ConfigPrefs.getOssUrl() + path;
            }
            media.setPath(path);
            list.add(media);
        }
        // Replaces the whole grid with the server images.
        mAdapter.setList(list);
        mAdapter.notifyDataSetChanged();
    }

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // The position in the extras is an index into the adapter's list; that item is removed
            // and the grid is told about it.
            if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
                // 外部预览界面删除按钮回调
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    int position = bundle.getInt("position");
                    BaseToast.showToast(mContext, "删除成功");
                    mAdapter.remove(position);
                    mAdapter.notifyItemRemoved(position);
                }
            }
        }
    };

    /**
     * 确认
     */
    public void confirmCheck() {
        // Trimmed values are stored before validation, so they stay in storeDetailInfo even if a
        // check below fails. The checks run in this order: name, region label, location, detail
        // address, head photo, environment images. The first failure shows a toast and returns.
        storeDetailInfo.setTitle(etShopName.getText().toString().trim());
        storeDetailInfo.setAddress(etShopAddressDetail.getText().toString().trim());
        if (TextUtils.isEmpty(storeDetailInfo.getTitle())) {
            BaseToast.showToast(this, "请填写门店名称");
            return;
        }
        if (TextUtils.isEmpty(tvShopAddress.getText().toString())) {
            // The field's hint text is used as the message.
            BaseToast.showToast(this, tvShopAddress.getHint().toString());
            return;
        }
        Gson gson = new Gson();
        Log.i("店铺信息：", gson.toJson(storeDetailInfo));
        Log.i("定位：", gson.toJson(storeDetailInfo.getLatitude()));
        if (TextUtils.isEmpty(storeDetailInfo.getLatitude())) {
            BaseToast.showToast(this, "请选择门店定位");
            return;
        }
        if (TextUtils.isEmpty(storeDetailInfo.getAddress())) {
            BaseToast.showToast(this, etShopAddressDetail.getHint().toString());
            return;
        }
        // Passes if a new head photo was picked or one is already stored.
        if (mediaHeader == null && TextUtils.isEmpty(storeDetailInfo.getHead_photo())) {
            BaseToast.showToast(mContext, "请上传门头照");
            return;
        }
        needUploadList = new ArrayList<>();
        envUrl = "";
        for (LocalMedia media : mAdapter.getData()) {//区分已上传的和未上传的
            if (media.getId() == -1) {
                // Each URL is appended to the string built so far, so the result keeps the grid
                // order. For adapter items [A(server), B(server), C(new)] the loop leaves
                // "A,B,", and uploading C later gives "A,B,c,".
                envUrl = envUrl + ConfigPrefs.subOssUrl(GlideUtils.getLocalMediaPath(media)) + ",";
            } else {
                // Anything not marked -1 is a newly picked local file and must be uploaded.
                needUploadList.add(media);
            }
        }
        // At least one environment image is required, old or new.
        if (TextUtils.isEmpty(envUrl) && needUploadList.size() == 0) {
            BaseToast.showToast(mContext, "请上传门店环境");
            return;
        }
        // Upload order: a new head photo goes first, then the queued environment images. With
        // nothing new, message 1 saves at once. The head photo branch leaves needUploadList
        // untouched; showData type 3 continues from it.
        if (mediaHeader != null) {
            Message msg = new Message();
            msg.what = 0;
            msg.arg1 = 0;
            msg.obj = GlideUtils.getLocalMediaPath(mediaHeader);
            mHandler.sendMessage(msg);
        } else if (needUploadList.size() > 0) {//未更新门头照
            Message msg = new Message();
            msg.what = 0;
            msg.arg1 = 1;
            msg.obj = GlideUtils.getLocalMediaPath(needUploadList.get(0));
            needUploadList.remove(0);
            mHandler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = 1;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Builds an alert from view_dialog_alert with the top image hidden. The close icon and the
     * confirm button both dismiss it through BaseDialog.
     */
    public void showRule() {
        View view = getLayoutInflater().inflate(R.layout.view_dialog_alert, null);
        View topView = view.findViewById(R.id.iv_alert_top);
        topView.setVisibility(View.GONE);
        View closeView = view.findViewById(R.id.iv_alert_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog.dismissDialog();
            }
        });
        TextView titleView = (TextView) view.findViewById(R.id.tv_alert_title);
        titleView.setText("门店排行规则");

        TextView contentView = (TextView) view.findViewById(R.id.tv_alert_content);
        contentView.setGravity(Gravity.LEFT);
        contentView.setText("1.为了建立更好的管理体系，会员到店体验艾灸后可通过店内的整体服务，服务态度，服务技术，门店环境，服务效果等维度进行打分\n" +
                "2.平台将所有的会员打分进行平均得出门店的星级，门店的星级评价关系到门店是否优先展示，星级越高顾客的选择性越大，星级越低顾客的选择性越小\n" +
                "3.星级连续3个月评价星级为1星时平台会对门店执行处罚操作，请门店做好艾灸服务提高服务质量，坚决杜绝虚假评价");

        TextView confirmView = (TextView) view.findViewById(R.id.tv_alert_confirm);
        confirmView.setText("确认");
        confirmView.setOnClickListener((v) -> {
            BaseDialog.dismissDialog();
        });

        BaseDialog.showDialogCenter(this, view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker or map leaves the state as it
        // was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ShopEditLocationActivity.REQUEST_CODE: // 返回的门店信息
                    // A location result overwrites the coordinates, the region names with ids
                    // zeroed, the region label, and the detail address, which takes the POI's
                    // snippet.
                    PoiItem poiItem = data.getParcelableExtra("poiItem");
                    if (poiItem != null) {
                        storeDetailInfo.setLatitude("" + poiItem.getLatLonPoint().getLatitude());
                        storeDetailInfo.setLongitude("" + poiItem.getLatLonPoint().getLongitude());
                        storeDetailInfo.setProvince_id(0);
                        storeDetailInfo.setCity_id(0);
                        storeDetailInfo.setDistrict_id(0);
                        storeDetailInfo.setProvince(poiItem.getProvinceName());
                        storeDetailInfo.setCity(poiItem.getCityName());
                        storeDetailInfo.setDistrict(poiItem.getAdName());
                        tvShopAddress.setText(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName());
                        etShopAddressDetail.setText(poiItem.getSnippet());
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST: // 选择图片
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        LogUtils.LogV("选择图片回调-图片模式", selectModel == 0 ? "门头照" : "门店环境");
                        LogUtils.LogV("选择图片回调-图片个数", selectList.size());
                        // Grid mode replaces the adapter list with exactly the returned selection.
                        if (selectModel == 1) {
                            mAdapter.setList(selectList);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Head photo mode keeps only the first item. It is shown now and
                            // uploaded on confirm.
                            mediaHeader = selectList.get(0);
                            ivShopTop.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageRounded(this, mediaHeader, ivShopTop, 4);
                        }
                    }
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in setPicUtils.
        BroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.store_activity_edit_new;
    }

    @Override
    public void handIntent(Intent intent) {

    }
}
