/*
 * Runs the home screen. setInitView inflates a header view (video card, rotating hour-range
 * images, solar-term rows, constitution text, two article grids and the new-user product row),
 * sizes parts of it from the screen width, wires the clicks, then asks PresenterGeneral for data.
 * Results come back through showData by integer key, which fills the header through setHomeData,
 * the unread badge, the class grid, the product row and a queue of HomeDanMu items shown one at a
 * time in dmv_home_red. Shared fields (model, list with its index danmu, hdLoad, isTest,
 * isFirstLoad) decide what reloads on resume, refresh or a later response. The header video loops
 * muted while the page is visible, and is paused or released on pause, before a reload and when
 * the view is destroyed.
 */
package com.welrevan.hljk.general.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.baseui.util.DateUtil;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.baseui.util.ImageTool;
import cn.melvalix.library.baseui.util.Utils;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.api.ApiConfig;
import cn.melvalix.library.network.entity.LocationInfo;
import cn.melvalix.library.network.entity.User99Info;
import cn.jzvd.JzvdHome;
import cn.jzvd.MyJzvdStdHome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fendelio.common.utils.CommonUtil;
import com.fendelio.common.utils.GridSpacingItemDecoration;
import com.fendelio.common.utils.LogUtils;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.general.adapter.FuLiAdapter;
import com.welrevan.hljk.general.adapter.HomeMultipleRedAdapter;
import com.welrevan.hljk.general.adapter.HomeYangShengAdapter;
import com.welrevan.hljk.general.entity.FuLiData;
import com.welrevan.hljk.general.entity.HealthMultipleInfo;
import com.welrevan.hljk.general.entity.HomeLifeArticleChild;
import com.welrevan.hljk.general.entity.HomeLifeArticleGroup;
import com.welrevan.hljk.general.entity.HomeNewModel;
import com.welrevan.hljk.general.entity.MsgMainInfo;
import com.welrevan.hljk.general.entity.VideoEvent;
import com.welrevan.hljk.general.entity.VoMsgTopFlow;
import com.welrevan.hljk.general.event.HealthArticleEvent;
import com.welrevan.hljk.general.event.MainTabEvent;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.general.ui.FuLiActivity;
import com.welrevan.hljk.general.util.FileUtil;
import com.welrevan.hljk.general.util.PermissionsManager;
import com.welrevan.hljk.host.HostApp;
import com.welrevan.hljk.host.entity.HomeDanMu;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.mine.ui.activity.BenefitsActivity;
import com.welrevan.hljk.mine.ui.activity.ShareImageActivity;
import com.welrevan.hljk.mine.ui.activity.TongueDiagnosisIndexActivity;
import com.welrevan.hljk.msg.ui.MsgActivity;
import com.welrevan.hljk.music.HealthMusicActivity;
import com.welrevan.hljk.nine.ui.DietVideoActivity;
import com.welrevan.hljk.nine.ui.SportVideoActivity;
import com.welrevan.hljk.nine.ui.WebH5Activity;
import com.welrevan.hljk.nine.ui.customer.StoreNearbyActivity;
import com.welrevan.hljk.nine.ui.customer.VipCentreActivity;
import com.welrevan.hljk.ring.RingNotifySettingActivityNew;
import com.welrevan.hljk.shop.ui.activity.GoodsDetailActivity;
import com.welrevan.hljk.umeng.ShareInfo;
import com.welrevan.hljk.utils.ItemDecoration;
import com.welrevan.hljk.view.DanMuView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeRedFragment extends BaseFragment implements OnRefreshListener {

    @BindView(R.id.view_bar_status)
    View viewBarStatus;
    @BindView(R.id.iv_ding)
    ImageView ivDing;  //消息
    @BindView(R.id.tv_ding)
    TextView tvDing;  //消息
    @BindView(R.id.iv_share)
    ImageView iv_share;

    @BindView(R.id.cl_home)
    ConstraintLayout cl_home;
    @BindView(R.id.tv_home_hello)
    TextView tvHomeHello;  //hello
    @BindView(R.id.srl_home)
    SmartRefreshLayout srlHome;  //下拉刷新
    @BindView(R.id.rv_home)
    RecyclerView rv_home;  //recycler

    private HomeMultipleRedAdapter homeMultipleAdapter; //多列Adapter
    /**
     * Inflated once in setInitView; every header widget below is looked up inside it, and
     * setHomeData attaches it to homeMultipleAdapter only when no header is present yet.
     */
    private View headView;
    RecyclerView rv_home_scys, rv_home_xue;
    private RecyclerView rv_home_xrfl;
    private LinearLayout ll_xrfl_sj;
    private TextView tv_xrfl_sj, tv_xrfl_shi, tv_xrfl_fen, tv_xrfl_miao, tv_home_xrfl_ckhd;
    /**
     * At most one countdown exists: setTimer cancels any old one first, and cancelTimer nulls the
     * field so repeated cancels do nothing.
     */
    private CountDownTimer sjTimer;
    LinearLayout ll_home_shi_chen;
    TextView tv_hour_range_now, tv_hour_range_time;
    ImageView iv_home_time_bg_1, iv_home_time_bg_2, iv_home_time_bg_3, iv_home_time_bg_4, iv_almanac_center;
    LinearLayout ll_home_jie_qi;
    TextView tv_home_jie_qi_dang, tv_home_jie_qi_dang_shi, tv_home_jie_qi_xia, tv_home_jie_qi_xia_shi;
    TextView tv_hour_range_channel;
    TextView tv_home_date_yi, tv_home_date_ji;
    ImageView iv_home_zi_jian;
    LinearLayout ll_home_ztz;
    TextView tv_home_tztz, tv_home_ztz, tv_home_tz;
    RelativeLayout rl_home_xue_geng;
    LinearLayout ll_home_zi_jian;

    /**
     * Written by the hour switch in setHomeData and read later in the first animator's end
     * listener. An unmatched hour name leaves it at the value from the previous call, 0 on the
     * first.
     */
    private int bg1Res;
    private HomeYangShengAdapter yangShengAdapter;
    private HomeYangShengAdapter xueAdapter;
    CardView cv_home_video;
    MyJzvdStdHome jz_video_home_mv;
    ImageView home_health_remind;
    private RelativeLayout rl_home_new;
    private LinearLayout ll_sytp;
    private ImageView iv_home_xrfl;

    //弹幕
    @BindView(R.id.dmv_home_red)
    DanMuView dmv_home_red;

    /**
     * Stays true until the first key-0 result reaches showData. Until then onResume returns early,
     * so the first resume neither restarts the video nor repeats the requests setInitView already
     * made.
     */
    private boolean isFirstLoad = true;
    private boolean first;


    /**
     * Stores the flag under the key isFirstOpen in the arguments Bundle, which survives fragment
     * re-creation.
     */
    public static HomeRedFragment getInstance(boolean isFirstOpen) {
        Bundle bundle = new Bundle();
        HomeRedFragment fragment = new HomeRedFragment();
        bundle.putBoolean("isFirstOpen", isFirstOpen);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置新消息显示
     *
     * @param num
     */
    public void setNewMsg(int num) {
        // tvDing is null until views are bound, and calls before then are ignored. Example: 150
        // shows "99+", 7 shows "7", 0 or a negative count hides the badge.
        if (tvDing != null) {
            if (num > 0) {
                tvDing.setVisibility(View.VISIBLE);
                if (num > 99) {
                    tvDing.setText("99+");
                } else {
                    tvDing.setText(num + "");
                }

            } else {
                tvDing.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_home_red;
    }

    @Override
    public void initImmersionBar() {
    }

    private PresenterGeneral presenterGeneral;

    @Override
    public void setInitView() {
        //设置虚拟状态标题兼容样式
        viewBarStatus.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, Utils.getInternalDimensionSize(getActivity())));

        // Inflated with no parent, so the view's layout params are set by hand below rather than
        // taken from the XML.
        headView = View.inflate(mContext, R.layout.layout_home, null);
        cv_home_video = headView.findViewById(R.id.cv_home_video);
        jz_video_home_mv = headView.findViewById(R.id.jz_video_home_mv);
        home_health_remind = headView.findViewById(R.id.home_health_remind);

        rl_home_new = headView.findViewById(R.id.rl_home_new);
        tv_home_xrfl_ckhd = headView.findViewById(R.id.tv_home_xrfl_ckhd);
        iv_home_xrfl = headView.findViewById(R.id.iv_home_xrfl);
        ll_sytp = headView.findViewById(R.id.ll_sytp);

        rv_home_xrfl = headView.findViewById(R.id.rv_home_xrfl);
        ll_xrfl_sj = headView.findViewById(R.id.ll_xrfl_sj);
        tv_xrfl_sj = headView.findViewById(R.id.tv_xrfl_sj);
        tv_xrfl_shi = headView.findViewById(R.id.tv_xrfl_shi);
        tv_xrfl_fen = headView.findViewById(R.id.tv_xrfl_fen);
        tv_xrfl_miao = headView.findViewById(R.id.tv_xrfl_miao);

        ll_home_shi_chen = headView.findViewById(R.id.ll_home_shi_chen);
        tv_hour_range_now = headView.findViewById(R.id.tv_hour_range_now);
        tv_hour_range_time = headView.findViewById(R.id.tv_hour_range_time);
        iv_home_time_bg_1 = headView.findViewById(R.id.iv_home_time_bg_1);
        iv_home_time_bg_3 = headView.findViewById(R.id.iv_home_time_bg_3);
        iv_home_time_bg_2 = headView.findViewById(R.id.iv_home_time_bg_2);
        iv_home_time_bg_4 = headView.findViewById(R.id.iv_home_time_bg_4);
        iv_almanac_center = headView.findViewById(R.id.iv_almanac_center);

        ll_home_jie_qi = headView.findViewById(R.id.ll_home_jie_qi);
        tv_home_jie_qi_dang = headView.findViewById(R.id.tv_home_jie_qi_dang);
        tv_home_jie_qi_dang_shi = headView.findViewById(R.id.tv_home_jie_qi_dang_shi);
        tv_home_jie_qi_xia = headView.findViewById(R.id.tv_home_jie_qi_xia);
        tv_home_jie_qi_xia_shi = headView.findViewById(R.id.tv_home_jie_qi_xia_shi);

        tv_hour_range_channel = headView.findViewById(R.id.tv_hour_range_channel);
        tv_home_date_yi = headView.findViewById(R.id.tv_home_date_yi);
        tv_home_date_ji = headView.findViewById(R.id.tv_home_date_ji);

        iv_home_zi_jian = headView.findViewById(R.id.iv_home_zi_jian);

        ll_home_ztz = headView.findViewById(R.id.ll_home_ztz);
        tv_home_tztz = headView.findViewById(R.id.tv_home_tztz);
        tv_home_ztz = headView.findViewById(R.id.tv_home_ztz);
        tv_home_tz = headView.findViewById(R.id.tv_home_tz);

        rv_home_scys = headView.findViewById(R.id.rv_home_scys);
        rl_home_xue_geng = headView.findViewById(R.id.rl_home_xue_geng);

        ll_home_zi_jian = headView.findViewById(R.id.ll_home_zi_jian);
        rv_home_xue = headView.findViewById(R.id.rv_home_xue);

        // Example: if dip2px gives 36 on a 1080 px wide screen, swid is 1080 - 72 = 1008 and the
        // video card is 1008 × 403 (1008*2/5 with integer division).
        int sp_12 = DensityUtil.dip2px(mContext, 12);
        int swid = DensityUtil.getScreenWidth(mContext) - (sp_12 * 2);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(swid, swid * 2 / 5);
        param.setMargins(sp_12, 0, sp_12, 0);
        cv_home_video.setLayoutParams(param);

        // The reminder image keeps an 87:351 height-to-width ratio. With swid 1008: 1008*87 =
        // 87696, /351 = 249 px.
        int rh = (swid * 87) / 351;
        LinearLayout.LayoutParams rem = new LinearLayout.LayoutParams(swid, rh);
        rem.setMargins(sp_12, DensityUtil.dip2px(mContext, 5), sp_12, sp_12);
        home_health_remind.setLayoutParams(rem);

        // Despite its name, height holds the screen width; the self-check image spans the full
        // width at 47/75 of it, 676 px for 1080.
        int height = DensityUtil.getScreenWidth(mContext);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(height, height * 47 / 75);
        p.setMargins(0, sp_12, 0, 0);
        iv_home_zi_jian.setLayoutParams(p);

        // The negative top margin pulls ll_home_zi_jian up over the lower part of iv_home_zi_jian.
        // For 1080: 1080*235/375 = 676, then 676*120/235 = 345, so the margin is -345 px.
        int hh = ((height * 235) / 375) * 120 / 235;
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(swid, ViewGroup.LayoutParams.WRAP_CONTENT);
        l.setMargins(sp_12, -hh, sp_12, 0);
        ll_home_zi_jian.setLayoutParams(l);

        // Registered here and unregistered in onDestroyView; the two must stay paired, since
        // setInitView runs again when the view is re-created.
        EventBus.getDefault().register(this);
        presenterGeneral = new PresenterGeneral(this);

        // Both article grids use two columns with 6 dp spacing and no outer edge spacing (the
        // false argument).
        rv_home_scys.setLayoutManager(new GridLayoutManager(mContext, 2));
        yangShengAdapter = new HomeYangShengAdapter(mContext);
        rv_home_scys.setAdapter(yangShengAdapter);
        rv_home_scys.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(mContext, 6), false));

        rv_home_xue.setLayoutManager(new GridLayoutManager(mContext, 2));
        xueAdapter = new HomeYangShengAdapter(mContext);
        rv_home_xue.setAdapter(xueAdapter);
        rv_home_xue.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(mContext, 6), false));

        // Starts with null data; items are set later through setNewInstance.
        homeMultipleAdapter = new HomeMultipleRedAdapter(null);
        rv_home.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Each item reports its own span out of the two grid columns, so 1 fills half a row and 2
        // a whole row.
        homeMultipleAdapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> {
            HealthMultipleInfo info = homeMultipleAdapter.getItem(position);
            return info.getSpanSize();
        });
        rv_home.setAdapter(homeMultipleAdapter);
        srlHome.setDisableContentWhenRefresh(true);//下拉刷新时禁止列表的操作
        srlHome.setDisableContentWhenLoading(true);//上拉加载时禁止列表的操作
        srlHome.setOnRefreshListener(this);


        ivDing.setOnClickListener(this);
        tvDing.setOnClickListener(this);
        iv_home_xrfl.setOnClickListener(this);
        ll_sytp.setOnClickListener(this);
        tv_home_xrfl_ckhd.setOnClickListener(this);
        home_health_remind.setOnClickListener(this);
        ll_home_shi_chen.setOnClickListener(this);
        iv_home_zi_jian.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        rl_home_xue_geng.setOnClickListener(this);
        ll_home_jie_qi.setOnClickListener(this);

        // Initial load; later loads come from pull-to-refresh, onResume after a self-check, or a
        // HealthArticleEvent.
        _requestHomeData();
    }

    @Override
    public void setOthers() {
        // Click handlers go here rather than in setInitView; this assumes the adapters created
        // there already exist.
        homeMultipleAdapter.setOnItemClickListener((adapter, view, position) -> {
            HealthMultipleInfo info = homeMultipleAdapter.getItem(position);
            //8 不需要登陆
            if (info.getItemType() != 8) {
                if (!UserPrefs.isLogin()) {
                    toLogin();
                    return;
                }
            }
            // Types 8 and 10 both open the nearby store page; any other type does nothing after
            // the login check.
            switch (info.getItemType()) {
                case 8:
                case 10:
                    StoreNearbyActivity.actionStart(mContext);
                    break;


            }
        });
        tvHomeHello.setOnClickListener(this);
        yangShengAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (!UserPrefs.isLogin()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent();
                // Items with an empty type do nothing on click. Otherwise a one-child group
                // holding the item's title, welcome text and image is built for the detail
                // screens.
                if (!TextUtils.isEmpty(yangShengAdapter.getData().get(position).getType())) {
                    HomeLifeArticleGroup group = new HomeLifeArticleGroup();
                    group.setName(yangShengAdapter.getData().get(position).getTitle());
                    List<HomeLifeArticleChild> list = new ArrayList<>();
                    HomeLifeArticleChild articleChild = new HomeLifeArticleChild();
                    articleChild.setWelcome(yangShengAdapter.getData().get(position).getWelcome());
                    articleChild.setCover(yangShengAdapter.getData().get(position).getImageUrl());
                    list.add(articleChild);
                    group.setContent(list);
                    // Types "8", "9" and "10" open the diet, music or sport screen, unless
                    // CommonUtil.isTime returns true (21 for diet and sport, 23 for music); then
                    // the night detail page opens with 1, 2 or 3. Any other type opens the hour
                    // article page by numeric id.
                    switch (yangShengAdapter.getData().get(position).getType()) {
                        case "8":
                            if (CommonUtil.isTime(21)) {
                                WebH5Activity.actionStart(getContext(), ApiConfig.HTTP_NIGHT_DETAIL, 1, "食疗养生", true);
                            } else {
                                intent.setClass(getContext(), DietVideoActivity.class);
                                // The hour range is read from model.getYang_sheng() at the same
                                // position, the list setHomeData handed to this adapter; model
                                // must be non-null here.
                                intent.putExtra("hourRange", model.getYang_sheng().get(position).getHour_range_name());
                                intent.putExtra("groupInfo", group);
                                getContext().startActivity(intent);
                            }
                            break;
                        case "9":
                            if (CommonUtil.isTime(23)) {
                                WebH5Activity.actionStart(getContext(), ApiConfig.HTTP_NIGHT_DETAIL, 2, "音乐养生", true);
                            } else {
                                intent.setClass(getContext(), HealthMusicActivity.class);
                                intent.putExtra("hourRange", model.getYang_sheng().get(position).getHour_range_name());
                                intent.putExtra("groupInfo", group);
                                getContext().startActivity(intent);
                            }
                            break;
                        case "10":
                            if (CommonUtil.isTime(21)) {
                                WebH5Activity.actionStart(getContext(), ApiConfig.HTTP_NIGHT_DETAIL, 3, "运动养生", true);
                            } else {
                                intent.setClass(getContext(), SportVideoActivity.class);
                                intent.putExtra("hourRange", model.getYang_sheng().get(position).getHour_range_name());
                                intent.putExtra("groupInfo", group);
                                getContext().startActivity(intent);
                            }
                            break;
                        default:
                            // A non-numeric id falls back to the 0 passed to CommonUtil.getInt.
                            int id = CommonUtil.getInt(yangShengAdapter.getData().get(position).getId(), 0);
                            WebH5Activity.actionStart(getContext(), ApiConfig.HTTP_HOUR_ARTICLE, id, "文章详情");
                            break;
                    }
                }
            }
        });

        xueAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (!UserPrefs.isLogin()) {
                    toLogin();
                    return;
                }
                // The share link adds the raw id string as an id query parameter to HTTP_VIDEO,
                // while the page itself is opened with the parsed id.
                int id = CommonUtil.getInt(xueAdapter.getData().get(position).getId(), 0);
                ShareInfo shareInfo = new ShareInfo(xueAdapter.getData().get(position).getTitle(),
                        xueAdapter.getData().get(position).getContent(), xueAdapter.getData().get(position).getCover(),
                        ApiConfig.HTTP_VIDEO + "?id=" + xueAdapter.getData().get(position).getId());
                WebH5Activity.actionStart(mContext, ApiConfig.HTTP_VIDEO, id, "学堂", true, shareInfo);
            }
        });

        jz_video_home_mv.setPlayListener(new JzvdHome.PlayState() {
            @Override
            public void playComplete() {
                // Restarts the muted video on completion only while isLoad and isVisible both
                // hold, so playback does not resume behind another screen.
                if (isLoad && isVisible) {
                    jz_video_home_mv.isNoVolume = true;
                    jz_video_home_mv.startVideo();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

        // Most cases return before doing anything when no user is logged in and send the user to
        // login instead; the new-user, more, class-tab and solar-term cases skip that check.
        switch (view.getId()) {

            case R.id.iv_ding: //信件
            case R.id.tv_ding: //信件
                if (!UserPrefs.isLogin()) {
                    toLogin();
                    return;
                }
                startActivity(new Intent(mContext, MsgActivity.class));
                break;

            case R.id.iv_home_xrfl: //新人福利
            case R.id.ll_sytp: //新人福利
                startActivity(new Intent(mContext, FuLiActivity.class));
                break;
            case R.id.tv_home_xrfl_ckhd: //更多
                startActivity(new Intent(mContext, BenefitsActivity.class));
                break;

            case R.id.tv_home_hello:
            // Only enforces login; a logged-in tap has no further effect here.
            case R.id.civ_home_header:
                if (!UserPrefs.isLogin()) {
                    toLogin();
                    return;
                }
                break;

            case R.id.home_health_remind:
                if (!UserPrefs.isLogin()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent(getActivity(), RingNotifySettingActivityNew.class);
                getActivity().startActivity(intent);
                break;
            case R.id.iv_home_zi_jian: //自检
                if (!UserPrefs.isLogin()) {
                    toLogin();
                    return;
                }
                TongueDiagnosisIndexActivity.actionStart(mContext);
                // Marks that a self-check was opened, so the next onResume reloads all home data
                // instead of only messages and the product row.
                isTest = true;
                break;
            case R.id.ll_home_shi_chen: //12时辰
                if (!UserPrefs.isLogin()) {
                    toLogin();
                    return;
                }
                // Tapping before the first home data arrives, or when it lacks hour data, does
                // nothing.
                if (model == null || model.getShi_chen() == null) {
                    return;
                }
                int id = CommonUtil.getInt(model.getShi_chen().getId(), 0);
                WebH5Activity.actionStart(getContext(), ApiConfig.HTTP_HOUR_ARTICLE, id, "文章详情");
                break;
            case R.id.rl_home_xue_geng:
                // Posts MainTabEvent with 1 on the default bus instead of opening a page from
                // here.
                EventBus.getDefault().post(new MainTabEvent(1));
                break;
            case R.id.iv_share:
                if (!UserPrefs.isLogin()) {
                    toLogin();
                    return;
                }
                // With storage permission granted, the header video is paused before capture and
                // setSharePrice(1) starts the screenshot; a refusal only shows a toast.
                new PermissionsManager(mContext).onWriteDate(granted -> {
                    if (granted) {
                        if (jz_video_home_mv != null) {
                            MyJzvdStdHome.goOnPause();
                        }
                        setSharePrice(1);
                    } else {
                        toastMsg("未授权数据存储权限，将会导致您无法分享海报");
                    }
                });
                break;

            // Needs no login, only loaded solar-term data with an id.
            case R.id.ll_home_jie_qi: //节气
                if (model == null || model.getJie_qi() == null) {
                    return;
                }
                int ids = CommonUtil.getInt(model.getJie_qi().getId(), 0);
                WebH5Activity.actionStart(getContext(), ApiConfig.HTTP_HOUR_ARTICLE, ids, "文章详情");
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // refreshLayout is not read, so onHealthArticleEvent can pass null. Logged-out refreshes
        // re-arm hdLoad so the spread dialog may show again.
        _requestHomeData();
        if (!UserPrefs.isLogin()) {
            hdLoad = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the early return so playComplete and setHomeData see the page as visible even
        // on the first resume.
        isVisible = true;
        if (isFirstLoad) {
            return;
        }
        if (jz_video_home_mv != null) {
            // Player state 5 resumes in place; states 6, -1, 0 and 3 re-create the source from
            // model's header audio and start muted; other states are left alone. A null model
            // skips the restart.
            if (jz_video_home_mv.state == 5) {
                MyJzvdStdHome.goOnPlayOnResume();
            } else if (jz_video_home_mv.state == 6 || jz_video_home_mv.state == -1 || jz_video_home_mv.state == 0 || jz_video_home_mv.state == 3) {
                if (model != null) {
                    jz_video_home_mv.setUp(GlideUtils.setPreviewPath(model.getHeader_audio()), "");
                    jz_video_home_mv.isNoVolume = true;
                    jz_video_home_mv.startVideo();
                }
            }
        }
        // After a self-check the whole page reloads once; otherwise a logged-in user refreshes
        // only the message count and the product row, and a logged-out user gets the section
        // hidden, its countdown stopped and the badge cleared.
        if (isTest) {
            isTest = false;
            _requestHomeData();
        } else {
            if (UserPrefs.isLogin()) {
                presenterGeneral.getMsgMainInfo(1, false);//首个消息界面
                presenterGeneral.get99List(3, 1);
            } else {
                rl_home_new.setVisibility(View.GONE);
                cancelTimer();
                setNewMsg(0);
            }
        }


    }

    @Override
    public void onPause() {
        // Cleared before super.onPause so a completion callback during pause does not restart
        // playback.
        isVisible = false;
        super.onPause();
        if (jz_video_home_mv != null) {
            MyJzvdStdHome.goOnPause();
        }
        // Clears shown items and any pending next-item post; together with cancelDMTimer this
        // stops the queue until a new key-4 result arrives.
        if (dmv_home_red != null) {
            dmv_home_red.removeAllViews();
            mHandler.removeCallbacks(runnable);

        }
        cancelDMTimer();
    }

    //请求首页数据
    public void _requestHomeData() {
        User99Info info = UserPrefs.getUserInfo();
        // Requires both the login flag and a stored user; otherwise the badge is cleared and the
        // default greeting is shown, if the activity is still alive.
        if (UserPrefs.isLogin() && info != null) {
            //首个消息界面
            presenterGeneral.getMsgMainInfo(1, false);
            presenterGeneral.get99List(3, 1);
        } else {
            setNewMsg(0);
            if (getActivity() != null && !getActivity().isFinishing()) {
                tvHomeHello.setText(getActivity().getString(R.string.home_name_hello));
                tvHomeHello.setSelected(true);
            }
        }
        // Runs for logged-in and logged-out users alike.
        _getHomeMainNewInfo();

    }

    private void _getHomeMainNewInfo() {
        if (jz_video_home_mv != null) {
            // Releases players before new data arrives, since setHomeData or onResume sets up the
            // source again.
            MyJzvdStdHome.releaseAllVideos();
        }
        // homeNewInfo answers under key 0 and schoolIndex under key 2 of showData.
        presenterGeneral.homeNewInfo(0, "", "");
        presenterGeneral.schoolIndex(2);

    }

    private List<HomeDanMu> list;

    @Override
    public void showData(int key, Object data) {
        // Results that arrive after the host activity is closing or destroyed are dropped.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        // Each key matches the first argument of a presenter call in this class: 0 homeNewInfo, 1
        // getMsgMainInfo, 2 schoolIndex, 3 get99List, 4 vrorder.
        switch (key) {
            case 0: //首页数据
                if (data != null) {
                    model = (HomeNewModel) data;
                    setHomeData();
                } else {
                    // Without data the header is removed and an empty view is shown; the next
                    // successful result re-adds the header because the header count is then 0.
                    this.homeMultipleAdapter.setNewInstance(new ArrayList<>());
                    this.homeMultipleAdapter.removeAllHeaderView();
                    this.homeMultipleAdapter.setEmptyView(new EmptyView(mContext));
                }

                if (srlHome != null) {
                    srlHome.finishRefresh();
                }
                // The refresh spinner stops for null data too, and the first result of either kind
                // ends the first-load phase.
                if (isFirstLoad) {
                    isFirstLoad = false;
                }
                break;
            case 1: //我的消息
                if (data != null) {
                    getNewMsgCount((MsgMainInfo) data);
                }
                break;
            case 2: //学堂
                if (data != null) {
                    // Unchecked cast: the list is handed to the adapter as it arrived.
                    List list = (List) data;
                    xueAdapter.setNewInstance(list);
                } else {
                    xueAdapter.setNewInstance(new ArrayList<>());
                }
                break;
            case 3: //新人福利
                if (data != null) {
                    FuLiData fuLiData = (FuLiData) data;
                    // Only Is_see equal to "1" shows the section; anything else, or null data,
                    // hides it and stops its countdown.
                    if (TextUtils.equals("1", fuLiData.getIs_see())) {//是否显示 是
                        GlideUtils.loadImage(mContext, fuLiData.getTitle(), iv_home_xrfl, true);
                        // Requests the HomeDanMu list, which returns under key 4.
                        presenterGeneral.vrorder(4);
                        rl_home_new.setVisibility(View.VISIBLE);
                        // The adapter, layout manager, decoration and click listener are set up
                        // only once; later results only replace the data, so decorations do not
                        // stack.
                        if (fuLiAdapter == null) {
                            fuLiAdapter = new FuLiAdapter(mContext);
                            fuLiAdapter.setNewInstance(fuLiData.getList());
                            rv_home_xrfl.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                            ItemDecoration decoration = new ItemDecoration(mContext, R.drawable.shape_recycler_divider_tr_10);
                            //是否绘制左右边框
                            decoration.setDrawBorderLeftAndRight(true);
                            rv_home_xrfl.addItemDecoration(decoration);
                            rv_home_xrfl.setAdapter(fuLiAdapter);
                            fuLiAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                    GoodsDetailActivity.actionStart(mContext, fuLiAdapter.getData().get(position).getGoods_id() + "", true);
                                }
                            });
                        } else {
                            fuLiAdapter.setNewInstance(fuLiData.getList());
                        }


                        // The spread dialog shows only while hdLoad is true, and showFuLiDialog
                        // clears it, so it appears once until a logged-out refresh re-arms it.
                        if (!TextUtils.isEmpty(fuLiData.getSpread_open()) && hdLoad) {
                            showFuLiDialog(fuLiData.getSpread_open());
                        }
                    } else {
                        cancelTimer();
                        rl_home_new.setVisibility(View.GONE);
                    }
                } else {
                    cancelTimer();
                    rl_home_new.setVisibility(View.GONE);
                }
                break;
            case 4://弹幕
                if (data != null) {
                    // A new list restarts the queue from index 0 after dropping shown items, the
                    // pending post and the refetch timer. An empty list leaves the view blank with
                    // no refetch scheduled.
                    if (dmv_home_red != null) {
                        dmv_home_red.removeAllViews();
                        mHandler.removeCallbacks(runnable);
                    }
                    cancelDMTimer();
                    danmu = 0;

                    list = (List<HomeDanMu>) data;
                    if (list != null && list.size() > 0) {
                        addDanmu(true);
                    }

                }
                break;
        }
    }

    private HomeNewModel model;


    public void setHomeData() {
        // Prevents adding the same header view twice on repeated loads.
        if (this.homeMultipleAdapter.getHeaderLayoutCount() == 0) {
            this.homeMultipleAdapter.setHeaderView(headView);
        }
        tvHomeHello.setText(model.getWelcome());
        tvHomeHello.setSelected(true);
        // Plays only when the view is loaded and visible; otherwise onResume starts playback
        // later.
        if (isLoad && isVisible) {
            if (model != null) {
                jz_video_home_mv.setUp(GlideUtils.setPreviewPath(model.getHeader_audio()), "");
                jz_video_home_mv.isNoVolume = true;
                jz_video_home_mv.startVideo();
            }
        }
        // Falls back to the bundled health_remind image.
        GlideUtils.loadImage(getContext(), model.getTwelve_img(), home_health_remind, R.mipmap.health_remind);
        if (model.getShi_chen() != null) {
            tv_hour_range_now.setText(model.getShi_chen().getRange_now());
            tv_hour_range_time.setText("(" + model.getShi_chen().getRange_time() + ")");
            // The result image stays hidden until the first animation ends, then appears with the
            // drawable chosen below.
            iv_home_time_bg_3.setVisibility(View.GONE);

            float dd = 0;
            int id = -1;
            // Maps the twelve hour-range names to 0–11; an unknown name keeps id at -1, so no
            // angle or images are chosen.
            switch (model.getShi_chen().getHour_range_name()) {
                //子
                case "子":
                    id = 0;
                    break;
                //丑
                case "丑":
                    id = 1;
                    break;
                //寅
                case "寅":
                    id = 2;
                    break;
                //卯
                case "卯":
                    id = 3;
                    break;
                //辰
                case "辰":
                    id = 4;
                    break;
                //巳
                case "巳":
                    id = 5;
                    break;
                //午
                case "午":
                    id = 6;
                    break;
                //未
                case "未":
                    id = 7;
                    break;
                //申
                case "申":
                    id = 8;
                    break;
                //酉
                case "酉":
                    id = 9;
                    break;
                //戌
                case "戌":
                    id = 10;
                    break;
                //亥
                case "亥":
                    id = 11;
                    break;

            }
            // Each step adds 30 degrees (id × 30), except id 0, which uses 360, and each id also
            // picks a centre image and a result drawable.
            switch (id) {
                case 0:
                    dd = 360;
                    bg1Res = R.drawable.home_ic_roulette_1_0;
                    iv_almanac_center.setBackgroundResource(R.mipmap.dan);
                    break;
                case 1:
                    dd = 30;
                    iv_almanac_center.setBackgroundResource(R.mipmap.gan);
                    bg1Res = R.drawable.home_ic_roulette_1_1;
                    break;
                case 2:
                    dd = 60;
                    iv_almanac_center.setBackgroundResource(R.mipmap.fei);
                    bg1Res = R.drawable.home_ic_roulette_1_2;
                    break;
                case 3:
                    dd = 90;
                    iv_almanac_center.setBackgroundResource(R.mipmap.dachang);
                    bg1Res = R.drawable.home_ic_roulette_1_3;
                    break;
                case 4:
                    dd = 120;
                    bg1Res = R.drawable.home_ic_roulette_1_4;
                    iv_almanac_center.setBackgroundResource(R.mipmap.wei);
                    break;
                case 5:
                    dd = 150;
                    bg1Res = R.drawable.home_ic_roulette_1_5;
                    iv_almanac_center.setBackgroundResource(R.mipmap.pi);
                    break;
                case 6:
                    dd = 180;
                    iv_almanac_center.setBackgroundResource(R.mipmap.xin);
                    bg1Res = R.drawable.home_ic_roulette_1_6;
                    break;
                case 7:
                    dd = 210;
                    iv_almanac_center.setBackgroundResource(R.mipmap.xiaochang);
                    bg1Res = R.drawable.home_ic_roulette_1_7;
                    break;
                case 8:
                    dd = 240;
                    bg1Res = R.drawable.home_ic_roulette_1_8;
                    iv_almanac_center.setBackgroundResource(R.mipmap.pangguang);
                    break;
                case 9:
                    dd = 270;
                    iv_almanac_center.setBackgroundResource(R.mipmap.shen);
                    bg1Res = R.drawable.home_ic_roulette_1_9;
                    break;
                case 10:
                    dd = 300;
                    bg1Res = R.drawable.home_ic_roulette_1_10;
                    iv_almanac_center.setBackgroundResource(R.mipmap.xinbao);
                    break;
                case 11:
                    dd = 330;
                    bg1Res = R.drawable.home_ic_roulette_1_11;
                    iv_almanac_center.setBackgroundResource(R.mipmap.sanjiao);

                    break;
            }
            // Copied into a final local for use in the animator setup.
            final float d = dd;
            // All three animators run 3000 ms: image 1 turns two full turns clockwise, image 2 two
            // counter-clockwise, and image 4 one turn plus d. Example: id 3 gives 0 to 450, ending
            // rotated 90 degrees.
            ObjectAnimator mAnimator1 = ObjectAnimator.ofFloat(iv_home_time_bg_1, "rotation", 0, 720);
            mAnimator1.setDuration(3000);
            mAnimator1.start();
            mAnimator1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    iv_home_time_bg_3.setVisibility(View.VISIBLE);
                    iv_home_time_bg_3.setBackgroundResource(bg1Res);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });

            ObjectAnimator mAnimator2 = ObjectAnimator.ofFloat(iv_home_time_bg_2, "rotation", 0, -720);
            mAnimator2.setDuration(3000);
            mAnimator2.start();
            ObjectAnimator mAnimator4 = ObjectAnimator.ofFloat(iv_home_time_bg_4, "rotation", 0, 360 + d);
            mAnimator4.setDuration(3000);
            mAnimator4.start();

            tv_hour_range_channel.setText(model.getShi_chen().getRange_channel());
            tv_home_date_yi.setText(model.getShi_chen().getShould());
            tv_home_date_ji.setText(model.getShi_chen().getAvoid());


        }

        if (model.getJie_qi() != null) {
            tv_home_jie_qi_dang.setText(model.getJie_qi().getNow());

            // Each range line is set only when its range object exists, so a missing range keeps
            // the text from an earlier load.
            if (model.getJie_qi().getNowRange() != null) {
                tv_home_jie_qi_dang_shi.setText("(" + model.getJie_qi().getNowRange().getStart() + "-" + model.getJie_qi().getNowRange().getEnd() + ")");
            }

            tv_home_jie_qi_xia.setText(model.getJie_qi().getNext());
            if (model.getJie_qi().getNextRange() != null) {
                tv_home_jie_qi_xia_shi.setText("(" + model.getJie_qi().getNextRange().getStart() + "-" + model.getJie_qi().getNextRange().getEnd() + ")");
            }
        }

        // Without a constitution result, fixed placeholder texts are shown.
        if (model.getPhysique_reckon() != null) {
            tv_home_ztz.setText(model.getPhysique_reckon().getName());
            tv_home_tz.setText(model.getPhysique_reckon().getPerformance());
        } else {
            tv_home_ztz.setText("暂无");
            tv_home_tz.setText("暂无体质特征");
        }
        if (model.getYang_sheng() == null) {
            yangShengAdapter.setNewInstance(new ArrayList<>());
        } else {
            yangShengAdapter.setNewInstance(model.getYang_sheng());
        }
        // The VIP dialog opens on every load whose Is_remind is "1".
        if (TextUtils.equals("1", model.getIs_remind())) {
            showVipDialog();
        }


        // The item list is reset to empty each time, so the page content comes from the header.
        ArrayList<HealthMultipleInfo> list = new ArrayList<>();
        homeMultipleAdapter.setNewInstance(list);


    }

    /**
     * 获取定位信息
     *
     * @param showLoading
     */
    public void getLocationInfo(boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        HostApp.getInstance().initLocation(true, amapLocation -> {
            // Only a non-null result with error code 0 stores ad code, longitude and latitude.
            // Location stops, and the loading shown for it ends, after the first callback whatever
            // the outcome.
            if (null != amapLocation) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (amapLocation.getErrorCode() == 0) {
                    //解析定位结果
                    ConfigPrefs.setLocationInfo(new LocationInfo(amapLocation.getAdCode(), amapLocation.getLongitude(), amapLocation.getLatitude()));
                }
            }
            HostApp.getInstance().stopLocation();
            if (showLoading) {
                hideLoading();
            }
        });
    }

    public void checkPermissions(boolean showLoading) {
        // A refusal clears the stored location as well as showing a toast.
        new PermissionsManager(this).onNeedLocation(granted -> {
            if (granted) {//获取定位
                getLocationInfo(showLoading);
            } else {//未授权
                ConfigPrefs.setLocationInfo(null);
                BaseToast.showToast(mContext, "未授权定位权限，将会导致您无法获取部分信息");
            }
        });
    }

    //升级专业版，解锁九宫格功能
    public void showDialogNineBuy() {
        // Both buttons close the dialog through BaseDialog; the content button then opens the VIP
        // centre.
        View v = getLayoutInflater().inflate(R.layout.view_dialog_vip_buy, null);
        v.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseDialog.dismissDialog();
            }
        });
        v.findViewById(R.id.iv_dialog_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseDialog.dismissDialog();
                VipCentreActivity.actionStart(getContext());
            }
        });
        BaseDialog.showDialogCenter(getActivity(), v);

    }

    /**
     * Starts true, is cleared when the spread dialog shows, and is set again by onRefresh only for
     * logged-out users.
     */
    private boolean hdLoad = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealthArticleEvent(HealthArticleEvent event) {
        LogUtils.LogD("主项-首页Event", "文章信息更新");
        // Reuses the pull-to-refresh path with a null layout, which onRefresh never reads.
        onRefresh(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(VideoEvent videoEvent) {

        // Assumes the view exists; an event after onDestroyView cannot arrive because the fragment
        // unregisters there.
        jz_video_home_mv.setVolume();
    }

    @Override
    public void onDestroyView() {
        // Players are released before super.onDestroyView. The handler is then emptied and kept
        // for a recreated view, both timers stop, and EventBus is unregistered to match setInitView.
        if (jz_video_home_mv != null) {
            MyJzvdStdHome.releaseAllVideos();
        }
        super.onDestroyView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        cancelTimer();
        cancelDMTimer();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取最新消息数量
     */
    private void getNewMsgCount(MsgMainInfo info) {
        // Sums getShowed over both lists. Example: top list 1 and 0 plus flow list 2 gives 3,
        // shown on the badge.
        int num = 0;
        if (info.getTopMsgList() != null && info.getTopMsgList().size() > 0) {
            for (VoMsgTopFlow vo : info.getTopMsgList()) {
                num += vo.getShowed();
            }
        }
        if (info.getFlowMsgList() != null && info.getFlowMsgList().size() > 0) {
            for (VoMsgTopFlow vo : info.getFlowMsgList()) {
                num += vo.getShowed();
            }
        }
        setNewMsg(num);
    }

    private void showVipDialog() {
        // Opened with type 5; the content button checks login after closing and only a logged-in
        // user reaches the VIP centre.
        View v = getLayoutInflater().inflate(R.layout.view_dialog_new, null);
        v.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseDialog.dismissDialog();
            }
        });
        v.findViewById(R.id.iv_dialog_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseDialog.dismissDialog();
                if (!UserPrefs.isLogin()) {
                    toLogin();
                    return;
                }
                VipCentreActivity.actionStart(mContext);
            }
        });
        BaseDialog.showDialogCenter(mContext, v, 5);
    }

    private void showFuLiDialog(String title) {
        // Cleared before showing, so a second key-3 result in the same session cannot show it
        // again.
        hdLoad = false;
        View v = getLayoutInflater().inflate(R.layout.view_fu_li, null);
        v.findViewById(R.id.iv_fl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseDialog.dismissDialog();
            }
        });
        //设置文字
        TextView tv_fl_subtitle = v.findViewById(R.id.tv_fl_content);
        tv_fl_subtitle.setText(title);
        BaseDialog.showDialogFull(mContext, v, 6);
    }

    private void cancelTimer() {
        if (sjTimer != null) {
            sjTimer.cancel();
            sjTimer = null;
        }
    }

    private FuLiAdapter fuLiAdapter;

    private void setTimer(int time) {
        cancelTimer();
        // time is in seconds; each tick is one second and, for example, 90061 seconds shows one
        // day plus 3661 seconds split into hour, minute and second fields.
        sjTimer = new CountDownTimer(time * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Works in whole seconds; the modulo below keeps only the part below one day,
                // 86400 seconds.
                millisUntilFinished /= 1000;
                //计算天
                String days = CommonUtil.getTian(millisUntilFinished);
                tv_xrfl_sj.setText("剩余" + days);
                //计算时分秒
                String time = CommonUtil.getShiFenMiao(millisUntilFinished % (24 * 60 * 60));
                // Fields are filled only for the parts present, so a string without a colon leaves
                // all three unchanged.
                if (time.contains(":")) {
                    String[] times = time.split(":");
                    if (times.length > 0) {
                        tv_xrfl_shi.setText(times[0]);
                    }
                    if (times.length > 1) {
                        tv_xrfl_fen.setText(times[1]);
                    }
                    if (times.length > 2) {
                        tv_xrfl_miao.setText(times[2]);
                    }

                }

            }

            @Override
            public void onFinish() {
                // The countdown row hides once time runs out.
                ll_xrfl_sj.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Set by the self-check click and cleared by onResume after it triggers a full reload.
     */
    public boolean isTest = false;

    /**
     * 设置图片分享时的价格
     *
     * @param isShare 是否分享
     */
    private void setSharePrice(int isShare) {
        // With no product items nothing happens, not even the screenshot. The flag is set on every
        // item and the list redrawn, and 1 also starts the capture; onPostExecute calls this with
        // 0 to restore the list.
        if (fuLiAdapter != null && fuLiAdapter.getData().size() != 0) {
            for (int i = 0; i < fuLiAdapter.getData().size(); i++) {
                fuLiAdapter.getData().get(i).setShare(isShare);
            }
            fuLiAdapter.notifyDataSetChanged();
            //保存图片
            if (isShare == 1) {
                // The 500 ms delay gives the list time to redraw with the new flag before cl_home
                // is captured.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new SaveBillTask().execute();
                    }
                }, 500);
            }
        }
    }


    /**
     * Set in doInBackground and read in onPostExecute, which runs after it on the UI thread.
     */
    private String path;

    /**
     * 保存图片任务
     */
    private class SaveBillTask extends AsyncTask<Void, Integer, File> {
        /**
         * Filled in onPreExecute; null when rendering failed, which makes doInBackground return
         * null.
         */
        private Bitmap finalInviteBitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog stays until onPostExecute dismisses it, on success or failure.
            BaseDialog.showDialogLoading(mContext, "");
            try {
                // Drawn on the UI thread; only the file is written in the background.
                finalInviteBitmap = ImageTool.convertViewToBitmapSmall(cl_home);
            } catch (Exception e) {
                finalInviteBitmap = null;
            }
        }

        @Override
        protected File doInBackground(Void... voids) {
            try {
                // Saves the bitmap of cl_home as a timestamped PNG in the disk cache dir. Any
                // exception returns null, which onPostExecute reports as a failed screenshot.
                if (finalInviteBitmap == null) return null;
                //保存图片
                path = FileUtil.getDiskCacheDir(mContext) + "invite_share_" + DateUtil.getTimeMillis() + ".png";
                return ImageTool.saveImageToFile(mContext, finalInviteBitmap, path);
            } catch (final Exception e) {
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected void onPostExecute(File result) {
            super.onPostExecute(result);

            // The share flag is reset on both paths so the list returns to normal display.
            BaseDialog.dismissDialog();
            if (result == null) {
                setSharePrice(0);
                BaseToast.showToast(mContext, "截图失败");
                return;
            }
            setSharePrice(0);
            // If the fragment was detached while saving, the share screen is not opened.
            if (!isAdded()) {
                return;
            }
            Intent intent = new Intent(mContext, ShareImageActivity.class);
            intent.putExtra("path", path);
            startActivity(intent);
        }

    }


    /**
     * Nulling the field lets onPause, showData and onDestroyView all call this safely in any
     * order.
     */
    private void cancelDMTimer() {
        if (null != dmTimer) {
            dmTimer.cancel();
            dmTimer = null;
        }
    }

    private CountDownTimer dmTimer;

    //设置弹幕定时器
    private void setDMTimer() {
        cancelDMTimer();

        // Its ticks do nothing; only onFinish matters, five minutes after the last item shows.
        dmTimer = new CountDownTimer(5 * 60 * 1000l, 1000l) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                //5分钟后重新请求弹幕数据
                presenterGeneral.vrorder(4);
            }
        }.start();

    }

    /**
     * Index of the next item in list; reset to 0 whenever a new list arrives.
     */
    private int danmu = 0;
    private Runnable runnable = new Runnable() {

        public void run() {

            // The bound check guards against a list that changed between posting and running.
            if (danmu < list.size()) {
                Message message = new Message();
                message.what = 0;
                message.obj = list.get(danmu);
                mHandler.sendMessage(message);
            }
        }
    };

    private void addDanmu(boolean isFirst) {

        // The first item goes out at once; each later one is posted 3200 ms after the previous one
        // shows. Example: 3 items appear at 0, 3.2 and 6.4 seconds, then the five-minute refetch
        // timer starts.
        if (isFirst) {
            if (danmu < list.size()) {
                Message message = new Message();
                message.what = 0;
                message.obj = list.get(danmu);
                mHandler.sendMessage(message);
            }
        } else {
            mHandler.postDelayed(runnable, 3200);
        }


    }

    /**
     * Created on the thread that builds the fragment and runs messages there, so addItemView
     * updates the view on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {  //正常播放
                dmv_home_red.addItemView((HomeDanMu) msg.obj, true);
                // Advances the index after each shown item; the last one schedules the refetch
                // instead of another post.
                danmu = danmu + 1;
                if (danmu < list.size()) {
                    addDanmu(false);
                } else {
                    setDMTimer();
                }
            }

        }
    };


}
