/*
 * Shows one gift goods detail screen. setInitView sends requests through PresenterShop for the
 * detail, the first comment, the buyer shows, the recommendations and, when the user is logged in,
 * the address list and the cart count. showData then fills each section by its flag, from 0 to 5.
 * Scrolling fades in the title bar and tab strip across the banner's height and picks the
 * highlighted tab from the section positions. Tapping a tab scrolls to its section. EventBus
 * subscriptions keep the cart badge, stock state and address current between registration in
 * setInitView and unregistration in onDestroy. Sharing marks the recommended items, waits, saves
 * the page body as a PNG through SaveBillTask, restores the marks and opens the share screen.
 */
package com.welrevan.hljk.mine.ui.activity.gift;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.preview.PreviewActivity;
import cn.melvalix.library.baseui.stub.MyScrollView;
import cn.melvalix.library.baseui.util.DateUtil;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.baseui.util.ImageTool;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.UserPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fendelio.common.utils.CommonUtil;
import com.fendelio.common.utils.GridSpacingItemDecoration;
import com.fendelio.common.utils.StaggeredDividerItemDecoration;
import com.gyf.immersionbar.ImmersionBar;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.ui.LoginSmsActivity;
import com.welrevan.hljk.general.util.FileUtil;
import com.welrevan.hljk.general.util.PermissionsManager;
import com.welrevan.hljk.host.QmActivity;
import com.welrevan.hljk.mine.entity.VoAddr;
import com.welrevan.hljk.mine.ui.activity.ShareImageActivity;
import com.welrevan.hljk.shop.adapter.BannerImgAdapter;
import com.welrevan.hljk.shop.adapter.BuyerShowAdapter;
import com.welrevan.hljk.shop.adapter.GoodEvaluateAdapter;
import com.welrevan.hljk.shop.adapter.GoodRecommendAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.AddressEvent;
import com.welrevan.hljk.shop.entity.GoodActionEvent;
import com.welrevan.hljk.shop.entity.GoodEvaluate;
import com.welrevan.hljk.shop.entity.GoodEvaluateImage;
import com.welrevan.hljk.shop.entity.GoodRecommend;
import com.welrevan.hljk.shop.entity.KillGoodComment;
import com.welrevan.hljk.shop.entity.KillGoodDetail;
import com.welrevan.hljk.shop.entity.KillGoodSpec;
import com.welrevan.hljk.shop.entity.ShopCarNum;
import com.welrevan.hljk.shop.entity.VoBannerInfo;
import com.welrevan.hljk.shop.entity.VoGoodsData;
import com.welrevan.hljk.shop.listener.OnCommentListener;
import com.welrevan.hljk.shop.ui.activity.AddressListActivity;
import com.welrevan.hljk.shop.ui.activity.BuyerShowActivity;
import com.welrevan.hljk.shop.ui.activity.EvaluateListActivity;
import com.welrevan.hljk.shop.ui.activity.GoodParameterActivity;
import com.welrevan.hljk.shop.ui.activity.GoodsCarActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼品商品详情：与秒杀商品详情同一布局，底部换成礼品栏，“立即参与”打开礼品规格选择
 */
public class GiftGoodActivity extends BaseActivity implements MyScrollView.ScrollViewListener {

    /**
     * Puts only "Id" in the intent, so handIntent sets seckill_id to an empty string.
     * Recommendation clicks also use this to stack another copy of this screen.
     */
    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, GiftGoodActivity.class);
        intent.putExtra("Id", id);
        context.startActivity(intent);
    }

    @BindView(R.id.view_status)
    View statusView;
    @BindView(R.id.rl_good_bar)
    RelativeLayout barLayout;
    @BindView(R.id.iv_topshare_btn)
    ImageView iv_topshare_btn;
    @BindView(R.id.iv_good_detail_share)
    ImageView iv_good_detail_share;
    @BindView(R.id.fl_body)
    FrameLayout fl_body;//body
    @BindView(R.id.iv_topback_btn)
    ImageView backImage;
    @BindView(R.id.iv_good_detail_back)
    ImageView backImageView;
    @BindView(R.id.tv_myScrollView)
    MyScrollView tv_myScrollView;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.tab_layout)
    RelativeLayout tab_layout;
    @BindView(R.id.ll_ticket_tab)
    LinearLayout ll_ticket_tab;//商品
    @BindView(R.id.ll_dealWith_tab)
    LinearLayout ll_dealWith_tab;//详情
    @BindView(R.id.ll_overInfo_tab)
    LinearLayout ll_overInfo_tab;//推荐
    @BindView(R.id.ll_comment_tab)
    LinearLayout ll_comment_tab;//评价
    @BindView(R.id.iv_ticket_tab)
    ImageView iv_ticket_tab;
    @BindView(R.id.tv_ticket_tab)
    TextView tv_ticket_tab;
    @BindView(R.id.iv_dealWith_tab)
    ImageView iv_dealWith_tab;
    @BindView(R.id.tv_dealWith_tab)
    TextView tv_dealWith_tab;
    @BindView(R.id.iv_overInfo_tab)
    ImageView iv_overInfo_tab;
    @BindView(R.id.tv_overInfo_tab)
    TextView tv_overInfo_tab;
    @BindView(R.id.iv_comment_tab)
    ImageView iv_comment_tab;
    @BindView(R.id.tv_comment_tab)
    TextView tv_comment_tab;
    @BindView(R.id.cl_goods_banner_package)
    ConstraintLayout clGoodsBannerPackage;
    @BindView(R.id.ll_tv_DealWithTitle)
    LinearLayout ll_tv_DealWithTitle;
    @BindView(R.id.ll_over_info)
    LinearLayout ll_over_info;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.iv_sale_over)
    ImageView iv_sale_over;
    @BindView(R.id.tv_goodsname)
    TextView tv_goodsname;//商品名称
    @BindView(R.id.tv_price)
    TextView tv_price;//金额
    @BindView(R.id.tv_price_old)
    TextView tvPriceOld;
    @BindView(R.id.tv_good_detail_vip)
    TextView vipText;//vip会员信息
    @BindView(R.id.tv_parameter)
    TextView tv_parameter;//产品参数
    @BindView(R.id.tv_good_eva_count)
    TextView evaCountText;//评论数量
    @BindView(R.id.lv_appriasise)
    RecyclerView listView;
    @BindView(R.id.tv_more_xiu)
    TextView tv_more_xiu;//查看更多买家秀
    @BindView(R.id.tv_good_xiu_count)
    TextView tv_good_xiu_count;//秀的个数
    @BindView(R.id.rv_xiu)
    RecyclerView rv_xiu;
    @BindView(R.id.tv_buycar)
    TextView tv_buycar;
    @BindView(R.id.tv_carmsg)
    TextView tv_carmsg;
    @BindView(R.id.tv_add_car)
    TextView tv_add_car;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_goods_tip)
    TextView tv_goods_tip;//提示
    @BindView(R.id.tv_rules)
    TextView tv_rules;//规则选择
    @BindView(R.id.tv_default_address)
    TextView tv_default_address;//地址
    @BindView(R.id.view_banner)
    Banner view_banner;//轮播图
    @BindView(R.id.tv_goods_content)
    TextView tv_goods_content;
    @BindView(R.id.tv_more_appraise)
    TextView tv_more_appraise;//查看更多评价
    @BindView(R.id.tv_server)
    TextView tv_server;//客服
    @BindView(R.id.rv_good_detail)
    RecyclerView recyclerView;
    @BindView(R.id.ll_good_detail_price)
    LinearLayout ll_good_detail_price;
    @BindView(R.id.ll_good_detail_scj)
    LinearLayout ll_good_detail_scj;
    @BindView(R.id.ll_good_detail_msj)
    LinearLayout ll_good_detail_msj;
    @BindView(R.id.tv_ms_price)
    TextView tv_ms_price;
    @BindView(R.id.tv_ms_price_old)
    TextView tv_ms_price_old;
    @BindView(R.id.tv_good_ms_djs)
    TextView tv_good_ms_djs;
    @BindView(R.id.tv_ms_good_detail_vip)
    TextView tv_ms_good_detail_vip;
    @BindView(R.id.rl_shop_good)
    RelativeLayout rl_shop_good;// 商城底部栏
    @BindView(R.id.rl_gift_good)
    RelativeLayout rl_gift_good;// 礼品底部栏
    @BindView(R.id.tv_gift_good_join)
    TextView tv_gift_good_join;// 立即参与

    /**
     * Read from the "Id" extra; it is null if the extra is absent. It is sent to every goods
     * request and to the evaluation and buyer-show lists.
     */
    private String Id;//商品id
    /**
     * Never null after handIntent. It is an empty string unless the intent carried "seckill_id".
     * It is passed to getKillGoodsInfo and to GiftGoodActionActivity.
     */
    private String seckill_id;
    private PresenterShop presenterShop;
    private List<GoodEvaluate> comments = new ArrayList<>();
    private GoodRecommendAdapter recommendAdapter;
    /**
     * Holds the array returned by shareAll and gives it back to restoreShare after the capture. If
     * there were no recommendations when sharing, it keeps whatever it held before, initially
     * null.
     */
    private int[] shareFlags;//分享前推荐商品的 share 值
    private KillGoodDetail voGoodsDetail;
    private VoGoodsData goodsData;
    private List<VoAddr> addressList;
    /**
     * Chosen from the address list, from the address picker result or from AddressEvent. It stays
     * null until then and may be passed to GiftGoodActionActivity as null.
     */
    private VoAddr currentAddr = null;
    private List<KillGoodSpec> voGoodsAtrrSpecs = null;
    /**
     * Banner block height in pixels, measured once after the first layout. The scroll listener is
     * attached only after this is set, so onScrollChanged divides by the measured value rather
     * than by the initial 0.
     */
    private int height;
    /**
     * Written in SaveBillTask.doInBackground and read in onPostExecute to hand the saved file to
     * the share screen.
     */
    private String path;

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        // May be null if the caller gave no "Id" extra.
        Id = intent.getStringExtra("Id");
        // the gift list starts this screen with the goods id only
        seckill_id = intent.hasExtra("seckill_id") ? intent.getStringExtra("seckill_id") : "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_good_detail;
    }

    @Override
    public void setInitView() {
        // Must be paired with the unregister in onDestroy, or the subscriber methods below keep
        // receiving events for a dead screen.
        EventBus.getDefault().register(this);
        presenterShop = new PresenterShop(this);
        // Spacer the height of the status bar, needed because ImmersionBar makes the status bar
        // transparent and content draws beneath it.
        statusView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(mContext)));
        // 透明状态栏，标题栏高度 = 状态栏 + 48dp
        barLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(mContext) + DensityUtil.dip2px(mContext, 48)));
        RichText.initCacheDir(this);
        ImmersionBar.with(this).reset().transparentStatusBar().statusBarDarkFont(true).init();
        // Runs before any data arrives so that the tabs start near-transparent with the first tab
        // selected, and so that the layout listener can measure the banner.
        initEvents();

        // 礼品只展示礼品栏
        rl_shop_good.setVisibility(View.GONE);
        rl_gift_good.setVisibility(View.VISIBLE);

        // Sends the detail (flag 0), first comment (4), buyer shows (5) and recommendation (2)
        // requests together. Results come back to showData by flag in whatever order they finish.
        presenterShop.getKillGoodsInfo(0, Id, seckill_id);
        presenterShop.getKillGoodsComment(4, Id, "0", "1");//获取商品评价
        presenterShop.getKillGoodsComment(5, Id, "1", "4");//买家秀
        presenterShop.getGoodsRecommend(2, Id);

        backImageView.setOnClickListener(this);
        backImage.setOnClickListener(this);
        iv_topshare_btn.setOnClickListener(this);
        iv_good_detail_share.setOnClickListener(this);
        tv_buycar.setOnClickListener(this);
        tv_carmsg.setOnClickListener(this);
        tv_rules.setOnClickListener(this);
        tv_default_address.setOnClickListener(this);
        tv_gift_good_join.setOnClickListener(this);
        tv_more_appraise.setOnClickListener(this);
        tv_more_xiu.setOnClickListener(this);
        tv_server.setOnClickListener(this);
        tv_parameter.setOnClickListener(this);
        // Address and cart requests need a login. Logged out, the address text stays empty and the
        // cart badge keeps its layout state.
        if (UserPrefs.isLogin()) {
            presenterShop.getUserAddressList(3, 1, false);
            presenterShop.getCartCount();
        }
    }

    @Override
    public void setOthers() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_good_detail_back:
            case R.id.iv_topback_btn:
                finish();
                break;
            case R.id.iv_good_detail_share:
            case R.id.iv_topshare_btn:
                // Sharing needs a login and then write permission, because the poster is saved to
                // disk before it is shared.
                if (!UserPrefs.isLogin()) {
                    toLogin();
                    return;
                }
                new PermissionsManager(this).onWriteDate(granted -> {
                    if (granted) {
                        // shareAll changes the recommended items for the capture. Its return value
                        // is kept so the change can be undone after the task ends.
                        if (null != recommendAdapter && recommendAdapter.getData().size() > 0) {
                            shareFlags = recommendAdapter.shareAll();
                        }
                        /***延时保存，保证adapter绑定分享标识后再截图***/
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The 500 ms delay gives the adapter time to rebind with the share
                                // marks before fl_body is drawn to a bitmap.
                                new SaveBillTask().execute();
                            }
                        }, 500);
                    } else {
                        toastMsg("未授权数据存储权限，将会导致您无法分享海报");
                    }
                });
                break;
            case R.id.ll_ticket_tab://商品
                // Each tab scrolls to its section's top minus the title bar height, so the section
                // lands just under the bar. For example, a section top of 1500 and a bar of 120
                // scroll to 1380.
                tv_myScrollView.smoothScrollTo(0, 0);
                TicketTabColor();
                break;
            case R.id.ll_dealWith_tab://详情
                // The tab colour is set at once here and set again by onScrollChanged as the
                // smooth scroll passes section borders.
                tv_myScrollView.smoothScrollTo(0, ll_tv_DealWithTitle.getTop() - llTitle.getHeight());
                TabDealWithColor();
                break;
            case R.id.ll_overInfo_tab://推荐
                tv_myScrollView.smoothScrollTo(0, ll_over_info.getTop() - llTitle.getHeight());
                TabOverInfoColor();
                break;
            case R.id.ll_comment_tab://评价
                tv_myScrollView.smoothScrollTo(0, ll_comment.getTop() - llTitle.getHeight());
                TabCommentColor();
                break;
            case R.id.tv_buycar:
            case R.id.tv_carmsg:
                if (!UserPrefs.isLogin()) {
                    LoginSmsActivity.actionStart(mContext);
                    break;
                }
                GoodsCarActivity.actionStart(mContext);
                break;
            case R.id.tv_default_address:
                if (!UserPrefs.isLogin()) {
                    LoginSmsActivity.actionStart(mContext);
                    break;
                }
                Intent addrIntent = new Intent(mContext, AddressListActivity.class);
                addrIntent.putExtra("good", true);
                // Request code 1111 is the one matched in onActivityResult; the "good" extra is
                // read by AddressListActivity.
                startActivityForResult(addrIntent, 1111);
                break;
            case R.id.tv_rules:
            case R.id.tv_gift_good_join:
                // 详情未加载完成时不响应
                if (voGoodsDetail == null) return;
                // Both the spec label and the join button need a login. The return above makes
                // taps before the detail arrives do nothing, logged in or not.
                if (!UserPrefs.isLogin()) {
                    LoginSmsActivity.actionStart(mContext);
                    break;
                }
                // Hands the loaded detail, with the first item of each spec group already checked
                // by initGoodsModels, the current address, which may be null, and seckill_id to
                // the gift action screen.
                GiftGoodActionActivity.actionStart(mContext, 0, voGoodsDetail, currentAddr, seckill_id, true);
                break;
            case R.id.tv_more_appraise:
                Intent intentEva = new Intent(mContext, EvaluateListActivity.class);
                intentEva.putExtra("goods_id", "" + Id);
                startActivity(intentEva);
                break;
            case R.id.tv_more_xiu:
                Intent intentXiu = new Intent(mContext, BuyerShowActivity.class);
                intentXiu.putExtra("goods_id", "" + Id);
                startActivity(intentXiu);
                break;
            case R.id.tv_parameter:
                // Opens the parameter screen only when the goods data has parameters. Otherwise
                // the tap does nothing, and initGoodsInfo showed "无" as the hint.
                if (null != goodsData && null != goodsData.getParameter()) {
                    GoodParameterActivity.actionStart(mContext, goodsData.getParameter());
                }
                break;
            case R.id.tv_server:
                startActivity(new Intent(mContext, QmActivity.class));
                break;
        }
    }

    @Override
    public void showData(int flag, Object obj) {
        // Drops results that arrive after the screen has been closed, so no view is touched on a
        // destroyed activity.
        if (null == mContext || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (flag) {
            case 0://商品详情
                if (obj != null) {
                    // A null detail result closes the screen instead of showing an empty page.
                    voGoodsDetail = (KillGoodDetail) obj;
                    goodsData = voGoodsDetail.getGoods();
                    initGoodsDetail();
                } else {
                    finish();
                }
                break;
            case 1://购物车数量
                if (obj != null) {
                    // Unboxing cast: obj must be an Integer here, or a ClassCastException is
                    // thrown.
                    int num = (int) obj;
                    if (num > 0) {
                        tv_carmsg.setVisibility(View.VISIBLE);
                        tv_carmsg.setText("" + num);
                    } else {
                        // INVISIBLE rather than GONE keeps the badge's space, so the cart icon
                        // does not shift when the count drops to 0.
                        tv_carmsg.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 2://推荐
                if (obj != null) {
                    initGoodRecommend((List<GoodRecommend>) obj);
                }
                break;
            case 3://地址
                if (obj != null) {
                    addressList = (List<VoAddr>) obj;
                    _requestAddressList();
                }
                break;
            case 4://评价（取第一条）
                if (obj != null) {
                    KillGoodComment data = (KillGoodComment) obj;
                    if (null != data.getData() && data.getData().size() > 0) {
                        // Keeps only the first returned comment. The comments list is the one
                        // handed to the adapter, so clearing it here replaces what is shown.
                        comments.clear();
                        comments.add(data.getData().get(0));
                        initGoodsComment();
                    }
                    // The total is shown even when the data list is empty, so the count can update
                    // without any comment rows.
                    evaCountText.setText(countText(data.getTotal()));
                }
                break;
            case 5://买家秀
                if (obj != null) {
                    KillGoodComment data = (KillGoodComment) obj;
                    if (null != data.getData() && data.getData().size() > 0) {
                        initGoodsBuyer(data.getData());
                    }
                    tv_good_xiu_count.setText(countText(data.getTotal()));
                }
                break;
        }
    }

    /**
     * Empty or null gives "0". A parsed value above 100 gets a plus sign, for example "150" gives
     * "150+", while "100" stays "100".
     */
    private String countText(String total) {
        if (TextUtils.isEmpty(total)) return "0";
        return CommonUtil.getInt(total, 0) > 100 ? total + "+" : total;
    }

    private void initEvents() {
        ll_ticket_tab.setOnClickListener(this);
        ll_dealWith_tab.setOnClickListener(this);
        ll_overInfo_tab.setOnClickListener(this);
        ll_comment_tab.setOnClickListener(this);

        // 标题栏和tab初始透明，随滑动渐显
        tab_layout.setAlpha(0.001f);
        llTitle.setAlpha(0.001f);
        TicketTabColor();

        // Heights are only known after layout, so the banner is measured in a global layout
        // callback. The callback removes itself so it runs only once.
        clGoodsBannerPackage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                clGoodsBannerPackage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                height = clGoodsBannerPackage.getHeight();//轮播图高度
                tv_myScrollView.setScrollViewListener(GiftGoodActivity.this);
            }
        });
    }

    /***************************tab 选中效果****************************/
    private void selectTab(int index) {
        // Index 0 to 3 maps to goods, details, recommendations and comments. Only the chosen tab
        // shows its icon and red text, and any other index deselects all four.
        ImageView[] icons = {iv_ticket_tab, iv_dealWith_tab, iv_overInfo_tab, iv_comment_tab};
        TextView[] titles = {tv_ticket_tab, tv_dealWith_tab, tv_overInfo_tab, tv_comment_tab};
        for (int i = 0; i < icons.length; i++) {
            icons[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
            titles[i].setTextColor(getResources().getColor(i == index ? R.color.cr_red_dark : R.color.cr_black));
        }
    }

    private void TicketTabColor() {
        selectTab(0);
    }

    private void TabDealWithColor() {
        selectTab(1);
    }

    private void TabOverInfoColor() {
        selectTab(2);
    }

    private void TabCommentColor() {
        selectTab(3);
    }

    /**
     * 初始化商品详情
     */
    private void initGoodsDetail() {
        // voGoodsDetail is set by showData before this runs; a detail without goods data leaves
        // the page unfilled.
        if (goodsData == null) return;
        initGoodsBanner();
        initGoodsInfo();
        initGoodsModels();
        // Renders the goods content into tv_goods_content. The render is bound to this activity,
        // and RichText.clear in onDestroy releases it.
        RichText.from(goodsData.getContent()).bind(this).showBorder(false)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE).into(tv_goods_content);
    }

    private void initGoodsBanner() {//轮播图
        List<String> bannars = goodsData.getImages();
        List<VoBannerInfo> lists = new ArrayList<>();
        // Falls back to the main image when the image list is empty, so the banner always gets at
        // least one page.
        if (bannars == null || bannars.size() <= 0) {
            VoBannerInfo voBanner = new VoBannerInfo();
            voBanner.setPicUrl(goodsData.getMain_image());
            lists.add(voBanner);
        } else {
            for (String url : bannars) {
                VoBannerInfo voBanner = new VoBannerInfo();
                voBanner.setPicUrl(url);
                lists.add(voBanner);
            }
        }
        BannerImgAdapter adapter = new BannerImgAdapter(this, lists, true);
        // The lifecycle observer lets the banner follow this activity's lifecycle.
        view_banner.addBannerLifecycleObserver(this)
                .setAdapter(adapter)
                .setIndicator(new CircleIndicator(this));
    }

    /***************************************商品信息************************************/
    private void initGoodsInfo() {
        // Shows only the seckill-style price block and hides the normal price, the market price
        // block and the countdown.
        ll_good_detail_price.setVisibility(View.GONE);
        ll_good_detail_scj.setVisibility(View.GONE);
        ll_good_detail_msj.setVisibility(View.VISIBLE);
        tv_good_ms_djs.setVisibility(View.GONE);

        if (null != voGoodsDetail.getSeckill_goods()) {
            tv_goodsname.setText(voGoodsDetail.getSeckill_goods().getName());
            tv_ms_price.setText(voGoodsDetail.getSeckill_goods().getPrice());
            // Formats the line price to two decimals between spaces. For example, "59.9" becomes "
            // ￥59.90 ".
            tv_ms_price_old.setText(" ￥" + String.format("%.2f", CommonUtil.getFloat(voGoodsDetail.getSeckill_goods().getLine_price(), 0f)) + " ");
            tv_ms_price_old.getPaint().setAntiAlias(true);//抗锯齿
            // setFlags replaces all paint flags, so ANTI_ALIAS_FLAG is OR-ed in again beside the
            // strike-through.
            tv_ms_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间横线
            // 库存为0时不可参与
            boolean saleOver = CommonUtil.getInt(voGoodsDetail.getSeckill_goods().getStock(), 0) <= 0;
            // A stock value of 0 or less marks the item sold out: it shows the sold-out image,
            // disables join and greys the button. A positive stock leaves the button as laid out.
            iv_sale_over.setVisibility(saleOver ? View.VISIBLE : View.GONE);
            tv_gift_good_join.setEnabled(!saleOver);
            if (saleOver) {
                tv_gift_good_join.setBackgroundResource(R.drawable.shape_round_gray_50);
            }
        } else {
            // Without seckill goods, the name and price come from the plain goods data, and the
            // stock and sold-out state are not touched.
            tv_goodsname.setText(goodsData.getGoods_name());
            tv_ms_price.setText(goodsData.getGoods_price());
        }

        if (null != goodsData.getParameter()) {
            // The hint tells the user whether tapping tv_parameter will open anything, matching
            // the check in onClick.
            tv_parameter.setHint("查看产品参数");
        } else {
            tv_parameter.setHint("无");
        }
    }

    /****
     * 商品规格：默认选中每组第一个
     */
    private void initGoodsModels() {
        // Keeps the spec list and checks the first item of each non-empty group. The label uses
        // the first such item's name plus "X" and the unit, so "Red" with unit u reads "RedX"
        // followed by u.
        voGoodsAtrrSpecs = voGoodsDetail.getSpec_list();
        if (voGoodsAtrrSpecs == null || voGoodsAtrrSpecs.size() == 0) return;
        String creditsName = null;
        for (KillGoodSpec attr : voGoodsAtrrSpecs) {
            List<KillGoodSpec.KillGoodSpecList> subLists = attr.getList();
            if (subLists != null && subLists.size() > 0) {
                // The checked flags are set on the spec objects inside voGoodsDetail, the object
                // later passed to GiftGoodActionActivity.
                subLists.get(0).setChecked(true);
                // Only the first group with items names the label; later groups are checked but
                // not shown.
                if (creditsName == null) {
                    creditsName = subLists.get(0).getItem_name();
                }
            }
        }
        // With no spec names, tv_rules keeps its layout text.
        if (!TextUtils.isEmpty(creditsName)) {
            tv_rules.setText(creditsName + "X" + goodsData.getUnit());
        }
    }

    /*****评论*****/
    private void initGoodsComment() {
        // Vertical scrolling is disabled because the list sits inside the page scroll view, which
        // must do all the scrolling.
        listView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new adapter is built on each comment result, sharing the comments list, and it reports
        // image taps to onCommentListener.
        GoodEvaluateAdapter adapter = new GoodEvaluateAdapter(onCommentListener);
        listView.setAdapter(adapter);
        adapter.setNewInstance(comments);
    }

    /*****买家秀*****/
    private void initGoodsBuyer(List<GoodEvaluate> list) {
        // Four non-scrolling columns, for the same reason as the comment list.
        rv_xiu.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The spacing is added only once, so repeated results do not stack the gaps.
        if (rv_xiu.getItemDecorationCount() == 0) {
            rv_xiu.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(mContext, 10), true));
        }
        BuyerShowAdapter adapter = new BuyerShowAdapter();
        rv_xiu.setAdapter(adapter);
        adapter.setNewInstance(list);
        // Every tile opens the whole buyer show list for this goods; the tapped position is not
        // used.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(mContext, BuyerShowActivity.class);
                intent.putExtra("goods_id", "" + Id);
                startActivity(intent);
            }
        });
    }

    /**
     * 商品推荐，点击打开对应的礼品详情
     */
    private void initGoodRecommend(final List<GoodRecommend> datas) {
        // Two-column staggered grid with scrolling disabled so the page scroll view drives it.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(mContext, 2, DensityUtil.dip2px(mContext, 10)));
        }
        // The field is replaced on each result, and sharing always uses the latest adapter.
        recommendAdapter = new GoodRecommendAdapter();
        recyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setNewInstance(datas);
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens a new copy of this screen for the tapped goods, on top of the current one.
                GiftGoodActivity.actionStart(mContext, "" + recommendAdapter.getData().get(position).getGoods_id());
            }
        });
    }

    /**
     * 默认地址优先，否则取第一个
     */
    private void _requestAddressList() {
        // An empty or missing list leaves currentAddr and the address text unchanged.
        if (addressList == null || addressList.size() <= 0) return;
        // The first address with is_default 1 wins, so [A(0), B(1), C(1)] picks B. With no
        // default, an already set currentAddr is kept; otherwise the first entry is used.
        for (VoAddr info : addressList) {
            if (info.getIs_default() == 1) {
                currentAddr = info;
                break;
            }
        }
        if (currentAddr == null) {
            currentAddr = addressList.get(0);
        }
        showAddress();
    }

    private void showAddress() {
        // Needs a non-null currentAddr. It joins province, city, district and town with single
        // spaces.
        tv_default_address.setText(currentAddr.getProvince() + " " + currentAddr.getCity() + " " + currentAddr.getDistrict() + " " + currentAddr.getTown());
    }

    /*******************************滑动改变透明度******************************/
    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        // At or above the top, both bars are set back to a transparent background at near-zero
        // alpha.
        if (y <= 0) {
            llTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            tab_layout.setBackgroundColor(Color.argb(0, 255, 255, 255));
            tab_layout.setAlpha(0.01f);
            llTitle.setAlpha(0.01f);
        } else if (y <= height) {
            // Alpha grows linearly across the banner. For a height of 600, y = 150 gives 0.25 and
            // y = 600 gives 1.
            float scale = (float) y / height;//透明度（0~1）
            llTitle.setAlpha(scale);
            tab_layout.setAlpha(scale);
        } else {
            // Past the banner, both bars are fully opaque with a solid white background.
            llTitle.setAlpha(1f);
            tab_layout.setAlpha(1f);
            tab_layout.setBackgroundColor(Color.argb(255, 255, 255, 255));
            llTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }

        // Picks the tab whose section top, minus the title bar, the scroll has passed. With a 120
        // bar and a details top of 1500, any y below 1380 selects the goods tab.
        int titleHeight = llTitle.getHeight();
        if (y < ll_tv_DealWithTitle.getTop() - titleHeight) {
            TicketTabColor();
        } else if (y < ll_over_info.getTop() - titleHeight) {
            TabDealWithColor();
        } else if (y < ll_comment.getTop() - titleHeight) {
            TabOverInfoColor();
        } else {
            TabCommentColor();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data from request 1111 is used. The address comes from the
        // "addressManageInfo" extra and is shown only when present.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK && null != data) {
            currentAddr = (VoAddr) data.getSerializableExtra("addressManageInfo");
            if (currentAddr != null) {
                showAddress();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no event reaches the subscribers during or after
        // teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Frees the RichText render bound to this activity in initGoodsDetail.
        RichText.clear(this);
    }

    /**
     * 购物车变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodActionEvent(ShopCarNum event) {
        // The event's contents are ignored; the count is fetched again and returns through the
        // presenter.
        if (UserPrefs.isLogin()) {
            presenterShop.getCartCount();
        }
    }

    /**
     * 库存变化（type 10 的 id 为最新库存）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodActionEvent(GoodActionEvent event) {
        // Only type 10 events are handled, and their id carries the new stock. A stock of 0 or
        // less disables join, but a positive stock does not re-enable it.
        if (event.getType() == 10 && voGoodsDetail != null && voGoodsDetail.getSeckill_goods() != null) {
            voGoodsDetail.getSeckill_goods().setStock(event.getId());
            if (CommonUtil.getInt(event.getId(), 0) <= 0) {
                iv_sale_over.setVisibility(View.VISIBLE);
                tv_gift_good_join.setEnabled(false);
                tv_gift_good_join.setBackgroundResource(R.drawable.shape_round_gray_50);
            }
        }
    }

    /**
     * 地址新增/删除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressEvent event) {
        // A null address means the address was deleted. The display is cleared only when the
        // deleted id matches the current one; any other address event becomes the current address.
        if (event.getAddr() == null) {//删除
            if (currentAddr != null && currentAddr.getId() == event.getId()) {
                currentAddr = null;
                tv_default_address.setText("");
            }
        } else {
            currentAddr = event.getAddr();
            showAddress();
        }
    }

    private OnCommentListener onCommentListener = new OnCommentListener() {
        @Override
        public void onCommentPicClick(int position, List<GoodEvaluateImage> pics) {
            // Image preview needs the goods detail loaded first, even though only the comment
            // images are used.
            if (null == goodsData) {
                BaseToast.showToast(mContext, "无商品详情数据");
                return;
            }
            if (pics != null && pics.size() > 0) {
                // Collects each image URL and opens the preview at the tapped position, passing
                // the OSS base from ConfigPrefs.
                ArrayList<String> pic = new ArrayList<>();
                for (GoodEvaluateImage info : pics) {
                    pic.add(info.getUrl());
                }
                Intent intent = new Intent(mContext, PreviewActivity.class);
                intent.putStringArrayListExtra("urls", pic);
                intent.putExtra("ossUrl", ConfigPrefs.getOssUrl());
                intent.putExtra("currentPosition", position);
                startActivity(intent);
            }
        }
    };

    /**************************保存截图并分享***********************/
    class SaveBillTask extends AsyncTask<Void, Integer, File> {
        /**
         * Captured on the UI thread in onPreExecute and only written to disk in doInBackground.
         */
        private Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog is dismissed in onPostExecute on both outcomes.
            BaseDialog.showDialogLoading(mContext, "");
            try {
                // Drawn on the UI thread; only the file is written in the background.
                bitmap = ImageTool.convertViewToBitmapSmall(fl_body);
            } catch (Exception e) {
                // A failed capture leaves bitmap null, so doInBackground returns null and the
                // failure toast is shown.
                bitmap = null;
            }
        }

        @Override
        protected File doInBackground(Void... voids) {
            try {
                // A null result means the capture or the save failed, and onPostExecute shows a
                // failure toast.
                if (bitmap == null) return null;
                // A millisecond timestamp keeps each poster file name distinct within the disk
                // cache directory.
                path = FileUtil.getDiskCacheDir(mContext) + "invite_share_" + DateUtil.getTimeMillis() + ".png";
                // Any exception while saving is swallowed, and the null return falls through to
                // the failure path.
                return ImageTool.saveImageToFile(mContext, bitmap, path);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            BaseDialog.dismissDialog();
            // The share flags set before capture are restored on both success and failure.
            if (null != recommendAdapter) {
                // Restores the recommendation items before checking the result, so a failed share
                // does not leave them changed.
                recommendAdapter.restoreShare(shareFlags);
            }
            if (null == file) {
                BaseToast.showToast(mContext, "截图失败");
                return;
            }
            Intent intent = new Intent(mContext, ShareImageActivity.class);
            // Passes the path field set in doInBackground rather than the returned File.
            intent.putExtra("path", path);
            startActivity(intent);
        }
    }
}
