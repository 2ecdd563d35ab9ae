/*
 * Collects a shop's application for promotion, with or without a device, and submits it through
 * the presenters. In a first application the form is checked field by field and four picked images
 * (ID front, ID back, business licence, shop front) are required. Those images are then uploaded
 * one at a time through mHandler and showData, each result filling one URL in promoteApplyInfo.
 * When the queue in voFileList is empty, the application itself is sent. In a repeat application
 * (isAgain), most inputs are locked, the earlier details are loaded as hints, and confirming sends
 * only the repeat request.
 */
package com.welrevan.hljk.nine.ui.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.network.entity.UploadFileInfo;

import com.amap.api.services.core.PoiItem;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.fendelio.common.utils.LogUtils;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.AppConstants;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.host.HostApp;
import com.welrevan.hljk.host.entity.VoFile;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.nine.entity.DeviceApplyInfo;
import com.welrevan.hljk.nine.entity.PromoteApplyInfo;
import com.welrevan.hljk.nine.entity.ProvinceCityInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.nine.stub.AddressChoiceDialog;
import com.welrevan.hljk.nine.ui.PictureSelectActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApplyDeviceActivity extends BaseActivity {


    @BindView(R.id.rb_promote_device_no)
    RadioButton rbPromoteDeviceNo;
    @BindView(R.id.rg_promote_device)
    RadioGroup rgPromoteDevice;
    @BindView(R.id.tv_promote_user_name_title)
    TextView tvPromoteUserNameTitle;
    @BindView(R.id.tv_promote_user_name)
    TextView tvPromoteUserName;
    @BindView(R.id.et_promote_mobile)
    EditText etPromoteMobile;
    @BindView(R.id.et_promote_shop_name)
    EditText etPromoteShopName;
    @BindView(R.id.tv_shop_address_location)
    TextView tvShopAddressLocation;
    @BindView(R.id.tv_promote_address)
    TextView tvPromoteAddress;
    @BindView(R.id.et_promote_address_details)
    EditText etPromoteAddressDetails;
    @BindView(R.id.iv_promote_card_front)
    ImageView ivPromoteCardFront;
    @BindView(R.id.iv_promote_card_back)
    ImageView ivPromoteCardBack;
    @BindView(R.id.cl_promote_shop_address)
    ConstraintLayout clPromoteShopAddress;
    @BindView(R.id.tv_promote_time_start)
    TextView tvPromoteTimeStart;
    @BindView(R.id.tv_promote_time_end)
    TextView tvPromoteTimeEnd;
    @BindView(R.id.cl_promote_validity)
    ConstraintLayout clPromoteValidity;
    @BindView(R.id.iv_business_license)
    ImageView ivBusinessLicense;
    @BindView(R.id.cl_business_license)
    ConstraintLayout clBusinessLicense;
    @BindView(R.id.iv_shop_photo)
    ImageView ivShopPhoto;
    @BindView(R.id.cl_shop_photo)
    ConstraintLayout clShopPhoto;
    @BindView(R.id.tv_promote_confirm)
    TextView tvPromoteConfirm;

    private AddressChoiceDialog addressChoiceDialog;

    private PromoteApplyInfo promoteApplyInfo;
    private PresenterNine presenterNine;
    private PresenterGeneral presenterGeneral;

    /**
     * Read from the "isAgain" intent extra, default false. It decides which sections setInitView
     * shows and which branch the confirm button takes.
     */
    private boolean isAgain = false;
    /**
     * Kept in sync by the radio group listener and converted to 1 (device wanted) or 2 (no device)
     * only at submit time.
     */
    private boolean isNeedDevice = true;
    /**
     * One slot per image kind, indexed by selectModel, where -1 means nothing has been picked yet.
     * A pick stores the slot's own index in it (picking the licence sets slot 2 to 2), so checks
     * only ever compare against -1.
     */
    private int[] haveSelect = {-1, -1, -1, -1};
    /**
     * Set when an image view is tapped and read when the picker returns, so onActivityResult knows
     * which slot the picked image belongs to.
     */
    private int selectModel = 0;

    /**
     * Pending uploads, at most one per selectModel because a new pick for a slot replaces its
     * entry. Submission removes entries from the head as each upload starts, so after a full chain
     * the list is empty.
     */
    private List<VoFile> voFileList;

    /**
     * Written from the message's arg1 just before each upload and read in showData case 4 to
     * choose which URL field receives the result. Uploads therefore have to run one at a time.
     */
    int uploadType = 0; // 0 身份证正面 1 身份证反面 2 营业执照 3 门头照

    /**
     * Created without a looper, so it posts to the thread that constructs the activity. Each
     * upload result re-enters here, keeping the uploads strictly sequential.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    uploadType = msg.arg1; // 上传类型：身份证.营业执照.门头照
                    // Upload type 4 matches the case in showData that stores the returned URL and
                    // starts the next upload.
                    presenterGeneral.uploadFileInfo(4, msg.obj.toString(), AppConstants.UPLOAD.SHOP);
                    break;
                case 1: // 图片上传完成，申领设备
                    hideLoading();
                    // Runs only after the last queued image has been uploaded, so promoteApplyInfo
                    // already holds every uploaded URL.
                    presenterNine.applyPromote(1, promoteApplyInfo);
                    break;

            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.apply_activity_device;
    }

    @Override
    public void handIntent(Intent intent) {
        // The current field value is the fallback, so a missing extra leaves this a first
        // application.
        isAgain = intent.getBooleanExtra("isAgain",isAgain);
    }

    @Override
    public void setInitView() {
        setTopBarTitle("推广申领", "申领记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ApplyRecordActivity.class);
                startActivity(intent);
            }
        });

        presenterNine = new PresenterNine(this);
        presenterGeneral = new PresenterGeneral(this);

        // A repeat application locks mobile, shop name and the no-device choice and shows the
        // validity period. A first application instead reveals the address, licence and shop-photo
        // sections.
        if (isAgain) { //重新申请
            presenterNine.getApplyPromoteAgainInfo(3);
            tvPromoteUserNameTitle.setVisibility(View.VISIBLE);
            tvPromoteUserName.setVisibility(View.VISIBLE);
            clPromoteValidity.setVisibility(View.VISIBLE);
            etPromoteMobile.setEnabled(false);
            etPromoteShopName.setEnabled(false);
            rbPromoteDeviceNo.setEnabled(false);

            tvPromoteConfirm.setText("确认提交");
        } else { // 首次申请
            clPromoteShopAddress.setVisibility(View.VISIBLE);
            clBusinessLicense.setVisibility(View.VISIBLE);
            clShopPhoto.setVisibility(View.VISIBLE);
            rbPromoteDeviceNo.setEnabled(true);
        }
    }

    @Override
    public void setOthers() {
        // Both objects are created here, before any click or picker result can read them.
        voFileList = new ArrayList<>();
        promoteApplyInfo = new PromoteApplyInfo();

        ivPromoteCardFront.setOnClickListener(this);
        ivPromoteCardBack.setOnClickListener(this);
        ivBusinessLicense.setOnClickListener(this);
        ivShopPhoto.setOnClickListener(this);
        tvShopAddressLocation.setOnClickListener(this);
        tvPromoteAddress.setOnClickListener(this);
        tvPromoteConfirm.setOnClickListener(this);

        // Only the two known radio ids change the flag; any other id leaves the previous choice in
        // place.
        rgPromoteDevice.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_promote_device_need: // 申请设备
                    isNeedDevice = true;
                    break;
                case R.id.rb_promote_device_no: // 不申请设备
                    isNeedDevice = false;
                    break;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_promote_card_front:
                selectModel = 0;
                // ID front and back use the same picker arguments; the business licence below uses
                // the shorter overload.
                PictureSelectActivity.actionStart(this, 1, true, 79, 50);
                break;
            case R.id.iv_promote_card_back:
                selectModel = 1;
                PictureSelectActivity.actionStart(this, 1, true, 79, 50);
                break;
            case R.id.iv_business_license:
                selectModel = 2;
                PictureSelectActivity.actionStart(this, 1);
                break;
            case R.id.iv_shop_photo:
                selectModel = 3;
                PictureSelectActivity.actionStart(this, 1, true, 71, 46);
                break;
            case R.id.tv_shop_address_location: // 门店定位
                ShopEditLocationActivity.actionStart(this);
                break;
            case R.id.tv_promote_address: // 门店行政区域
                // Resetting this makes the next region result open a fresh top-level dialog
                // instead of feeding a dialog that is already open.
                isProvinceInfo = true;
                presenterGeneral.getProvinceCityInfo(0, 0);
                break;
            case R.id.tv_promote_confirm: // 确认申领
                if (isAgain) {
                    // The repeat path sends at once, with no local validation and no image upload.
                    presenterNine.applyPromoteAgain(2);
                } else {
                    String mobile = etPromoteMobile.getText().toString().trim();
                    String shopName = etPromoteShopName.getText().toString().trim();
                    String address = tvPromoteAddress.getText().toString().trim();
                    String addressDetails = etPromoteAddressDetails.getText().toString().trim();

                    if (TextUtils.isEmpty(mobile)) {
                        BaseToast.showToast(this, etPromoteMobile.getHint().toString());
                        return;
                    }

                    if (TextUtils.isEmpty(shopName)) {
                        BaseToast.showToast(this, etPromoteShopName.getHint().toString());
                        return;
                    }

                    if (TextUtils.isEmpty(address)) {
                        BaseToast.showToast(this, tvPromoteAddress.getHint().toString());
                        return;
                    }

                    // Latitude and longitude are only set by the store location result.
                    if (TextUtils.isEmpty(promoteApplyInfo.getLatitude()) || TextUtils.isEmpty(promoteApplyInfo.getLongitude())) {
                        BaseToast.showToast(this, "请选择门店定位");
                        return;
                    }

                    if (TextUtils.isEmpty(addressDetails)) {
                        BaseToast.showToast(this, etPromoteAddressDetails.getHint().toString());
                        return;
                    }

                    // These fields are written before the image checks, so a press that stops on a
                    // missing image has already stored them. The next press simply overwrites
                    // them.
                    promoteApplyInfo.setNeed_device(isNeedDevice?1:2);
                    promoteApplyInfo.setTitle(shopName);
                    promoteApplyInfo.setPhone(mobile);
                    promoteApplyInfo.setAddress(addressDetails);

                    // Images are checked in slot order, so the toast always names the first
                    // missing one.
                    if (haveSelect[0] == -1) {
                        BaseToast.showToast(this, "请选择身份证正面");
                        return;
                    } else if (haveSelect[1] == -1) {
                        BaseToast.showToast(this, "请选择身份证反面");
                        return;
                    } else if (haveSelect[2] == -1) {
                        BaseToast.showToast(this, "请选择营业执照");
                        return;
                    } else if (haveSelect[3] == -1) {
                        BaseToast.showToast(this, "请选择门头照");
                        return;
                    }

                    // Starts the upload chain with the head of the queue. Later uploads are
                    // started from showData case 4.
                    if (voFileList.size() > 0) {
                        Message message = new Message();
                        message.what = 0;
                        message.arg1 = voFileList.get(0).getSelectModel();
                        message.obj = voFileList.get(0).getFilePath();
                        voFileList.remove(0);
                        mHandler.sendMessage(message);
                    } else {
                        // Reached when all four slots are marked but the queue is empty, for
                        // example after an earlier submit has already drained it.
                        toastMsg("图片错误，请重新选择");
                    }
                }
                break;
        }
    }


    @Override
    public void showData(int type, Object data) {
        // Presenter results arrive asynchronously, so any result that comes after the activity is
        // finishing or destroyed is dropped before it touches views.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }

        switch (type) {
            case 0: // 获取行政区域
                List<ProvinceCityInfo> resultList = (List<ProvinceCityInfo>) data;
                // True only for the top-level request made from the address field. Later levels
                // are requested from the dialog and go into the same dialog instance.
                if (isProvinceInfo) {
                    showAddressDialog(resultList);
                } else {

                    addressChoiceDialog.setNewAreaInfoData(resultList);
                }
                break;
            case 3: // 申领详情
                DeviceApplyInfo deviceApplyInfo = (DeviceApplyInfo) data;
                // Earlier values are shown as hints, not text, because the matching inputs are
                // locked in a repeat application.
                tvPromoteUserName.setHint(deviceApplyInfo.getReal_name());
                etPromoteMobile.setHint(deviceApplyInfo.getPhone());
                etPromoteShopName.setHint(deviceApplyInfo.getTitle());
                tvPromoteTimeStart.setText(deviceApplyInfo.getTask_start_at());
                tvPromoteTimeEnd.setText(deviceApplyInfo.getTask_end_at());
                break;
            case 4: // 申领设备上传图片
                UploadFileInfo uploadFileInfo = (UploadFileInfo) data;
                // An uploadType outside 0 to 3 stores nothing, but the chain still continues.
                switch (uploadType){
                    case 0:
                        promoteApplyInfo.setCard_front(uploadFileInfo.getUrl());
                        break;
                    case 1:
                        promoteApplyInfo.setCard_back(uploadFileInfo.getUrl());
                        break;
                    case 2:
                        promoteApplyInfo.setBusiness_license(uploadFileInfo.getUrl());
                        break;
                    case 3:
                        promoteApplyInfo.setHead_photo(uploadFileInfo.getUrl());
                        break;
                }
                // Each finished upload takes the next queued file. With four images this runs four
                // uploads and then sends message 1 once.
                if (voFileList.size() > 0) {
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = voFileList.get(0).getSelectModel();
                    message.obj = voFileList.get(0).getFilePath();
                    voFileList.remove(0);
                    mHandler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
                break;
            // A first application and a repeat application both end in the same result dialog,
            // which shows the returned text.
            case 1: // 推广申领
            case 2: // 重新推广申领
                String applyResult = (String) data;
                applyResultShow(applyResult);
                break;
        }
    }

    /**
     * Starts true so that the first region result opens the dialog.
     */
    private boolean isProvinceInfo = true;

    // 行政区域
    private void showAddressDialog(List<ProvinceCityInfo> resultList) {
        // A new dialog is built on each top-level load, replacing the previous reference that
        // later levels are fed into.
        addressChoiceDialog = new AddressChoiceDialog(this);
        addressChoiceDialog.setOnAreaClickListener(new AddressChoiceDialog.OnAreaClickListener() {
            @Override
            public void areaInfo(ProvinceCityInfo cityInfo) {
                // 请求子集
                isProvinceInfo = false;
                // Clearing the flag first routes the child list to setNewAreaInfoData on this
                // dialog.
                presenterGeneral.getProvinceCityInfo(0, cityInfo.getId());
            }

            @Override
            public void complete(ProvinceCityInfo provinceInfo, ProvinceCityInfo cityInfo, ProvinceCityInfo districtInfo, ProvinceCityInfo streetInfo) {
                // Only the district id is sent. The street level is ignored, and the names are
                // joined with no separator, so province "A", city "B" and district "C" display as
                // "ABC".
                promoteApplyInfo.setDistrict_id(districtInfo.getId());
                tvPromoteAddress.setText(provinceInfo.getName() + cityInfo.getName() + districtInfo.getName());
            }
        });
        addressChoiceDialog.showDialog(resultList);
    }

    /**
     * Builds a centred alert with the result text as its content. Close only dismisses it, while
     * the confirm button also opens the application record list.
     */
    public void applyResultShow(String applyResult) {
        View viewAlert = getLayoutInflater().inflate(R.layout.view_dialog_alert, null);
        ImageView ivAlertClose = viewAlert.findViewById(R.id.iv_alert_close);
        ivAlertClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog.dismissDialog();
            }
        });
        ImageView ivAlertTop = viewAlert.findViewById(R.id.iv_alert_top);
        ivAlertTop.setImageResource(R.drawable.ic_alert_top_warning);
        TextView tvAlertTitle = viewAlert.findViewById(R.id.tv_alert_title);
        tvAlertTitle.setText("您的设备申请已提交");
        TextView tvAlertContent = viewAlert.findViewById(R.id.tv_alert_content);
        tvAlertContent.setText(applyResult);
        TextView tvAlertConfirm = viewAlert.findViewById(R.id.tv_alert_confirm);
        tvAlertConfirm.setText("去看看");
        tvAlertConfirm.setOnClickListener(v -> {
            BaseDialog.dismissDialog();
            Intent intent = new Intent(this, ApplyRecordActivity.class);
            startActivity(intent);
        });

        BaseDialog.showDialogCenter(this, viewAlert);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the slot and location state stay as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: // 相册获取图片
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    if (localMediaList != null) {
                        boolean isExist = false;
                        // Only the first picked item is used, matching the single-image count
                        // passed to the picker.
                        LocalMedia localMedia = localMediaList.get(0);
                        LogUtils.LogV("选择图片回调-图片模式", selectModel == 0 ? "门头照" : "门店环境");
                        LogUtils.LogV("选择图片回调-图片个数", localMediaList.size());

                        // Picking again for the same slot updates the queued entry instead of
                        // adding a second upload for that slot.
                        for (VoFile voFile : voFileList) {
                            if (voFile.getSelectModel() == selectModel) {
                                isExist = true;
                                voFile.setLocalFile(new File(GlideUtils.getLocalMediaPath(localMedia)));
                                break;
                            }
                        }
                        if (!isExist) {
                            voFileList.add(new VoFile(null, null, GlideUtils.getLocalMediaPath(localMedia), selectModel));
                        }

                        // Marks the slot as filled for the confirm checks.
                        haveSelect[selectModel] = selectModel;
                        switch (selectModel) {
                            case 0:
                                GlideUtils.loadImageRounded(this, localMedia, ivPromoteCardFront,4);
                                break;
                            case 1:
                                GlideUtils.loadImageRounded(this, localMedia, ivPromoteCardBack,4);
                                break;
                            case 2:
                                GlideUtils.loadImageRounded(this, localMedia, ivBusinessLicense,4);
                                break;
                            case 3:
                                GlideUtils.loadImageRounded(this, localMedia, ivShopPhoto,4);
                                break;
                        }
                    }
                    break;
                case ShopEditLocationActivity.REQUEST_CODE: // 门店定位
                    // The location is stored as strings built by concatenation. It is the only
                    // place that satisfies the latitude and longitude check at submit, and it also
                    // pre-fills the detailed address with the point's snippet.
                    PoiItem poiItem = data.getParcelableExtra("poiItem");
                    if (poiItem != null) {
                        promoteApplyInfo.setLatitude(poiItem.getLatLonPoint().getLatitude() + "");
                        promoteApplyInfo.setLongitude(poiItem.getLatLonPoint().getLongitude() + "");
                        etPromoteAddressDetails.setText(poiItem.getSnippet());
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called on every destroy, whether or not a store location was picked from this screen.
        HostApp.getInstance().destroyLocation();
    }
}
