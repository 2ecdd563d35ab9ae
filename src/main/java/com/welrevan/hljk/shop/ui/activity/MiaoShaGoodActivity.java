/*
 * Shows a flash-sale product page. It reads a goods id and an optional sale id from the launching
 * intent, then sends several requests to the shop presenter: detail, one review, buyer photos and
 * recommendations, plus addresses and the cart count for logged-in users. Each reply comes back
 * through showData and is handled by its request flag. Scrolling fades in a title bar and tab
 * strip over the banner height, and highlights the tab whose section sits under the title. The buy
 * button is disabled when the sale data is missing, when the remaining time is empty or zero, when
 * stock is at most zero, or when the countdown ends. Sharing snapshots the page body into a PNG on
 * a background thread and then opens a share screen.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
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
import cn.melvalix.library.baseui.util.LogUtil;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.UserPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.fendelio.common.utils.CommonUtil;
import com.fendelio.common.utils.GridSpacingItemDecoration;
import com.fendelio.common.utils.StaggeredDividerItemDecoration;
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
import com.welrevan.hljk.shop.adapter.GoodsCommentAdapter;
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
 * Acts as the scroll view's listener, so onScrollChanged drives the title fade and tab highlight.
 * It is attached only once the banner has been laid out.
 */
public class MiaoShaGoodActivity extends BaseActivity implements MyScrollView.ScrollViewListener {

    /**
     * Starts the page without a sale id, so handIntent leaves seckill_id null and the detail
     * request is sent with null. Recommendation taps reopen this page through this overload.
     */
    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, MiaoShaGoodActivity.class);
        intent.putExtra("Id", id);
        context.startActivity(intent);
    }

    /**
     * Starts the page with both the goods id and the sale id. Both travel to the detail request
     * and to the spec and buy screen.
     */
    public static void actionStart(Context context, String id,String seckill_id) {
        Intent intent = new Intent(context, MiaoShaGoodActivity.class);
        intent.putExtra("Id", id);
        intent.putExtra("seckill_id", seckill_id);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_good_detail_back)
    ImageView backImageView;
    @BindView(R.id.iv_topback_btn)
    ImageView backImage;
    @BindView(R.id.iv_good_detail_share)
    ImageView iv_good_detail_share;
    @BindView(R.id.iv_topshare_btn)
    ImageView iv_topshare_btn;
    private String Id;//商品id
    private String seckill_id;//秒杀id

    /**
     * Created in setInitView before any request is sent. The flag given as the first argument of
     * each request is the case that showData uses for the reply.
     */
    private PresenterShop presenterShop;

    private GoodsCommentAdapter commentAdapter;
    /**
     * Holds the reviews shown in the review list. Each flag-4 reply adds only the first review it
     * carries, and this same list instance is handed to the adapter.
     */
    private List<GoodEvaluate> comments = new ArrayList<>();
    @BindView(R.id.lv_appriasise)
    RecyclerView listView;

    @BindView(R.id.rv_xiu)
    RecyclerView rv_xiu;

    @BindView(R.id.tv_more_appraise)
    TextView tv_more_appraise;//查看更多评价

    @BindView(R.id.tv_more_xiu)
    TextView tv_more_xiu;//查看更多买家秀

    @BindView(R.id.tv_goods_tip)
    TextView tv_goods_tip;//提示

    @BindView(R.id.rv_good_detail)
    RecyclerView recyclerView;

    @BindView(R.id.fl_body)
    FrameLayout fl_body;//body

    private GoodRecommendAdapter recommendAdapter;
    private int[] shareFlags;//分享前推荐商品的 share 值

    @BindView(R.id.ll_ticket_tab)
    LinearLayout ll_ticket_tab;

    @BindView(R.id.ll_dealWith_tab)
    LinearLayout ll_dealWith_tab;

    @BindView(R.id.ll_overInfo_tab)
    LinearLayout ll_overInfo_tab;

    @BindView(R.id.ll_comment_tab)
    LinearLayout ll_comment_tab;//商品评价title

    //头布局中的title
    @BindView(R.id.tv_ticket_tab)
    TextView tv_ticket_tab;//抢票title

    @BindView(R.id.tv_dealWith_tab)
    TextView tv_dealWith_tab;//票务title

    @BindView(R.id.tv_overInfo_tab)
    TextView tv_overInfo_tab;//剧组情况title

    @BindView(R.id.tv_comment_tab)
    TextView tv_comment_tab;//商品评价title

    //头布局中的icon
    @BindView(R.id.iv_ticket_tab)
    ImageView iv_ticket_tab;//抢票title

    @BindView(R.id.iv_dealWith_tab)
    ImageView iv_dealWith_tab;//票务title

    @BindView(R.id.iv_overInfo_tab)
    ImageView iv_overInfo_tab;//剧组情况title

    @BindView(R.id.iv_comment_tab)
    ImageView iv_comment_tab;//商品评价title




    @BindView(R.id.tv_good_detail_vip)
    TextView vipText;//vip会员信息

    @BindView(R.id.tv_ms_good_detail_vip)
    TextView tv_ms_good_detail_vip;

    @BindView(R.id.view_banner)
    Banner view_banner;//轮播图

    @BindView(R.id.cl_goods_banner_package)
    ConstraintLayout clGoodsBannerPackage;

    @BindView(R.id.ll_good_detail_msj)
    LinearLayout ll_good_detail_msj;

    @BindView(R.id.ll_good_detail_price)
    LinearLayout ll_good_detail_price;

    @BindView(R.id.ll_good_detail_scj)
    LinearLayout ll_good_detail_scj;

    @BindView(R.id.tv_price)
    TextView tv_price;//金额

    @BindView(R.id.tv_price_old)
    TextView tvPriceOld;//金额

    @BindView(R.id.tv_ms_price)
    TextView tv_ms_price;//金额

    @BindView(R.id.tv_ms_price_old)
    TextView tv_ms_price_old;//金额

    @BindView(R.id.tv_goodsname)
    TextView tv_goodsname;//商品名称

    @BindView(R.id.tv_good_ms_djs)
    TextView tv_good_ms_djs;//秒杀倒计时

    @BindView(R.id.tv_rules)
    TextView tv_rules;//规则选择

    @BindView(R.id.tv_parameter)
    TextView tv_parameter;//产品参数

    @BindView(R.id.tv_server)
    TextView tv_server;//客服

    @BindView(R.id.tv_default_address)
    TextView tv_default_address;//地址

    @BindView(R.id.tv_good_eva_count)
    TextView evaCountText;//评论数量

    @BindView(R.id.rl_good_bar)
    RelativeLayout barLayout;

    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;

    @BindView(R.id.tab_layout)
    RelativeLayout tab_layout;

    @BindView(R.id.view_status)
    View statusView;
    /**
     * Set in doInBackground to the poster file just written, then read in onPostExecute and passed
     * to the share screen.
     */
    private String path;


    /**
     * Banner height in pixels, measured after the first layout. It is the scroll distance over
     * which the title fades in. When it is 0, the fade branch in onScrollChanged needs 0 < y <= 0,
     * which is impossible, so the division there never sees zero.
     */
    private int height;

    @BindView(R.id.tv_goods_content)
    TextView tv_goods_content;

    @BindView(R.id.tv_add_car)
    TextView tv_add_car;

    @BindView(R.id.tv_buy)
    TextView tv_buy;

    @BindView(R.id.ll_tv_DealWithTitle)
    LinearLayout ll_tv_DealWithTitle;//授权公告

    @BindView(R.id.ll_over_info)
    LinearLayout ll_over_info;//剧组信息


    @BindView(R.id.tv_myScrollView)
    MyScrollView tv_myScrollView;

    @BindView(R.id.tv_good_xiu_count)
    TextView tv_good_xiu_count;//秀的个数

    @BindView(R.id.tv_buycar)
    TextView tv_buycar;

    @BindView(R.id.tv_carmsg)
    TextView tv_carmsg;

    @BindView(R.id.iv_sale_over)
    ImageView iv_sale_over;


    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    private int maxNum, minNum;
    /**
     * Addresses from the flag-3 reply. They are used only to pick currentAddr.
     */
    private List<VoAddr> addressList;
    /**
     * Null until the flag-0 reply arrives. The buy, rules and add-to-cart clicks do nothing while
     * it is null.
     */
    private KillGoodDetail voGoodsDetail;
    private VoGoodsData goodsData;
    /**
     * Address handed to the spec and buy screen. It may be null. It is set from the address list,
     * from the address screen's result or from an AddressEvent, and a deletion event clears it.
     */
    private VoAddr currentAddr = null;
    /**
     * Spec groups taken from the detail. initAttrDatas marks a default item in each group, and
     * showSelectAttr reads those marks to build the spec label.
     */
    private List<KillGoodSpec> voGoodsAtrrSpecs = null;

    /**
     * getStringExtra returns null for an absent extra, so seckill_id is null when the page was
     * started through the one-argument actionStart.
     */
    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        Id = intent.getStringExtra("Id");
        seckill_id = intent.getStringExtra("seckill_id");
    }

    /**
     * The order here matters. The EventBus subscription is registered first and matched by
     * unregister in onDestroy. The presenter must exist before any request is sent. initEvents
     * sets the tab strip to its start state before replies begin arriving.
     */
    @Override
    public void setInitView() {
        EventBus.getDefault().register(this);
        presenterShop=new PresenterShop(this);
        // The status underlay is as tall as the status bar. The bar below it gets that height plus
        // 48dp. For example, with a 72px status bar at density 3, the bar is 72 + 144 = 216px.
        statusView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(mContext)));
        barLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(mContext) + DensityUtil.dip2px(mContext, 48)));
        RichText.initCacheDir(this);
        // The status bar is made transparent with dark icons, so the white underlay sized above
        // shows through it.
        ImmersionBar.with(this).reset().transparentStatusBar().statusBarDarkFont(true).init();
        initEvents();
        // The flags 0, 4, 5 and 2 match the cases in showData for detail, reviews, buyer photos
        // and recommendations.
        presenterShop.getKillGoodsInfo(0, Id,seckill_id);
        presenterShop.getKillGoodsComment(4, Id, "0", "1");//获取商品评价
        presenterShop.getKillGoodsComment(5, Id, "1", "4");//买家秀
        presenterShop.getGoodsRecommend(2, Id);
        tv_buycar.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        tv_carmsg.setOnClickListener(this);
        tv_rules.setOnClickListener(this);
        tv_default_address.setOnClickListener(this);
        backImage.setOnClickListener(this);
        iv_topshare_btn.setOnClickListener(this);
        iv_good_detail_share.setOnClickListener(this);
        tv_buy.setOnClickListener(this);

        tv_more_appraise.setOnClickListener(this);
        tv_more_xiu.setOnClickListener(this);
        tv_goods_tip.setOnClickListener(this);
        tv_server.setOnClickListener(this);
        tv_parameter.setOnClickListener(this);
        // Addresses and the cart count are fetched only for a logged-in user. A logged-out user
        // keeps an empty address label and no cart badge.
        if (UserPrefs.isLogin()) {
            presenterShop.getUserAddressList(3, 1, false);
            presenterShop.getCartCount();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void setOthers() {

    }

    /**
     * One dispatcher serves every view registered with this activity as its click listener, chosen
     * by view id.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_good_detail_back:
            case R.id.iv_topback_btn:
                finish();
                break;
            case R.id.iv_good_detail_share:
            case R.id.iv_topshare_btn:
                // Sharing needs a login. A logged-out user is sent to login and nothing else
                // happens.
                if (!UserPrefs.isLogin()) {
                    toLogin();
                    return;
                }
                // Storage permission is requested before the poster is written to disk. If it is
                // refused, a toast explains that sharing is unavailable and no capture runs.
                new PermissionsManager(this).onWriteDate(granted -> {
                    if (granted) {
                        // The array returned here is kept in shareFlags so onPostExecute can pass
                        // it back to restoreShare after the capture. With no recommendations,
                        // shareFlags keeps whatever value it already had.
                        if(null != recommendAdapter && recommendAdapter.getData().size() > 0){
                            shareFlags = recommendAdapter.shareAll();
                        }
                        /***延时保存，保证adapter第一次绑定布局，并且可以接受分享标识的改变***/
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SaveBillTask shareDialog = new SaveBillTask();
                                shareDialog.execute();
                            }
                        }, 500);
                    } else {
                        toastMsg("未授权数据存储权限，将会导致您无法分享海报");
                    }
                });
                break;
            case R.id.ll_ticket_tab://抢票
                // The first tab scrolls the page to the top. The other three scroll so their
                // section starts just below the title bar.
                tv_myScrollView.smoothScrollTo(0, 0);
                TicketTabColor();
                break;

            case R.id.ll_dealWith_tab://授权公告
                // The target is the section top minus the title height. For example, with the
                // section top at 1800 and a 200px title, the page scrolls to 1600. onScrollChanged
                // uses the same thresholds, so the highlight set here stays put once scrolling
                // settles.
                tv_myScrollView.smoothScrollTo(0,
                        ll_tv_DealWithTitle.getTop() - llTitle.getHeight());
                TabDealWithColor();
                break;
            case R.id.ll_overInfo_tab://剧组情况
                tv_myScrollView.smoothScrollTo(0,
                        ll_over_info.getTop() - llTitle.getHeight());
                TabOverInfoColor();
                break;

            case R.id.ll_comment_tab://商品评价
                tv_myScrollView.smoothScrollTo(0,
                        ll_comment.getTop() - llTitle.getHeight());
                TabCommentColor();
                break;

            case R.id.tv_buycar:
            case R.id.tv_carmsg:
                // A logged-out user opens the SMS login screen instead of the cart.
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
                // The "good" flag is sent to the address screen. Request code 1111 is the one
                // onActivityResult checks before taking the returned address.
                Intent addrIntent = new Intent(mContext, AddressListActivity.class);
                addrIntent.putExtra("good", true);
                startActivityForResult(addrIntent, 1111);
                break;
            case R.id.tv_add_car:
            case R.id.tv_buy:
            case R.id.tv_rules:
                // The spec and buy screen needs the loaded detail, so taps made before the flag-0
                // reply arrives are ignored. The chosen address may be null here.
                if (voGoodsDetail == null) return;
                KillGoodActionActivity.actionStart(mContext, 0, voGoodsDetail, currentAddr,seckill_id, true);
                break;

            case R.id.tv_more_appraise:
                Intent intentEva = new Intent(mContext, EvaluateListActivity.class);
                // Both the review list and the buyer-show list are opened with the goods id passed
                // as a string extra named goods_id.
                intentEva.putExtra("goods_id",""+Id);
                startActivity(intentEva);
                break;
            case R.id.tv_more_xiu:
                Intent intentXiu = new Intent(mContext, BuyerShowActivity.class);
                intentXiu.putExtra("goods_id",""+Id);
                startActivity(intentXiu);
                break;
            case R.id.tv_parameter:
                // The parameter screen opens only when the detail carries parameter data. Its
                // label then shows a hint set in initGoodsInfo.
                if(null != goodsData && null != goodsData.getParameter()){
                    GoodParameterActivity.actionStart(mContext,goodsData.getParameter());
                }
                break;

            case R.id.tv_server:
                server();
                break;

        }
    }

    /**
     * Each presenter reply lands here, chosen by its flag. Replies that arrive after the activity
     * is finishing or destroyed are dropped, so no view is touched after teardown.
     */
    @Override
    public void showData(int flag, Object obj) {
        if (null == mContext || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (flag) {
            case 0:
                if (obj != null) {
                    // The goods data is split out once here. The banner, price, parameter, unit
                    // and description code all read it.
                    voGoodsDetail = (KillGoodDetail) obj;
                    goodsData=voGoodsDetail.getGoods();
                    initGoodsDetail();
                } else {
                    // With no detail object the page shows a toast and closes itself.
                    showToast((String) obj);
                    finish();
                }
                break;
            case 1:
                //购物车
                if (obj != null) {
                    // The cart count arrives as an int. A count above 0 shows the badge with that
                    // number. Zero or less hides it, and INVISIBLE keeps its layout space.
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
                    initGoodRecommend((List<GoodRecommend>) obj);
                }
                break;

            case 3:
                if (obj != null) {
                    // The list is stored first because _requestAddressList reads the field rather
                    // than taking a parameter.
                    addressList = (List<VoAddr>) obj;
                    _requestAddressList();
                }
                break;
            case 4:
                if (obj != null) {
                    KillGoodComment data = (KillGoodComment) obj;
                    if(null != data.getData() && data.getData().size() > 0){
                        // Only the first review of the reply is kept, so the section shows a
                        // single review. The adapter is rebuilt each time one is added.
                        comments.add(data.getData().get(0));
                        initGoodsComment();
                    }
                    // An empty total or "0" leaves the count label as laid out. A total read as
                    // above 100 gets a plus sign, so "235" shows "235+". "100" and smaller values
                    // show as sent.
                    if (!TextUtils.isEmpty(data.getTotal()) && !TextUtils.equals("0", data.getTotal())) {
                        if (CommonUtil.getInt(data.getTotal(), 0) > 100) {
                            evaCountText.setText(data.getTotal() + "+");
                        } else {
                            evaCountText.setText(data.getTotal());
                        }
                    }
                }
                break;

            case 5:
                if(obj != null){
                    KillGoodComment data = (KillGoodComment) obj;
                    if(null != data.getData() && data.getData().size() > 0){
                        // All buyer photos in the reply go to the grid. The count label uses the
                        // same rule as the review count.
                        initGoodsBuyer(data.getData());
                    }
                    if ( !TextUtils.isEmpty(data.getTotal()) && !TextUtils.equals("0", data.getTotal())) {
                        if (CommonUtil.getInt(data.getTotal(), 0) > 100) {
                            tv_good_xiu_count.setText(data.getTotal() + "+");
                        } else {
                            tv_good_xiu_count.setText(data.getTotal());
                        }
                    }


                }
                break;


        }
    }


    /**
     * Wires the four tab clicks and starts the title bar and tab strip almost fully transparent,
     * with the first tab highlighted. The scroll listener is attached only inside the layout
     * callback, so height is already measured before any scroll callback uses it.
     */
    private void initEvents() {
        ll_ticket_tab.setOnClickListener(this);
        ll_dealWith_tab.setOnClickListener(this);
        ll_overInfo_tab.setOnClickListener(this);
        ll_comment_tab.setOnClickListener(this);

        tab_layout.setAlpha(0.001f);
        llTitle.setAlpha(0.001f);
        TicketTabColor();

        clGoodsBannerPackage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Taken once from the banner container after layout. Until then the container has
                // no height.
                height = clGoodsBannerPackage.getHeight();//轮播图高度
                tv_myScrollView.setScrollViewListener(MiaoShaGoodActivity.this);
            }
        });
    }

    /***************************txt tab 选中效果****************************/
    private void TabDealWithColor() {//授权公告tab色变化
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
     * Each of the four tab methods shows one tab's marker and red text, and sets the other three
     * to a hidden marker and black text. They differ only in which tab is selected, so a new tab
     * must be added to all four.
     */
    private void TicketTabColor() {//抢票
        iv_ticket_tab.setVisibility(View.VISIBLE);
        tv_ticket_tab.setTextColor(getResources().getColor(R.color.cr_red_dark));

        iv_dealWith_tab.setVisibility(View.INVISIBLE);
        tv_dealWith_tab.setTextColor(getResources().getColor(R.color.cr_black));

        iv_overInfo_tab.setVisibility(View.INVISIBLE);
        tv_overInfo_tab.setTextColor(getResources().getColor(R.color.cr_black));

        iv_comment_tab.setVisibility(View.INVISIBLE);
        tv_comment_tab.setTextColor(getResources().getColor(R.color.cr_black));
    }

    private void TabOverInfoColor() {//剧组情况tab色变化
        iv_ticket_tab.setVisibility(View.INVISIBLE);
        tv_ticket_tab.setTextColor(getResources().getColor(R.color.cr_black));

        iv_dealWith_tab.setVisibility(View.INVISIBLE);
        tv_dealWith_tab.setTextColor(getResources().getColor(R.color.cr_black));

        iv_overInfo_tab.setVisibility(View.VISIBLE);
        tv_overInfo_tab.setTextColor(getResources().getColor(R.color.cr_red_dark));

        iv_comment_tab.setVisibility(View.INVISIBLE);
        tv_comment_tab.setTextColor(getResources().getColor(R.color.cr_black));
    }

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


    /**
     * 初始化商品详情
     */
    private void initGoodsDetail() {
        // Each step reads voGoodsDetail and goodsData, which showData has just set.
        // Recommendations are not built here; they come from the separate flag-2 reply.
        initGoodsBanner();
        initGoodsInfo();
        initGoodsModels();
        initGoodsDesc();

        //推荐则是去请求
    }

    /**
     * 地址
     */
    private void _requestAddressList() {
        // An empty or missing list leaves currentAddr and its label unchanged.
        if (addressList == null || addressList.size() <= 0) return;
        // The first address marked default wins. With no default, the branch below takes the first
        // entry, but only when no address was chosen before. A previously chosen address is kept
        // in that case.
        for (VoAddr info : addressList) {
            if (info.getIs_default() == 1) {
                currentAddr = info;
                break;
            }
        }
        if (currentAddr == null) {
            currentAddr = addressList.get(0);
            // The label joins province, city, district and town with single spaces.
            tv_default_address.setText(currentAddr.getProvince() + " " + currentAddr.getCity() + " " + currentAddr.getDistrict() + " " + currentAddr.getTown());
        } else {
            tv_default_address.setText(currentAddr.getProvince() + " " + currentAddr.getCity() + " " + currentAddr.getDistrict() + " " + currentAddr.getTown());
        }
    }

    /**
     * banner
     */
    private void initGoodsBanner() {//轮播图
        // Banner slides come from the goods images. With none, the main image becomes the only
        // slide, so the banner is never empty.
        List<String> bannars = goodsData.getImages();
        List<VoBannerInfo> lists = new ArrayList<>();
        if (bannars == null || bannars.size() <= 0) {
            VoBannerInfo voBanner = new VoBannerInfo();
            voBanner.setPicUrl(goodsData.getMain_image());
            lists.add(voBanner);
        } else {
            for (int i = 0; i < bannars.size(); i++) {
                VoBannerInfo voBanner = new VoBannerInfo();
                voBanner.setPicUrl(bannars.get(i));
                lists.add(voBanner);
            }
        }
        BannerImgAdapter adapter = new BannerImgAdapter(this, lists, true);
        // The banner is tied to this activity's lifecycle, then given its adapter and a circle
        // indicator.
        view_banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(adapter)
                .setIndicator(new CircleIndicator(this));
    }

    /*****初始化评论 *也就取的是一条*****/
    private void initGoodsComment() {
        // Vertical scrolling is turned off so the list does not scroll on its own inside the outer
        // scroll view. The page scroll moves it.
        this.listView.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The comment listener handles taps on review pictures and opens them in the preview
        // screen.
        GoodEvaluateAdapter adapter = new GoodEvaluateAdapter(this.onCommentListener);
        listView.setAdapter(adapter);
        adapter.setNewInstance(comments);


    }


    /*****买家秀*****/
    private void initGoodsBuyer(List<GoodEvaluate> comments) {
        // Four columns with 10dp spacing, and scrolling handed to the outer page as in the review
        // list.
        this.rv_xiu.setLayoutManager(new GridLayoutManager(this.mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        this.rv_xiu.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(mContext, 10), true));
        BuyerShowAdapter adapter = new BuyerShowAdapter();
        rv_xiu.setAdapter(adapter);
        adapter.setNewInstance(comments);

        // A tap on any photo opens the full buyer-show list. The tapped position is not used.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(mContext, BuyerShowActivity.class);
                intent.putExtra("goods_id", "" + Id);
                startActivity(intent);
            }
        });
        // Returns the page to the top after the grid has been filled.
        tv_myScrollView.scrollTo(0,0);
    }

    /**
     * 动态设置ListView的高度
     *
     * @param listView*/

    public void setListViewHeightBasedOnChildren(ListView listView) {
        //获取listView的adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // The height sums each child's unconstrained measured height plus 8dp, then adds the
        // divider height and 10dp for every item. For example, three 100px items at density 2 with
        // a 2px divider give 3 × 116 + 6 + 60 = 414px.
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {  //listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            //计算子项的高度，如果子项的宽要跟父容器有交互，那么可以先取出父容器的参数LayoutParams
            listItem.measure(0, 0);
            totalHeight = totalHeight + listItem.getMeasuredHeight() + DensityUtil.dip2px(mContext, 8);
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount())) + (listAdapter.getCount() * DensityUtil.dip2px(mContext, 10));
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        listView.setLayoutParams(params);
    }

    /**
     * 商品推荐
     *
     * @param datas*/

    private void initGoodRecommend(final List<GoodRecommend> datas) {
        // Two staggered columns with 10dp dividers, again without scrolling of their own.
        this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        this.recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(this.mContext, 2, DensityUtil.dip2px(mContext, 10)));
        // The adapter is kept in a field because the share flow calls shareAll and restoreShare on
        // it.
        recommendAdapter = new GoodRecommendAdapter();
        recyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setNewInstance(datas);

        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tapped recommendation opens this same page for its goods id, without a sale
                // id.
                MiaoShaGoodActivity.actionStart(mContext, "" + recommendAdapter.getData().get(position).getGoods_id());
            }
        });
    }

    /***************************************商品信息************************************/
    private void initGoodsInfo() {
        // Only the flash-sale price block is shown; the regular price blocks are hidden.
        ll_good_detail_price.setVisibility(View.GONE);
        ll_good_detail_scj.setVisibility(View.GONE);
        ll_good_detail_msj.setVisibility(View.VISIBLE);

        if(null != voGoodsDetail.getSeckill_goods()){
            tv_goodsname.setText(voGoodsDetail.getSeckill_goods().getName());
            tv_ms_price.setText(voGoodsDetail.getSeckill_goods().getPrice());
            // The line price is parsed as a float, with 0 as the fallback, formatted as money,
            // padded with spaces and struck through.
            tv_ms_price_old.setText(" ￥"+ Utils.getMoneyModel(CommonUtil.getFloat(voGoodsDetail.getSeckill_goods().getLine_price(),0f))+" ");
            tv_ms_price_old.getPaint().setAntiAlias(true);//抗锯齿
            tv_ms_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间横线
        }
        // Buy is disabled when the sale is missing or its remaining time is empty or "0".
        // Otherwise the countdown starts, and buy is also disabled right away when the sale goods
        // are missing or stock is at most 0.
        if(null != voGoodsDetail.getSekill()){
            if(TextUtils.isEmpty(voGoodsDetail.getSekill().getRemain_time()) ||
                    TextUtils.equals(voGoodsDetail.getSekill().getRemain_time(),"0")){
                tv_buy.setBackgroundResource(R.drawable.shape_round_gray_50);
                tv_buy.setEnabled(false);
            }else {
                // The remaining time is read as whole seconds, with 0 when it cannot be parsed.
                // For example, "90" runs a 90-second countdown.
                setTimer(CommonUtil.getInt(voGoodsDetail.getSekill().getRemain_time(),0));
                if(null == voGoodsDetail.getSeckill_goods() || CommonUtil.getInt(voGoodsDetail.getSeckill_goods().getStock(),0) <=0){
                    tv_buy.setBackgroundResource(R.drawable.shape_round_gray_50);
                    tv_buy.setEnabled(false);
                }
            }
        }else {
            tv_buy.setBackgroundResource(R.drawable.shape_round_gray_50);
            tv_buy.setEnabled(false);
        }
        // Adding to the cart is always disabled on this page.
        tv_add_car.setBackgroundResource(R.drawable.shape_round_gray_50);
        tv_add_car.setEnabled(false);

        if(null != goodsData && null != goodsData.getParameter()){
            // The parameter row shows a hint naming what it opens. Without parameters it shows
            // "无", and the click handler does nothing.
            tv_parameter.setHint("查看产品参数");
        }else {
            tv_parameter.setHint("无");
        }
        // A num of exactly 1 shows the tip view and hides both the add-to-cart and buy buttons.
        if(goodsData.getNum() == 1){
            findViewById(R.id.tv_goods_tip).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_add_car).setVisibility(View.GONE);
            findViewById(R.id.tv_buy).setVisibility(View.GONE);
        }else {
            findViewById(R.id.tv_goods_tip).setVisibility(View.GONE);
        }
    }

    /**
     * 获取商品描述
     */
    private void initGoodsDesc() {
        // The HTML content is rendered into the text view and bound to this activity, so
        // RichText.clear in onDestroy releases it.
        RichText.from(goodsData.getContent()).bind(this).showBorder(false)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE).into(tv_goods_content);
    }


    /****
     * 获取商品规格
     */
    private void initGoodsModels() {
       // The spec list is stored for the later helpers. With a non-empty list, each group gets a
       // default item and the rules label shows the first checked name.
       List<KillGoodSpec> voGoodsAtrrSpecs = voGoodsDetail.getSpec_list();
        this.voGoodsAtrrSpecs = voGoodsAtrrSpecs;

        if (voGoodsAtrrSpecs != null && voGoodsAtrrSpecs.size() > 0) {
            initAttrDatas();
            this.showSelectAttr(null);
        }
    }

    private CountDownTimer timer;

    /**
     * Any earlier countdown is cancelled first, so only one ever runs. The seconds become
     * milliseconds, so 90 gives 90000ms. Ticks do nothing; only onFinish acts, greying out and
     * disabling buy.
     */
    private void setTimer(int nuw) {
        cancelTimer();
        timer = new CountDownTimer(nuw * 1000, 1 * 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                tv_buy.setBackgroundResource(R.drawable.shape_round_gray_50);
                tv_buy.setEnabled(false);
            }

        };
        timer.start();
    }


    private void initAttrDatas() {
        // The first item of each group is marked checked. Groups with a null or empty item list
        // are left unmarked.
        for (int i = 0; i < voGoodsAtrrSpecs.size(); i++) {
            KillGoodSpec attr = voGoodsAtrrSpecs.get(i);
            List<KillGoodSpec.KillGoodSpecList> subLists = attr.getList();
            Log.e("===规格,",new Gson().toJson(subLists));
            //默认选中第一个
            if(subLists != null && subLists.size() > 0) {
                KillGoodSpec.KillGoodSpecList sub = subLists.get(0);
                sub.setChecked(true);
                subLists.set(0, sub);
            }
            attr.setList(subLists);
            voGoodsAtrrSpecs.set(i, attr);
        }
    }

    /**
     * An empty or null name makes this search the groups in order and take the first checked item
     * found. For example, with the first group's checked item "Red" and unit "件", the label reads
     * "RedX件". If nothing is checked, the label is left unchanged.
     */
    private void showSelectAttr(String creditsName) {
        if (TextUtils.isEmpty(creditsName)&& voGoodsAtrrSpecs != null) {
            for (int i = 0; i < voGoodsAtrrSpecs.size(); i++) {
                KillGoodSpec attr = voGoodsAtrrSpecs.get(i);
                List<KillGoodSpec.KillGoodSpecList> subLists = attr.getList();
                for (int j=0;subLists != null && j<subLists.size();j++){
                    KillGoodSpec.KillGoodSpecList sub = subLists.get(j);
                    if(sub.isChecked()){
                        creditsName=sub.getItem_name();
                        break;
                    }
                }
                if (!TextUtils.isEmpty(creditsName)) {
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(creditsName) && tv_rules != null) {
            tv_rules.setText(creditsName+"X"+goodsData.getUnit());
        }
    }


    /*******************************滑动改变透明度******************************/

    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        // At the top, the title bar and tab strip are fully transparent and almost invisible.
        if (y <= 0) {

            llTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            tab_layout.setBackgroundColor(Color.argb(0, 255, 255, 255));
            tab_layout.setAlpha(0.01f);
            llTitle.setAlpha(0.01f);
        } else if (y > 0 && y <= height) { //当滑动的距离 <= 轮播高度
            // Alpha grows linearly with scroll across the banner. For example, with a 600px
            // banner, y = 150 gives an alpha of 0.25, and y = 600 gives 1.
            float scale = (float) y / height;//算出透明度范围是（0~1）
            LogUtil.d("透明度", scale + "");

            llTitle.setAlpha(scale);
            tab_layout.setBackgroundColor(Color.argb(0, 255, 255, 255));
            ll_ticket_tab.setAlpha(scale);
            ll_dealWith_tab.setAlpha(scale);
            ll_overInfo_tab.setAlpha(scale);
            ll_comment_tab.setAlpha(scale);

            tab_layout.setAlpha(scale);
            tv_ticket_tab.setAlpha(scale);
            iv_ticket_tab.setAlpha(scale);

        } else {

            // Past the banner, the tab strip, each tab and the title get opaque white backgrounds.
            tab_layout.setBackgroundColor(Color.argb(255, 255, 255, 255));
            ll_ticket_tab.setBackgroundColor(Color.argb(255, 255, 255, 255));
            ll_dealWith_tab.setBackgroundColor(Color.argb(255, 255, 255, 255));
            ll_overInfo_tab.setBackgroundColor(Color.argb(255, 255, 255, 255));
            ll_comment_tab.setBackgroundColor(Color.argb(255, 255, 255, 255));

            llTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }

        // The highlight thresholds are each section top minus the title height, matching the tab
        // click targets. For example, with tops at 1800, 2600 and 3400 and a 200px title, y < 1600
        // selects the first tab, 1600 to 2399 the second, 2400 to 3199 the third, and 3200 or more
        // the last.
        if (y < ll_tv_DealWithTitle.getTop() - llTitle.getHeight()) {//滑到授权公告之前
            TicketTabColor();
        } else if (y >= ll_tv_DealWithTitle.getTop() - llTitle.getHeight() &&
                y < ll_over_info.getTop() - llTitle.getHeight()) {//授权公告模块处于title栏区域
            TabDealWithColor();
        } else if (y >= ll_over_info.getTop() - llTitle.getHeight() &&
                y < ll_comment.getTop() - llTitle.getHeight()) {//剧组信息模块处于title栏区域
            TabOverInfoColor();
        } else if (y >= ll_comment.getTop() - llTitle.getHeight()) {//评价模块处于title栏区域
            TabCommentColor();
        }
    }

    private void server() {
        // Opens the customer-service screen.
        Intent intent = new Intent(mContext, QmActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The unregister matches the register in setInitView. RichText.clear releases the
        // description binding. The countdown is cancelled so onFinish cannot touch views after the
        // activity is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        RichText.clear(this);
        cancelTimer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data from request 1111 replaces the address. The address
        // comes from the "addressManageInfo" extra.
        if(requestCode == 1111 && resultCode == Activity.RESULT_OK && null != data){
            currentAddr = (VoAddr) data.getSerializableExtra("addressManageInfo");
            tv_default_address.setText(currentAddr.getProvince() + " " + currentAddr.getCity() + " " + currentAddr.getDistrict() + " " + currentAddr.getTown());
        }
    }


    /**
     * 购物车
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodActionEvent(ShopCarNum event) {
        // Any cart change event triggers a fresh cart count, but only for a logged-in user.
        if (UserPrefs.isLogin()) {
            presenterShop.getCartCount();
        }
    }

    /**
     * 秒杀库存变化
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodActionEvent(GoodActionEvent event) {
        // For event type 10 the event's id is stored as the new stock of the sale goods. At 0 or
        // less the buy button is disabled. Stock rising again does not re-enable it.
        if (event.getType() == 10) {
            voGoodsDetail.getSeckill_goods().setStock(event.getId());
            if(CommonUtil.getInt(voGoodsDetail.getSeckill_goods().getStock(),0) <=0){
                tv_buy.setBackgroundResource(R.drawable.shape_round_gray_50);
                tv_buy.setEnabled(false);
            }
        }
    }

    /**
     * 地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressEvent event) {
        // A null address means the address with the event's id was deleted. It is cleared only if
        // it is the current one.
        if(event.getAddr() == null){//删除
            if(currentAddr != null && currentAddr.getId() == event.getId()){
                currentAddr = null;
                tv_default_address.setText("");
            }
        }else {
            // Any other address event replaces the current address and its label.
            currentAddr = event.getAddr();
            tv_default_address.setText(currentAddr.getProvince() + " " + currentAddr.getCity() + " " + currentAddr.getDistrict() + " " + currentAddr.getTown());
        }
    }
    /**
     * 停止计时器
     */
    private void cancelTimer() {
        // Safe to call with no timer. Nulling the field lets setTimer and onDestroy call this
        // repeatedly.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }


    /**获取产品参数*/
    private String getParameterStr(){
        String str = "";

        return str;
    }

    /**
     * Review picture taps land here. All picture URLs go to the preview screen together with the
     * OSS base URL and the tapped position. Nothing opens until goods data has loaded or when the
     * review has no pictures.
     */
    private OnCommentListener onCommentListener = new OnCommentListener() {
        @Override
        public void onCommentPicClick(int position, List<GoodEvaluateImage> pics) {
            if (null == goodsData) {
                BaseToast.showToast(mContext, "无商品详情数据");
                return;
            }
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
         * Captured from the page body in onPreExecute, on the main thread. It stays null when the
         * capture throws.
         */
        private Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog stays up until onPostExecute dismisses it, on success and on
            // failure alike.
            BaseDialog.showDialogLoading(mContext, "");
            try {
                //生成截图
                bitmap = ImageTool.convertViewToBitmapSmall(fl_body);
            } catch (Exception e) {
                bitmap = null;
            }
        }

        @Override
        protected File doInBackground(Void... voids) {
            // The screenshot is taken on the main thread; the file write runs off it. Any exception
            // falls through to null, which onPostExecute reports as a failed capture.
            try {
                if (bitmap == null) return null;
                //获取保存路径
                path = FileUtil.getDiskCacheDir(mContext) + "invite_share_" + DateUtil.getTimeMillis() + ".png";
                //保存图片
                return ImageTool.saveImageToFile(mContext, bitmap, path);
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            BaseDialog.dismissDialog();
            // The share flags set before capture are restored on both success and failure.
            if(null != recommendAdapter){
                recommendAdapter.restoreShare(shareFlags);
            }
            if(null == file){
                BaseToast.showToast(mContext, "截图失败");
                return;
            }
            //跳转分享界面
            Intent intent = new Intent(mContext, ShareImageActivity.class);
            // The share screen receives the saved poster through the "path" extra.
            intent.putExtra("path", path);
            startActivity(intent);
        }
    }

}
