/*
 * Shows the details of a supplier application that is read from the server, laid out as one scroll
 * view with four anchored sections and four tab headers above them. initViews binds the views,
 * draws placeholder images and highlights the first tab, then requests the data; when the request
 * succeeds, vo is stored and initData fills the form, the image views and the product grid.
 * Tapping a tab scrolls to its section, and each scroll change picks the highlighted tab from the
 * scroll offset, so both paths share the same section tops and headHeight. Tapping a licence or
 * area image opens a one-image preview.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.preview.PreviewActivity;
import cn.melvalix.library.baseui.stub.FullGridView;
import cn.melvalix.library.baseui.stub.MyScrollView;
import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.api.ApiCallBack;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.api.ApiImpl;
import com.welrevan.hljk.host.entity.RespSupplierApply;
import com.welrevan.hljk.host.entity.VoSupplierApply;
import com.welrevan.hljk.host.entity.VoSupplierProduct;
import com.welrevan.hljk.mine.adapter.SupplierProductAdapter;
import com.welrevan.hljk.mine.listener.OnSupplierProductListener;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商申请详情
 */
public class SupplierApplyShowActivity extends BaseActivity implements MyScrollView.ScrollViewListener {

    private static final String TAG = "plugin-user:" + SupplierApplyShowActivity.class.getSimpleName();

    /**
     * Section containers that act as scroll anchors: tab clicks scroll to their getTop() and
     * onScrollChanged compares the offset with the same values.
     */
    private LinearLayout ll_info_content, ll_shengchan_content, ll_gaikuo_content, ll_upload_content;    //锚点

    /**
     * Underline images of the four tabs; exactly one is VISIBLE after any of the four Tab*Color
     * methods runs.
     */
    private ImageView iv_ticket_tab, iv_dealWith_tab, iv_overInfo_tab, iv_comment_tab;
    private TextView tv_ticket_tab, tv_dealWith_tab, tv_overInfo_tab, tv_comment_tab;
    /**
     * Clickable tab rows, handled by onClickListener by view id.
     */
    private LinearLayout ll_ticket_tab, ll_dealWith_tab, ll_overInfo_tab, ll_comment_tab;  //锚点TAB切换
    private SelectableRoundedImageView iv_license, iv_factory_area, iv_operate_area;

    /**
     * Scroll view whose listener callback is this activity's onScrollChanged, once the layout pass
     * has set it.
     */
    private MyScrollView tv_myScrollView; //有惯性的滚动视图控件

    //主体对象类型
    private VoSupplierApply vo;
    private FullGridView gv_goods;
    private SupplierProductAdapter productAdapter;
    private TextView tv_name, tv_address, tv_found_time, tv_tel, tv_owner_name, tv_owner_tel, tv_contacts_name, tv_contacts_tel;
    private TextView tv_website, tv_email, tv_monthly_supply, tv_lead_time, tv_operate_model, tv_sale_model;
    private TextView tv_remarks, tv_produce_ratio, tv_selling_point, tv_advantage;
    private TextView tv_poclear, tv_other, tv_capital, tv_area, tv_company_status, tv_product_service, tv_device_craft;

    /**
     * Offset subtracted from every section top when scrolling and when matching tabs; dip2px of 0
     * gives 0, so the section tops are used as they are.
     */
    int headHeight = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_supplier_apply_show;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        setTopBarTitle("供货商详情");
        // With 0 dp the result is 0 pixels, so a section whose top is 800 is scrolled to y = 800.
        headHeight = DensityUtil.dip2px(mContext, 0.0F);

        // The submit button shares the activity's click listener and is handled by the btn_submit
        // case.
        this.findViewById(R.id.btn_submit).setOnClickListener(this.onClickListener);

        tv_myScrollView = (MyScrollView) this.findViewById(R.id.tv_myScrollView);
        ll_info_content = (LinearLayout) this.findViewById(R.id.ll_info_content);
        ll_shengchan_content = (LinearLayout) this.findViewById(R.id.ll_shengchan_content);
        ll_gaikuo_content = (LinearLayout) this.findViewById(R.id.ll_gaikuo_content);
        ll_upload_content = (LinearLayout) this.findViewById(R.id.ll_upload_content);

        ll_ticket_tab = (LinearLayout) this.findViewById(R.id.ll_ticket_tab);
        ll_dealWith_tab = (LinearLayout) this.findViewById(R.id.ll_dealWith_tab);
        ll_overInfo_tab = (LinearLayout) this.findViewById(R.id.ll_overInfo_tab);
        ll_comment_tab = (LinearLayout) this.findViewById(R.id.ll_comment_tab);

        iv_ticket_tab = (ImageView) this.findViewById(R.id.iv_ticket_tab);
        tv_ticket_tab = (TextView) this.findViewById(R.id.tv_ticket_tab);

        iv_dealWith_tab = (ImageView) this.findViewById(R.id.iv_dealWith_tab);
        tv_dealWith_tab = (TextView) this.findViewById(R.id.tv_dealWith_tab);

        iv_overInfo_tab = (ImageView) this.findViewById(R.id.iv_overInfo_tab);
        tv_overInfo_tab = (TextView) this.findViewById(R.id.tv_overInfo_tab);

        iv_comment_tab = (ImageView) this.findViewById(R.id.iv_comment_tab);
        tv_comment_tab = (TextView) this.findViewById(R.id.tv_comment_tab);

        ll_ticket_tab.setOnClickListener(this.onClickListener);
        ll_dealWith_tab.setOnClickListener(this.onClickListener);
        ll_overInfo_tab.setOnClickListener(this.onClickListener);
        ll_comment_tab.setOnClickListener(this.onClickListener);

        //默认选择详细信息Tab
        TicketTabColor();

        // Section tops are 0 until layout has run, so the scroll listener is only attached from a
        // global layout callback.
        ViewTreeObserver vto2 = ll_info_content.getViewTreeObserver();

        // This callback is not removed, so each later layout pass sets the same listener again;
        // the result is unchanged.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // From here on, scrolling calls onScrollChanged, which reads the laid-out section
                // tops.
                tv_myScrollView.setScrollViewListener(SupplierApplyShowActivity.this);
            }
        });

        //页面初始化完毕初始化ui
        iv_license = (SelectableRoundedImageView) findViewById(R.id.iv_license);
        // The three image views open a preview when tapped, but only after vo has been loaded.
        iv_factory_area = (SelectableRoundedImageView) findViewById(R.id.iv_factory_area);
        iv_operate_area = (SelectableRoundedImageView) findViewById(R.id.iv_operate_area);

        iv_license.setOnClickListener(this.onClickListener);
        iv_factory_area.setOnClickListener(this.onClickListener);
        iv_operate_area.setOnClickListener(this.onClickListener);

        ///设置默认图片
        GlideUtils.loadImage(mContext, R.drawable.ic_pic_add, iv_license);
        // ic_pic_add stays visible until initData replaces it with the server images.
        GlideUtils.loadImage(mContext, R.drawable.ic_pic_add, iv_factory_area);
        GlideUtils.loadImage(mContext, R.drawable.ic_pic_add, iv_operate_area);

        //组件初始化
        initFormView();

        //申请信息
        this._requestSupplierApply();
    }

    /**
     * 初始化审核表单
     */
    private void initFormView() {

        // Binds the read-only form fields that initData fills; it must run before the request is
        // made, or initData would write to null views.
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        // tv_address, tv_found_time and tv_goods_add get the shared listener, but onClick has no
        // case for their ids, so tapping them does nothing.
        tv_address.setOnClickListener(this.onClickListener);
        tv_found_time = (TextView) findViewById(R.id.tv_found_time);
        tv_found_time.setOnClickListener(this.onClickListener);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_owner_name = (TextView) findViewById(R.id.tv_owner_name);
        tv_owner_tel = (TextView) findViewById(R.id.tv_owner_tel);
        tv_contacts_name = (TextView) findViewById(R.id.tv_contacts_name);
        tv_contacts_tel = (TextView) findViewById(R.id.tv_contacts_tel);
        tv_website = (TextView) findViewById(R.id.tv_website);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_monthly_supply = (TextView) findViewById(R.id.tv_monthly_supply);
        tv_lead_time = (TextView) findViewById(R.id.tv_lead_time);
        tv_operate_model = (TextView) findViewById(R.id.tv_operate_model);
        tv_sale_model = (TextView) findViewById(R.id.tv_sale_model);
        tv_remarks = (TextView) findViewById(R.id.tv_remarks);
        tv_produce_ratio = (TextView) findViewById(R.id.tv_produce_ratio);
        tv_selling_point = (TextView) findViewById(R.id.tv_selling_point);
        tv_advantage = (TextView) findViewById(R.id.tv_advantage);
        tv_poclear = (TextView) findViewById(R.id.tv_poclear);
        tv_other = (TextView) findViewById(R.id.tv_other);
        tv_capital = (TextView) findViewById(R.id.tv_capital);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_company_status = (TextView) findViewById(R.id.tv_company_status);
        tv_product_service = (TextView) findViewById(R.id.tv_product_service);
        tv_device_craft = (TextView) findViewById(R.id.tv_device_craft);

        findViewById(R.id.tv_goods_add).setOnClickListener(this.onClickListener);

        gv_goods = (FullGridView) findViewById(R.id.gv_goods);
        // A color of 0 is fully transparent, so the grid draws no cache tint and no highlight on
        // pressed items.
        gv_goods.setCacheColorHint(0);
        gv_goods.setSelector(new ColorDrawable(0));
    }

    /**
     * 页面初始化数据
     */
    private void initData() {
        // Copies each text field of vo into its view; it is called only from onSuccess after vo
        // has been checked for null.
        tv_name.setText(vo.getName());
        tv_address.setText(vo.getAddress());
        tv_tel.setText(vo.getTel());
        tv_owner_name.setText(vo.getOwnerName());
        tv_owner_tel.setText(vo.getOwnerTel());
        tv_contacts_name.setText(vo.getContactsName());
        tv_contacts_tel.setText(vo.getContactsTel());
        tv_website.setText(vo.getWebsite());
        tv_email.setText(vo.getEmail());
        tv_found_time.setText(vo.getFoundTime());
        tv_monthly_supply.setText(vo.getMonthlySupply());
        tv_lead_time.setText(vo.getLeadTime());
        tv_operate_model.setText(vo.getOperateModel());
        tv_sale_model.setText(vo.getSaleModel());
        tv_remarks.setText(vo.getRemarks());
        tv_produce_ratio.setText(vo.getProduceRatio());
        tv_selling_point.setText(vo.getSellingPoint());
        tv_advantage.setText(vo.getAdvantage());
        tv_poclear.setText(vo.getPoclear());
        tv_other.setText(vo.getOther());
        tv_capital.setText(vo.getCapital());
        tv_area.setText(vo.getArea());
        tv_company_status.setText(vo.getCompanyStatus());
        tv_product_service.setText(vo.getProductService());
        tv_device_craft.setText(vo.getDeviceCraft());

        ///设置证照图片
        GlideUtils.loadImage(mContext, vo.getLicense(), iv_license);
        // The same helper that drew the placeholders now loads the values from vo, replacing the
        // placeholder images.
        GlideUtils.loadImage(mContext, vo.getFactoryArea(), iv_factory_area);
        GlideUtils.loadImage(mContext, vo.getOperateArea(), iv_operate_area);

        // Replaces the empty list the field started with, so productList may become null if the
        // server sends no products.
        productList = vo.getProducts();

        // The adapter is built only when at least one product exists; with a null or empty list
        // the grid is hidden and keeps any adapter it already had.
        if (productList != null && productList.size() > 0) {

            productAdapter = new SupplierProductAdapter(mContext, productList, false);
            // Product taps and deletes go to productListener, whose callbacks are empty.
            productAdapter.setListener(productListener);//商品点击事件
            gv_goods.setAdapter(productAdapter);
            gv_goods.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the grid from layout, which moves the sections below it up and changes
            // their getTop values.
            gv_goods.setVisibility(View.GONE);
        }
    }

    /**
     * 获取供应商信息
     */
    private void _requestSupplierApply() {
        // Fetches this supplier's application; the loading dialog opened in onStart is closed in
        // onFinish.
        ApiImpl.getSupplierInfo(mContext, false, new ApiCallBack<RespSupplierApply>() {
            @Override
            public void onStart() {
                BaseDialog.showDialogLoading(mContext, "请稍候...");
            }

            @Override
            public void onFinish() {
                BaseDialog.dismissDialog();
            }

            // No message is shown on failure, and the form keeps its placeholders.
            @Override
            public void onFail(int state) {

            }

            @Override
            public void onSuccess(RespSupplierApply resp) {

                // The activity may already be closing when the response arrives; updating its
                // views then is skipped.
                if (mContext == null
                        || mContext.isDestroyed()
                        || mContext.isFinishing()) {
                    return;
                }

                // A missing response and a response without data both end with the same toast and
                // leave vo null.
                if (resp == null) {
                    BaseToast.showToast(mContext, "获取供应商申请信息失败");
                    return;
                }

                //供应商申请详情
                vo = resp.getData();

                if (vo == null) {
                    BaseToast.showToast(mContext, "获取供应商申请信息失败");
                    return;
                }

                //页面初始化数据
                initData();
            }

            @Override
            public void onHandJson(String json) {

            }

            @Override
            public void onHandle(RespSupplierApply resp, int state) {

            }

            @Override
            public void onUpProgress(long currentBytes, long totalBytes, float progress, long networkSpeed) {

            }
        });

    }

    /**
     * 商品管理回调事件
     */
    private List<VoSupplierProduct> productList = new ArrayList<>();
    /**
     * Product callbacks passed to the adapter; both leave the list and the grid unchanged.
     */
    private OnSupplierProductListener productListener = new OnSupplierProductListener() {

        /**
         * 商品删除事件
         */
        @Override
        public void onProductDelete(int index, VoSupplierProduct item) {

        }

        /**
         * 商品点击事件
         */
        @Override
        public void onProductClick(int index, VoSupplierProduct item) {

        }

    };

    //点击事件
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        // Routes every registered view by id: tab rows scroll and recolor, the submit button
        // leaves for the edit screen, and image views open a preview.
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_ticket_tab:
                    // The first tab always goes to the top rather than to ll_info_content's top.
                    tv_myScrollView.smoothScrollTo(0, 0);
                    // The tab is recolored at once; onScrollChanged recolors it again as the
                    // smooth scroll passes each section boundary.
                    TicketTabColor();
                    break;
                case R.id.ll_dealWith_tab:
                    // Target is the section top minus headHeight, the same value onScrollChanged
                    // uses as this tab's lower bound, so the scroll stops inside this tab's range.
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
                case R.id.btn_submit:

                    // Opens the application form and finishes this screen, so Back from the form
                    // does not return here.
                    Intent intent = new Intent(mContext, SupplierApplyActivity.class);
                    startActivity(intent);
                    finish();
                    break;

                case R.id.iv_license:
                    // Before the data has loaded, the tap is ignored; return leaves onClick and
                    // skips the preview.
                    if (vo == null) {
                        return;
                    }

                    // Only the exact prefixes "http" and "HTTP" count as full URLs; any other
                    // value is treated as a relative path, e.g. "img/a.jpg" becomes getOssUrl() +
                    // "img/a.jpg".
                    String license = vo.getLicense();

                    //拼接图片完整路径
                    String licensePath = license.startsWith("http") || license.startsWith("HTTP") ? license :
                            ConfigPrefs.getOssUrl() + license;

                    startPreview(licensePath);

                    break;
                case R.id.iv_factory_area:
                    if (vo == null) {
                        return;
                    }

                    // Same path rule as the licence image, applied to the factory area picture.
                    String factory_area = vo.getFactoryArea();

                    //拼接图片完整路径
                    String factoryAreaPath = factory_area.startsWith("http") || factory_area.startsWith("HTTP") ? factory_area :
                            ConfigPrefs.getOssUrl() + factory_area;

                    startPreview(factoryAreaPath);

                    break;

                case R.id.iv_operate_area:
                    if (vo == null) {
                        return;
                    }

                    // Same path rule again, applied to the operating area picture.
                    String operateArea = vo.getOperateArea();

                    //拼接图片完整路径
                    String operateAreaPath = operateArea.startsWith("http") || operateArea.startsWith("HTTP") ? operateArea :
                            ConfigPrefs.getOssUrl() + operateArea;

                    startPreview(operateAreaPath);

                    break;
            }
        }
    };

    /**
     * 预览点击图片
     */
    private void startPreview(String url) {

        // Preview gets a one-item list, so the start index 0 is the only valid position.
        ArrayList<String> list = new ArrayList<>();
        list.add(url);

        Intent intent = new Intent(mContext, PreviewActivity.class);
        // The OSS base is passed along with the already completed URL.
        intent.putExtra("ossUrl", ConfigPrefs.getOssUrl());
        intent.putExtra("urls", list);
        intent.putExtra("currentPosition", 0);
        startActivity(intent);
    }

    /**
     * Picks the tab whose range holds the scroll offset y; with the tops at 0, 800, 1600 and 2400
     * and headHeight 0, y = 900 falls in [800, 1600) and highlights the dealWith tab.
     */
    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {

        // Each range is closed at its lower bound and open at its upper bound, so a y exactly on a
        // section top selects that section's tab.
        if (y < ll_shengchan_content.getTop() - headHeight) {
            TicketTabColor();
        } else if (y >= ll_shengchan_content.getTop() - headHeight && y < ll_gaikuo_content.getTop() - headHeight) {
            // Reached when y is at or past ll_shengchan_content but before ll_gaikuo_content; the
            // ranges touch only if the section tops grow in this order.
            TabDealWithColor();
        } else if (y >= ll_gaikuo_content.getTop() - headHeight && y < ll_upload_content.getTop() - headHeight) {
            TabOverInfoColor();
        } else if (y >= ll_upload_content.getTop() - headHeight) {
            TabCommentColor();
        }
    }

    /**
     * 评论导航薄色
     */
    private void TabCommentColor() {
        // Highlights the comment tab; INVISIBLE rather than GONE keeps each underline's space, so
        // the tab row does not shift when the selection changes.
        iv_ticket_tab.setVisibility(View.INVISIBLE);
        tv_ticket_tab.setTextColor(getResources().getColor(R.color.cr_black));
        iv_dealWith_tab.setVisibility(View.INVISIBLE);
        tv_dealWith_tab.setTextColor(getResources().getColor(R.color.cr_black));
        iv_overInfo_tab.setVisibility(View.INVISIBLE);
        tv_overInfo_tab.setTextColor(getResources().getColor(R.color.cr_black));
        iv_comment_tab.setVisibility(View.VISIBLE);
        tv_comment_tab.setTextColor(getResources().getColor(R.color.cr_red_dark));
    }

    /**
     * 概况导航薄色
     */
    private void TabOverInfoColor() {
        // Highlights the overInfo tab: its underline is shown and its title set to cr_red_dark,
        // while the other three go back to black.
        iv_ticket_tab.setVisibility(View.INVISIBLE);
        tv_ticket_tab.setTextColor(getResources().getColor(R.color.cr_black));
        iv_dealWith_tab.setVisibility(View.INVISIBLE);
        tv_dealWith_tab.setTextColor(getResources().getColor(R.color.cr_black));
        iv_overInfo_tab.setVisibility(View.VISIBLE);
        tv_overInfo_tab.setTextColor(getResources().getColor(R.color.cr_red_dark));
        iv_comment_tab.setVisibility(View.INVISIBLE);
        tv_comment_tab.setTextColor(getResources().getColor(R.color.cr_black));
    }

    /**
     * 部署导航薄色
     */
    private void TabDealWithColor() {
        // Highlights the dealWith tab with the same scheme of one shown underline and one red
        // title.
        iv_ticket_tab.setVisibility(View.INVISIBLE);
        tv_ticket_tab.setTextColor(getResources().getColor(R.color.cr_black));
        iv_dealWith_tab.setVisibility(View.VISIBLE);
        tv_dealWith_tab.setTextColor(getResources().getColor(R.color.cr_red_dark));
        iv_overInfo_tab.setVisibility(View.INVISIBLE);
        tv_overInfo_tab.setTextColor(getResources().getColor(R.color.cr_black));
        iv_comment_tab.setVisibility(View.INVISIBLE);
        tv_comment_tab.setTextColor(getResources().getColor(R.color.cr_black));
    }

    /**
     * 事实导航薄色
     */
    private void TicketTabColor() {
        // Highlights the ticket tab; initViews calls this as the default before any scroll or data
        // arrives.
        iv_ticket_tab.setVisibility(View.VISIBLE);
        tv_ticket_tab.setTextColor(getResources().getColor(R.color.cr_red_dark));
        iv_dealWith_tab.setVisibility(View.INVISIBLE);
        tv_dealWith_tab.setTextColor(getResources().getColor(R.color.cr_black));
        iv_overInfo_tab.setVisibility(View.INVISIBLE);
        tv_overInfo_tab.setTextColor(getResources().getColor(R.color.cr_black));
        iv_comment_tab.setVisibility(View.INVISIBLE);
        tv_comment_tab.setTextColor(getResources().getColor(R.color.cr_black));
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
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
}
