/*
 * Collects a supplier application from one long scrolling form and submits it as a single request.
 * Tapping a tab scrolls to one of four sections, and scrolling moves the tab highlight back to the
 * section in view. Each of the three photo slots goes through the same steps: choose camera or
 * gallery, load a bitmap in onActivityResult, save it to a file in SaveFileTask, then upload it
 * with _requestUpload, which stores the returned path in license, factory_area or operate_area.
 * Products are added or edited in SupportApplyAddGoodsActivity and come back through
 * onActivityResult into productList. The address is picked from cascading province, city and
 * district lists read from the local region database, plus street lists fetched over the network.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseMenuDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.datepicker.CustomDatePicker;
import cn.melvalix.library.baseui.listener.OnMenuSignleListener;
import cn.melvalix.library.baseui.preview.PreviewActivity;
import cn.melvalix.library.baseui.stub.FullGridView;
import cn.melvalix.library.baseui.stub.InputEditText;
import cn.melvalix.library.baseui.stub.MyScrollView;
import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.baseui.util.ImageTool;
import cn.melvalix.library.baseui.util.LogUtil;
import cn.melvalix.library.db.DBRegionHelper;
import cn.melvalix.library.db.Region;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.api.ApiCallBack;
import cn.melvalix.library.network.api.SysImpl;
import cn.melvalix.library.network.entity.RespNoData;
import cn.melvalix.library.network.entity.RespUpload;
import cn.melvalix.library.network.entity.UploadFileInfo;

import com.google.gson.Gson;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.entity.VoSupplierProduct;
import com.welrevan.hljk.mine.adapter.RegionListAdapter;
import com.welrevan.hljk.mine.adapter.SupplierProductAdapter;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespStreetList;
import com.welrevan.hljk.mine.entity.VoStreet;
import com.welrevan.hljk.mine.listener.OnRegionListener;
import com.welrevan.hljk.mine.listener.OnSupplierProductListener;
import com.welrevan.hljk.sub.GlideUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 供货商申请
 */
public class SupplierApplyActivity extends BaseActivity implements MyScrollView.ScrollViewListener {

    private static final String TAG = "plugin-user:" + SupplierApplyActivity.class.getSimpleName();
    private MyScrollView tv_myScrollView;
    /**
     * The four section containers. Their getTop() values are the scroll targets for the tabs and
     * the thresholds in onScrollChanged, so the order of sections in the layout has to match the
     * order of the tabs.
     */
    private LinearLayout ll_info_content, ll_shengchan_content, ll_gaikuo_content, ll_upload_content;
    /**
     * Each tab has a clickable container, an indicator image and a label. The Tab*Color methods
     * show one indicator and colour one label to mark the active section.
     */
    private LinearLayout ll_ticket_tab, ll_dealWith_tab, ll_overInfo_tab, ll_comment_tab;
    private ImageView iv_ticket_tab, iv_dealWith_tab, iv_overInfo_tab, iv_comment_tab;
    private TextView tv_ticket_tab, tv_dealWith_tab, tv_overInfo_tab, tv_comment_tab;
    /**
     * The server path or URL of each uploaded image. An empty string means the slot has no image:
     * a tap then opens the source menu instead of the preview, and _requestSubmit rejects the
     * form. These fields are set only when an upload succeeds, not when a bitmap is shown.
     */
    private String license = "", factory_area = "", operate_area = "";
    private SelectableRoundedImageView iv_license, iv_factory_area, iv_operate_area;
    private ImageView iv_license_delete, iv_factory_area_delete, iv_operate_area_delete;
    /**
     * Set when a photo slot's source menu is opened. It is read again in onActivityResult to pick
     * the image view, and in the upload callback to pick which path field receives the URL.
     */
    private int photoTag = 1;// 1营业执照   2产品加工厂   3经营场所
    /**
     * Offset subtracted from every section top. Tab scrolling and scroll tracking both use it, so
     * a tapped tab and the tab highlighted after the scroll agree.
     */
    int headHeight = 0;

    private InputEditText edit_name, edit_tel, edit_owner_name, edit_owner_tel, edit_poclear, edit_other;
    private InputEditText edit_contacts_name, edit_contacts_tel, edit_website, edit_email, edit_monthly_supply;
    private InputEditText edit_lead_time, edit_operate_model, edit_sale_model, edit_product_service, edit_device_craft;
    private InputEditText edit_selling_point, edit_advantage, edit_capital, edit_remarks, edit_produce_ratio;
    private InputEditText edit_area, edit_company_status;
    private TextView tv_address;
    private TextView tv_found_time;
    private FullGridView gv_goods;
    private SupplierProductAdapter productAdapter;
    /**
     * Products added to the application. The list is edited in place by the add/edit result and by
     * the delete dialog, passed back to the adapter each time, and serialized to JSON on submit.
     */
    private List<VoSupplierProduct> productList = new ArrayList<>();

    //地址选择
    private ListView lv_region;
    private TextView tv_prov, tv_city, tv_district, tv_street;
    private RegionListAdapter regionListAdapter;
    private List<Region> regionList = new ArrayList<>();
    /**
     * The current selection at each address level. Choosing a level clears every level below it,
     * so a non-null street implies that the other three levels are set. showDialogRegion relies on
     * this to reopen at the street step.
     */
    private Region regionProv, regionCity, regionDistrict, regionStreet;
    //创建时间
    private CustomDatePicker customDatePicker;
    /**
     * Formatted time when the form was built. It is the upper bound of the date picker and the
     * picker's start value while no date has been chosen.
     */
    private String now;
    /**
     * File path the camera app is asked to write to. It has to survive the activity being
     * recreated while the camera is open, so it is saved in the instance state and restored in
     * onCreate.
     */
    private String mTempPhotoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path. Without it, the camera branch of onActivityResult would
        // build a File from a null path after the activity is recreated.
        if (savedInstanceState != null) mTempPhotoPath = savedInstanceState.getString("mTempPhotoPath");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending camera path for the restore step in onCreate.
        outState.putString("mTempPhotoPath", mTempPhotoPath);
    }

    @Override
    protected void initViews() {
        setTopBarTitle("供货商申请");

        // Converts a 0 dp header height into pixels for the scroll offset.
        headHeight = DensityUtil.dip2px(mContext, 0);
        View tv_submit = findViewById(R.id.btn_submit);
        tv_submit.setOnClickListener(onClickListener);

        tv_myScrollView = findViewById(R.id.tv_myScrollView);
        ll_info_content = findViewById(R.id.ll_info_content);
        ll_shengchan_content = findViewById(R.id.ll_shengchan_content);
        ll_gaikuo_content = findViewById(R.id.ll_gaikuo_content);
        ll_upload_content = findViewById(R.id.ll_upload_content);

        ll_ticket_tab = findViewById(R.id.ll_ticket_tab);
        ll_dealWith_tab = findViewById(R.id.ll_dealWith_tab);
        ll_overInfo_tab = findViewById(R.id.ll_overInfo_tab);
        ll_comment_tab = findViewById(R.id.ll_comment_tab);

        iv_ticket_tab = findViewById(R.id.iv_ticket_tab);
        tv_ticket_tab = findViewById(R.id.tv_ticket_tab);
        iv_dealWith_tab = findViewById(R.id.iv_dealWith_tab);
        tv_dealWith_tab = findViewById(R.id.tv_dealWith_tab);
        iv_overInfo_tab = findViewById(R.id.iv_overInfo_tab);
        tv_overInfo_tab = findViewById(R.id.tv_overInfo_tab);
        iv_comment_tab = findViewById(R.id.iv_comment_tab);
        tv_comment_tab = findViewById(R.id.tv_comment_tab);

        ll_ticket_tab.setOnClickListener(onClickListener);
        ll_dealWith_tab.setOnClickListener(onClickListener);
        ll_overInfo_tab.setOnClickListener(onClickListener);
        ll_comment_tab.setOnClickListener(onClickListener);

        // Highlights the first tab at start, before any scroll event arrives.
        TicketTabColor();

        // The scroll listener is attached inside a global layout callback, so section tops are
        // measured before onScrollChanged compares against them. The callback is never removed, so
        // it runs again on later layout passes and sets the same listener each time.
        ViewTreeObserver vto4 = ll_info_content.getViewTreeObserver();
        vto4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_myScrollView.setScrollViewListener(SupplierApplyActivity.this);
            }
        });

        iv_license = findViewById(R.id.iv_license);
        iv_factory_area = findViewById(R.id.iv_factory_area);
        iv_operate_area = findViewById(R.id.iv_operate_area);
        iv_license_delete = findViewById(R.id.iv_license_delete);
        iv_factory_area_delete = findViewById(R.id.iv_factory_area_delete);
        iv_operate_area_delete = findViewById(R.id.iv_operate_area_delete);

        iv_license.setOnClickListener(onClickListener);
        iv_factory_area.setOnClickListener(onClickListener);
        iv_operate_area.setOnClickListener(onClickListener);
        iv_license_delete.setOnClickListener(onClickListener);
        iv_factory_area_delete.setOnClickListener(onClickListener);
        iv_operate_area_delete.setOnClickListener(onClickListener);
        // Each slot starts with the add placeholder. The delete handlers put the same placeholder
        // back.
        GlideUtils.loadImage(mContext, R.drawable.ic_pic_add, iv_license);
        GlideUtils.loadImage(mContext, R.drawable.ic_pic_add, iv_factory_area);
        GlideUtils.loadImage(mContext, R.drawable.ic_pic_add, iv_operate_area);

        // Form fields are looked up after the tab and photo views. onClickListener serves both
        // groups.
        initFormView();
    }

    /**
     * Binds the form inputs, the product grid and the date picker. The product adapter is created
     * here but is first attached to the grid in onActivityResult, after the first product comes
     * back.
     */
    private void initFormView() {
        edit_name = findViewById(R.id.edit_name);
        tv_address = findViewById(R.id.tv_address);
        tv_address.setOnClickListener(onClickListener);
        tv_found_time = findViewById(R.id.tv_found_time);
        tv_found_time.setOnClickListener(onClickListener);
        edit_tel = findViewById(R.id.edit_tel);
        edit_owner_name = findViewById(R.id.edit_owner_name);
        edit_owner_tel = findViewById(R.id.edit_owner_tel);
        edit_contacts_name = findViewById(R.id.edit_contacts_name);
        edit_contacts_tel = findViewById(R.id.edit_contacts_tel);
        edit_website = findViewById(R.id.edit_website);
        edit_email = findViewById(R.id.edit_email);
        edit_monthly_supply = findViewById(R.id.edit_monthly_supply);
        edit_lead_time = findViewById(R.id.edit_lead_time);
        edit_operate_model = findViewById(R.id.edit_operate_model);
        edit_sale_model = findViewById(R.id.edit_sale_model);
        edit_remarks = findViewById(R.id.edit_remarks);
        edit_produce_ratio = findViewById(R.id.edit_produce_ratio);
        edit_selling_point = findViewById(R.id.edit_selling_point);
        edit_advantage = findViewById(R.id.edit_advantage);
        edit_poclear = findViewById(R.id.edit_poclear);
        edit_other = findViewById(R.id.edit_other);
        edit_capital = findViewById(R.id.edit_capital);
        edit_area = findViewById(R.id.edit_area);
        edit_company_status = findViewById(R.id.edit_company_status);
        edit_product_service = findViewById(R.id.edit_product_service);
        edit_device_craft = findViewById(R.id.edit_device_craft);

        View tv_goods_add = findViewById(R.id.tv_goods_add);
        tv_goods_add.setOnClickListener(onClickListener);
        gv_goods = findViewById(R.id.gv_goods);
        gv_goods.setCacheColorHint(Color.TRANSPARENT);
        gv_goods.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // The adapter is given the same productList instance that the rest of the activity edits.
        // The boolean argument is passed as true.
        productAdapter = new SupplierProductAdapter(mContext, productList, true);
        productAdapter.setListener(productListener);

        // Uses the same pattern as the picker bounds, so the picker can accept now as its upper
        // bound and as a start value.
        now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        // The picker range runs from the fixed lower bound up to the moment the form was built.
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns a date and a time separated by a space. Only the part before
                // the space is kept, so a result of the form "yyyy-MM-dd HH:mm" is shown as
                // "yyyy-MM-dd".
                tv_found_time.setText(time.split(" ")[0]);
            }
        }, "1920-01-01 00:00", now);
        // Time selection is hidden and the wheels do not wrap, so only a date inside the range can
        // be picked.
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
    }

    /**
     * Callbacks from the product grid. A tap opens the product in the editor, and the delete
     * action asks for confirmation first.
     */
    private OnSupplierProductListener productListener = new OnSupplierProductListener() {
        @Override
        public void onProductClick(int position, VoSupplierProduct vo) {
            Intent intent = new Intent(mContext, SupportApplyAddGoodsActivity.class);
            intent.putExtra("vo", vo);
            intent.putExtra("position", position);
            intent.putExtra("tag", 1);
            // Tag 1 plus the position tells the editor this is an edit. When the editor returns,
            // onActivityResult replaces the item at that position instead of appending a new one.
            startActivityForResult(intent, 888);
        }

        @Override
        public void onProductDelete(int position, VoSupplierProduct vo) {
            showDialogProductDelete(position);
        }
    };

    /**
     * The position is captured when the dialog opens. Confirming removes that index and hands the
     * updated list back to the adapter. Cancelling leaves the list unchanged.
     */
    private void showDialogProductDelete(int position) {
        BaseDialog.showDialog(mContext, null,
                "确定要删除此产品吗？", "取消", "确定",
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        productList.remove(position);
                        productAdapter.setData(productList);
                    }
                }, false);
    }

    /**
     * One listener handles every click in the activity and in the address dialog, chosen by view
     * id. It covers photo slots, delete buttons, submit, section tabs, the date field, the address
     * field, the address level tabs, cancel, and add product.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_license:
                    // An empty path means no image has been uploaded yet, so the source menu opens
                    // and photoTag records which slot is waiting. Otherwise the existing image is
                    // previewed.
                    if (TextUtils.isEmpty(license)) {
                        // 打开相机或者从相册中选择
                        photoTag = 1;
                        BaseMenuDialog.showMenuOperationDialog(mContext, new String[]{"拍照", "从相册选择"}, menuSingleListener);
                    } else {
                        // 查看图片
                        if (!license.startsWith("http") && !license.startsWith("HTTP")) {
                            license = ConfigPrefs.getOssUrl() + license;
                        }
                        startPreview(license);
                    }
                    break;
                case R.id.iv_factory_area:
                    if (TextUtils.isEmpty(factory_area)) {
                        photoTag = 2;
                        BaseMenuDialog.showMenuOperationDialog(mContext, new String[]{"拍照", "从相册选择"}, menuSingleListener);
                    } else {
                        // The same relative-path handling as the licence slot, applied to the
                        // factory image.
                        if (!factory_area.startsWith("http") && !factory_area.startsWith("HTTP")) {
                            factory_area = ConfigPrefs.getOssUrl() + factory_area;
                        }
                        startPreview(factory_area);
                    }
                    break;
                case R.id.iv_operate_area:
                    if (TextUtils.isEmpty(operate_area)) {
                        photoTag = 3;
                        BaseMenuDialog.showMenuOperationDialog(mContext, new String[]{"拍照", "从相册选择"}, menuSingleListener);
                    } else {
                        // The same relative-path handling as the licence slot, applied to the
                        // premises image.
                        if (!operate_area.startsWith("http") && !operate_area.startsWith("HTTP")) {
                            operate_area = ConfigPrefs.getOssUrl() + operate_area;
                        }
                        startPreview(operate_area);
                    }
                    break;
                // Clearing the path and putting the placeholder back returns the slot to its empty
                // state. The next tap then opens the source menu, and submit will require a new
                // upload.
                case R.id.iv_license_delete:
                    license = "";
                    GlideUtils.loadImage(mContext, R.drawable.ic_pic_add, iv_license);
                    iv_license_delete.setVisibility(View.INVISIBLE);
                    break;
                case R.id.iv_factory_area_delete:
                    factory_area = "";
                    GlideUtils.loadImage(mContext, R.drawable.ic_pic_add, iv_factory_area);
                    iv_factory_area_delete.setVisibility(View.INVISIBLE);
                    break;
                case R.id.iv_operate_area_delete:
                    operate_area = "";
                    GlideUtils.loadImage(mContext, R.drawable.ic_pic_add, iv_operate_area);
                    iv_operate_area_delete.setVisibility(View.INVISIBLE);
                    break;
                case R.id.btn_submit:
                    _requestSubmit();
                    break;
                // Each tab scrolls to its section's top minus headHeight and sets its highlight
                // straight away. onScrollChanged then keeps the highlight in step while the smooth
                // scroll runs.
                case R.id.ll_ticket_tab:
                    tv_myScrollView.smoothScrollTo(0, 0);
                    TicketTabColor();
                    break;
                case R.id.ll_dealWith_tab:
                    tv_myScrollView.smoothScrollTo(0, ll_shengchan_content.getTop() - headHeight);
                    TabDealWithColor();
                    break;
                case R.id.ll_overInfo_tab:
                    tv_myScrollView.smoothScrollTo(0, ll_gaikuo_content.getTop() - headHeight);
                    TabOverInfoColor();
                    break;
                case R.id.ll_comment_tab:
                    tv_myScrollView.smoothScrollTo(0, ll_upload_content.getTop() - headHeight);
                    TabCommentColor();
                    break;
                case R.id.tv_found_time:
                    // With no date chosen yet, the picker opens at now. Otherwise it opens at the
                    // date already shown.
                    if (TextUtils.isEmpty(tv_found_time.getText().toString().trim())) {
                        customDatePicker.show(now);
                    } else {
                        customDatePicker.show(tv_found_time.getText().toString());
                    }
                    break;
                case R.id.tv_address:
                    showDialogRegion();
                    break;
                // The level tabs exist only after showDialogRegion has inflated the dialog.
                // Tapping the province tab reloads the top-level list, whose parent id is "0".
                case R.id.tv_prov:
                    initRegionList("0");
                    tv_prov.setTextColor(Color.parseColor("#FF472C"));
                    tv_city.setTextColor(Color.parseColor("#333333"));
                    tv_district.setTextColor(Color.parseColor("#333333"));
                    tv_street.setTextColor(Color.parseColor("#333333"));
                    break;
                case R.id.tv_city:
                    // The city list can load only after a province is chosen. Without one, only
                    // the tab colours change.
                    if (regionProv != null) {
                        initRegionList(regionProv.getId());
                    }
                    tv_prov.setTextColor(Color.parseColor("#333333"));
                    tv_city.setTextColor(Color.parseColor("#FF472C"));
                    tv_district.setTextColor(Color.parseColor("#333333"));
                    tv_street.setTextColor(Color.parseColor("#333333"));
                    break;
                case R.id.tv_district:
                    tv_prov.setTextColor(Color.parseColor("#333333"));
                    tv_city.setTextColor(Color.parseColor("#333333"));
                    tv_district.setTextColor(Color.parseColor("#FF472C"));
                    tv_street.setTextColor(Color.parseColor("#333333"));
                    // The district list needs a chosen city and is read from the local region
                    // database by the city's id.
                    if (regionCity != null) {
                        initRegionList(regionCity.getId());
                    }
                    break;
                case R.id.tv_street:
                    tv_prov.setTextColor(Color.parseColor("#333333"));
                    tv_city.setTextColor(Color.parseColor("#333333"));
                    tv_district.setTextColor(Color.parseColor("#333333"));
                    tv_street.setTextColor(Color.parseColor("#FF472C"));
                    // Unlike the other levels, street lists come from the network and are filled
                    // in asynchronously by _requestStreetList.
                    if (regionDistrict != null) {
                        _requestStreetList(regionDistrict.getId());
                    }
                    break;
                // Closes whichever BaseDialog is showing, which here is the address dialog.
                case R.id.tv_cancel:
                    BaseDialog.dismissDialog();
                    break;
                // Tag 0 tells the editor this is a new product, so onActivityResult appends the
                // returned item.
                case R.id.tv_goods_add:
                    Intent intent = new Intent(mContext, SupportApplyAddGoodsActivity.class);
                    intent.putExtra("tag", 0);
                    startActivityForResult(intent, 888);
                    break;
            }
        }
    };

    /**
     * Checks the form in a fixed order and stops at the first empty required field, showing that
     * field's hint as the toast. After the text fields it checks the three image paths and the
     * product list, then sends everything in one request.
     */
    private void _requestSubmit() {
        String companyName = edit_name.getText().toString();
        if (TextUtils.isEmpty(companyName)) {
            BaseToast.showToast(mContext, edit_name.getHint());
            return;
        }
        String address = tv_address.getText().toString();
        if (TextUtils.isEmpty(address)) {
            BaseToast.showToast(mContext, tv_address.getHint());
            return;
        }
        String company_phone = edit_tel.getText().toString();
        if (TextUtils.isEmpty(company_phone)) {
            BaseToast.showToast(mContext, edit_tel.getHint());
            return;
        }
        String legal_representative = edit_owner_name.getText().toString();
        if (TextUtils.isEmpty(legal_representative)) {
            BaseToast.showToast(mContext, edit_owner_name.getHint());
            return;
        }
        String legal_phone = edit_owner_tel.getText().toString();
        if (TextUtils.isEmpty(legal_phone)) {
            BaseToast.showToast(mContext, edit_owner_tel.getHint());
            return;
        }
        String person_in_charge = edit_contacts_name.getText().toString();
        if (TextUtils.isEmpty(person_in_charge)) {
            BaseToast.showToast(mContext, edit_contacts_name.getHint());
            return;
        }
        String principal_phone = edit_contacts_tel.getText().toString();
        if (TextUtils.isEmpty(principal_phone)) {
            BaseToast.showToast(mContext, edit_contacts_tel.getHint());
            return;
        }
        // Website and email are optional and are sent as typed, even when empty.
        String company_website = edit_website.getText().toString();
        String company_email = edit_email.getText().toString();
        String supply_capacity = edit_monthly_supply.getText().toString();
        if (TextUtils.isEmpty(supply_capacity)) {
            BaseToast.showToast(mContext, edit_monthly_supply.getHint());
            return;
        }
        String delivery_time = edit_lead_time.getText().toString();
        if (TextUtils.isEmpty(delivery_time)) {
            BaseToast.showToast(mContext, edit_lead_time.getHint());
            return;
        }
        String supply_module = edit_operate_model.getText().toString();
        if (TextUtils.isEmpty(supply_module)) {
            BaseToast.showToast(mContext, edit_operate_model.getHint());
            return;
        }
        String sale_module = edit_sale_model.getText().toString();
        if (TextUtils.isEmpty(sale_module)) {
            BaseToast.showToast(mContext, edit_sale_model.getHint());
            return;
        }
        String main_client = edit_remarks.getText().toString();
        if (TextUtils.isEmpty(main_client)) {
            BaseToast.showToast(mContext, edit_remarks.getHint());
            return;
        }
        // This value and the other-qualification text are optional and are not checked.
        String other_client = edit_produce_ratio.getText().toString();
        String production_method = edit_selling_point.getText().toString();
        if (TextUtils.isEmpty(production_method)) {
            BaseToast.showToast(mContext, edit_selling_point.getHint());
            return;
        }
        String supply_chain = edit_advantage.getText().toString();
        if (TextUtils.isEmpty(supply_chain)) {
            BaseToast.showToast(mContext, edit_advantage.getHint());
            return;
        }
        String poclear = edit_poclear.getText().toString();
        if (TextUtils.isEmpty(poclear)) {
            BaseToast.showToast(mContext, edit_poclear.getHint());
            return;
        }
        String other_qualification = edit_other.getText().toString();
        String register_capital = edit_capital.getText().toString();
        if (TextUtils.isEmpty(register_capital)) {
            BaseToast.showToast(mContext, edit_capital.getHint());
            return;
        }
        // This local holds the factory-area text field and hides the field of the same name.
        // Below, the bare name means this text, and this.factory_area means the uploaded factory
        // image path.
        String factory_area = edit_area.getText().toString();
        if (TextUtils.isEmpty(factory_area)) {
            BaseToast.showToast(mContext, edit_area.getHint());
            return;
        }
        String establish_time = tv_found_time.getText().toString();
        if (TextUtils.isEmpty(establish_time)) {
            BaseToast.showToast(mContext, tv_found_time.getHint());
            return;
        }
        String property_right = edit_company_status.getText().toString();
        if (TextUtils.isEmpty(property_right)) {
            BaseToast.showToast(mContext, edit_company_status.getHint());
            return;
        }
        String business_scope = edit_product_service.getText().toString();
        if (TextUtils.isEmpty(business_scope)) {
            BaseToast.showToast(mContext, edit_product_service.getHint());
            return;
        }
        // The equipment and craft text is optional. The image checks below use the path fields,
        // which are non-empty only after a successful upload.
        String major_equipment = edit_device_craft.getText().toString();
        if (TextUtils.isEmpty(license)) {
            BaseToast.showToast(mContext, "请上传营业执照图片");
            return;
        }
        if (TextUtils.isEmpty(this.factory_area)) {
            BaseToast.showToast(mContext, "请上产品加工厂图片");
            return;
        }
        if (TextUtils.isEmpty(this.operate_area)) {
            BaseToast.showToast(mContext, "请上传经营场所图片");
            return;
        }
        // At least one product is required.
        if (null == productList || productList.size() == 0) {
            BaseToast.showToast(mContext, "请添加供货商产品");
            return;
        }

        // The whole product list goes as a single JSON string argument.
        String supply = new Gson().toJson(productList);
        // The argument order has to match the parameter order of submitSupplierApply, since most
        // arguments are plain strings. Reordering them would send values under the wrong fields
        // without any compile error.
        MineApiImpl.submitSupplierApply(mContext,
                false,
                companyName,
                address,
                company_phone,
                legal_representative,
                legal_phone,
                person_in_charge,
                principal_phone,
                company_website,
                company_email,
                register_capital,
                factory_area,
                establish_time,
                property_right,
                business_scope,
                major_equipment,
                supply_capacity,
                delivery_time,
                supply_module,
                sale_module,
                main_client,
                other_client,
                poclear,
                other_qualification,
                license,
                this.factory_area,
                this.operate_area,
                production_method,
                supply_chain,
                supply,
                new ApiCallBack<RespNoData>() {
                    @Override
                    public void onStart() {
                        // The loading dialog covers the request and is closed in onFinish.
                        BaseDialog.showDialogLoading(mContext, "请稍候...");
                    }

                    @Override
                    public void onFinish() {
                        BaseDialog.dismissDialog();
                    }

                    @Override
                    public void onFail(int code) {
                    }

                    @Override
                    public void onUpProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                    }

                    @Override
                    public void onHandJson(String json) {

                    }

                    @Override
                    public void onHandle(RespNoData baseResponse, int headStatus) {

                    }

                    // A null body is reported as a failure. Otherwise the activity closes after
                    // the confirmation toast.
                    @Override
                    public void onSuccess(RespNoData response) {
                        if (response == null) {
                            BaseToast.showToast(mContext, "提交失败，未返回数据");
                            return;
                        }
                        BaseToast.showToast(mContext, "已提交申请");
                        finish();
                    }
                });

    }

    /**
     * Opens the shared preview screen with a one-element list starting at index 0. It also passes
     * the OSS base URL, and the image itself already carries it after the prefix step in the click
     * handler.
     */
    private void startPreview(String url) {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        Intent intent = new Intent(mContext, PreviewActivity.class);
        intent.putExtra("ossUrl", ConfigPrefs.getOssUrl());
        intent.putExtra("urls", urls);
        intent.putExtra("currentPosition", 0);
        startActivity(intent);
    }

    /**
     * Item 0 launches the camera with request code 1 and item 1 opens the gallery with request
     * code 0. These are the codes onActivityResult switches on.
     */
    private OnMenuSignleListener menuSingleListener = new OnMenuSignleListener() {
        @Override
        public void onMenuSingleClick(int which) {
            // A new timestamped path under external storage is created for every choice, including
            // the gallery one. Only the camera branch reads it.
            mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + System.currentTimeMillis() + ".jpeg";
            switch (which) {
                case 0:
                    ImageTool.takePhoto(mContext, mTempPhotoPath, 1);
                    break;
                case 1:
                    ImageTool.pickFromGallery(mContext, 0);
                    break;
            }
            BaseMenuDialog.dismissDialog();
        }
    };

    /**
     * RESULT_OK results carry a photo: request 0 is the gallery and request 1 is the camera. A
     * result code of 888 carries a product from the editor. Other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bitmap bm = null;
            switch (requestCode) {
                // The gallery returns a content URI in the intent data. If the data or the decoded
                // bitmap is missing, the flow stops with a toast before anything is shown or
                // uploaded.
                case 0:
                    //从相册获取
                    if (data.getData() == null) {
                        BaseToast.showToast(mContext, "从相册选择失败");
                        return;
                    }
                    try {
                        bm = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bm == null) {
                        BaseToast.showToast(mContext, "从相册选择失败，无图像");
                        return;
                    }

                    // The bitmap is shown at once in the slot photoTag points to, but the slot's
                    // path field stays empty until the upload finishes.
                    switch (photoTag) {
                        case 1:
                            iv_license.setImageBitmap(bm);
                            break;
                        case 2:
                            iv_factory_area.setImageBitmap(bm);
                            break;
                        case 3:
                            iv_operate_area.setImageBitmap(bm);
                            break;
                    }
                    // Saving and uploading run in the background. The loading dialog opened in
                    // onPreExecute stays up until the save fails or the upload ends.
                    new SaveFileTask().execute(bm);
                    break;
                case 1:
                    // The camera writes to mTempPhotoPath, so the result intent is not read. A
                    // missing file means no photo was taken.
                    File f = new File(mTempPhotoPath);
                    if (!f.exists()) {
                        BaseToast.showToast(mContext, "拍照失败");
                        return;
                    }
                    Uri uri = Uri.fromFile(f);
                    try {
                        bm = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    if (bm == null) {
                        BaseToast.showToast(mContext, "拍照失败,无图像");
                        return;
                    }
                    switch (photoTag) {
                        case 1:
                            iv_license.setImageBitmap(bm);
                            break;
                        case 2:
                            iv_factory_area.setImageBitmap(bm);
                            break;
                        case 3:
                            iv_operate_area.setImageBitmap(bm);
                            break;
                    }
                    new SaveFileTask().execute(bm);
                    break;
            }
        } else if (resultCode == 888) {
            int tag = data.getIntExtra("tag", 0);
            Serializable serializable = data.getSerializableExtra("vo");
            if (serializable == null) {
                BaseToast.showToast(mContext, "产品编辑失败");
                return;
            }
            VoSupplierProduct itemVo = (VoSupplierProduct) serializable;
            if (itemVo == null) {
                BaseToast.showToast(mContext, "产品编辑失败");
                return;
            }
            // Tag 1 replaces the item at the returned position, which defaults to 0 if absent. Any
            // other tag appends the item.
            if (tag == 1) {
                int position = data.getIntExtra("position", 0);
                productList.set(position, itemVo);
            } else {
                productList.add(itemVo);
            }
            productAdapter.setData(productList);
            // The grid gets its adapter here, so it stays empty until the first product comes back
            // from the editor.
            gv_goods.setAdapter(productAdapter);
        }
    }

    /**
     * 保存图片文件并上传的异步任务
     */
    private class SaveFileTask extends AsyncTask<Bitmap, Integer, File> {
        /**
         * Keeps the bitmap that was passed to execute.
         */
        Bitmap bitmap = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            BaseDialog.showDialogLoading(mContext, "正在上传...");
        }

        @Override
        protected File doInBackground(Bitmap... params) {
            try {
                bitmap = params[0];
                if (bitmap == null)
                    return null;
                return ImageTool.saveImageToGalleryFile(mContext, bitmap, "file_" + System.currentTimeMillis() + ".png");
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(File str) {
            super.onPostExecute(str);
            if (str == null) {
                BaseToast.showToast(mContext, "存储失败");
                BaseDialog.dismissDialog();
                return;
            }
            _requestUpload(str);
        }
    }

    /**
     * Uploads the saved file. On success the returned URL goes into the path field for the slot
     * that photoTag points to when the response arrives, and that slot's delete button is shown.
     */
    private void _requestUpload(final File uploadFile) {
        if (!uploadFile.exists()) {
            BaseToast.showToast(mContext, "文件不存在");
            BaseDialog.dismissDialog();
            return;
        }
        SysImpl.upload(mContext, false, uploadFile, new ApiCallBack<RespUpload>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Closes the loading dialog that SaveFileTask opened, whatever the outcome of the
                // upload.
                BaseDialog.dismissDialog();
            }

            @Override
            public void onFail(int code) {
            }

            @Override
            public void onUpProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

            }

            @Override
            public void onHandJson(String json) {

            }

            @Override
            public void onHandle(RespUpload baseResponse, int headStatus) {

            }

            @Override
            public void onSuccess(RespUpload t) {
                // The response can arrive after the activity has gone, so nothing is touched in
                // that case.
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                if (t == null) {
                    BaseToast.showToast(mContext, "文件上传失败");
                    return;
                }
                UploadFileInfo info = t.getData();
                if (info == null) {
                    BaseToast.showToast(mContext, "文件上传失败");
                    return;
                }
                String url = info.getUrl();
                // Sets the path that _requestSubmit checks and the delete button that clears it
                // again.
                switch (photoTag) {
                    case 1:
                        license = url;
                        iv_license_delete.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        factory_area = url;
                        iv_factory_area_delete.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        operate_area = url;
                        iv_operate_area_delete.setVisibility(View.VISIBLE);
                        break;
                }

                // The local copy is deleted only after a successful response.
                if (uploadFile.exists()) {
                    uploadFile.delete();
                }
            }
        });
    }

    /**
     * Asks before leaving. Confirming finishes the activity and drops everything entered in the
     * form.
     */
    private void showDialogExitEdit() {
        BaseDialog.showDialog(mContext, null,
                "确定要退出编辑吗？", "取消", "确定",
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, false);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showDialogExitEdit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getFragmentContentId() {
        // Returning 0 tells the base class there is no fragment container.
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_supplier_apply;
    }

    @Override
    protected void handIntent(Intent intent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Picks the tab whose section contains the scroll offset y. For example, with section tops of
     * 800, 1600 and 2400 for the second to fourth sections and headHeight 0, y = 1000 highlights
     * the second tab and y = 2400 highlights the fourth.
     */
    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y < ll_shengchan_content.getTop() - headHeight) {
            TicketTabColor();
        } else if (y >= ll_shengchan_content.getTop() - headHeight && y < ll_gaikuo_content.getTop() - headHeight) {
            TabDealWithColor();
        } else if (y >= ll_gaikuo_content.getTop() - headHeight && y < ll_upload_content.getTop() - headHeight) {
            TabOverInfoColor();
        } else if (y >= ll_upload_content.getTop() - headHeight) {
            TabCommentColor();
        }
    }

    /**
     * Each of the four Tab*Color methods shows exactly one indicator and colours exactly one label
     * with the highlight colour. The other three indicators are hidden with INVISIBLE, so the tab
     * row keeps its width.
     */
    private void TabCommentColor() {
        iv_ticket_tab.setVisibility(View.INVISIBLE);
        tv_ticket_tab.setTextColor(getResources().getColor(R.color.cr_black));
        iv_dealWith_tab.setVisibility(View.INVISIBLE);
        tv_dealWith_tab.setTextColor(getResources().getColor(R.color.cr_black));
        iv_overInfo_tab.setVisibility(View.INVISIBLE);
        tv_overInfo_tab.setTextColor(getResources().getColor(R.color.cr_black));
        iv_comment_tab.setVisibility(View.VISIBLE);
        tv_comment_tab.setTextColor(getResources().getColor(R.color.cr_red_dark));
    }

    private void TabOverInfoColor() {
        iv_ticket_tab.setVisibility(View.INVISIBLE);
        tv_ticket_tab.setTextColor(getResources().getColor(R.color.cr_black));
        iv_dealWith_tab.setVisibility(View.INVISIBLE);
        tv_dealWith_tab.setTextColor(getResources().getColor(R.color.cr_black));
        iv_overInfo_tab.setVisibility(View.VISIBLE);
        tv_overInfo_tab.setTextColor(getResources().getColor(R.color.cr_red_dark));
        iv_comment_tab.setVisibility(View.INVISIBLE);
        tv_comment_tab.setTextColor(getResources().getColor(R.color.cr_black));
    }

    private void TabDealWithColor() {
        iv_ticket_tab.setVisibility(View.INVISIBLE);
        tv_ticket_tab.setTextColor(getResources().getColor(R.color.cr_black));
        iv_dealWith_tab.setVisibility(View.VISIBLE);
        tv_dealWith_tab.setTextColor(getResources().getColor(R.color.cr_red_dark));
        iv_overInfo_tab.setVisibility(View.INVISIBLE);
        tv_overInfo_tab.setTextColor(getResources().getColor(R.color.cr_black));
        iv_comment_tab.setVisibility(View.INVISIBLE);
        tv_comment_tab.setTextColor(getResources().getColor(R.color.cr_black));
    }

    private void TicketTabColor() {
        iv_ticket_tab.setVisibility(View.VISIBLE);
        tv_ticket_tab.setTextColor(getResources().getColor(R.color.cr_red_dark));
        iv_dealWith_tab.setVisibility(View.INVISIBLE);
        tv_dealWith_tab.setTextColor(getResources().getColor(R.color.cr_black));
        iv_overInfo_tab.setVisibility(View.INVISIBLE);
        tv_overInfo_tab.setTextColor(getResources().getColor(R.color.cr_black));
        iv_comment_tab.setVisibility(View.INVISIBLE);
        tv_comment_tab.setTextColor(getResources().getColor(R.color.cr_black));
    }

    /**
     * Inflates a new address dialog on every open and points the level tabs and lv_region at its
     * views. The region adapter is shared between openings.
     */
    private void showDialogRegion() {
        View view = getLayoutInflater().inflate(R.layout.view_dialog_address_choose, null);
        View tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(onClickListener);
        lv_region = view.findViewById(R.id.lv_region);
        tv_prov = view.findViewById(R.id.tv_prov);
        tv_prov.setOnClickListener(onClickListener);
        tv_city = view.findViewById(R.id.tv_city);
        tv_city.setOnClickListener(onClickListener);
        tv_district = view.findViewById(R.id.tv_district);
        tv_district.setOnClickListener(onClickListener);
        tv_street = view.findViewById(R.id.tv_street);
        tv_street.setOnClickListener(onClickListener);
        // If any level is unset, the dialog starts at the province list with only the province tab
        // visible. If all four are set, it reopens at the street step of the chosen district.
        if (regionProv == null || regionCity == null || regionDistrict == null || regionStreet == null) {

            initRegionList("0");
            // Marks the current province, if any, in the list just loaded.
            regionListAdapter.setCurrent(regionProv);

            tv_prov.setTextColor(Color.parseColor("#FF472C"));
            tv_prov.setHintTextColor(Color.parseColor("#FF472C"));
            tv_city.setVisibility(View.INVISIBLE);
            tv_district.setVisibility(View.INVISIBLE);
            tv_street.setVisibility(View.INVISIBLE);
        } else {
            // Street lists are not stored locally, so they are requested again for the chosen
            // district.
            _requestStreetList(regionDistrict.getId());
        }

        BaseDialog.showDialogBottom(mContext, view);
    }

    /**
     * Handles a pick in the region list. The region's level string ("1" to "4") chooses which
     * selection to update, and a level outside that range changes nothing.
     */
    private OnRegionListener onRegionListener = new OnRegionListener() {
        @Override
        public void onRegionSelect(int position, Region region) {
            int index = -1;
            String level = region.getLevel();
            switch (level) {
                case "1":
                    index = 0;
                    break;
                case "2":
                    index = 1;
                    break;
                case "3":
                    index = 2;
                    break;
                case "4":
                    index = 3;
                    break;
            }
            switch (index) {
                case 0:
                    // Choosing a province loads its cities, clears city, district and street, and
                    // shows only the province and city tabs.
                    regionProv = region;
                    tv_prov.setText(regionProv.getName());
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
                case 1:
                    // Choosing a city loads its districts and clears district and street.
                    regionCity = region;
                    tv_city.setText(regionCity.getName());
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
                case 2:
                    // Choosing a district clears the street and fetches the district's streets
                    // over the network. The tab colours are set here and reset again when the
                    // response arrives.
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
                case 3:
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

                    // The final pick writes the four names joined with no separator, in province,
                    // city, district, street order, into the address field, then closes the
                    // dialog.
                    tv_address.setText(regionProv.getName() + regionCity.getName() + regionDistrict.getName() + regionStreet.getName());
                    BaseDialog.dismissDialog();
                    break;
            }
        }
    };

    /**
     * Loads the child regions of pid from the local database and shows them. "0" gives the
     * provinces. The same adapter is reused and given the new data.
     */
    private void initRegionList(String pid) {
        regionList = DBRegionHelper.queryRegionListByPid(pid);
        LogUtil.e("地区列表：" + regionList.size());
        if (regionList != null) {
            if (regionListAdapter == null) {
                regionListAdapter = new RegionListAdapter(mContext, regionList);
                regionListAdapter.setListener(onRegionListener);
            } else {
                regionListAdapter.setData(regionList);
            }
            // lv_region belongs to the dialog inflated most recently, so the adapter is attached
            // again every time.
            lv_region.setAdapter(regionListAdapter);
        }
    }

    /**
     * Fetches the streets under a district id. The result replaces the region list in the shared
     * adapter, so a street pick goes through onRegionListener like the other levels.
     */
    private void _requestStreetList(String id) {
        MineApiImpl.getStreetList(mContext, false, id, new ApiCallBack<RespStreetList>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFail(int code) {

            }

            @Override
            public void onUpProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

            }

            @Override
            public void onHandJson(String json) {

            }

            @Override
            public void onHandle(RespStreetList baseResponse, int headStatus) {

            }

            @Override
            public void onSuccess(RespStreetList response) {
                // Ignores a response that arrives after the activity has been destroyed or is
                // finishing. A null body or null data also ends the callback without a message.
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                if (response == null) {
                    return;
                }
                List<VoStreet> list = response.getData();
                if (list == null) {
                    return;
                }
                // Street records are converted into Region objects so the shared RegionListAdapter
                // can show them.
                List<Region> regionList2 = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    VoStreet temp = list.get(i);
                    Region region = new Region();
                    region.setId(temp.getId());
                    region.setName(temp.getName());
                    region.setPid(temp.getPid());
                    // Level "4" routes a pick in onRegionListener to the street case, which
                    // completes the address.
                    region.setLevel("4");
                    regionList2.add(region);
                }

                regionList = regionList2;
                if (regionList != null) {
                    // Fills the three upper tabs from the current selection, so this reads
                    // regionProv, regionCity and regionDistrict and needs all three to be set.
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
                    if (regionStreet != null) {
                        tv_street.setText(regionStreet.getName());
                    }
                    // The street tab is the active step, so it gets the highlight colour, and it
                    // shows the chosen street's name if there is one.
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
        });
    }
}
