/*
 * Edits a store's profile. Setup requests the current store details, which showData receives and
 * setShopInfo copies into the form. On confirm, confirmCheck copies the form into storeDetailInfo,
 * validates it, and then drives uploads through mHandler: the new head photo first, then each
 * pending environment image one at a time, with each upload result in showData triggering the
 * next. When the queue is empty, the handler trims envUrl and submits the update. storeDetailInfo
 * is shared state written by the switch, the address dialog, picker results and upload results,
 * while envUrl, needUploadList and updateType carry the upload chain between confirmCheck, the
 * handler and showData. A delete broadcast from the image preview removes items from the grid; it
 * is registered in setPicUtils and unregistered in onDestroy.
 */
package com.welrevan.hljk.nine.ui.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BasePickerDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.entity.UploadFileInfo;

import com.amap.api.services.core.PoiItem;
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

//门店信息设置
public class StoreEditActivity extends BaseActivity {
    @BindView(R.id.switch_shop_status)
    Switch switchShopStatus;
    @BindView(R.id.iv_shop_top)
    ImageView ivShopTop;
    @BindView(R.id.tv_shop_photo)
    TextView tvShopPhoto;

    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_shop_mobile)
    EditText etShopMobile;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.et_shop_address_detail)
    EditText etShopAddressDetail;
    @BindView(R.id.tv_shop_address_location)
    TextView tvShopAddressLocation;


    @BindView(R.id.tv_shop_serve_sex)
    TextView tvShopServeSex;
    @BindView(R.id.tv_shop_business_hours)
    TextView tvShopBusinessHours;
    @BindView(R.id.rlv_eva_pic)
    RecyclerView rlvEvaPic;
    @BindView(R.id.tv_rank_rule)
    TextView tvRankRule;
    @BindView(R.id.tv_edit_confirm)
    TextView tvEditConfirm;

    /**
     * Environment photo grid; items with id -1 came from the server (see setShopInfo) and are
     * reused, while any other id marks a local pick that must be uploaded.
     */
    private PictureSelectAdapter mAdapter;
    //图片模式  0 =门头照 1=门店环境
    private int selectModel = 0;
    /**
     * New head photo picked locally; null means the loaded head_photo is kept and no head upload
     * runs.
     */
    private LocalMedia mediaHeader = null;
    /**
     * FIFO queue of local environment images still to upload, rebuilt on each confirm and consumed
     * from index 0.
     */
    private List<LocalMedia> needUploadList;
    /**
     * Comma-joined environment paths, built in grid order with a trailing comma, e.g. "a,b,c,"
     * before trimming.
     */
    private String envUrl = "";
    /**
     * Copied from msg.arg1 before each upload so showData case 3 knows whether the returned URL is
     * the head photo (0) or an environment image (1).
     */
    private int updateType;
    /**
     * Caps both the grid and the environment picker at 9 images.
     */
    private int maxSelectNum = 9;
    private StoreDetailInfo storeDetailInfo;
    private PresenterNine presenterNine;
    private PresenterGeneral presenterGeneral;
    private AddressChoiceDialog addressChoiceDialog;

    /**
     * Created with no looper argument, so it runs on the thread that builds the activity. Message
     * 0 starts one upload, with obj as the file path and arg1 as the kind; message 1 finishes the
     * chain and submits.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showLoading();
                    //门店上传 = 图片上传
                    updateType = msg.arg1;
                    // Request code 3 matches the case 3 branch in showData, which continues the
                    // chain.
                    presenterGeneral.uploadFileInfo(3, msg.obj.toString(), AppConstants.UPLOAD.SHOP);
                    break;
                case 1:
                    hideLoading();
                    // The last appended URL leaves a trailing comma, for example "a,b,c," becomes
                    // "a,b,c"; only a value ending in a comma is written to the store, otherwise
                    // the loaded environment value stays.
                    if (envUrl.endsWith(",")) {
                        envUrl = envUrl.substring(0, envUrl.length() - 1);
                        storeDetailInfo.setEnvironment(envUrl);
                    }
                    // Request code 2 matches showData case 2, which clears the Glide cache after
                    // the update.
                    presenterNine.updateStoreInfo(2, storeDetailInfo);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.store_activity_edit;
    }

    @Override
    public void handIntent(Intent intent) {

    }

    @Override
    public void setInitView() {
        setTopBarTitle("门店信息");
        presenterNine = new PresenterNine(this);
        presenterGeneral = new PresenterGeneral(this);
        // Empty placeholder, so listeners have a target before the load result replaces it in
        // showData case 0; the switch lambda reads the field on each change, so it follows the
        // replacement.
        storeDetailInfo = new StoreDetailInfo();
        setPicUtils();
        // Code 0 routes the result to showData case 0.
        presenterNine.getStoreEditInfo(0);
    }

    @Override
    public void setOthers() {
        tvShopPhoto.setOnClickListener(this);
        tvShopAddress.setOnClickListener(this);
        tvShopAddressLocation.setOnClickListener(this);
        tvShopServeSex.setOnClickListener(this);
        tvShopBusinessHours.setOnClickListener(this);
        tvRankRule.setOnClickListener(this);
        tvEditConfirm.setOnClickListener(this);

        // Open maps to business_status 1 and closed to 2; setShopInfo's setChecked only fires this
        // if the state actually changes.
        switchShopStatus.setOnCheckedChangeListener((buttonView, isChecked) -> storeDetailInfo.setBusiness_status(isChecked ? 1 : 2));

        addressChoiceDialog = new AddressChoiceDialog(this);
        // areaInfo asks for the children of the tapped area with isProvinceInfo false, so showData
        // feeds them into the open dialog instead of reopening it.
        addressChoiceDialog.setOnAreaClickListener(new AddressChoiceDialog.OnAreaClickListener() {
            @Override
            public void areaInfo(ProvinceCityInfo areaInfo) {
                isProvinceInfo = false;
                presenterGeneral.getProvinceCityInfo(1, areaInfo.getId());
            }

            @Override
            public void complete(ProvinceCityInfo provinceCityInfo, ProvinceCityInfo mAreaIndex1, ProvinceCityInfo mAreaIndex2, ProvinceCityInfo mAreaIndex3) {
                // Only mAreaIndex2's id is stored as the district, and the label joins the first
                // three names; mAreaIndex3 is not read.
                storeDetailInfo.setDistrict_id(mAreaIndex2.getId());
                tvShopAddress.setText(provinceCityInfo.getName() + mAreaIndex1.getName() + mAreaIndex2.getName());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shop_address_location:
                //门店定位
                ShopEditLocationActivity.actionStart(this);
                break;
            case R.id.tv_shop_photo:
                // Marks the next CHOOSE_REQUEST result as the head photo rather than environment
                // images.
                selectModel = 0;
                PictureSelectActivity.actionStart(this, 1, true, 71, 46);
                break;
            case R.id.tv_shop_address:
                // Parent id 0 with isProvinceInfo true fetches the top-level list, and showData
                // then opens the dialog with it.
                isProvinceInfo = true;
                presenterGeneral.getProvinceCityInfo(1, 0);
                break;
            case R.id.tv_shop_serve_sex:
                List<String> option5Items = new ArrayList<>();
                option5Items.add("仅限男性");
                option5Items.add("仅限女性");
                option5Items.add("男女都支持");
                // The picker writes the chosen label into tvShopServeSex; confirmCheck matches
                // these exact strings to gender codes, so both places must change together.
                BasePickerDialog.showSelectPicker(this, option5Items, tvShopServeSex);
                break;
            case R.id.tv_shop_business_hours:
                Intent mIntent = new Intent(this, StoreTimeActivity.class);
                // Request 1001 only relabels business hours when the result comes back; the hours
                // themselves are not read here.
                startActivityForResult(mIntent, 1001);
                break;
            case R.id.tv_rank_rule:
                //排行规则
                showRule();
                break;
            case R.id.tv_edit_confirm:
                //提交
                confirmCheck();
                break;
            default:
                break;
        }
    }

    /**
     * Chooses, in showData case 1, between opening the address dialog (top level) and updating it
     * with sub-areas.
     */
    private boolean isProvinceInfo = true;

    //请求数据
    @Override
    public void showData(int code, Object obj) {
        // Results that arrive after the activity is finishing or destroyed are dropped, so no
        // views are touched.
        if (mContext == null || mContext.isDestroyed() ||
                mContext.isFinishing()) return;
        switch (code) {
            case 0:
                storeDetailInfo = (StoreDetailInfo) obj;
                setShopInfo();
                break;
            case 1:
                if (isProvinceInfo) {
                    addressChoiceDialog.showDialog((List<ProvinceCityInfo>) obj);
                } else {
                    addressChoiceDialog.setNewAreaInfoData((List<ProvinceCityInfo>) obj);
                }
                break;
            case 3:
                UploadFileInfo mInfo = (UploadFileInfo) obj;
                // Head photo URLs replace head_photo directly, while environment URLs are appended
                // in upload order.
                if (updateType == 0) {
                    //门店头照
                    storeDetailInfo.setHead_photo(mInfo.getUrl());
                    //上传门店环境
                } else {
                    // Appending keeps the grid order: with "a,b," and a new upload c, envUrl
                    // becomes "a,b,c,".
                    envUrl = envUrl + mInfo.getUrl() + ",";
                }
                // Chains the next environment upload, or sends message 1 once the queue is empty.
                // After a head upload this also starts the environment queue.
                if (needUploadList.size() > 0) {
                    LogUtils.LogV("图片上传-图片模式", "未更新门头照，门店环境还未上传完成");
                    Message msg = new Message();
                    msg.what = 0;
                    msg.arg1 = 1;
                    msg.obj = GlideUtils.getLocalMediaPath(needUploadList.get(0));
                    // Removing the item after reading it ensures each queued image is uploaded
                    // once.
                    needUploadList.remove(0);
                    mHandler.sendMessage(msg);
                } else {
                    LogUtils.LogV("图片上传-图片模式", "未更新门头照，门店环境完成");
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
                break;
            case 2:
                GlideUtils.clearCache(this);
                break;

            default:
                break;
        }
    }

    //门店信息赋值操作
    private void setShopInfo() {
        ivShopTop.setVisibility(View.VISIBLE);
        // Corner radius 4; the view is made visible first because it may start hidden.
        GlideUtils.loadImageRounded(this, storeDetailInfo.getHead_photo(), ivShopTop, 4);

        switchShopStatus.setChecked(storeDetailInfo.getBusiness_status() == 1);
        etShopName.setText(storeDetailInfo.getTitle());
        etShopMobile.setText(storeDetailInfo.getBinding());
        tvShopAddress.setText(storeDetailInfo.getProvince() + storeDetailInfo.getCity() + storeDetailInfo.getDistrict());
        etShopAddressDetail.setText(storeDetailInfo.getAddress());
        tvShopServeSex.setText(storeDetailInfo.getServer_gender_text());
        // Always shows "configured", whatever hours the store has.
        tvShopBusinessHours.setText("已配置");

        List<LocalMedia> localMediaList = new ArrayList<>();
        // Server paths without an http prefix get the OSS base prepended for display; id -1 tags
        // them as already uploaded for confirmCheck.
        for (String str : storeDetailInfo.getEnvironment_arr()) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setId(-1);
            if (!str.startsWith("http")) {
                str = ConfigPrefs.getOssUrl() + str;
            }
            localMedia.setPath(str);
            localMediaList.add(localMedia);
        }
        mAdapter.setList(localMediaList);
        mAdapter.notifyDataSetChanged();

    }

    //提交
    public void confirmCheck() {
        //补全所需数据
        storeDetailInfo.setTitle(etShopName.getText().toString().trim());
        // Values are trimmed, so input made only of spaces fails the empty checks below.
        storeDetailInfo.setBinding(etShopMobile.getText().toString().trim());
        storeDetailInfo.setAddress(etShopAddressDetail.getText().toString().trim());
        //性别
        if (tvShopServeSex.getText().toString().equals("男女都支持")) {
            // Label-to-code mapping: both sexes → 1, men only → 2, women only → 3. An empty label
            // leaves service_gender unchanged, which is then caught by the check on
            // tvShopServeSex.
            storeDetailInfo.setService_gender(1);
        } else if (tvShopServeSex.getText().toString().equals("仅限男性")) {
            storeDetailInfo.setService_gender(2);
        } else if (tvShopServeSex.getText().toString().equals("仅限女性")) {
            storeDetailInfo.setService_gender(3);
        }
        //校验
        if (TextUtils.isEmpty(storeDetailInfo.getTitle())) {
            // Checks run in form order; the first failure shows a toast and returns before any
            // upload starts.
            BaseToast.showToast(this, "请填写门店名称");
            return;
        }
        if (TextUtils.isEmpty(storeDetailInfo.getBinding())) {
            BaseToast.showToast(this, "请填写店铺电话");
            return;
        }
        if (TextUtils.isEmpty(tvShopAddress.getText().toString())) {
            BaseToast.showToast(this, tvShopAddress.getHint().toString());
            return;
        }
        // Latitude comes from the loaded store or from the location picker result.
        if (TextUtils.isEmpty(storeDetailInfo.getLatitude())) {
            BaseToast.showToast(this, "请选择门店定位");
            return;
        }
        if (TextUtils.isEmpty(storeDetailInfo.getAddress())) {
            BaseToast.showToast(this, etShopAddressDetail.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(tvShopServeSex.getText().toString())) {
            BaseToast.showToast(this, tvShopServeSex.getHint().toString());
            return;
        }
        // Passes if either a new head photo is chosen or the loaded store already has one.
        if (mediaHeader == null && TextUtils.isEmpty(storeDetailInfo.getHead_photo())) {
            BaseToast.showToast(mContext, "请上传门头照");
            return;
        }
        // At least one environment image is required, so envUrl is non-empty by the time message 1
        // runs.
        if (mAdapter.getData().size() == 0) {
            BaseToast.showToast(mContext, "请上传门店环境");
            return;
        }
        //已上传的环境图直接拼接地址，其余的待上传
        needUploadList = new ArrayList<>();
        // Reset on every confirm, so a retried submit does not append URLs twice.
        envUrl = "";
        // Already uploaded images get the OSS base stripped again, reversing setShopInfo. With
        // list a, b this gives "a,b,".
        for (LocalMedia localMedia : mAdapter.getData()) {
            // Server images are reused by stripping the OSS base back off; local picks are queued
            // in grid order.
            if (localMedia.getId() == -1) {
                envUrl = envUrl + ConfigPrefs.subOssUrl(GlideUtils.getLocalMediaPath(localMedia)) + ",";
            } else {
                needUploadList.add(localMedia);
            }
        }
        //开始上传数据
        //获取图片路径
        if (mediaHeader != null) {
            //新的店头
            Message msg = new Message();
            // Head photo goes first, with arg1 0; its result in showData then starts the
            // environment queue.
            msg.what = 0;
            msg.arg1 = 0;
            msg.obj = GlideUtils.getLocalMediaPath(mediaHeader);
            mHandler.sendMessage(msg);
        } else if (needUploadList.size() > 0) {
            //需要更新环境照片的数据
            Message msg = new Message();
            msg.what = 0;
            // No new head photo, so the first queued environment image is uploaded, with arg1 1.
            msg.arg1 = 1;
            msg.obj = GlideUtils.getLocalMediaPath(needUploadList.get(0));
            needUploadList.remove(0);
            mHandler.sendMessage(msg);
        } else {
            //无需上传图片，直接提交门店信息
            Message msg = new Message();
            // Nothing to upload, so the handler goes straight to trimming envUrl and submitting.
            msg.what = 1;
            mHandler.sendMessage(msg);
        }
    }

    //门店环境图片列表
    public void setPicUtils() {
        // Three-column vertical grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rlvEvaPic.setLayoutManager(manager);
        mAdapter = new PictureSelectAdapter(this, new PictureSelectAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Marks the next picker result (CHOOSE_REQUEST) as environment photos.
                selectModel = 1;
                PictureSelectActivity.actionStart(StoreEditActivity.this, maxSelectNum, mAdapter.getData());
            }
        });
        mAdapter.setSelectMax(maxSelectNum);
        rlvEvaPic.setAdapter(mAdapter);
        // Tapping an image opens a preview only when the grid has items; deletions made there come
        // back through broadcastReceiver.
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                PictureSelector.create(StoreEditActivity.this)
                        .themeStyle(R.style.picture_WeChat_style)
                        .setPictureStyle(PictureParameterStyle.ofNewStyle())
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }

        });
        // Registered here and unregistered in onDestroy under the same action string.
        BroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                "com.luck.picture.lib.action.delete_preview_position");
    }

    //排行规则
    public void showRule() {
        // Builds a centred alert from a shared layout, with the top image hidden and both the
        // close and confirm buttons dismissing it.
        View mView = getLayoutInflater().inflate(R.layout.view_dialog_alert, null);
        //隐藏顶图
        mView.findViewById(R.id.iv_alert_top).setVisibility(View.GONE);
        mView.findViewById(R.id.iv_alert_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseDialog.dismissDialog();
            }
        });
        ((TextView) mView.findViewById(R.id.tv_alert_title)).setText("门店排行规则");
        TextView mContent = mView.findViewById(R.id.tv_alert_content);
        mContent.setGravity(Gravity.LEFT);
        mContent.setText("1.为了建立更好的管理体系，会员到店体验艾灸后可通过店内的整体服务，服务态度，服务技术，门店环境，服务效果等维度进行打分" + "\n" +
                "2.平台将所有的会员打分进行平均得出门店的星级，门店的星级评价关系到门店是否优先展示，星级越高顾客的选择性越大，星级越低顾客的选择性越小" + "\n" +
                "3.星级连续3个月评价星级为1星时平台会对门店执行处罚操作，请门店做好艾灸服务提高服务质量，坚决杜绝虚假评价");
        TextView mConfirm = mView.findViewById(R.id.tv_alert_confirm);
        mConfirm.setText("确认");
        mConfirm.setOnClickListener(v -> BaseDialog.dismissDialog());
        BaseDialog.showDialogCenter(this, mView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // CHOOSE_REQUEST carries picker results. selectModel decides whether they replace the whole
            // environment list or set the head photo.
            case PictureConfig.CHOOSE_REQUEST:
                //图片选择回调
                List<LocalMedia> mLocalMedia = PictureSelector.obtainMultipleResult(data);
                if (mLocalMedia == null) {
                    return;
                }
                LogUtils.LogV("选择图片回调-图片模式", selectModel == 0 ? "门头照" : "门店环境");
                LogUtils.LogV("选择图片回调-图片个数", mLocalMedia.size());
                // Environment mode replaces the whole grid with the returned list.
                if (selectModel == 1) {
                    //门店环境
                    mAdapter.setList(mLocalMedia);
                    mAdapter.notifyDataSetChanged();
                } else {
                    //门头照
                    mediaHeader = mLocalMedia.get(0);
                    ivShopTop.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageRounded(this, mediaHeader, ivShopTop, 4);
                }
                break;
            //更新地址
            case ShopEditLocationActivity.REQUEST_CODE:
                PoiItem mPoiItem = data.getParcelableExtra("poiItem");
                if (mPoiItem != null) {
                    // Coordinates are stored as strings; this is what satisfies the latitude check
                    // in confirmCheck.
                    storeDetailInfo.setLatitude(mPoiItem.getLatLonPoint().getLatitude() + "");
                    storeDetailInfo.setLongitude(mPoiItem.getLatLonPoint().getLongitude() + "");

                    // Overwrites the region label and the detail address, but district_id from the
                    // address dialog is not changed here.
                    tvShopAddress.setText(mPoiItem.getProvinceName() + mPoiItem.getCityName() + mPoiItem.getAdName());
                    etShopAddressDetail.setText(mPoiItem.getSnippet());
                }
                break;
            case 1001:
                //营业时间修改
                tvShopBusinessHours.setText("已配置");
                break;

            default:
                break;
        }
    }

    //删除图片广播监听回调
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // Removes the preview's position from the grid, so preview and grid indexes
                    // must match.
                    int position = extras.getInt("position");
                    BaseToast.showToast(mContext, "删除成功");
                    mAdapter.remove(position);
                    mAdapter.notifyItemRemoved(position);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in setPicUtils so the broadcast no longer reaches this
        // finished activity.
        BroadcastManager.getInstance(this)
                .unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
    }
}
