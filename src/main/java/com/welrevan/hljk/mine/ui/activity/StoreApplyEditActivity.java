/*
 * Collects a store application (binder name, bound mobile, store name, region, street address and
 * four pictures) and submits it with presenterGeneral.setOrderStore. Each picture slot sets the
 * shared field tag (1 to 4) before opening the picker. The chosen file is uploaded in
 * onActivityResult, and showData stores the returned URL in the field that tag selects. Region
 * choice runs through AddressChoiceDialog: showData type 0 either opens or refills that dialog,
 * and its complete callback fills addressManageInfo, which submission needs. A second region
 * picker reads the local region database and a street list API, and a second upload path saves a
 * bitmap and sends it through SysImpl.upload.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseMenuDialog;
import cn.melvalix.library.baseui.basic.BasePickerDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.listener.OnMenuSignleListener;
import cn.melvalix.library.baseui.stub.InputEditText;
import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;
import cn.melvalix.library.baseui.util.ImageTool;
import cn.melvalix.library.baseui.util.LogUtil;
import cn.melvalix.library.db.DBRegionHelper;
import cn.melvalix.library.db.Region;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.api.ApiCallBack;
import cn.melvalix.library.network.api.SysImpl;
import cn.melvalix.library.network.entity.RespUpload;
import cn.melvalix.library.network.entity.UploadFileInfo;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.AppConstants;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.host.PictureSelectActivity;
import com.welrevan.hljk.mine.adapter.RegionListAdapter;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespStreetList;
import com.welrevan.hljk.mine.entity.VoAddr;
import com.welrevan.hljk.mine.entity.VoStreet;
import com.welrevan.hljk.mine.listener.OnRegionListener;
import com.welrevan.hljk.nine.entity.ProvinceCityInfo;
import com.welrevan.hljk.nine.stub.AddressChoiceDialog;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.GoodActionEvent;
import com.welrevan.hljk.sub.GlideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen state is held in fields shared by the click listener, the presenter callback showData and
 * the region and upload callbacks, so a value set in one place, such as tag, is read back in
 * another.
 */
public class StoreApplyEditActivity extends BaseActivity {

    private static final String TAG = "plugin-user:StoreApplyEditActivity";

    public static final String UPDATE_USER_INDEX = "UPDATE.USER.INDEX";

    private InputEditText edit_username;

    private TextView edit_binding;

    private InputEditText edit_rename;

    private InputEditText edit_remobile;

    private InputEditText edit_storename;

    private InputEditText edit_storetype;

    private InputEditText edit_address;

    /**
     * 是否加载省级数据
     */
    private boolean isProvinceInfo;

    /**
     * These four hold the uploaded picture URLs; empty or null means no picture, and submission
     * stops at the first one that is empty.
     */
    private String id_card_front_pic;

    private String id_card_reverse_pic;

    private String business_pic;

    private String head_pic;

    /**
     * Read from the launching intent's "id" extra; it may be null if the extra is absent, and it
     * is passed as is to the submit call and to the success event.
     */
    private String id;

    /**
     * 是否有单位
     */
    private TextView tv_unit;

    private TextView tv_pcd;

    private SelectableRoundedImageView iv_identity_front;

    private SelectableRoundedImageView iv_identity_back;

    private SelectableRoundedImageView iv_store_header;

    private SelectableRoundedImageView iv_identity_image;

    private ImageView iv_identity_front_delete;

    private ImageView iv_identity_back_delete;

    private ImageView iv_store_header_delete;

    private ImageView iv_identity_image_delete;

    /**
     * Set by menuSingleListener to a new timestamped .jpeg path on external storage before the
     * camera is launched.
     */
    private String mTempPhotoPath;

    /**
     * 地址联动选项
     */
    private ListView lv_region;

    private TextView tv_prov, tv_city, tv_district, tv_street;

    private RegionListAdapter regionListAdapter;

    private List<Region> regionList = new ArrayList<>();

    /**
     * The second region picker fills these top down (province, city, district, street); choosing a
     * level clears every level below it.
     */
    private Region regionProv;

    private Region regionCity;

    private Region regionDistrict;

    private Region regionStreet;

    private AddressChoiceDialog addressChoiceDialog;

    private PresenterGeneral presenterGeneral;

    /**
     * Starts empty, so its province is empty and submission is blocked until AddressChoiceDialog's
     * complete callback fills it.
     */
    private VoAddr addressManageInfo;

    /**
     * True while a region list request is pending; clicks and drill-downs are ignored until
     * showData type 0 clears it, so only one request runs at a time.
     */
    private boolean load = false;

    private PresenterShop presenterShop;

    /**
     * Picture slot the next upload result belongs to: 1 ID front, 2 ID back, 3 store front, 4
     * business licence, 0 before any slot is tapped.
     */
    private int tag = 0;

    /**
     * Shared click handler; ids without a branch here are ignored.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_identity_front) {
                // The picker result carries no slot, so tag must be set before launching; the
                // upload result is later routed by this value.
                tag = 1;
                PictureSelectActivity.actionStart(mContext, 1, null, false, true, true);

            } else if (id == R.id.iv_identity_back) {
                tag = 2;
                PictureSelectActivity.actionStart(mContext, 1, null, false, true, true);


            } else if (id == R.id.iv_store_header) {
                tag = 3;
                PictureSelectActivity.actionStart(mContext, 1, null, false, true, true);


            } else if (id == R.id.iv_identity_image) {
                tag = 4;
                PictureSelectActivity.actionStart(mContext, 1, null, false, true, true);


            } else if (id == R.id.tv_unit) {

                // Offers two fixed choices, and the picker writes the chosen one into tv_unit.
                List<String> data = new ArrayList<>();
                data.add("是");
                data.add("否");
                BasePickerDialog.showSelectPicker(mContext, data, tv_unit);

            } else if (id == R.id.iv_identity_front_delete) {
                // Restores the placeholder, hides the delete icon and clears the URL, so
                // submission is blocked again until a new picture is uploaded.
                GlideUtils.loadImage(mContext, R.drawable.ic_idtity_front, iv_identity_front);
                iv_identity_front_delete.setVisibility(View.INVISIBLE);
                id_card_front_pic = "";


            } else if (id == R.id.iv_identity_back_delete) {
                GlideUtils.loadImage(mContext, R.drawable.ic_idtity_back, iv_identity_back);
                iv_identity_back_delete.setVisibility(View.INVISIBLE);
                id_card_reverse_pic = "";


            } else if (id == R.id.iv_store_header_delete) {
                GlideUtils.loadImage(mContext, R.drawable.ic_pic_add, iv_store_header);
                iv_store_header_delete.setVisibility(View.INVISIBLE);
                head_pic = "";


            } else if (id == R.id.iv_identity_image_delete) {
                GlideUtils.loadImage(mContext, R.drawable.ic_pic_add, iv_identity_image);
                iv_identity_image_delete.setVisibility(View.INVISIBLE);
                business_pic = "";

            } else if (id == R.id.tv_pcd) {
                // Starts at the top level; isProvinceInfo = true makes the list that showData
                // receives open the dialog instead of refreshing it.
                if (!load) {
                    load = true;
                    isProvinceInfo = true;
                    presenterGeneral.getProvinceFourInfo(0, 0);
                }


            } else if (id == R.id.btn_submit) {
                _requestStoreApplySubmit();
            }

        }
    };

    private String agentStoreId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_apply_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Binds every view and listener, shows the four placeholder pictures, reads the id extra,
     * prefills the bound mobile, then creates the presenters and the address dialog. Those objects
     * must exist before any click reaches onClickListener.
     */
    @Override
    public void setInitView() {
        setTopBarTitle("门店申请");
        edit_username = findViewById(R.id.edit_username);
        edit_binding = findViewById(R.id.edit_binding);
        edit_rename = findViewById(R.id.edit_rename);
        edit_remobile = findViewById(R.id.edit_remobile);
        edit_storename = findViewById(R.id.edit_storename);
        edit_storetype = findViewById(R.id.edit_storetype);

        edit_address = findViewById(R.id.edit_address);
        tv_unit = findViewById(R.id.tv_unit);
        tv_pcd = findViewById(R.id.tv_pcd);
        iv_identity_front = findViewById(R.id.iv_identity_front);
        iv_identity_back = findViewById(R.id.iv_identity_back);
        iv_store_header = findViewById(R.id.iv_store_header);
        iv_identity_image = findViewById(R.id.iv_identity_image);

        iv_identity_front_delete = findViewById(R.id.iv_identity_front_delete);
        iv_identity_back_delete = findViewById(R.id.iv_identity_back_delete);
        iv_store_header_delete = findViewById(R.id.iv_store_header_delete);
        iv_identity_image_delete = findViewById(R.id.iv_identity_image_delete);
        iv_identity_front.setOnClickListener(onClickListener);
        iv_identity_back.setOnClickListener(onClickListener);
        iv_store_header.setOnClickListener(onClickListener);
        iv_identity_image.setOnClickListener(onClickListener);

        tv_unit.setOnClickListener(onClickListener);

        tv_pcd.setOnClickListener(onClickListener);

        iv_identity_front_delete.setOnClickListener(onClickListener);
        iv_identity_back_delete.setOnClickListener(onClickListener);
        iv_store_header_delete.setOnClickListener(onClickListener);
        iv_identity_image_delete.setOnClickListener(onClickListener);
        findViewById(R.id.btn_submit).setOnClickListener(onClickListener);
        GlideUtils.loadImage(mContext, R.drawable.ic_idtity_front, iv_identity_front);
        GlideUtils.loadImage(mContext, R.drawable.ic_idtity_back, iv_identity_back);
        GlideUtils.loadImage(mContext, R.drawable.ic_pic_add, iv_store_header);
        GlideUtils.loadImage(mContext, R.drawable.ic_pic_add, iv_identity_image);

        id = getIntent().getStringExtra("id");
        // The bound mobile is only prefilled when a non-empty value is stored; otherwise the field
        // stays empty and submission asks for it.
        String mobile = UserPrefs.getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            edit_binding.setText(mobile);
        }


        addressManageInfo = new VoAddr();
        presenterGeneral = new PresenterGeneral(this);
        presenterShop = new PresenterShop(this);

        addressChoiceDialog = new AddressChoiceDialog(this);
        // areaInfo drills into one chosen area, and complete reports the four finished levels.
        addressChoiceDialog.setOnAreaClickListener(new AddressChoiceDialog.OnAreaClickListener() {
            @Override
            public void areaInfo(ProvinceCityInfo info) {

                // isProvinceInfo = false so the child list fetched for info's id replaces the
                // dialog's current list rather than opening a new dialog.
                if (!load) {
                    load = true;
                    isProvinceInfo = false;
                    presenterGeneral.getProvinceFourInfo(0, info.getId());
                }
            }

            @Override
            public void complete(ProvinceCityInfo prov, ProvinceCityInfo city,
                                 ProvinceCityInfo district, ProvinceCityInfo stree) {

                // The street name is stored as town, but no street id is kept; only province, city
                // and district names are sent on submit.
                addressManageInfo.setProvince(prov.getName());
                addressManageInfo.setCity(city.getName());
                addressManageInfo.setDistrict(district.getName());
                addressManageInfo.setTown(stree.getName());
                addressManageInfo.setProvinceId(prov.getId() + "");
                addressManageInfo.setCityId(city.getId() + "");
                addressManageInfo.setDistrictId(district.getId() + "");

                // Shown as province-city-district, then a space and the street, for example "P-C-D
                // S".
                tv_pcd.setText(prov.getName() + "-" + city.getName() + "-" + district.getName() + " " + stree.getName());
            }
        });
        // The top bar's back arrow asks for confirmation just like the hardware back key in
        // onKeyDown.
        tvBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogExitEdit();
            }
        });
    }


    /**
     * Checks the form in a fixed order: name, mobile, store name, region, ID front, ID back, store
     * front, licence, address. The first failure shows a toast and returns, so only one problem is
     * reported per tap. An empty field shows its own hint as the message. The result of the
     * request arrives in showData type 2.
     */
    private void _requestStoreApplySubmit() {
        edit_username = findViewById(R.id.edit_username);
        edit_binding = findViewById(R.id.edit_binding);
        edit_rename = findViewById(R.id.edit_rename);
        edit_remobile = findViewById(R.id.edit_remobile);
        edit_storename = findViewById(R.id.edit_storename);
        edit_storetype = findViewById(R.id.edit_storetype);
        tv_unit = findViewById(R.id.tv_unit);
        tv_pcd = findViewById(R.id.tv_pcd);
        iv_identity_front = findViewById(R.id.iv_identity_front);
        iv_identity_back = findViewById(R.id.iv_identity_back);
        iv_store_header = findViewById(R.id.iv_store_header);
        iv_identity_image = findViewById(R.id.iv_identity_image);
        String bind_name = edit_username.getText().toString();
        String bind_mobile = edit_binding.getText().toString();
        String store_name = edit_storename.getText().toString();
        String store_addr = edit_address.getText().toString();
        if (TextUtils.isEmpty(bind_name)) {
            BaseToast.showToast(mContext, edit_username.getHint());
            return;
        }
        if (TextUtils.isEmpty(bind_mobile)) {
            BaseToast.showToast(mContext, edit_binding.getHint());
            return;
        }

        if (TextUtils.isEmpty(store_name)) {
            BaseToast.showToast(mContext, edit_storename.getHint());
            return;
        }
        // Only the province is checked; it is set together with city and district in
        // AddressChoiceDialog's complete callback.
        if (addressManageInfo == null || TextUtils.isEmpty(addressManageInfo.getProvince())) {
            BaseToast.showToast(mContext, tv_pcd.getHint());
            return;
        }

        if (TextUtils.isEmpty(id_card_front_pic)) {
            BaseToast.showToast(mContext, "请上传身份证正面");
            return;
        }

        if (TextUtils.isEmpty(id_card_reverse_pic)) {
            BaseToast.showToast(mContext, "请上传身份证反面");
            return;
        }

        if (TextUtils.isEmpty(head_pic)) {
            BaseToast.showToast(mContext, "请上传门头照");
            return;
        }
        if (TextUtils.isEmpty(business_pic)) {
            BaseToast.showToast(mContext, "请上传营业执照");
            return;
        }

        if (TextUtils.isEmpty(store_addr)) {
            BaseToast.showToast(mContext, edit_address.getHint());
            return;
        }
        // Sends the values read above with the intent id and the province, city and district names
        // from addressManageInfo.
        presenterGeneral.setOrderStore(2, true, bind_name, bind_mobile, store_name, business_pic, head_pic, id_card_front_pic, id_card_reverse_pic, store_addr,
                id, addressManageInfo.getProvince(), addressManageInfo.getCity(), addressManageInfo.getDistrict());

    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Presenter results come back here, keyed by type: 0 region list, 1 uploaded file, 2
     * submission result.
     */
    @Override
    public void showData(int type, Object obj) {
        // Results that arrive after the activity is finishing or destroyed are dropped so no view
        // or dialog is touched.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            //
        } else {
            if (type == 0) {
                // Cleared before the list is used so the next click or drill-down can start a new
                // request.
                load = false;
                List<ProvinceCityInfo> list = (List<ProvinceCityInfo>) obj;
                if (isProvinceInfo) {
                    addressChoiceDialog.showDialog(list);
                } else {
                    addressChoiceDialog.setNewAreaInfoData(list);
                }

            } else if (type == 1) {
                // A null upload result shows a failure toast and leaves the slot's current picture
                // and URL as they were.
                if (obj == null) {
                    BaseToast.showToast(mContext, "文件上传失败");
                    return;
                }
                hideLoading();
                UploadFileInfo info = (UploadFileInfo) obj;
                // tag still holds the slot tapped before the picker opened; the full URL is
                // stored, shown, and its delete icon revealed. If tag is 0, nothing is stored.
                if (tag == 1) {
                    id_card_front_pic = info.getFull_url();
                    GlideUtils.loadImage(mContext, id_card_front_pic, iv_identity_front);
                    iv_identity_front_delete.setVisibility(View.VISIBLE);
                }
                if (tag == 2) {
                    id_card_reverse_pic = info.getFull_url();
                    GlideUtils.loadImage(mContext, id_card_reverse_pic, iv_identity_back);
                    iv_identity_back_delete.setVisibility(View.VISIBLE);
                }
                if (tag == 3) {
                    head_pic = info.getFull_url();
                    GlideUtils.loadImage(mContext, head_pic, iv_store_header);
                    iv_store_header_delete.setVisibility(View.VISIBLE);

                }
                if (tag == 4) {
                    business_pic = info.getFull_url();
                    GlideUtils.loadImage(mContext, business_pic, iv_identity_image);
                    iv_identity_image_delete.setVisibility(View.VISIBLE);
                }

            } else if (type == 2) {
                // A null result leaves the page open with the form unchanged.
                if (obj == null) {
                    return;
                }
                // Announces the change with the intent id and the action code 9, then closes the
                // screen.
                EventBus.getDefault().post(new GoodActionEvent(id, 9));
                finish();
            }
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results of the picture chooser request are handled; a cancelled pick
        // leaves the slot unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null) {
                // Only the first selected item is uploaded, and the slot it fills is decided later
                // from tag.
                File file = new File(GlideUtils.getLocalMediaPath(selectList.get(0)));
                presenterShop.uploadFileInfo(1, true, file, AppConstants.UPLOAD.PERSONAL);
            }

        }
    }

    /**
     * Handles a two-item menu: index 0 opens the camera writing to mTempPhotoPath with request
     * code 1, index 1 opens the gallery with request code 0. The menu closes for every index.
     */
    private OnMenuSignleListener menuSingleListener = new OnMenuSignleListener() {
        @Override
        public void onMenuSingleClick(int index) {
            mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator
                    + System.currentTimeMillis() + ".jpeg";
            if (index == 0) {
                ImageTool.takePhoto(mContext, mTempPhotoPath, 1);
            } else if (index == 1) {
                ImageTool.pickFromGallery(mContext, 0);
            }
            BaseMenuDialog.dismissDialog();
        }
    };

    /**
     * Uploads a file with SysImpl and stores the returned URL in the slot chosen by tag. Unlike
     * showData, it reveals the delete icon without loading the picture into the slot. The loading
     * dialog is closed in onFinish, or right away when the file is missing.
     */
    private void _requestUpload(File file) {
        if (!file.exists()) {
            BaseToast.showToast(mContext, "文件不存在");
            BaseDialog.dismissDialog();
            return;
        }
        SysImpl.upload(mContext, false, file, new ApiCallBack<RespUpload>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                BaseDialog.dismissDialog();
            }

            @Override
            public void onSuccess(RespUpload respUpload) {

                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    //
                } else {
                    if (respUpload == null) {
                        BaseToast.showToast(mContext, "文件上传失败");
                        return;
                    }

                    UploadFileInfo fileInfo = respUpload.getData();
                    if (fileInfo == null) {
                        BaseToast.showToast(mContext, "文件上传失败");
                        return;
                    }

                    // This path stores getUrl, whereas showData stores getFull_url.
                    String pic_path = fileInfo.getUrl();
                    if (tag == 1) {
                        id_card_front_pic = pic_path;
                        iv_identity_front_delete.setVisibility(View.VISIBLE);
                    } else if (tag == 2) {
                        id_card_reverse_pic = pic_path;
                        iv_identity_back_delete.setVisibility(View.VISIBLE);
                    } else if (tag == 3) {
                        head_pic = pic_path;
                        iv_store_header_delete.setVisibility(View.VISIBLE);
                    } else if (tag == 4) {
                        business_pic = pic_path;
                        iv_identity_image_delete.setVisibility(View.VISIBLE);
                    }

                    // The local file is deleted only after a successful upload whose URL was
                    // stored; failures keep it on disk.
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }

            @Override
            public void onFail(int errorCode) {

            }

            @Override
            public void onHandJson(String json) {

            }

            @Override
            public void onHandle(RespUpload respUpload, int flag) {

            }

            @Override
            public void onUpProgress(long total_bytes, long bytes_written, float percent, long speed) {

            }
        });
    }


    /**
     * Maps the region level string "1" to "4" to the steps 0 to 3. Any other level leaves the step
     * at -1, so no case matches and nothing changes. Each step records the choice, clears the
     * lower levels and highlights the next tab in the accent colour, while finished tabs turn
     * dark.
     */
    private OnRegionListener onRegionListener = new OnRegionListener() {
        @Override
        public void onRegionSelect(int position, Region region) {
            String level = region.getLevel();
            // This local load hides the field of the same name, so the request guard field is not
            // changed here.
            int load = -1;
            switch (level) {
                case "1":
                    load = 0;
                    break;
                case "2":
                    load = 1;
                    break;
                case "3":
                    load = 2;
                    break;
                case "4":
                    load = 3;
                    break;
            }

            switch (load) {
                case 0://省
                    regionProv = region;
                    tv_prov.setText(regionProv.getName());
                    // Loads the chosen province's cities from the local database into the same
                    // list.
                    initRegionList(region.getId());
                    regionListAdapter.setCurrent(regionProv);

                    regionCity = null;
                    tv_city.setText("");

                    regionDistrict = null;
                    tv_district.setText("");

                    regionStreet = null;
                    tv_street.setText("");

                    tv_prov.setTextColor(Color.parseColor("#333333"));
                    tv_prov.setHintTextColor(Color.parseColor("#333333"));

                    tv_city.setTextColor(Color.parseColor("#FF472C"));
                    tv_city.setHintTextColor(Color.parseColor("#FF472C"));
                    tv_city.setVisibility(View.VISIBLE);

                    tv_district.setVisibility(View.INVISIBLE);
                    tv_street.setVisibility(View.INVISIBLE);

                    break;
                case 1://市
                    regionCity = region;
                    tv_city.setText(regionCity.getName());

                    // Loads the chosen city's districts from the local database.
                    initRegionList(region.getId());
                    regionListAdapter.setCurrent(regionCity);

                    regionDistrict = null;
                    tv_district.setText("");

                    regionStreet = null;
                    tv_street.setText("");

                    tv_prov.setTextColor(Color.parseColor("#333333"));
                    tv_prov.setHintTextColor(Color.parseColor("#333333"));

                    tv_city.setTextColor(Color.parseColor("#333333"));
                    tv_city.setHintTextColor(Color.parseColor("#333333"));

                    tv_district.setTextColor(Color.parseColor("#FF472C"));
                    tv_district.setHintTextColor(Color.parseColor("#FF472C"));
                    tv_district.setVisibility(View.VISIBLE);

                    tv_street.setVisibility(View.INVISIBLE);

                    break;
                // Districts have no database children here; streets are fetched from the network
                // by _requestStreetList, which turns them into level "4" regions that reach step
                // 3.
                case 2://区
                    regionDistrict = region;
                    tv_district.setText(regionDistrict.getName());

                    regionStreet = null;
                    tv_street.setText("");

                    tv_prov.setTextColor(Color.parseColor("#333333"));
                    tv_prov.setHintTextColor(Color.parseColor("#333333"));

                    tv_city.setTextColor(Color.parseColor("#333333"));
                    tv_city.setHintTextColor(Color.parseColor("#333333"));

                    tv_district.setTextColor(Color.parseColor("#FF472C"));
                    tv_district.setHintTextColor(Color.parseColor("#FF472C"));

                    _requestStreetList(regionDistrict.getId());

                    break;
                // Needs province, city and district to be set, since all three names are read.
                // This path writes only tv_pcd; addressManageInfo, which the submit check reads,
                // is filled only by AddressChoiceDialog.
                case 3://街道
                    regionStreet = region;
                    tv_street.setText(regionStreet.getName());

                    tv_prov.setTextColor(Color.parseColor("#333333"));
                    tv_prov.setHintTextColor(Color.parseColor("#333333"));

                    tv_city.setTextColor(Color.parseColor("#333333"));
                    tv_city.setHintTextColor(Color.parseColor("#333333"));

                    tv_district.setTextColor(Color.parseColor("#333333"));
                    tv_district.setHintTextColor(Color.parseColor("#333333"));

                    tv_street.setTextColor(Color.parseColor("#FF472C"));
                    tv_street.setHintTextColor(Color.parseColor("#FF472C"));

                    String view_text = regionProv.getName() + "-" + regionCity.getName() + "-" +
                            regionDistrict.getName() + "-" + regionStreet.getName();
                    tv_pcd.setText(view_text);
                    BaseDialog.dismissDialog();
                    break;
            }
        }
    };

    /**
     * Builds the bottom region dialog and binds lv_region and the four level tabs, which
     * initRegionList and _requestStreetList need first. If any level is missing, it starts from
     * the root list (parent id "0") with the province tab highlighted. A complete chain instead
     * reloads the street list of the chosen district.
     */
    private void showDialogRegion() {
        View view = getLayoutInflater().inflate(R.layout.view_dialog_address_choose, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(onClickListener);

        lv_region = view.findViewById(R.id.lv_region);

        tv_prov = view.findViewById(R.id.tv_prov);
        tv_prov.setOnClickListener(onClickListener);
        tv_city = view.findViewById(R.id.tv_city);
        tv_city.setOnClickListener(onClickListener);
        tv_district = view.findViewById(R.id.tv_district);
        tv_district.setOnClickListener(onClickListener);
        tv_street = view.findViewById(R.id.tv_street);
        tv_street.setOnClickListener(onClickListener);

        if (regionProv == null || regionCity == null || regionDistrict == null || regionStreet == null) {
            initRegionList("0");
            regionListAdapter.setCurrent(regionProv);
            tv_prov.setTextColor(Color.parseColor("#FF472C"));
            tv_prov.setHintTextColor(Color.parseColor("#FF472C"));
            tv_city.setVisibility(View.INVISIBLE);
            tv_district.setVisibility(View.INVISIBLE);
            tv_street.setVisibility(View.INVISIBLE);
        } else {
            _requestStreetList(regionDistrict.getId());
        }

        BaseDialog.showDialogBottom(mContext, view);
    }

    /**
     * Reads the children of parentId from the local region database. The adapter is created once
     * with onRegionListener and later only gets new data. lv_region must already be bound by
     * showDialogRegion.
     */
    private void initRegionList(String parentId) {
        regionList = DBRegionHelper.queryRegionListByPid(parentId);
        LogUtil.e("地区列表：" + regionList.size());
        if (null != regionList) {
            if (regionListAdapter == null) {
                regionListAdapter = new RegionListAdapter(mContext, regionList);
                regionListAdapter.setListener(onRegionListener);
            } else {
                regionListAdapter.setData(regionList);
            }

            lv_region.setAdapter(regionListAdapter);
        }
    }

    @Override
    public void setOthers() {

    }

    /**
     * Fetches the streets of a district and shows them in the region list, with all four tabs
     * visible, the upper three in grey and the street tab highlighted. It needs regionProv,
     * regionCity and regionDistrict to be set, because their names are read. A null response or
     * null data list changes nothing, and failures are ignored.
     */
    private void _requestStreetList(final String districtId) {
        MineApiImpl.getStreetList(mContext, false, districtId, new ApiCallBack<RespStreetList>() {

            @Override
            public void onSuccess(RespStreetList respStreetList) {

                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    //
                } else {
                    if (null == respStreetList) {
                        return;
                    }
                    List<VoStreet> data = respStreetList.getData();
                    if (data == null) {
                        return;
                    }
                    List<Region> dataRegion = new ArrayList<>();
                    for (int i = 0, len = data.size(); i < len; i++) {
                        VoStreet street = data.get(i);
                        Region region = new Region();
                        region.setId(street.getId());
                        region.setName(street.getName());
                        region.setPid(street.getPid());
                        // Marking each street as level "4" sends a tap on it to the street step in
                        // onRegionListener.
                        region.setLevel("4");
                        dataRegion.add(region);
                    }
                    //设置已选元素
                    regionList = dataRegion;

                    if (null != regionList) {

                        tv_prov.setText(regionProv.getName());
                        tv_prov.setTextColor(Color.parseColor("#666666"));
                        tv_prov.setHintTextColor(Color.parseColor("#666666"));
                        tv_prov.setVisibility(View.VISIBLE);

                        tv_city.setText(regionCity.getName());
                        tv_city.setTextColor(Color.parseColor("#666666"));
                        tv_city.setHintTextColor(Color.parseColor("#666666"));
                        tv_city.setVisibility(View.VISIBLE);

                        tv_district.setText(regionDistrict.getName());
                        tv_district.setTextColor(Color.parseColor("#666666"));
                        tv_district.setHintTextColor(Color.parseColor("#666666"));
                        tv_district.setVisibility(View.VISIBLE);

                        // The street tab keeps its text empty when no street has been chosen yet,
                        // for example right after choosing a district.
                        if (regionStreet != null) {
                            tv_street.setText(regionStreet.getName());
                        }
                        tv_street.setTextColor(Color.parseColor("#FF472C"));
                        tv_street.setHintTextColor(Color.parseColor("#FF472C"));
                        tv_street.setVisibility(View.VISIBLE);

                        if (regionListAdapter == null) {
                            regionListAdapter = new RegionListAdapter(mContext, regionList);
                            regionListAdapter.setListener(onRegionListener);
                        } else {
                            regionListAdapter.setData(regionList);
                        }
                        lv_region.setAdapter(regionListAdapter);
                    }
                }

            }

            @Override
            public void onFail(int errorCode) {


            }

            @Override
            public void onHandJson(String json) {

            }

            @Override
            public void onHandle(RespStreetList respStreetList, int flag) {

            }

            @Override
            public void onUpProgress(long total_bytes, long bytes_written, float percent, long speed) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Only the back key's down action is taken over; returning true keeps the activity open until
     * the user confirms. All other keys follow the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showDialogExitEdit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showDialogExitEdit() {
        // Cancel passes no listener and only closes the dialog; confirm finishes the activity and
        // any entered data is lost.
        BaseDialog.showDelDialog(mContext, "确定要退出编辑吗？", "取消", "确定", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, false);
    }

    /**
     * Writes a bitmap off the main thread to a PNG named "TEST_" plus the current time in
     * milliseconds, then uploads it with _requestUpload. The loading dialog opened in onPreExecute
     * is closed on a save failure here, or by _requestUpload once the upload ends.
     */
    private class SaveFileTask extends AsyncTask<Bitmap, Integer, File> {
        Bitmap b = null;

        public SaveFileTask() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            BaseDialog.showDialogLoading(mContext, "正在上传...");
        }

        @Override
        protected File doInBackground(Bitmap... bitmaps) {
            File file;
            try {
                b = bitmaps[0];
                // A null bitmap, or any exception while saving, gives null, which onPostExecute
                // reports as a storage failure.
                if (b == null) {
                    return null;
                }
                String fileName = "TEST_" + System.currentTimeMillis() + ".png";
                file = ImageTool.saveImageToGalleryFile(mContext, b, fileName);
                return file;

            } catch (Exception e) {
                return null;
            }

        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }

        /**
         * Runs on the main thread, so the toast, the dialog and the upload call can touch the UI
         * here.
         */
        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);

            if (file == null) {
                BaseToast.showToast(mContext, "存储失败");
                BaseDialog.dismissDialog();
                return;
            }
            _requestUpload(file);
        }

    }
}
