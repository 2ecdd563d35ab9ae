/*
 * Shows one product page. setInitView registers for EventBus and starts parallel presenter
 * requests, and showData routes every result by its flag: 0 detail, 1 cart count, 2
 * recommendations, 3 addresses, 4 evaluations, 5 buyer shows. voGoodsDetail and goodsData stay
 * null until flag 0 succeeds and gate the spec, cart and buy actions, while currentAddr is shared
 * by the address list result, the address picker result and AddressEvent. Scrolling fades in the
 * title and tab bar and highlights the visible section's tab, and tab clicks scroll to that
 * section. Sharing switches recommend cards to share style, captures the body after a delay, saves
 * a PNG in the background and restores the cards.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.welrevan.hljk.shop.entity.BuyerShowList;
import com.welrevan.hljk.shop.entity.GoodActionEvent;
import com.welrevan.hljk.shop.entity.GoodEvaluate;
import com.welrevan.hljk.shop.entity.GoodEvaluateImage;
import com.welrevan.hljk.shop.entity.GoodRecommend;
import com.welrevan.hljk.shop.entity.ShopCarNum;
import com.welrevan.hljk.shop.entity.VoBannerInfo;
import com.welrevan.hljk.shop.entity.VoGoodsAtrrSpec;
import com.welrevan.hljk.shop.entity.VoGoodsData;
import com.welrevan.hljk.shop.entity.VoGoodsDetail;
import com.welrevan.hljk.shop.listener.OnCommentListener;
import com.welrevan.hljk.tts.Utils;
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
 * 商品详情（普通商品）：详情、评价、买家秀、推荐、收货地址和购物车角标；
 * 加入购物车/立即购买交给 GoodsActionActivity（多规格购买交给 GoodSpecActivity）。
 */
public class GoodsDetailActivity extends BaseActivity implements MyScrollView.ScrollViewListener {

    /**
     * Delegates with fl false.
     */
    public static void actionStart(Context context, String id) {
        actionStart(context, id, false);
    }

    /**
     * fl 为 true 表示福利商品：不能加入购物车，下单时带上福利标识。
     */
    public static void actionStart(Context context, String id, boolean fl) {
        // The extra keys "Id" and "fl" must match what handIntent reads.
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("Id", id);
        intent.putExtra("fl", fl);
        context.startActivity(intent);
    }

    /**
     * statusView and barLayout are resized in setInitView from the status bar height.
     */
    @BindView(R.id.view_status)
    View statusView;
    @BindView(R.id.rl_good_bar)
    RelativeLayout barLayout;
    @BindView(R.id.iv_topshare_btn)
    ImageView iv_topshare_btn;
    @BindView(R.id.iv_good_detail_share)
    ImageView iv_good_detail_share;
    @BindView(R.id.fl_body)
    FrameLayout fl_body;//分享截图区域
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
    LinearLayout ll_dealWith_tab;//评价
    @BindView(R.id.ll_overInfo_tab)
    LinearLayout ll_overInfo_tab;//详情
    @BindView(R.id.ll_comment_tab)
    LinearLayout ll_comment_tab;//推荐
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
    LinearLayout ll_tv_DealWithTitle;//评价、买家秀模块
    @BindView(R.id.ll_over_info)
    LinearLayout ll_over_info;//商品详情模块
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;//推荐模块
    @BindView(R.id.iv_sale_over)
    ImageView iv_sale_over;//售罄
    @BindView(R.id.tv_goodsname)
    TextView tv_goodsname;//商品名称
    @BindView(R.id.tv_price)
    TextView tv_price;//售价
    @BindView(R.id.tv_price_old)
    TextView tvPriceOld;//市场价
    @BindView(R.id.tv_good_detail_vip)
    TextView vipText;//会员价
    @BindView(R.id.tv_parameter)
    TextView tv_parameter;//产品参数
    @BindView(R.id.tv_good_eva_count)
    TextView evaCountText;//评价数量
    @BindView(R.id.lv_appriasise)
    RecyclerView listView;//评价
    @BindView(R.id.tv_more_xiu)
    TextView tv_more_xiu;//查看更多买家秀
    @BindView(R.id.tv_good_xiu_count)
    TextView tv_good_xiu_count;//买家秀数量
    @BindView(R.id.rv_xiu)
    RecyclerView rv_xiu;//买家秀
    @BindView(R.id.tv_buycar)
    TextView tv_buycar;
    @BindView(R.id.tv_carmsg)
    TextView tv_carmsg;//购物车数量
    @BindView(R.id.tv_add_car)
    TextView tv_add_car;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_goods_tip)
    TextView tv_goods_tip;//售罄提示
    @BindView(R.id.tv_rules)
    TextView tv_rules;//规格选择
    @BindView(R.id.tv_default_address)
    TextView tv_default_address;//地址
    @BindView(R.id.view_banner)
    Banner view_banner;//轮播图
    @BindView(R.id.tv_goods_content)
    TextView tv_goods_content;//商品描述
    @BindView(R.id.tv_more_appraise)
    TextView tv_more_appraise;//查看更多评价
    @BindView(R.id.tv_server)
    TextView tv_server;//客服
    @BindView(R.id.rv_good_detail)
    RecyclerView recyclerView;//推荐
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

    /**
     * Passed unchanged to every presenter request and to the evaluation and buyer-show list
     * screens; null if the extra was missing.
     */
    private String Id;//商品id
    private boolean fl;//福利商品
    private PresenterShop presenterShop;
    /**
     * Both stay null until a flag 0 response with goods arrives; the spec, cart and buy branches
     * of onClick return early while either is null.
     */
    private VoGoodsDetail voGoodsDetail;
    private VoGoodsData goodsData;
    /**
     * Chosen by initDefaultAddress, replaced by the picker result or an AddressEvent, cleared when
     * its address is deleted, and passed to the spec and buy screens.
     */
    private VoAddr currentAddr = null;
    private List<VoAddr> addressList;
    private GoodEvaluateAdapter commentAdapter;
    private BuyerShowAdapter buyerShowAdapter;
    private GoodRecommendAdapter recommendAdapter;
    /**
     * Zero until the first layout; the scroll listener is attached only after this is measured, so
     * onScrollChanged divides by the real banner height rather than the initial zero.
     */
    private int height;//轮播区域高度
    /**
     * Written by SaveBillTask in the background and read in its onPostExecute.
     */
    private String path;
    /**
     * Holds what shareAll returned so onPostExecute can hand it back to restoreShare.
     */
    private int[] shareFlags;//分享前推荐商品的 share 值

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        // A missing extra leaves Id null and fl false.
        Id = intent.getStringExtra("Id");
        fl = intent.getBooleanExtra("fl", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void setInitView() {
        // Registered here and unregistered in onDestroy; the three subscriber methods below depend
        // on it.
        EventBus.getDefault().register(this);
        presenterShop = new PresenterShop(this);
        // The spacer view gets exactly the status bar height, and the bar that height plus 48 dp,
        // so title content sits below the transparent status bar rather than behind it.
        statusView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(mContext)));
        barLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(mContext) + DensityUtil.dip2px(mContext, 48)));
        RichText.initCacheDir(this);
        // Transparent status bar with dark icons, reset from any earlier ImmersionBar state.
        ImmersionBar.with(this).reset().transparentStatusBar().statusBarDarkFont(true).init();

        // 普通商品显示售价/市场价，不显示秒杀价
        ll_good_detail_price.setVisibility(View.VISIBLE);
        ll_good_detail_scj.setVisibility(View.VISIBLE);
        ll_good_detail_msj.setVisibility(View.GONE);

        // Adapters must exist before the requests start, because showData flags 2, 4 and 5 call
        // them directly on arrival.
        initLists();
        initEvents();

        // The requests are not chained, so results can arrive in any order; that is why both the
        // evaluation result and initGoodsDetail compute the evaluation count.
        presenterShop.getGoodsInfo(0, Id);//商品详情
        presenterShop.getGoodsRecommend(2, Id);//猜你喜欢
        presenterShop.getGoodsEvaluate(4, false, 1, Id);//商品评价
        presenterShop.getGoodsBuyer(5, 1, Id);//买家秀
        // Guests skip the address and cart requests, so the address line stays empty and the badge
        // is left as laid out.
        if (UserPrefs.isLogin()) {
            presenterShop.getUserAddressList(3, 1, false);
            presenterShop.getCartCount();
        }
    }

    @Override
    public void setOthers() {
        // All buttons route to onClick, which dispatches on view id.
        backImageView.setOnClickListener(this);
        backImage.setOnClickListener(this);
        iv_topshare_btn.setOnClickListener(this);
        iv_good_detail_share.setOnClickListener(this);
        tv_buycar.setOnClickListener(this);
        tv_carmsg.setOnClickListener(this);
        tv_rules.setOnClickListener(this);
        tv_default_address.setOnClickListener(this);
        tv_add_car.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        tv_more_appraise.setOnClickListener(this);
        tv_more_xiu.setOnClickListener(this);
        tv_server.setOnClickListener(this);
        tv_parameter.setOnClickListener(this);
    }

    /**
     * 评价、买家秀、推荐三个列表都放在 MyScrollView 里，自身不滚动。
     */
    private void initLists() {
        // Evaluations are laid out as a plain vertical list; showData keeps at most one item in
        // it.
        listView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        commentAdapter = new GoodEvaluateAdapter(onCommentListener);
        listView.setAdapter(commentAdapter);

        // Four columns fit the at-most-four buyer shows that showData keeps, so the grid fills one
        // row.
        rv_xiu.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_xiu.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(mContext, 10), true));
        buyerShowAdapter = new BuyerShowAdapter();
        rv_xiu.setAdapter(buyerShowAdapter);
        // Every thumbnail opens the full buyer-show list; position is ignored.
        buyerShowAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                toBuyerShow();
            }
        });

        // Two-column staggered grid with a 10 dp divider between cards.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(mContext, 2, DensityUtil.dip2px(mContext, 10)));
        recommendAdapter = new GoodRecommendAdapter();
        recyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The int goods_id is concatenated into a string, and a new detail activity opens
                // on top of this one.
                GoodsDetailActivity.actionStart(mContext, "" + recommendAdapter.getData().get(position).getGoods_id());
            }
        });
    }

    private void initEvents() {
        ll_ticket_tab.setOnClickListener(this);
        ll_dealWith_tab.setOnClickListener(this);
        ll_overInfo_tab.setOnClickListener(this);
        ll_comment_tab.setOnClickListener(this);

        // 标题栏和 tab 初始几乎透明，随滚动渐显
        tab_layout.setAlpha(0.001f);
        llTitle.setAlpha(0.001f);
        // The first tab starts highlighted, matching a scroll position of zero.
        selectTab(0);

        // Waits for the banner block to be measured. The listener removes itself first so it runs
        // once, then records the height and only then attaches the scroll listener.
        clGoodsBannerPackage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                clGoodsBannerPackage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                height = clGoodsBannerPackage.getHeight();//轮播图高度
                tv_myScrollView.setScrollViewListener(GoodsDetailActivity.this);
            }
        });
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
                share();
                break;
            case R.id.ll_ticket_tab://商品
                // Scrolling to the top also brings the title back toward transparent through
                // onScrollChanged.
                tv_myScrollView.smoothScrollTo(0, 0);
                selectTab(0);
                break;
            case R.id.ll_dealWith_tab://评价
                // Each tab scrolls so the section's top sits just under the title bar: target is
                // section top minus title height, e.g. a section at 1200 px under a 150 px title
                // scrolls to 1050. The tab is selected at once, and onScrollChanged keeps
                // reselecting while the scroll runs.
                tv_myScrollView.smoothScrollTo(0, ll_tv_DealWithTitle.getTop() - llTitle.getHeight());
                selectTab(1);
                break;
            case R.id.ll_overInfo_tab://详情
                tv_myScrollView.smoothScrollTo(0, ll_over_info.getTop() - llTitle.getHeight());
                selectTab(2);
                break;
            case R.id.ll_comment_tab://推荐
                tv_myScrollView.smoothScrollTo(0, ll_comment.getTop() - llTitle.getHeight());
                selectTab(3);
                break;
            case R.id.tv_buycar:
            case R.id.tv_carmsg:
                // Guests are sent to SMS login instead; the break ends the case without opening
                // the cart.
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
                // Request code 1111 is matched in onActivityResult; the good extra is passed along
                // with it.
                startActivityForResult(addrIntent, 1111);
                break;
            case R.id.tv_rules:
            case R.id.tv_add_car:
                // 选规格 / 加入购物车
                if (voGoodsDetail == null || goodsData == null) return;
                // Both the spec row and the add-to-cart button open the action screen with type 0,
                // while the buy button uses type 2; the welfare flag and the current address,
                // possibly null, go along.
                GoodsActionActivity.actionStart(mContext, 0, voGoodsDetail, currentAddr, fl);
                break;
            case R.id.tv_buy:
                if (voGoodsDetail == null || goodsData == null) return;
                // is_spec_buy "1" routes buying to GoodSpecActivity; any other value, including
                // null, goes to the single-spec action screen.
                if (TextUtils.equals("1", goodsData.getIs_spec_buy())) {
                    // 支持多规格一起购买
                    GoodSpecActivity.actionStart(mContext, 2, voGoodsDetail, currentAddr, fl);
                } else {
                    GoodsActionActivity.actionStart(mContext, 2, voGoodsDetail, currentAddr, fl);
                }
                break;
            case R.id.tv_more_appraise:
                Intent intentEva = new Intent(mContext, EvaluateListActivity.class);
                intentEva.putExtra("goods_id", "" + Id);
                startActivity(intentEva);
                break;
            case R.id.tv_more_xiu:
                toBuyerShow();
                break;
            case R.id.tv_parameter:
                // Parameter clicks are ignored until detail has loaded with a non-empty parameter
                // list.
                if (null != goodsData && null != goodsData.getParameter() && goodsData.getParameter().size() > 0) {
                    GoodParameterActivity.actionStart(mContext, goodsData.getParameter());
                }
                break;
            case R.id.tv_server:
                // Customer service opens QmActivity with no extras.
                startActivity(new Intent(mContext, QmActivity.class));
                break;
        }
    }

    private void toBuyerShow() {
        Intent intent = new Intent(mContext, BuyerShowActivity.class);
        intent.putExtra("goods_id", "" + Id);
        startActivity(intent);
    }

    @Override
    public void showData(int flag, Object obj) {
        // Responses can land after the activity starts finishing; they are dropped so views of a
        // closing screen are not touched.
        if (null == mContext || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (flag) {
            case 0://商品详情
                // 请求失败时 PresenterShop 已提示错误
                if (obj == null) {
                    // A null result closes the page at once; a response without goods shows a
                    // toast first.
                    finish();
                } else if (((VoGoodsDetail) obj).getGoods() == null) {
                    showToast("商品不存在或已下架");
                    finish();
                } else {
                    // Both fields are set before initGoodsDetail, because every init method reads
                    // them.
                    voGoodsDetail = (VoGoodsDetail) obj;
                    goodsData = voGoodsDetail.getGoods();
                    initGoodsDetail();
                }
                break;
            case 1://购物车数量
                if (obj != null) {
                    // Counts of 0 or below make the badge INVISIBLE, which keeps its layout space;
                    // e.g. 3 shows "3".
                    int num = (int) obj;
                    if (num > 0) {
                        tv_carmsg.setVisibility(View.VISIBLE);
                        tv_carmsg.setText("" + num);
                    } else {
                        tv_carmsg.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 2://推荐
                if (obj != null) {
                    // setNewInstance swaps in the returned list as the adapter's data.
                    recommendAdapter.setNewInstance((List<GoodRecommend>) obj);
                }
                break;
            case 3://地址
                if (obj != null) {
                    // Stored before initDefaultAddress, which reads the field.
                    addressList = (List<VoAddr>) obj;
                    initDefaultAddress();
                }
                break;
            case 4://评价，只显示第一条
                if (obj != null) {
                    // The count uses the full list size, not the one shown item; e.g. 8 returned
                    // evaluations show one card and count 8 unless evaluate_num says otherwise.
                    List<GoodEvaluate> list = (List<GoodEvaluate>) obj;
                    List<GoodEvaluate> first = new ArrayList<>();
                    if (list.size() > 0) {
                        first.add(list.get(0));
                    }
                    commentAdapter.setNewInstance(first);
                    showEvaluateCount(list.size());
                }
                break;
            case 5://买家秀，最多显示 4 条
                if (obj != null) {
                    BuyerShowList data = (BuyerShowList) obj;
                    List<GoodEvaluate> shows = new ArrayList<>();
                    if (data.getData() != null) {
                        // Stops at four or the end of the list: 7 results give 4 thumbnails, and
                        // the count text comes from total, falling back to the kept size when
                        // total is empty.
                        for (int i = 0; i < data.getData().size() && i < 4; i++) {
                            shows.add(data.getData().get(i));
                        }
                    }
                    buyerShowAdapter.setNewInstance(shows);
                    tv_good_xiu_count.setText(countText(data.getTotal(), shows.size()));
                }
                break;
        }
    }

    /**
     * 评价数：以商品的 evaluate_num 为准，没有时用已加载的条数。
     */
    private void showEvaluateCount(int loaded) {
        // evaluate_num wins when it reads as above zero and goes through countText. Otherwise the
        // loaded count is shown, with a plus once it reaches pageNum; e.g. if pageNum were 10, 10
        // loaded shows "10+" and 3 shows "3".
        String total = goodsData != null ? goodsData.getEvaluate_num() : null;
        if (CommonUtil.getInt(total, 0) <= 0) {
            total = loaded >= pageNum ? loaded + "+" : "" + loaded;
            evaCountText.setText(total);
        } else {
            evaCountText.setText(countText(total, loaded));
        }
    }

    /**
     * 超过 100 显示 "100+" 的样式，例如 "153" 显示为 "153+"。
     */
    private String countText(String total, int fallback) {
        // Examples: (null, 4) gives "4", "100" stays "100" because only values above 100 get the
        // suffix, and "101" gives "101+".
        if (TextUtils.isEmpty(total)) {
            return "" + fallback;
        }
        if (CommonUtil.getInt(total, 0) > 100) {
            return total + "+";
        }
        return total;
    }

    /**
     * 初始化商品详情
     */
    private void initGoodsDetail() {
        initGoodsBanner();
        initGoodsInfo();
        initGoodsDesc();
        // Recomputes the count when evaluations arrived before detail, or when evaluate_num is
        // set, so the order of the two responses does not change the final text.
        if (commentAdapter.getData().size() > 0 || !TextUtils.isEmpty(goodsData.getEvaluate_num())) {
            showEvaluateCount(commentAdapter.getData().size());
        }
    }

    /**
     * banner
     */
    private void initGoodsBanner() {
        // The raw list's elements are turned into URLs with toString; nulls and blank strings are
        // skipped.
        List images = goodsData.getImages();
        List<VoBannerInfo> lists = new ArrayList<>();
        if (images != null) {
            for (Object image : images) {
                if (image != null && !TextUtils.isEmpty(image.toString())) {
                    VoBannerInfo voBanner = new VoBannerInfo();
                    voBanner.setPicUrl(image.toString());
                    lists.add(voBanner);
                }
            }
        }
        // 没有轮播图时用主图
        if (lists.size() == 0) {
            // This keeps the banner at one page at least; an empty main image then falls to the
            // adapter's placeholder.
            VoBannerInfo voBanner = new VoBannerInfo();
            voBanner.setPicUrl(goodsData.getMain_image());
            lists.add(voBanner);
        }
        // Preview is on here, so tapping a page opens all banner images; the lifecycle observer
        // lets the banner follow this activity's lifecycle.
        BannerImgAdapter adapter = new BannerImgAdapter(this, lists, true);
        view_banner.addBannerLifecycleObserver(this)
                .setAdapter(adapter)
                .setIndicator(new CircleIndicator(this));
    }

    /**
     * 商品信息：名称、价格、规格、库存
     */
    private void initGoodsInfo() {
        tv_goodsname.setText(goodsData.getGoods_name());

        // 售价按用户等级显示，与规格弹窗一致
        String price = getLevelPrice();
        // A null price leaves just the currency sign.
        tv_price.setText("￥" + (price == null ? "" : price));
        // The member label appears only when a user price exists and differs from the shown price;
        // e.g. level "1" shows the user price as the main price, so the label hides.
        if (!TextUtils.isEmpty(goodsData.getUser_price()) && !TextUtils.equals(price, goodsData.getUser_price())) {
            vipText.setVisibility(View.VISIBLE);
            vipText.setText("会员价 ￥" + goodsData.getUser_price());
        } else {
            vipText.setVisibility(View.GONE);
        }

        // Line price is numeric here; 0 or less hides the market-price row. setFlags replaces the
        // paint flags, so anti-aliasing is set again beside the strike-through.
        if (goodsData.getLine_price() > 0) {
            ll_good_detail_scj.setVisibility(View.VISIBLE);
            tvPriceOld.setText(" ￥" + Utils.getMoneyModel(goodsData.getLine_price()) + " ");
            tvPriceOld.getPaint().setAntiAlias(true);
            tvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            ll_good_detail_scj.setVisibility(View.GONE);
        }

        // 规格
        List<VoGoodsAtrrSpec> specs = voGoodsDetail.getArr() != null ? voGoodsDetail.getArr().getSpec_list() : null;
        // Only the hint is set; the row's text is filled later from GoodActionEvent.
        if (specs == null || specs.size() == 0) {
            tv_rules.setHint("默认");
        }

        // 参数
        if (null != goodsData.getParameter() && goodsData.getParameter().size() > 0) {
            tv_parameter.setHint("查看产品参数");
        } else {
            tv_parameter.setHint("无");
        }

        // 福利商品不能加入购物车
        if (fl) {
            // A disabled view delivers no clicks, so for welfare goods onClick's cart branch is
            // reached only from the spec row.
            tv_add_car.setEnabled(false);
            tv_add_car.setBackgroundResource(R.drawable.shape_round_left_gray);
        }

        // 售罄
        if (goodsData.getStock_num() <= 0) {
            // Stock of 0 or below hides both purchase buttons and disables the spec row; the else
            // branch sets the opposite state for every view touched here.
            iv_sale_over.setVisibility(View.VISIBLE);
            tv_goods_tip.setText("商品已售罄");
            tv_goods_tip.setVisibility(View.VISIBLE);
            tv_add_car.setVisibility(View.GONE);
            tv_buy.setVisibility(View.GONE);
            tv_rules.setEnabled(false);
        } else {
            iv_sale_over.setVisibility(View.GONE);
            tv_goods_tip.setVisibility(View.GONE);
            tv_add_car.setVisibility(View.VISIBLE);
            tv_buy.setVisibility(View.VISIBLE);
            tv_rules.setEnabled(true);
        }
    }

    /**
     * user_level 为空时按登录/VIP 状态取价，"0"~"3" 分别为售价、会员价、团队价、门店价。
     */
    private String getLevelPrice() {
        // Examples: empty level for a logged-in VIP gives the user price, empty level otherwise
        // the goods price, "2" the team price, and an unknown level such as "9" the goods price.
        String level = voGoodsDetail.getUser_level();
        if (TextUtils.isEmpty(level)) {
            if (UserPrefs.isLogin() && UserPrefs.isVip()) {
                return goodsData.getUser_price();
            }
            return goodsData.getGoods_price();
        }
        switch (level) {
            case "1":
                return goodsData.getUser_price();
            case "2":
                return goodsData.getTeam_price();
            case "3":
                return goodsData.getStore_price();
            default:
                return goodsData.getGoods_price();
        }
    }

    /**
     * 商品描述
     */
    private void initGoodsDesc() {
        String content = goodsData.getContent();
        if (TextUtils.isEmpty(content)) {
            tv_goods_content.setText("暂无商品详情");
            return;
        }
        // Content goes through RichText into the text view; bind(this) ties the render to this
        // activity so RichText.clear(this) in onDestroy can release it.
        RichText.from(content).bind(this).showBorder(false)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE).into(tv_goods_content);
    }

    /**
     * 默认地址：is_default == 1 的优先，否则取第一个
     */
    private void initDefaultAddress() {
        // A null or empty list returns early, leaving the address text as it was.
        if (addressList == null || addressList.size() <= 0) return;
        // An address already chosen through the picker or an AddressEvent is kept, so a late list
        // response does not overwrite the user's choice.
        if (currentAddr == null) {
            for (VoAddr info : addressList) {
                if (info.getIs_default() == 1) {
                    currentAddr = info;
                    break;
                }
            }
        }
        if (currentAddr == null) {
            // No default in the list falls back to the first entry.
            currentAddr = addressList.get(0);
        }
        showAddress();
    }

    private void showAddress() {
        // Town is appended only when present; e.g. province, city and district with no town give
        // three parts joined by single spaces.
        tv_default_address.setText(currentAddr.getProvince() + " " + currentAddr.getCity() + " " + currentAddr.getDistrict()
                + (TextUtils.isEmpty(currentAddr.getTown()) ? "" : " " + currentAddr.getTown()));
    }

    /***************************tab 选中效果****************************/
    private void selectTab(int index) {
        // Array order matches tab indexes 0 to 3 used by onClick and onScrollChanged; the selected
        // tab shows its icon and red text, the others hide the icon with INVISIBLE and use black.
        ImageView[] icons = {iv_ticket_tab, iv_dealWith_tab, iv_overInfo_tab, iv_comment_tab};
        TextView[] titles = {tv_ticket_tab, tv_dealWith_tab, tv_overInfo_tab, tv_comment_tab};
        for (int i = 0; i < icons.length; i++) {
            icons[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
            titles[i].setTextColor(getResources().getColor(i == index ? R.color.cr_red_dark : R.color.cr_black));
        }
    }

    /*******************************滑动改变透明度******************************/
    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Alpha rises linearly over the banner height: with height 600, y 150 gives 0.25 and y 600
        // or more gives 1.
        if (y <= 0) {
            llTitle.setAlpha(0.001f);
            tab_layout.setAlpha(0.001f);
        } else if (y <= height) {
            float scale = (float) y / height;
            llTitle.setAlpha(scale);
            tab_layout.setAlpha(scale);
        } else {
            llTitle.setAlpha(1f);
            tab_layout.setAlpha(1f);
        }

        int titleHeight = llTitle.getHeight();
        // The tab is the first section whose top minus the title height is still below y; this
        // relies on the sections lying in layout order evaluation, detail, recommend.
        if (y < ll_tv_DealWithTitle.getTop() - titleHeight) {
            selectTab(0);
        } else if (y < ll_over_info.getTop() - titleHeight) {
            selectTab(1);
        } else if (y < ll_comment.getTop() - titleHeight) {
            selectTab(2);
        } else {
            selectTab(3);
        }
    }

    /*******************************分享海报******************************/
    private void share() {
        // Guests are sent to login and nothing is captured.
        if (!UserPrefs.isLogin()) {
            toLogin();
            return;
        }
        // Write permission is requested first; denial only shows a message.
        new PermissionsManager(this).onWriteDate(granted -> {
            if (granted) {
                // 推荐商品切换为分享样式（显示售价）后再截图，截图后恢复
                shareFlags = recommendAdapter.shareAll();
                // The half-second delay gives the recommend list time to redraw in share style
                // before the body is captured.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new SaveBillTask().execute();
                    }
                }, 500);
            } else {
                toastMsg("未授权数据存储权限，将会导致您无法分享海报");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1111：从地址列表选择收货地址
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK && null != data) {
            VoAddr addr = (VoAddr) data.getSerializableExtra("addressManageInfo");
            if (addr != null) {
                currentAddr = addr;
                showAddress();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super keeps EventBus from calling into this activity after
        // destruction begins.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        RichText.clear(this);
    }

    /**
     * 购物车变化刷新角标
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCarNum(ShopCarNum event) {
        // The event's number is not read; the badge is refreshed by asking the presenter again,
        // and only for logged-in users.
        if (UserPrefs.isLogin()) {
            presenterShop.getCartCount();
        }
    }

    /**
     * 规格弹窗里选中的规格显示到规格行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodActionEvent(GoodActionEvent event) {
        // Ignored until detail with spec data has loaded.
        if (voGoodsDetail == null || voGoodsDetail.getArr() == null) return;
        String name = null;
        // Type 11 carries the display name as text, type 1 carries a spec value id to look up;
        // other types and empty names leave the row unchanged.
        if (event.getType() == 11) {
            name = event.getString();
        } else if (event.getType() == 1) {
            name = findSpecName(voGoodsDetail.getArr().getSpec_list(), event.getId());
        }
        if (!TextUtils.isEmpty(name)) {
            tv_rules.setText("已选：" + name);
        }
    }

    /**
     * Depth-first: each node is checked before its three children, and the first match wins. E.g.
     * specs [Color 1 with child Red 5] and id "5" returns Red.
     */
    private String findSpecName(List<VoGoodsAtrrSpec> specs, String id) {
        if (specs == null || TextUtils.isEmpty(id)) return null;
        for (VoGoodsAtrrSpec spec : specs) {
            if (TextUtils.equals(id, spec.getSpec_value_id())) {
                return spec.getName();
            }
            String name = findSpecName(spec.getThree(), id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    /**
     * 地址新增/编辑/删除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressEvent event) {
        // A deletion clears the row only if it removed the current address; any added or edited
        // address becomes current, even if it is not the default.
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

    /**
     * Builds the preview list from the tapped evaluation's images; position indexes into that
     * list. Empty or null image lists open nothing.
     */
    private OnCommentListener onCommentListener = new OnCommentListener() {
        @Override
        public void onCommentPicClick(int position, List<GoodEvaluateImage> pics) {
            if (pics != null && pics.size() > 0) {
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

    /**************************保存截图***********************/
    class SaveBillTask extends AsyncTask<Void, Integer, File> {
        /**
         * Null when capture fails, which doInBackground turns into a null file.
         */
        private Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog goes up before the capture and comes down in onPostExecute on
            // every path.
            BaseDialog.showDialogLoading(mContext, "");
            try {
                // Drawn on the UI thread; only the file is written in the background.
                bitmap = ImageTool.convertViewToBitmapSmall(fl_body);
            } catch (Exception e) {
                bitmap = null;
            }
        }

        @Override
        protected File doInBackground(Void... voids) {
            try {
                if (bitmap == null) return null;
                // The millisecond timestamp keeps each poster's file name distinct; the path is
                // stored in the outer field for onPostExecute.
                path = FileUtil.getDiskCacheDir(mContext) + "invite_share_" + DateUtil.getTimeMillis() + ".png";
                return ImageTool.saveImageToFile(mContext, bitmap, path);
            } catch (Exception e) {
            }
            // Any exception, like a failed capture, ends here as a null file and a failure toast.
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            BaseDialog.dismissDialog();
            // 截图后推荐商品恢复原来的样式
            recommendAdapter.restoreShare(shareFlags);
            if (null == file) {
                BaseToast.showToast(mContext, "截图失败");
                return;
            }
            Intent intent = new Intent(mContext, ShareImageActivity.class);
            // The share screen receives the saved path, not the File.
            intent.putExtra("path", path);
            startActivity(intent);
        }
    }
}
