/*
 * Builds the personal-centre tab: a pull-to-refresh page with the signed-in user's profile, order
 * badges, an ad banner, two grids of feature tiles, a product recommendation list and a dialog for
 * binding the user to a store. Every request goes through PresenterGeneral or PresenterMine with
 * an integer request code, and every answer comes back through showData, which switches on that
 * code to update the matching views and then ends any running refresh. Login state is read from
 * UserPrefs on each refresh, click and tile tap, and signed-out users see placeholder text and are
 * sent to login by most actions. The isFirstOpen flag, cleared by setUserData, keeps onResume and
 * onRefresh from fetching user data before the first setup has run. EventBus events for articles
 * and goods trigger further reloads, and a share poster is made by flagging the recommendation
 * items, capturing the page as a bitmap and saving it off the main thread before the share screen
 * opens.
 */
package com.welrevan.hljk.general.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.util.DateUtil;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.baseui.util.ImageTool;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.api.ApiConfig;
import cn.melvalix.library.network.entity.User99Info;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fendelio.common.utils.CommonUtil;
import com.fendelio.common.utils.LogUtils;
import com.fendelio.common.utils.StaggeredDividerItemDecoration;
import com.fendelio.common.view.nicedialog.BaseNiceDialog;
import com.fendelio.common.view.nicedialog.NiceDialog;
import com.fendelio.common.view.nicedialog.ViewConvertListener;
import com.fendelio.common.view.nicedialog.ViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.general.adapter.BannerImgAdapter;
import com.welrevan.hljk.general.adapter.HealthArticleAdapter;
import com.welrevan.hljk.general.adapter.OperateModuleAdapter;
import com.welrevan.hljk.general.entity.BannerFatherInfo;
import com.welrevan.hljk.general.entity.VoOrderCount;
import com.welrevan.hljk.general.event.HealthArticleEvent;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.general.util.FileUtil;
import com.welrevan.hljk.general.util.PermissionsManager;
import com.welrevan.hljk.host.DeviceActivity;
import com.welrevan.hljk.host.QmActivity;
import com.welrevan.hljk.host.entity.MineOptionInfo;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.mine.adapter.MineGoodRecommendAdapter;
import com.welrevan.hljk.mine.entity.InviteShare;
import com.welrevan.hljk.mine.entity.MainGoodRecommend;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.welrevan.hljk.mine.ui.activity.BenefitsActivity;
import com.welrevan.hljk.mine.ui.activity.ConversionActivity;
import com.welrevan.hljk.mine.ui.activity.FeedbackActivity;
import com.welrevan.hljk.mine.ui.activity.MyBonusActivity;
import com.welrevan.hljk.mine.ui.activity.OrderMoxaRecordActivity;
import com.welrevan.hljk.mine.ui.activity.PersonalActivity;
import com.welrevan.hljk.mine.ui.activity.ServiceWalletActivity;
import com.welrevan.hljk.mine.ui.activity.SettingActivity;
import com.welrevan.hljk.mine.ui.activity.ShareImageActivity;
import com.welrevan.hljk.mine.ui.activity.ShareStroeActivity;
import com.welrevan.hljk.mine.ui.activity.StoreApplyActivity;
import com.welrevan.hljk.mine.ui.activity.TongueDiagnosisIndexActivity;
import com.welrevan.hljk.mine.ui.activity.TongueDiagnosisUsersActivity;
import com.welrevan.hljk.mine.ui.activity.UserAddressActivity;
import com.welrevan.hljk.mine.ui.activity.VipTransforActivity;
import com.welrevan.hljk.mine.ui.activity.VouchersActivity;
import com.welrevan.hljk.mine.ui.activity.WalletActivity;
import com.welrevan.hljk.mine.ui.activity.team.TeamBonusActivity;
import com.welrevan.hljk.music.MusicCollectActivity;
import com.welrevan.hljk.nine.entity.StoreInfo;
import com.welrevan.hljk.nine.entity.UserServiceList;
import com.welrevan.hljk.nine.ui.VipGoodsApplyActivity;
import com.welrevan.hljk.nine.ui.WebH5Activity;
import com.welrevan.hljk.nine.ui.business.ApplyDeviceActivity;
import com.welrevan.hljk.nine.ui.business.DeviceManageNewActivity;
import com.welrevan.hljk.nine.ui.business.OrderConsumeActivity;
import com.welrevan.hljk.nine.ui.business.StoreEditNewActivity;
import com.welrevan.hljk.nine.ui.business.VipManageActivity;
import com.welrevan.hljk.nine.ui.business.VipOpenActivity;
import com.welrevan.hljk.nine.ui.customer.OrderConsumeQrActivity;
import com.welrevan.hljk.nine.ui.customer.StoreNearbyActivity;
import com.welrevan.hljk.nine.ui.customer.VipCentreActivity;
import com.welrevan.hljk.ring.RingNotifySettingActivityNew;
import com.welrevan.hljk.shop.entity.GoodActionEvent;
import com.welrevan.hljk.shop.entity.GoodRecommend;
import com.welrevan.hljk.shop.entity.OrderNumModel;
import com.welrevan.hljk.shop.ui.activity.GoodsDetailActivity;
import com.welrevan.hljk.shop.ui.activity.OrderActivity;
import com.welrevan.hljk.shop.ui.activity.OrderAfterActivity;
import com.welrevan.hljk.shop.ui.activity.OrderAppraiseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>Description: 主项-个人中心</p>
 */
public class MineFragment extends BaseFragment implements OnRefreshListener {
    /**
     * Pull-to-refresh container for the whole page; this fragment is its listener, and showData
     * ends its refresh once a result arrives while it is refreshing.
     */
    @BindView(R.id.srl_mine)
    SmartRefreshLayout srlMine;
    /**
     * Root layout that SaveBillTask draws into a bitmap to make the share poster, so whatever is
     * visible inside it at capture time ends up in the image.
     */
    @BindView(R.id.rl_mine)
    RelativeLayout rl_mine;

    /**
     * Shown when a banner result (request code 1) carries a list and hidden when that list is
     * null; its adapter starts empty.
     */
    @BindView(R.id.banner_mine)
    Banner bannerMine;
    /**
     * Tapping it, like the nickname or phone text, opens PersonalActivity once logged in;
     * setUserData shows the default avatar while signed out.
     */
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    /**
     * Opens the VIP centre through onClick, after the login check that guards every click there.
     */
    @BindView(R.id.tv_vip_center)
    TextView tvVipCenter;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Visible for signed-out users and for every level other than 1; setUserData swaps it with
     * groupStore when level_value is 1.
     */
    @BindView(R.id.group_customer)
    Group groupCustomer;
    @BindView(R.id.cl_mine_order_shop)
    ConstraintLayout clMineOrderShop;
    @BindView(R.id.cl_mine_order_moxa)
    ConstraintLayout clMineOrderMoxa;
    /**
     * Bound to the tv_mine_order_moxa view despite its field name, so a tap on it reaches the moxa
     * order record case in onClick.
     */
    @BindView(R.id.tv_mine_order_moxa)
    TextView tvMineBindingStore;
    @BindView(R.id.tv_mine_order_moxa_count)
    TextView tvMineBindingStoreCount;

    /**
     * Store-side block, shown only for a logged-in user whose level_value is 1.
     */
    @BindView(R.id.group_store)
    Group groupStore;
    @BindView(R.id.cl_store_operate_module)
    ConstraintLayout clStoreOperateModule;
    /**
     * Bound to the tv_mine_binding_store view despite its field name, so a tap on it opens the
     * store binding dialog through onClick.
     */
    @BindView(R.id.tv_mine_binding_store)
    TextView tvMineApplyStore;
    @BindView(R.id.tv_mine_binding_store_count)
    TextView tvMineApplyStoreCount;
    @BindView(R.id.tv_order_moxa_consume)
    TextView tvOrderMoxaConsume;
    @BindView(R.id.tv_order_moxa_consume_count)
    TextView tvOrderMoxaConsumeCount;
    @BindView(R.id.tv_mine_wallet)
    TextView tvMineWallet;
    @BindView(R.id.tv_mine_wallet_count)
    TextView tvMineWalletCount;

    /**
     * Order section; hidden while signed out and made visible by setUserData as soon as a login
     * exists.
     */
    @BindView(R.id.group_order)
    Group groupOrder;
    @BindView(R.id.tv_order_sh)
    TextView tvOrderSh;
        @BindView(R.id.tv_order_moxa_all_top)
        TextView tvOrderMoxaAllTop;
    @BindView(R.id.tv_order_all)
    TextView tvOrderAll;
    /**
     * Badge for the order list tab opened with index 1; showData code 6 shows it only for a count
     * above zero. This badge and the other four are clickable and open the same screens as their
     * labels.
     */
    @BindView(R.id.tv_dfk_count)
    TextView tvDfkCount;
    @BindView(R.id.tv_order_dfk)
    TextView tvOrderDfk;
    @BindView(R.id.tv_dfh_count)
    TextView tvDfhCount;
    @BindView(R.id.tv_order_dfh)
    TextView tvOrderDfh;
    @BindView(R.id.tv_dsh_count)
    TextView tvDshCount;
    @BindView(R.id.tv_order_dsh)
    TextView tvOrderDsh;
    @BindView(R.id.tv_dpj_count)
    TextView tvDpjCount;
    @BindView(R.id.tv_order_dpj)
    TextView tvOrderDpj;
    @BindView(R.id.tv_sh_count)
    TextView tvShCount;

    /**
     * Recommendation block; hidden when the code 7 result is null or holds no items, shown
     * otherwise.
     */
    @BindView(R.id.cl_mine_recommend)
    ConstraintLayout clMineRecommend;
    @BindView(R.id.rlv_recommend)
    RecyclerView rlvRecommend;
    /**
     * Four-column grid of store tiles, filled from the store list of the code 2 result.
     */
    @BindView(R.id.rlv_store_module)
    RecyclerView rlvStoreModule;
    /**
     * Four-column grid of user tiles, filled from the user list of the same code 2 result.
     */
    @BindView(R.id.rlv_operate_module)
    RecyclerView rlvOperateModule;
    @BindView(R.id.iv_good_cover)
    RoundedImageView ivGoodCover;
    @BindView(R.id.tv_context)
    TextView tvContext;
    @BindView(R.id.tv_state)
    TextView tvState;
    /**
     * Opens the store binding dialog, like the view behind tvMineApplyStore.
     */
    @BindView(R.id.iv_join)
    ImageView ivJoin;
    /**
     * Starts the share poster flow in onClick: permission, share flags, delayed capture and save.
     */
    @BindView(R.id.iv_wd_share)
    ImageView iv_wd_share;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    /**
     * Hidden by setUserData for signed-out users and for levels other than 1; a level 1 user
     * leaves its visibility unchanged.
     */
    @BindView(R.id.iv_avatar_crown)
    ImageView ivAvatarCrown;
    @BindView(R.id.cl_user_operate_module)
    ConstraintLayout clUserOperateModule;

    /**
     * Serves request codes 0 (user info), 1 (banner), 4 (store search), 5 (store binding) and 7
     * (recommendations); every answer returns to showData.
     */
    private PresenterGeneral presenterGeneral;
    /**
     * Serves request codes 2 (feature tiles), 6 (order counts) and 8 (invite share); every answer
     * returns to showData.
     */
    private PresenterMine presenterMine;
    private BannerImgAdapter bannerImgAdapter;
    private HealthArticleAdapter healthArticleAdapter;
    /**
     * Created lazily by initGoodRecommend on the first non-empty recommendation result, so it is
     * null until then; the poster code checks for that before touching items.
     */
    private MineGoodRecommendAdapter recommendAdapter;//生成海报

    /**
     * Views of the binding dialog kept as fields because showData, outside the dialog code, writes
     * the searched store's name and address into tv_dialog_name and tv_dialog_location; they are
     * reassigned each time a dialog is built.
     */
    private ImageView iv_binded;
    private RelativeLayout rl_mobile;
    private TextView tv_dialog_phone;
    private TextView tv_dialog_name;
    private TextView tv_dialog_location;

    private OperateModuleAdapter operateModuleAdapter;
    private OperateModuleAdapter storeModuleAdapter;
    /**
     * The most recently opened binding dialog; showData code 5 dismisses it when binding succeeds,
     * and showShopBinding replaces it on every call.
     */
    private NiceDialog bindingDialog;
    //标记是否首次请求，首次登录进入首页不需要刷新页面
    private boolean isFirstOpen = true;
    //标记是否进行过商家搜索
    private boolean haveSearch;

    /**
     * Empty override, so this fragment adds no immersion-bar setup of its own.
     */
    @Override
    public void initImmersionBar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_mine;
    }

    @Override
    public void setInitView() {
        // Registration is undone in onDestroyView; the article and goods event handlers below
        // depend on it to receive anything.
        EventBus.getDefault().register(this);
        // Both presenters receive this fragment so they can deliver their results to showData with
        // the request code they were given.
        presenterGeneral = new PresenterGeneral(this);
        presenterMine = new PresenterMine(this);

        // Starts with no items; a code 1 result later replaces them through updateData.
        bannerImgAdapter = new BannerImgAdapter(getActivity(), null);
        // Binding the banner to this fragment's lifecycle lets the library follow the page's
        // lifecycle rather than running independently.
        bannerMine.addBannerLifecycleObserver(this)
                .setAdapter(bannerImgAdapter)
                .setIndicator(new CircleIndicator(getActivity()));

        // Store grid, empty until a code 2 result fills it; taps are handled by
        // onStoreActionListener, which reads items from this adapter.
        storeModuleAdapter = new OperateModuleAdapter(null);
        rlvStoreModule.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rlvStoreModule.setAdapter(storeModuleAdapter);
        storeModuleAdapter.setOnItemClickListener(onStoreActionListener);

        // User grid, also empty until code 2 arrives; taps go to onActionListener, which reads
        // items from operateModuleAdapter.
        operateModuleAdapter = new OperateModuleAdapter(null);
        rlvOperateModule.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rlvOperateModule.setAdapter(operateModuleAdapter);
        operateModuleAdapter.setOnItemClickListener(onActionListener);

        //刷新时禁用内容操作
        srlMine.setDisableContentWhenRefresh(true);
        srlMine.setOnRefreshListener(this);
        // Calls onRefresh directly to load the first data without a pull gesture. On this first
        // call isFirstOpen is still true, so it takes the setUserData branch instead of fetching
        // user info, and setUserData clears the flag for later calls.
        onRefresh(srlMine);

        // Runs setUserData again after onRefresh; it only reads cached UserPrefs data, so
        // repeating it just redraws the header and group visibility.
        setUserData();
    }

    @Override
    public void setOthers() {
        // Requests order counts right away; the result arrives in showData case 6 and sets the
        // five badges.
        presenterMine.getMineOrdernum(6);
        // Every view registered below routes its tap to onClick, where the login check runs before
        // the switch on the view id.
        tvNickname.setOnClickListener(this);
        tvMobile.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        tvVipCenter.setOnClickListener(this);
        tvOrderAll.setOnClickListener(this);
        tvOrderDfk.setOnClickListener(this);
        tvOrderDfh.setOnClickListener(this);
        tvOrderDsh.setOnClickListener(this);
        tvOrderDpj.setOnClickListener(this);
        tvOrderSh.setOnClickListener(this);
        tvDfkCount.setOnClickListener(this);
        tvDfhCount.setOnClickListener(this);
        tvDshCount.setOnClickListener(this);
        tvDpjCount.setOnClickListener(this);
        tvShCount.setOnClickListener(this);
        iv_wd_share.setOnClickListener(this);
        ivJoin.setOnClickListener(this);
        tvOrderMoxaAllTop.setOnClickListener(this);
        tvMineBindingStore.setOnClickListener(this);
        tvMineApplyStore.setOnClickListener(this);
        tvOrderMoxaConsume.setOnClickListener(this);
        tvMineWallet.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //首次登录不需要刷新
        if (!isFirstOpen) {
            // Passing null is harmless because onRefresh never reads its argument; the same holds
            // for the event handler that calls it.
            onRefresh(null);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only a logged-in user after the first setup fetches fresh user info (code 0) and order
        // counts (code 6); otherwise the header is redrawn from cached prefs. The presenter null
        // checks cover calls made before setInitView creates them.
        if (UserPrefs.isLogin() && !isFirstOpen) {
            if(presenterGeneral != null){
                presenterGeneral.getUserInfo(0);
            }
            if(presenterMine != null){
                presenterMine.getMineOrdernum(6);
            }
        } else {
            setUserData();
        }

        if(presenterGeneral != null){
            // Banner (code 1) and recommendations (code 7) are requested for every user, logged in
            // or not, with a fixed banner key string.
            presenterGeneral.getBannerAdInfo(1,"android-hulu-jk-ucenter");
            //商品推荐
            presenterGeneral.getRecommend(7);
        }

        if(presenterMine != null){
            // Feature tiles (code 2) also load regardless of login, so signed-out users still see
            // the grids but are sent to login by most tiles.
            presenterMine.getMineOptionInfo(2);
        }
    }
    @Override
    public void onClick(View view) {
        UserPrefs.getUserInfo();
        // Any tap from a signed-out user goes to login before the switch, so none of the cases
        // below runs without a login.
        if (!UserPrefs.isLogin()) {
            toLogin();
            return;
        }

        switch (view.getId()) {
            // Two views share this case: iv_join and the tv_mine_binding_store view held by
            // tvMineApplyStore.
            case R.id.iv_join:
            case R.id.tv_mine_binding_store:
                //门店绑定
                showShopBinding();
                break;
            case R.id.tv_nickname:
            case R.id.tv_mobile:
            case R.id.iv_avatar:
                startActivity(new Intent(getActivity(), PersonalActivity.class));
                break;
            case R.id.iv_wd_share:
                if (!UserPrefs.isLogin()) {
                    toLogin();
                    return;
                }
                // Poster flow: ask for storage write permission; on grant, flag every
                // recommendation item for sharing, rebind the list and start SaveBillTask half a
                // second later. On refusal only a toast is shown and no flag changes.
                PermissionsManager permissionsManager = new PermissionsManager(mContext);
                permissionsManager.onWriteDate(granted -> {
                    if (granted) {
                        //生成图片
                        if(recommendAdapter != null && recommendAdapter.getData().size() > 0){
                            // Each item gets share 1 and the list is rebound;
                            // SaveBillTask.onPostExecute sets every item back to 0 once the
                            // capture is done.
                            for(int i = 0; i < recommendAdapter.getData().size();i++){
                                recommendAdapter.getData().get(i).setShare(1);
                            }
                            recommendAdapter.notifyDataSetChanged();
                        }

                        Handler handler = new Handler();
                        // The 500 ms delay gives the rebound list time to draw before onPreExecute
                        // captures the page view.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                new SaveBillTask().execute();
                            }
                        }, 500);
                    } else {
                        toastMsg("未授权数据存储权限，将会导致您无法分享海报");
                    }
                });
                break;
            case R.id.tv_vip_center:
                //会员中心
                VipCentreActivity.actionStart(mContext);
                break;
            case R.id.tv_mine_wallet:
                //我的钱包
                startActivity(new Intent(mContext, MyBonusActivity.class));
                break;
            case R.id.tv_mine_open_vip:
                //开通VIP会员
                VipOpenActivity.actionStart(mContext);
                break;
            // Reached by taps on tvMineBindingStore, which is bound to this id; it passes false as
            // the flag, while the DDGL tile passes true.
            case R.id.tv_mine_order_moxa:
                //艾灸订单
                OrderMoxaRecordActivity.actionStart(mContext, false);
                break;
            // The DDHX tile opens the same screen with the same false flag.
            case R.id.tv_order_moxa_consume:
                //门店艾灸中消费中
                OrderConsumeActivity.actionStart(mContext, false);
                break;
            case R.id.tv_mine_vip_rights:
                //会员权益核销
                OrderConsumeQrActivity.actionStart(mContext);
                break;
            // Order list tabs: the all-orders label passes index 0 and the next three labels and
            // their badges pass 1, 2 and 3.
            case R.id.tv_order_all:
                OrderActivity.actionStart(mContext, 0);
                break;
            case R.id.tv_dfk_count:
            case R.id.tv_order_dfk:
                OrderActivity.actionStart(mContext, 1);
                break;
            case R.id.tv_dfh_count:
            case R.id.tv_order_dfh:
                OrderActivity.actionStart(mContext, 2);
                break;
            case R.id.tv_dsh_count:
            case R.id.tv_order_dsh:
                OrderActivity.actionStart(mContext, 3);
                break;
            // The evaluation and after-sale entries open their own activities instead of an
            // OrderActivity tab.
            case R.id.tv_dpj_count:
            case R.id.tv_order_dpj:
                startActivity(new Intent(getActivity(), OrderAppraiseActivity.class));
                break;
            case R.id.tv_sh_count:
            case R.id.tv_order_sh:
                startActivity(new Intent(getActivity(), OrderAfterActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(int requestCode, Object data) {
        // Results that arrive after the host activity is finishing or destroyed are dropped before
        // any view is touched, and the refresh finish below is skipped with them.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) return;

        // Each case matches a request code given to a presenter; a code without a case only ends
        // the refresh below.
        switch (requestCode) {
            case 0:
                // Stores the fresh user object in prefs first, because setUserData reads UserPrefs
                // rather than this data.
                UserPrefs.setUserInfo((User99Info) data);
                setUserData();
                break;
            case 6:
                // A null count model hides all five badges at once.
                if(data == null){
                    tvDfkCount.setVisibility(View.GONE);
                    tvDfhCount.setVisibility(View.GONE);
                    tvDshCount.setVisibility(View.GONE);
                    tvDpjCount.setVisibility(View.GONE);
                    tvShCount.setVisibility(View.GONE);
                }else{
                    OrderNumModel model = (OrderNumModel)data;
                    //待付款
                    int dfkCount = CommonUtil.getInt(model.getWait_num(), 0);
                    if (dfkCount > 0) {
                        tvDfkCount.setVisibility(View.VISIBLE);
                        tvDfkCount.setText(dfkCount+"");
                    } else {
                        tvDfkCount.setVisibility(View.GONE);
                    }
                    //待发货
                    int dfhCount = CommonUtil.getInt(model.getSend_num(),0);
                    if(dfhCount > 0){
                        tvDfhCount.setVisibility(View.VISIBLE);
                        tvDfhCount.setText(dfhCount+"");
                    }else{
                        tvDfhCount.setVisibility(View.GONE);
                    }
                    //待收货
                    int dshCount = CommonUtil.getInt(model.getCollect_num(),0);
                    if(dshCount > 0){
                        tvDshCount.setVisibility(View.VISIBLE);
                        tvDshCount.setText(dshCount+"");
                    }else{
                        tvDshCount.setVisibility(View.GONE);
                    }
                    //待评价
                    int dpjCount = CommonUtil.getInt(model.getEvaluate(),0);
                    if(dpjCount > 0){
                        tvDpjCount.setVisibility(View.VISIBLE);
                        tvDpjCount.setText(dpjCount+"");
                    }else{
                        tvDpjCount.setVisibility(View.GONE);
                    }
                    //售后退款
                    int shCount = CommonUtil.getInt(model.getRefund(),0);
                    if(shCount > 0){
                        tvShCount.setVisibility(View.VISIBLE);
                        tvShCount.setText(shCount+"");
                    }else{
                        tvShCount.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                //广告
                if(data != null){
                    BannerFatherInfo bannerFatherInfo = (BannerFatherInfo)data;
                    if(bannerFatherInfo.getList() != null){
                        bannerMine.setVisibility(View.VISIBLE);
                        bannerImgAdapter.updateData(bannerFatherInfo.getList());
                    }else{
                        bannerMine.setVisibility(View.GONE);
                    }
                }
                break;
            case 2:
                // A ClassCastException or a null store or user list lands in the catch, which only
                // logs; any section not yet updated keeps its previous state.
                try {
                    UserServiceList serviceList = (UserServiceList) data;
                    if(serviceList == null){
                        clStoreOperateModule.setVisibility(View.GONE);
                        clUserOperateModule.setVisibility(View.GONE);
                        // This break leaves the whole switch, so the refresh still finishes below
                        // even for a null result.
                        break;
                    }

                    //门店功能
                    List<MineOptionInfo> optionInfoList = serviceList.getStore();
                    // An empty list hides a section; a non-empty one shows it and replaces the
                    // adapter's items with setNewInstance.
                    if (optionInfoList.size() > 0) {
                        clStoreOperateModule.setVisibility(View.VISIBLE);
                        storeModuleAdapter.setNewInstance(optionInfoList);
                    } else {
                        clStoreOperateModule.setVisibility(View.GONE);
                    }

                    //基础功能
                    List<MineOptionInfo> optionInfoList1 = serviceList.getUser();
                    if (optionInfoList1.size() > 0) {
                        clUserOperateModule.setVisibility(View.VISIBLE);
                        operateModuleAdapter.setNewInstance(optionInfoList1);
                    } else {
                        clUserOperateModule.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    Log.e("转换错误：","(UserServiceList)responseData");
                }
                break;
            case 7:
                //推荐
                if (data != null) {
                    MainGoodRecommend goodRecommend = (MainGoodRecommend) data;
                    if(goodRecommend.getData() != null && goodRecommend.getData().size() > 0){
                        clMineRecommend.setVisibility(View.VISIBLE);
                        initGoodRecommend(goodRecommend.getData());
                    }else{
                        clMineRecommend.setVisibility(View.GONE);
                    }
                }else{
                    clMineRecommend.setVisibility(View.GONE);
                }
                break;
            case 4:
                //门店信息
                StoreInfo storeInfo = (StoreInfo)data;
                if (tv_dialog_name != null) tv_dialog_name.setVisibility(View.VISIBLE);
                tv_dialog_name.setText(storeInfo.getTitle());
                if (tv_dialog_location != null) tv_dialog_location.setVisibility(View.VISIBLE);
                tv_dialog_location.setText(storeInfo.getAddress());
                haveSearch = true;
                break;
            case 5:
                //绑定门店成功
                bindingDialog.dismiss();
                onRefresh(srlMine);
                break;
            case 8:
                //邀请分享
                if(data != null){
                    // With data, opens ShareStroeActivity with the invite URL under the "url"
                    // extra; null data shows a toast instead.
                    InviteShare inviteShare = (InviteShare) data;
                    Intent intent = new Intent(mContext, ShareStroeActivity.class);
                    intent.putExtra("url",inviteShare.getUrl());
                    startActivity(intent);
                }else{
                    BaseToast.showToast(mContext,"无邀请信息");
                }
            default:break;
        }
        // Runs after every handled code, so whichever answer comes first while a refresh is
        // running ends the pull-to-refresh animation.
        if (srlMine != null && srlMine.isRefreshing()) {
            //完成刷新
            srlMine.finishRefresh();
        }
    }

    /**
     * 设置用户信息
     */
    private void setUserData() {
        // Clearing isFirstOpen here lets later onResume and onRefresh calls fetch from the server.
        isFirstOpen = false;
        // Signed-out state: default avatar, placeholder nickname and phone, no level, order
        // section hidden, customer group shown and every order badge hidden.
        if (!UserPrefs.isLogin()) {
            if (ivAvatar != null) {
                ivAvatar.setImageResource(R.drawable.ic_avatar_default);
            }
            tvNickname.setText("请登录");
            tvMobile.setText("暂无信息");
            ivAvatarCrown.setVisibility(View.GONE);
            tvLevelName.setVisibility(View.GONE);
            groupOrder.setVisibility(View.GONE);
            groupOrder.requestLayout();
            groupCustomer.setVisibility(View.VISIBLE);
            groupStore.setVisibility(View.GONE);
            tvDfkCount.setVisibility(View.GONE);
            tvDfhCount.setVisibility(View.GONE);
            tvDshCount.setVisibility(View.GONE);
            tvDpjCount.setVisibility(View.GONE);
            tvShCount.setVisibility(View.GONE);
            return;
        }
        // The order section is shown as soon as a login exists, even if the cached user object
        // turns out to be null.
        groupOrder.setVisibility(View.VISIBLE);
        User99Info userInfo = UserPrefs.getUserInfo();
        if (userInfo != null) {
            if (tvNickname != null) {
                tvNickname.setText(userInfo.getNickName());
            }
            String binding = userInfo.getBinding();
            if (tvMobile != null) {
                //手机号中间四位隐藏
                if (binding != null && binding.length() >= 7) {
                    tvMobile.setText(binding.substring(0, 3) + "****" + binding.substring(binding.length() - 4));
                } else {
                    tvMobile.setText(binding);
                }
            }
            if (ivAvatar != null) {
                // Loads the avatar URL into ivAvatar through GlideUtils, passing the default
                // avatar drawable as well.
                GlideUtils.loadImage(mContext, userInfo.getAvatarUrl(), ivAvatar, R.drawable.ic_avatar_default);
            }
            // Defaults to the customer layout, then switches to the store layout with the level
            // name when level_value is 1; any other level hides the level name and crown.
            if (tvLevelName != null && ivAvatarCrown != null && groupCustomer != null && groupStore != null) {
                int levelValue = userInfo.getLevel_value();
                groupCustomer.setVisibility(View.VISIBLE);
                groupStore.setVisibility(View.GONE);
                //等级为1时展示门店功能
                if (levelValue == 1) {
                    tvLevelName.setVisibility(View.VISIBLE);
                    tvLevelName.setText(userInfo.getLevelName());
                    groupCustomer.setVisibility(View.GONE);
                    groupStore.setVisibility(View.VISIBLE);
                } else {
                    tvLevelName.setVisibility(View.GONE);
                    ivAvatarCrown.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 申请门店
     */
    private void applyToShop() {
        if (!UserPrefs.isLogin()) {
            toLogin();
            return;
        }
        // Opens ApplyDeviceActivity; when the cached user's NineStore has status 1 it adds the
        // isAgain extra set to true.
        Intent intent = new Intent(mContext, ApplyDeviceActivity.class);
        User99Info userInfo = UserPrefs.getUserInfo();
        if (userInfo != null && userInfo.getNineStore() != null && userInfo.getNineStore().getStatus() == 1) {
            intent.putExtra("isAgain", true);
        }
        startActivity(intent);
    }

    /**
     * 设置订单数量
     */
    private void initOrderCount(VoOrderCount count) {
        // Only an exact "0" hides a badge; any other string, e.g. "12", makes it visible with that
        // text. Four badges are handled here; the after-sale badge is not touched.
        String dfkCount = count.getDfkCount();
        if (!TextUtils.isEmpty(dfkCount) && dfkCount.equals("0")) {
            tvDfkCount.setVisibility(View.GONE);
        } else {
            tvDfkCount.setVisibility(View.VISIBLE);
            tvDfkCount.setText(dfkCount);
        }
        String dfhCount = count.getDfhCount();
        if (!TextUtils.isEmpty(dfhCount) && dfhCount.equals("0")) {
            tvDfhCount.setVisibility(View.GONE);
        } else {
            tvDfhCount.setVisibility(View.VISIBLE);
            tvDfhCount.setText(dfhCount);
        }
        String dshCount = count.getDshCount();
        if (!TextUtils.isEmpty(dshCount) && dshCount.equals("0")) {
            tvDshCount.setVisibility(View.GONE);
        } else {
            tvDshCount.setVisibility(View.VISIBLE);
            tvDshCount.setText(dshCount);
        }
        String dpjCount = count.getDpjCount();
        if (!TextUtils.isEmpty(dpjCount) && dpjCount.equals("0")) {
            tvDpjCount.setVisibility(View.GONE);
        } else {
            tvDpjCount.setVisibility(View.VISIBLE);
            tvDpjCount.setText(dpjCount);
        }
    }

    /**
     * Activity内的Item点击事件
     */
    private OnItemClickListener onActionListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // Looks up the tapped tile in operateModuleAdapter and dispatches on its tag string;
            // an empty tag shows a placeholder toast and returns at once.
            MineOptionInfo info = operateModuleAdapter.getItem(position);
            String tag = info.getTag();
            if(TextUtils.isEmpty(tag)){
                BaseToast.showToast(getActivity(),"敬请期待");
                return;
            }
            // Most tags check login first and send signed-out users to login; HYQY, SLSB, SZ,
            // KFZX, TG, DDGL, QYHX, FWSQB and HHRQB act without that check. An unmatched tag falls
            // to the default placeholder toast.
            switch (tag){
                case "WDXH":
                    //我的乐享曲
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    Intent intent = new Intent (mContext, MusicCollectActivity.class);
                    startActivity(intent);
                    break;
                case "DDHX":
                    //订单核销
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    OrderConsumeActivity.actionStart(mContext,false);
                    break;
                case "HYQY":
                    //VIP权益
                    VipGoodsApplyActivity.actionStart(mContext);
                    break;
                case "KHGL":
                    //客户管理
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    startActivity(new Intent(getActivity(), VipManageActivity.class));
                    break;
                case "WDQB":
                    //我的钱包
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    // This grid sends WDQB to WalletActivity with 0, whereas the store grid sends
                    // the same tag to MyBonusActivity.
                    WalletActivity.actionStart(getActivity(),0);
                    break;
                case "SLSB":
                    //门店开通
                    WebH5Activity.actionStart(mContext, ApiConfig.HTTP_STORE_OPEN,false);
                    break;
                // XGMM and WDZB are matched but do nothing, so they show no toast either.
                case "XGMM":
                    //修改密码
                    break;
                case "SHEZHEN":
                    //智能舌诊
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    TongueDiagnosisIndexActivity.actionStart(mContext);
                    break;
                case "WDDA":
                    //我的档案
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    TongueDiagnosisUsersActivity.actionStart(mContext);
                    break;
                case "SZ":
                    //常用功能-设置
                    SettingActivity.actionStart(getActivity());
                    break;
                case "MDSH":
                    //门店申请
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    startActivity(new Intent(getActivity(), StoreApplyActivity.class));
                    break;
                case "SBBX":
                    //设备报修
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    startActivity(new Intent(getActivity(), DeviceActivity.class));
                    break;
                case "KFZX":
                    //常用功能-客服中心
                    startActivity(new Intent(mContext, QmActivity.class));
                    break;
                case "TSFK":
                    //常用功能-投诉反馈
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    FeedbackActivity.actionStart(getActivity());
                    break;
                case "DZGL":
                    //收货地址
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    UserAddressActivity.userActionStart(mContext,true);
                    break;
                case "PXJY":
                    //培训教育-免费课程、
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    WebH5Activity.actionStart(mContext, ApiConfig.HTTP_MATCHING_ACUPOINT,true);
                    break;
                case "FPZX":
                    //常用功能-辅助功能-辅助咨询
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    break;
                case "TG":
                    //推广
                    BaseToast.showToast(getActivity(),"无推广数据");
                    break;
                case "MDBD":
                    //分店绑定
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    // Opens the same binding dialog as iv_join.
                    showShopBinding();
                    break;
                case "AJYY":
                    //艾灸预约
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    StoreNearbyActivity.actionStart(mContext);
                    break;
                case "DDGL":
                    //艾灸订单管理
                    OrderMoxaRecordActivity.actionStart(mContext,true);
                    break;
                case "DPGL":
                    //门店管理
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    startActivity(new Intent(getActivity(), StoreEditNewActivity.class));
                    break;
                case "QYHX":
                    //门店-门店核销
                    //带到用户核销页面
                    OrderConsumeQrActivity.actionStart(mContext);
                    break;
                case "FWSQB":
                    //技师服务费钱包
                    ServiceWalletActivity.actionStart(getActivity(), 0);
                    break;
                case "HHRQB":
                    //合伙人钱包
                    TeamBonusActivity.actionStart(getActivity());
                    break;
                case "SBGL":
                    //门店-设备管理
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    DeviceManageNewActivity.actionStart(mContext);
                    break;
                case "TXSZ":
                    //我的-设置提醒
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    RingNotifySettingActivityNew.actionStart(mContext);
                    break;
                case "YQYL":
                    //免费服务-会员VIP
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    BenefitsActivity.actionStart(mContext);
                    break;
                case "KTHY":
                    //我的-开通VIP会员
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    startActivity(new Intent(getActivity(), VipOpenActivity.class));
                    break;
                case "YQHY":
                    //我的-邀请会员
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    // Requests invite share data as code 8; showData then opens the share screen
                    // with the returned URL or toasts when there is none.
                    presenterMine.getInviteShare(8);
                    break;
                case "HYDH":
                    //我的-会员兑换
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    VipTransforActivity.actionStart(mContext);
                    break;
                case "WDZB":
                    //我的-我的账本
                    break;
                case "DJQ":
                    //我的-代金券
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    VouchersActivity.actionStart(mContext);
                    break;
                default:
                    BaseToast.showToast(getActivity(),"敬请期待...");
                    break;
            }
        }
    };

    /**
     * 门店操作功能点击事件
     */
    private OnItemClickListener onStoreActionListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // Same tag dispatch as onActionListener but reads from storeModuleAdapter. It adds
            // DHMGM and lacks WDXH, SHEZHEN, WDDA and DJQ, so those tags fall to the placeholder
            // toast here even though the user grid handles them.
            MineOptionInfo info = storeModuleAdapter.getItem(position);
            String tag = info.getTag();
            if(TextUtils.isEmpty(tag)){
                BaseToast.showToast(getActivity(),"敬请期待");
                return;
            }
            switch (tag){
                case "DDHX":
                    //订单核销
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    OrderConsumeActivity.actionStart(mContext,false);
                    break;
                case "KHGL":
                    //客户管理
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    startActivity(new Intent(getActivity(), VipManageActivity.class));
                    break;
                case "WDQB":
                    //我的钱包
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    // Opens MyBonusActivity, the same target as the tv_mine_wallet click in
                    // onClick.
                    startActivity(new Intent(mContext, MyBonusActivity.class));
                    break;
                case "SLSB":
                    //门店开通
                    WebH5Activity.actionStart(mContext, ApiConfig.HTTP_STORE_OPEN,false);
                    break;
                case "XGMM":
                    //修改密码
                    break;
                case "SZ":
                    //常用功能-设置
                    SettingActivity.actionStart(getActivity());
                    break;
                case "MDSH":
                    //门店申请
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    startActivity(new Intent(getActivity(), StoreApplyActivity.class));
                    break;
                case "SBBX":
                    //设备报修
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    startActivity(new Intent(getActivity(), DeviceActivity.class));
                    break;
                case "KFZX":
                    //常用功能-客服中心
                    startActivity(new Intent(mContext, QmActivity.class));
                    break;
                case "TSFK":
                    //常用功能-投诉反馈
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    FeedbackActivity.actionStart(getActivity());
                    break;
                case "DZGL":
                    //收货地址
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    UserAddressActivity.userActionStart(mContext,true);
                    break;
                case "PXJY":
                    //培训教育-免费课程
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    WebH5Activity.actionStart(mContext, ApiConfig.HTTP_MATCHING_ACUPOINT,true);
                    break;
                case "FPZX":
                    //常用功能-辅助功能-辅助咨询
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    break;
                case "TG":
                    //推广
                    BaseToast.showToast(getActivity(),"无推广数据");
                    break;
                case "MDBD":
                    //分店绑定
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    // Opens the same binding dialog as iv_join and the user grid's MDBD tile.
                    showShopBinding();
                    break;
                case "AJYY":
                    //艾灸预约
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    StoreNearbyActivity.actionStart(mContext);
                    break;
                case "DPGL":
                    //门店管理
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    startActivity(new Intent(getActivity(), StoreEditNewActivity.class));
                    break;
                case "DDGL":
                    //艾灸订单管理
                    OrderMoxaRecordActivity.actionStart(mContext,true);
                    break;
                case "QYHX":
                    //门店-门店核销
                    //带到用户核销页面
                    OrderConsumeQrActivity.actionStart(mContext);
                    break;
                case "FWSQB":
                    //技师服务费钱包
                    ServiceWalletActivity.actionStart(getActivity(), 0);

                    break;
                case "HHRQB":
                    //合伙人钱包
                    TeamBonusActivity.actionStart(getActivity());
                    break;
                case "SBGL":
                    //门店-设备管理
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    DeviceManageNewActivity.actionStart(mContext);
                    break;
                case "TXSZ":
                    //我的-设置提醒
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    RingNotifySettingActivityNew.actionStart(mContext);
                    break;
                case "HYQY":
                    //进店礼
                    VipGoodsApplyActivity.actionStart(mContext);
                    break;
                case "YQYL":
                    //免费服务-会员VIP
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    BenefitsActivity.actionStart(mContext);
                    break;
                case "KTHY":
                    //我的-开通VIP会员
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    startActivity(new Intent(getActivity(), VipOpenActivity.class));
                    break;
                case "YQHY":
                    //我的-邀请会员
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    presenterMine.getInviteShare(8);
                    break;
                case "HYDH":
                    //我的-会员兑换
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    VipTransforActivity.actionStart(mContext);
                    break;
                case "WDZB":
                    //我的-我的账本
                    break;
                case "DHMGM":
                    //我的-兑换码
                    if(!UserPrefs.isLogin()){
                        toLogin();
                        return;
                    }
                    // Opens ConversionActivity, a target only this grid offers.
                    startActivity(new Intent(getActivity(), ConversionActivity.class));
                    break;
                default:
                    BaseToast.showToast(getActivity(),"敬请期待...");
                    break;
            }
        }
    };

    //保存分享海报截图
    class SaveBillTask extends AsyncTask<Void, Integer, File> {
        /**
         * Captured on the main thread in onPreExecute and handed to doInBackground; null means the
         * capture failed.
         */
        private Bitmap bitmap1;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows a loading dialog that onPostExecute dismisses on every outcome.
            BaseDialog.showDialogLoading(mContext, "");
            try {
                // The page is drawn into a bitmap here, on the main thread, because views may only
                // be read there; any exception leaves bitmap1 null so the background step returns
                // null.
                bitmap1 = ImageTool.convertViewToBitmapSmall(rl_mine);
            } catch (Exception e) {
                bitmap1 = null;
            }
        }

        @Override
        protected File doInBackground(Void... voids) {
            try {
                // A null bitmap skips writing and yields null, which onPostExecute reports as a
                // capture failure.
                if (bitmap1 == null) return null;
                // The file name carries the current time in milliseconds, so each poster gets a
                // new name in the disk cache directory; the path is kept in the outer field for
                // onPostExecute.
                path = FileUtil.getDiskCacheDir(mContext) + "invite_share_" + DateUtil.getTimeMillis() + ".png";
                return ImageTool.saveImageToFile(mContext, bitmap1, path);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            BaseDialog.dismissDialog();
            // The share flags set before capture are reset on both success and failure.
            //生成图片结束
            if(recommendAdapter != null && recommendAdapter.getData().size() > 0){
                for(int i = 0; i < recommendAdapter.getData().size();i++){
                    recommendAdapter.getData().get(i).setShare(0);
                }
                recommendAdapter.notifyDataSetChanged();
            }
            // A null file only toasts; a file opens ShareImageActivity with its path, but only
            // while the fragment is still attached, since startActivity on a detached fragment
            // throws.
            if (file == null) {
                BaseToast.showToast(mContext, "截图失败");
            } else if (isAdded()) {
                Intent intent = new Intent(mContext, ShareImageActivity.class);
                intent.putExtra("path", path);
                startActivity(intent);
            }
        }
    }

    /**
     * Written by SaveBillTask in the background and read in onPostExecute; it holds the latest
     * poster file path.
     */
    private String path;

    /**********************************************************************
     * 弹窗区域
     **********************************************************************/
    /**
     * 门店绑定
     */
    public void showShopBinding() {
        // Reset so the confirm button refuses to bind until a search made from this dialog returns
        // code 4.
        haveSearch = false;
        // A new dialog replaces the field on each call, so code 5 dismisses the most recent one.
        bindingDialog = NiceDialog.init();
        bindingDialog.setLayoutId(R.layout.view_dialog_shop_binding).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                // convertView looks up the dialog views and stores several in fields so showData
                // can fill them from search results.
                EditText edit = (EditText) holder.getView(R.id.edit_dialog_mobile);
                TextView tv_dialog_title = (TextView) holder.getView(R.id.tv_dialog_title);
                TextView tv_dialog_notes = (TextView) holder.getView(R.id.tv_dialog_notes);
                tv_dialog_phone = (TextView) holder.getView(R.id.tv_dialog_phone);
                iv_binded = (ImageView) holder.getView(R.id.iv_binded);
                rl_mobile = (RelativeLayout) holder.getView(R.id.rl_mobile);
                ConstraintLayout binding_yb = (ConstraintLayout) holder.getView(R.id.bind_Dialog_yb);
                LinearLayout binding_wb = (LinearLayout) holder.getView(R.id.bind_Dialog_wb);
                tv_dialog_name = (TextView) holder.getView(R.id.tv_dialog_name);
                tv_dialog_location = (TextView) holder.getView(R.id.tv_dialog_location);
                ImageView iv_dialog_confirm = (ImageView) holder.getView(R.id.iv_dialog_confirm);
                User99Info userInfo = UserPrefs.getUserInfo();
                //如果绑定过了，就走这边
                if (userInfo != null && userInfo.getNineStoreBelong()!= null) {
                    binding_wb.setVisibility(View.GONE);
                    binding_yb.setVisibility(View.VISIBLE);
                    rl_mobile.setVisibility(View.GONE);
                    tv_dialog_notes.setVisibility(View.GONE);
                    iv_dialog_confirm.setVisibility(View.GONE);
                    tv_dialog_title.setText("您已绑定门店无法更改！");
                    iv_binded.setVisibility(View.VISIBLE);
                    tv_dialog_phone.setVisibility(View.VISIBLE);
                    tv_dialog_phone.setText(userInfo.getNineStoreBelong().getPhone());
                    tv_dialog_name.setVisibility(View.VISIBLE);
                    tv_dialog_name.setText(userInfo.getNineStoreBelong().getTitle());
                    tv_dialog_location.setVisibility(View.VISIBLE);
                    tv_dialog_location.setText(userInfo.getNineStoreBelong().getAddress());
                } else { //否则走这边
                    binding_yb.setVisibility(View.GONE);
                    binding_wb.setVisibility(View.VISIBLE);
                }

                // A one-element array lets the search and confirm listeners share the typed
                // number, since anonymous classes cannot reassign a captured local.
                final String[] BindingMobileStr = {null};
                //关闭
                holder.getView(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                holder.getView(R.id.iv_dialog_close1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                holder.getView(R.id.iv_dialog_confirm_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                //搜索
                holder.getView(R.id.tv_shop_search).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Trims the input; blank input shows a toast instead of searching,
                        // otherwise the number is sent as code 4.
                        BindingMobileStr[0] = edit.getText().toString().trim();
                        //搜索
                        if (TextUtils.isEmpty(BindingMobileStr[0])) {
                            toastMsg("请输入正确的门店手机号");
                        } else {
                            presenterGeneral.getStoreBindingInfo(4, BindingMobileStr[0]);
                        }
                    }
                });
                //完成
                holder.getView(R.id.iv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Binding sends the number saved at the last search, not whatever the
                        // field holds now, as code 5.
                        if (!haveSearch) {
                            toastMsg("请先搜索门店");
                            return;
                        }
                        presenterGeneral.bindingStoreInfo(5, BindingMobileStr[0]);
                    }
                });
            }
        });
        bindingDialog.setOutCancel(true);
        // Shown through the host activity's support fragment manager.
        bindingDialog.show(mContext.getSupportFragmentManager());
    }

    /**
     * 初始化商品推荐
     */
    private void initGoodRecommend(List<GoodRecommend> list) {
        // Builds the list once: two staggered vertical columns with vertical scrolling turned off,
        // so the list does not scroll on its own inside the page.
        if(recommendAdapter == null){
            rlvRecommend.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // The 10 dp divider is converted to pixels and added only in this first-time branch,
            // so repeated calls do not stack extra dividers.
            rlvRecommend.addItemDecoration(new StaggeredDividerItemDecoration(mContext, 2,
                    DensityUtil.dip2px(mContext, 10)));
            recommendAdapter = new MineGoodRecommendAdapter();
            rlvRecommend.setAdapter(recommendAdapter);
            recommendAdapter.setNewInstance(list);
            recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    //跳转商品详情
                    GoodsDetailActivity.actionStart(mContext,
                            recommendAdapter.getData().get(position).getGoods_id()+"");
                }
            });
        }
        // Every call replaces the adapter's items with the new list, so later results only swap
        // data and keep the setup above.
        recommendAdapter.setNewInstance(list);
    }

    /**
     * 刷新文章信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealthArticleEvent(HealthArticleEvent event) {
        // Any article update event reloads the whole page on the main thread, the same way
        // onResume does.
        LogUtils.LogD("主项-首页Event", "文章信息更新");
        onRefresh(null);
    }

    /**********************************************************************
     * 生命周期函数区域
     **********************************************************************/
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in setInitView, so events stop arriving once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新订单，刷新各种数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodActionEvent(GoodActionEvent event) {
        // Only type 3 events refresh the order counts (code 6); other types are ignored.
        if (event.getType() == 3) {
            presenterMine.getMineOrdernum(6);
        }
    }
}
