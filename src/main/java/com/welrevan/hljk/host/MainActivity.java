/*
 * Hosts the app's five-tab home screen, where a RadioGroup drives a ViewPager2 that the user
 * cannot swipe, so pages change only through code: radio clicks, MainTabEvent, new intents and app
 * config results. setInitView does the wiring in order: it creates the presenters, starts the
 * config and region requests, registers a receiver and EventBus, builds the pages, binds push and
 * binds MusicService. Presenter results come back through showData, keyed by opId: 0 carries ring
 * settings and 2 carries app config. The receiver plays a ring in two stages, first a built-in
 * asset tone and then a remote file, both through the shared mediaPlayer field, and then closes
 * NotifyActivity.
 */
package com.welrevan.hljk.host;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.util.ActivityUtil;
import cn.melvalix.library.baseui.util.BrandPermissionUtil;
import cn.melvalix.library.baseui.util.PermissionUtil;
import cn.melvalix.library.db.DBGoodsHelper;
import cn.melvalix.library.db.DBRegionHelper;
import cn.melvalix.library.db.Goods;
import cn.melvalix.library.db.Region;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.PushVoicePrefs;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.api.ApiCallBack;
import cn.melvalix.library.network.api.ApiConfig;
import cn.melvalix.library.network.api.SysImpl;
import cn.melvalix.library.network.entity.AppConfigInfo;
import cn.melvalix.library.network.entity.PushVoiceConfig;
import cn.melvalix.library.network.entity.RespGoodsSearchList;
import cn.melvalix.library.network.entity.RespNoData;
import cn.melvalix.library.network.entity.User99Info;
import cn.melvalix.library.network.entity.VoGoodsSearch;
import cn.melvalix.library.network.entity.VoGoodsSearchList;

import com.gyf.immersionbar.ImmersionBar;
import com.fendelio.common.utils.LogUtils;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.AppConstants;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.api.ApiImpl;
import com.welrevan.hljk.general.entity.RespRegionList;
import com.welrevan.hljk.general.entity.VoRegion;
import com.welrevan.hljk.general.entity.VoRegionList;
import com.welrevan.hljk.general.event.MainTabEvent;
import com.welrevan.hljk.general.event.OtherLoginEvent;
import com.welrevan.hljk.general.event.PushRegisterEvent;
import com.welrevan.hljk.general.event.UserInfoEvent;
import com.welrevan.hljk.general.ui.MfrMessageActivity;
import com.welrevan.hljk.general.ui.fragment.HomeRedFragment;
import com.welrevan.hljk.general.ui.fragment.MineFragment;
import com.welrevan.hljk.general.ui.fragment.SchoolFragment;
import com.welrevan.hljk.general.ui.fragment.ShopFragment;
import com.welrevan.hljk.general.util.FloatingFunc;
import com.welrevan.hljk.host.presenter.PresenterHost;
import com.welrevan.hljk.music.IMusicService;
import com.welrevan.hljk.music.MusicService;
import com.welrevan.hljk.nine.entity.PushRingSetting;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.nine.ui.WebH5Activity;
import com.welrevan.hljk.nine.ui.customer.VipCentreActivity;
import com.welrevan.hljk.ring.NotifyActivity;
import com.welrevan.hljk.ring.RingNotifySettingActivity;
import com.welrevan.hljk.square.ui.SquareFragment;
import com.welrevan.hljk.umeng.PushHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 首页
 */
public class MainActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener {
    /**
     * Read once from UserPrefs in setInitView; the other login checks in this class ask UserPrefs
     * directly each time.
     */
    private boolean isLogin = false;

    @BindView(R.id.rg_main_nav)
    RadioGroup rgMainNav;
    @BindView(R.id.vp2_main)
    ViewPager2 vp2Main;
    private List<Fragment> fragmentList;
    @BindView(R.id.iv_main_server)
    ImageView ivMainServer;
    private HomeRedFragment homeFragment;
    private SchoolFragment schoolFragment;
    private ShopFragment shopFragment;
    private SquareFragment squareFragment;
    private MineFragment mineFragment;

    /**
     * Maps page index to radio button id; the order must match the order pages are added to
     * fragmentList, because onMainTabEvent and showData check the button found at tabPosition.
     */
    private int[] tabRadio = {
            R.id.rb_nav_home,
            R.id.rb_nav_school,
            R.id.rb_nav_shop,
            R.id.rb_nav_square,
            R.id.rb_nav_mine};
    /**
     * Index of the page that should be showing, 0 to 4; onCheckedChanged sets it, and
     * onMainTabEvent and showData overwrite it.
     */
    private int tabPosition = 0;
    private Vibrator mVibrator;
    /**
     * Latest ring audio URL from a PUSH.MSG.RING.START broadcast; playRemoteMusic reads it only
     * after the start tone finishes, so a broadcast arriving meanwhile replaces what gets played.
     */
    private String audio = "";

    /**
     * Null until MusicConn.onServiceConnected runs, which happens some time after bindService;
     * every use is either null-checked or wrapped in try/catch.
     */
    private IMusicService myBinder;
    private MusicConn conn;
    /**
     * Lets the first onResume skip the config request, since setInitView has just made it.
     */
    private boolean first = true;

    @BindView(R.id.rl_notif)
    RelativeLayout rl_notif;
    /**
     * Limits the overlay-permission dialog to one showing per activity instance, even if the user
     * declines it.
     */
    private boolean isFirstFloatCheck = true;

    /**
     * Starts the activity with a plain explicit intent and no extras or flags.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity;
    }

    /**
     * Assigned at the start of setInitView; getInstance returns null before that.
     */
    private static MainActivity instance;

    /**
     * Lets other classes reach the running activity, for example to call stopMusic or
     * showRoutineDialog.
     */
    public static MainActivity getInstance() {
        return instance;
    }

    private PresenterHost presenterHost;
    private PresenterNine presenterNine;

    //唤醒屏幕和震动
    private void wakeUp() {
        // Pattern: wait 0 ms, vibrate 180 ms, pause 80 ms, vibrate 120 ms; repeat index -1 plays
        // it once. Any exception is swallowed so that the screen-wake step below still runs.
        try {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = {0, 180, 80, 120};   // 停止 开启 停止 开启
            vibrator.vibrate(pattern, -1);        //不重复
        } catch (Exception e) {
        }
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = powerManager.isInteractive();//如果为true，则表示屏幕“亮”了，否则屏幕“暗”了。
        // Runs only when the screen is off. ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn
        // the screen on. The lock is released straight away, and the 1000 ms timeout caps it in
        // any case.
        if (!isScreenOn) {
            PowerManager.WakeLock wl = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "ScreenOn");
            wl.acquire(1000);  //点亮屏幕
            wl.release();      //任务结束后释放
        }
    }

    @Override
    public void setInitView() {
        // instance is set before anything else so that getInstance works for code triggered by the
        // steps below.
        instance = this;
        presenterNine = new PresenterNine(this);
        presenterHost = new PresenterHost(this);
        // The presenters must exist before this request; its result arrives later in showData case
        // 2, which shows or hides the square tab.
        presenterHost.getAppConfigInfo(2);
        //同步地区列表
        _requestRegionList();
        isLogin = UserPrefs.isLogin();
        indexBroadcast = new IndexBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPDATE.INDEX.USER");
        intentFilter.addAction("POWER.WAKEUP");
        intentFilter.addAction("UPDATE.INDEX.MSG");
        intentFilter.addAction("PUSH.MSG.RING.START");
        intentFilter.addAction("PUSH.MSG.RING.STOP");
        intentFilter.addAction("UPDATE.INDEX.MSG.LIST");
        intentFilter.addAction("STOP.MUSIC");
        intentFilter.addAction("STOP.MUSIC.COLLECT");
        // RECEIVER_NOT_EXPORTED stops other apps from delivering these actions. The registration
        // is undone in onDestroy.
        ContextCompat.registerReceiver(this, indexBroadcast, intentFilter, null, null,
                ContextCompat.RECEIVER_NOT_EXPORTED);

        // Registration is balanced by the unregister in onDestroy; the @Subscribe methods below
        // receive events only between those two calls.
        EventBus.getDefault().register(this);
        fragmentList = new ArrayList<>();
        homeFragment = restoredPage(0, new HomeRedFragment());
        schoolFragment = restoredPage(1, new SchoolFragment());
        shopFragment = restoredPage(2, new ShopFragment());
        squareFragment = restoredPage(3, new SquareFragment());
        mineFragment = restoredPage(4, new MineFragment());
        // The add order sets each page's index, 0 home to 4 mine, and must line up with tabRadio.
        fragmentList.add(homeFragment);
        fragmentList.add(schoolFragment);
        fragmentList.add(shopFragment);
        fragmentList.add(squareFragment);
        fragmentList.add(mineFragment);

        // The adapter hands back the instances built above, or the ones it restored after a
        // recreation, so the fragment fields point at the pages actually shown.
        vp2Main.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment createFragment(int position) {
                return fragmentList.get(position);
            }
        });
        // With swiping off, pages change only through setCurrentItem, so onPageSelected fires only
        // for changes made in code.
        vp2Main.setUserInputEnabled(false);
        vp2Main.setCurrentItem(0);
        // A limit equal to the page count keeps all five pages created, so refresh calls made
        // through the fragment fields reach pages that already exist.
        vp2Main.setOffscreenPageLimit(fragmentList.size());
        //初始推送注册
        onPushRegisterEvent(null);

        //默认
        tabPosition = 0;

        //设置沉浸式
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();

        MfrMessageActivity.IS_UPAPP = true;

        //启动绑定音乐服务
        Intent bindIntent = new Intent(this, MusicService.class);
        // Bound with BIND_AUTO_CREATE, which creates the service if it is not running; myBinder
        // stays null until the connection callback arrives.
        conn = new MusicConn();
        bindService(bindIntent, conn, BIND_AUTO_CREATE);

        vp2Main.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Code paths such as onNewIntent or showData case 2 move to page 0 without
                // touching the RadioGroup; checking the home button here keeps the bar in step for
                // that page.
                if (position == 0) {
                    ((RadioButton) MainActivity.this.findViewById(R.id.rb_nav_home)).setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

    }

    private void initFloatView() {
        // Builds a text view and shows it through FloatingFunc on this window; every touch on it
        // is passed to FloatingFunc.onTouchEvent with the view and consumed by returning true.
        TextView tv = new TextView(getApplicationContext());
        tv.setText("http://www.float-demo.example ");
        tv.setBackgroundColor(Color.parseColor("#000000"));
        tv.setTextColor(Color.parseColor("#ffffff"));
        tv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                FloatingFunc.onTouchEvent(event, tv);
                return true;
            }
        });
        FloatingFunc.show(mContext, getWindow(), tv);
    }

    private void checkNotifySetting() {
        // The banner rl_notif is visible only while notifications are off; clicking it reaches the
        // rl_notif case in onClick, which opens the system settings. Because the check runs on
        // every onResume, the banner hides once the user comes back with notifications enabled.
        boolean isOpened = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        if (isOpened) {
            rl_notif.setVisibility(View.GONE);
        } else {
            rl_notif.setVisibility(View.VISIBLE);
            rl_notif.setOnClickListener(this::onClick);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows setInitView, which has already asked for config; later resumes
        // ask again, so a change to open_square is picked up when the user returns.
        if (first) {
            first = false;
        } else {
            presenterHost.getAppConfigInfo(2);
        }
        // The square page is refreshed on resume only while its tab is the checked one.
        if (rgMainNav.getCheckedRadioButtonId() == R.id.rb_nav_square) {
            if (squareFragment != null) {
                squareFragment.refresh();
            }
        }
        // Any exception from the notification check is swallowed so that the rest of onResume
        // still runs.
        try {
            checkNotifySetting();
        } catch (Exception e) {
        }

        // The overlay-permission prompt is offered only to logged-in users.
        if (UserPrefs.isLogin()) {
            initFloatPermission();
        }
    }

    /**
     * 检查是否已开启悬浮窗权限
     */
    private void initFloatPermission() {
        // commonROMPermissionCheck returning false means overlay permission is missing; the dialog
        // is then shown once for this instance.
        boolean floatCheck = PermissionUtil.commonROMPermissionCheck(mContext);
        if (!floatCheck) {
            if (isFirstFloatCheck) {
                isFirstFloatCheck = false;
                showPopupOpenOverLays();
            }
        }
    }

    private void showPopupOpenOverLays() {
        //未授权弹窗
        BaseDialog.showDialogPermission(mContext, null, "暂不开启", "去开启", null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Opens a brand-specific permission page; if that throws, the default
                            // app details page is opened instead.
                            BrandPermissionUtil.switchBrandPermission(mContext);
                        } catch (Exception ex) {
                            //如果失败就去设置默认页
                            BrandPermissionUtil.gotoDefaultAppDetail(mContext);
                        }
                    }
                }, false);
    }

    @Override
    public void setOthers() {
        // The listener is attached here, so checking a radio button from code anywhere after this
        // runs onCheckedChanged.
        rgMainNav.setOnCheckedChangeListener(this);
        //客服
        ivMainServer.setOnClickListener(this::onClick);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case records the page index and reapplies the same transparent status bar with dark
        // text. The school page is refreshed only while its isFirstLoad is true; the square page
        // is refreshed on every selection.
        switch (checkedId) {
            case R.id.rb_nav_home:
                tabPosition = 0;
                ImmersionBar.with(this)
                        .keyboardEnable(false)
                        .statusBarColor(R.color.transparent)
                        .statusBarDarkFont(true)
                        .init();
                break;
            case R.id.rb_nav_school:
                tabPosition = 1;
                ImmersionBar.with(this)
                        .keyboardEnable(false)
                        .statusBarColor(R.color.transparent)
                        .statusBarDarkFont(true)
                        .init();
                if (schoolFragment != null) {
                    if (schoolFragment.isFirstLoad) {
                        schoolFragment.refresh();
                    }
                }
                break;
            case R.id.rb_nav_shop:
                tabPosition = 2;
                ImmersionBar.with(this)
                        .keyboardEnable(false)
                        .statusBarColor(R.color.transparent)
                        .statusBarDarkFont(true)
                        .init();
                break;
            case R.id.rb_nav_square:
                tabPosition = 3;
                ImmersionBar.with(this)
                        .keyboardEnable(false)
                        .statusBarColor(R.color.transparent)
                        .statusBarDarkFont(true)
                        .init();
                if (squareFragment != null) {
                    squareFragment.refresh();
                }
                break;
            case R.id.rb_nav_mine:
                tabPosition = 4;
                ImmersionBar.with(this)
                        .keyboardEnable(false)
                        .statusBarColor(R.color.transparent)
                        .statusBarDarkFont(true)
                        .init();
                break;
            default:
                break;
        }
        // Passing false jumps straight to the page without animating through the pages in between,
        // for example from 0 to 4.
        vp2Main.setCurrentItem(tabPosition, false);
        // Leaving the home tab pauses music. If the service is not yet connected, myBinder is null
        // and the exception is swallowed.
        if (checkedId != R.id.rb_nav_home) {//切换后停止音乐
            try {
                myBinder.onPause();
            } catch (Exception ex) {
            }
        }
    }

    //停止音乐
    public void stopMusic() {
        // Does nothing before the service connects. Otherwise it also resets the shared
        // AppConstants flags: running becomes false and the id becomes -1.
        if (myBinder != null) {
            myBinder.onStop();
            AppConstants.SERVICE_MUSIC_RUNNING = false;
            AppConstants.SERVICE_MUSIC_ID = -1;
        }
    }

    public void homeFirstLoadFinish() {
        // Refreshes the mine page with a null argument, and skips the call if the field has not
        // been set.
        if (mineFragment != null) {
            mineFragment.onRefresh(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from the customer-service icon and from the notification banner; both
        // views are routed here in setOthers and checkNotifySetting.
        switch (v.getId()) {
            case R.id.iv_main_server://客服
                startActivity(new Intent(mContext, QmActivity.class));
                break;
            case R.id.rl_notif:
                try{
                    Intent intent = new Intent();
                    // Opens the system notification settings for this app, passing the package
                    // name. Any failure to start the screen is only printed.
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                    intent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);
                    startActivity(intent);
                }catch(Exception ex){
                    ex.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取商品数据
     */
    private void _requestGoodsAll() {
        // Downloads all goods and rewrites the local goods table. The table is cleared only when
        // the new list has at least one entry, so a null, empty or failed response leaves the old
        // rows in place.
        SysImpl.allGoods(mContext, false, new ApiCallBack<RespGoodsSearchList>() {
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
            public void onHandle(RespGoodsSearchList data, int code) {
            }

            @Override
            public void onSuccess(RespGoodsSearchList data) {
                if (data == null) {
                    return;
                }
                VoGoodsSearchList voData = data.getData();
                if (voData == null) {
                    return;
                }
                List<VoGoodsSearch> goodsList = voData.getGoodsList();
                if (goodsList == null) {
                    return;
                }
                int goodsSize = 0;
                //检查商品列表是否有数据
                if (goodsList != null) {
                    goodsSize = goodsList.size();
                }
                if (goodsSize > 0) {
                    //清空商品表数据
                    DBGoodsHelper.deleteAll();
                    for (int i = 0; i < goodsSize; i++) {
                        VoGoodsSearch voGoods = goodsList.get(i);
                        //写入数据库
                        Goods dbGoods = new Goods();
                        // A null or empty id or name is stored as an empty string rather than
                        // null.
                        dbGoods.setId(TextUtils.isEmpty(voGoods.getId()) ? "" : voGoods.getId());
                        dbGoods.setName(TextUtils.isEmpty(voGoods.getName()) ? "" : voGoods.getName());
                        DBGoodsHelper.add(dbGoods);
                    }
                }
                DBGoodsHelper.queryCount();
            }

            @Override
            public void onUpProgress(long total, long current, float progress, long netSpeed) {
            }

            @Override
            public void onHandJson(String json) {
            }
        });
    }

    /**
     * 同步地区列表数据
     */
    private void _requestRegionList() {
        // Downloads the region list and replaces the local region table. As with goods, the table
        // is cleared only when at least one region arrives, and null fields are stored as empty
        // strings.
        ApiImpl.initRegionList(mContext, false, new ApiCallBack<RespRegionList>() {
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
            public void onHandle(RespRegionList data, int code) {
            }

            @Override
            public void onSuccess(RespRegionList data) {
                if (data == null) {
                    return;
                }
                VoRegionList voData = data.getData();
                if (voData == null) {
                    return;
                }
                List<VoRegion> regionList = voData.getRegionList();
                int regionSize = 0;
                //检查地区列表是否有数据
                if (regionList != null) {
                    regionSize = regionList.size();
                }
                if (regionSize > 0) {
                    //清空地区表数据
                    DBRegionHelper.deleteAll();
                    for (int i = 0; i < regionSize; i++) {
                        VoRegion voRegion = regionList.get(i);
                        //写入数据库
                        Region dbRegion = new Region();
                        dbRegion.setId(TextUtils.isEmpty(voRegion.getId()) ? "" : voRegion.getId());
                        dbRegion.setPid(TextUtils.isEmpty(voRegion.getPid()) ? "" : voRegion.getPid());
                        dbRegion.setName(TextUtils.isEmpty(voRegion.getName()) ? "" : voRegion.getName());
                        // The level is derived from pid and id length. pid "0" gives "1".
                        // Otherwise a 4-character id gives "2" and a 6-character id gives "3"; for
                        // example, id "1101" with pid "11" gets "2". Any other length leaves the
                        // level unset.
                        if ("0".equals(voRegion.getPid())) {
                            dbRegion.setLevel("1");
                        } else {
                            if (voRegion.getId() != null && voRegion.getId().length() == 4) {
                                dbRegion.setLevel("2");
                            } else if (voRegion.getId() != null && voRegion.getId().length() == 6) {
                                dbRegion.setLevel("3");
                            }
                        }
                        dbRegion.setPinyin(TextUtils.isEmpty(voRegion.getPinyin()) ? "" : voRegion.getPinyin());
                        dbRegion.setCode(TextUtils.isEmpty(voRegion.getCode()) ? "" : voRegion.getCode());
                        dbRegion.setZip(TextUtils.isEmpty(voRegion.getZip()) ? "" : voRegion.getZip());
                        dbRegion.setFirst(TextUtils.isEmpty(voRegion.getFirst()) ? "" : voRegion.getFirst());
                        DBRegionHelper.add(dbRegion);
                    }
                }
                DBRegionHelper.queryCount();
            }

            @Override
            public void onUpProgress(long total, long current, float progress, long netSpeed) {
            }

            @Override
            public void onHandJson(String json) {
            }
        });
    }

    /**
     * 设备绑定
     */
    private void bindDeviceToken(String deviceToken) {
        // Reports the push device token to the server. Failures are ignored here, and the report
        // is sent again on each onPushRegisterEvent. On success, the user id is registered as a
        // push alias with a fixed alias type.
        ApiImpl.bindDeviceToken(mContext, false, deviceToken, new ApiCallBack<RespNoData>() {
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
            public void onHandle(RespNoData data, int code) {
            }

            @Override
            public void onSuccess(RespNoData data) {
                LogUtils.LogV("设备绑定完成", deviceToken);
                //注册别名
                User99Info userInfo = UserPrefs.getUserInfo();
                if (userInfo != null) {
                    PushHelper.setAlias(getApplication(), userInfo.getId(), "HLJK_Alias_Android_Typ");
                }
            }

            @Override
            public void onUpProgress(long total, long current, float progress, long netSpeed) {
            }

            @Override
            public void onHandJson(String json) {
            }
        });
    }

    public void showRoutineDialog() {
        // Does nothing for logged-out users, or when no user info is stored.
        if (!UserPrefs.isLogin()) {
            return;
        }
        User99Info userInfo = UserPrefs.getUserInfo();
        // Path for users with isNineVip. If isNeedRecharge is true, the renew dialog is shown.
        // Otherwise the ring setting is requested, and showData case 0 may follow up with the
        // push-setting dialog.
        if (userInfo != null && userInfo.isNineVip()) {//九养会员
            if (userInfo.isNeedRecharge()) {//需要充值
                showDialogNineRecharge(true);
            } else {
                //九养已续费，获取振铃设置
                presenterNine.getPushVoiceSetting(0);
            }
        } else {//非九养
            if (userInfo != null) {
                // Path for other users: a getTwentyOneReminds value of 0 shows the
                // acupoint-matching dialog, and any other value shows the purchase dialog through
                // showDialogNineRecharge(false).
                if (userInfo.getTwentyOneReminds() == 0) {
                    View viewDialog = getLayoutInflater().inflate(R.layout.view_dialog_new, null);
                    viewDialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseDialog.dismissDialog();
                        }
                    });
                    viewDialog.findViewById(R.id.iv_dialog_content).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseDialog.dismissDialog();
                            // Login is checked again at click time, because the dialog can stay
                            // open while the login state changes.
                            if (!UserPrefs.isLogin()) {
                                toLogin();
                                return;
                            }
                            //进入匹配穴位
                            WebH5Activity.actionStart(mContext, ApiConfig.HTTP_MATCHING_ACUPOINT, true);
                            // Marks the home page once the H5 page has been opened from this
                            // dialog.
                            if (homeFragment != null) {
                                homeFragment.isTest = true;
                            }
                        }
                    });
                    BaseDialog.showDialogCenter(this, viewDialog);
                } else {
                    showDialogNineRecharge(false);
                }
            }
        }
    }

    public void showDialogNineRecharge(boolean isRenew) {
        // isRenew picks only the artwork: true shows the renew image and false the VIP purchase
        // image. Both versions lead to VipCentreActivity, or to login when logged out.
        View viewDialog = getLayoutInflater().inflate(R.layout.view_dialog_renew, null);
        ImageView iv_dialog_content = viewDialog.findViewById(R.id.iv_dialog_content);
        iv_dialog_content.setImageResource(isRenew ? R.drawable.bg_dialog_renew : R.drawable.bg_dialog_vip_buy);
        viewDialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseDialog.dismissDialog();
            }
        });
        viewDialog.findViewById(R.id.iv_dialog_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseDialog.dismissDialog();
                if (!UserPrefs.isLogin()) {
                    toLogin();
                    return;
                }
                //进入会员中心
                VipCentreActivity.actionStart(mContext);
            }
        });
        BaseDialog.showDialogCenter(this, viewDialog);
    }

    /**
     * 本页可用的事件-其他登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtherLoginEvent(OtherLoginEvent event) {
    }

    /**
     * 本页可用的事件-用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoEvent event) {
        // On a user-info change, the push token and IM login are re-sent and the home page is
        // refreshed. homeFragment is already set, because it is assigned in setInitView right
        // after registration, on the same main thread.
        LogUtils.LogD("主项", "Event用户信息更新");
        onPushRegisterEvent(null);
        homeFragment.onRefresh(null);
    }

    /**
     * 本页可用的事件-Tab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTabEvent(MainTabEvent event) {
        // Checking the radio button also runs onCheckedChanged for that tab, which sets the page
        // again without animation and applies that tab's refresh and music rules.
        tabPosition = event.getTabPosition();
        if (tabPosition < (fragmentList.size() - 1)) {
            vp2Main.setCurrentItem(tabPosition);
            ((RadioButton) this.findViewById(tabRadio[tabPosition])).setChecked(true);
        }
    }

    /**
     * 本页可用的事件-友盟推送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushRegisterEvent(PushRegisterEvent event) {
        // Reads the device token stored in UserPrefs. Nothing happens unless the user is logged in
        // and user info exists.
        User99Info userInfo = UserPrefs.getUserInfo();
        //友盟推送设备绑定
        String deviceToken = UserPrefs.getDeviceToken();
        LogUtils.LogI("友盟推送", "首页获取到的数据==>" + deviceToken);
        if (UserPrefs.isLogin() && userInfo != null) {
            //上报推送标识
            if (!TextUtils.isEmpty(deviceToken)) {
                bindDeviceToken(deviceToken);
            }
            //在线通信
            Intent broadcastIntent = new Intent();
            // Broadcasts the current user id under the com.im.login action for whatever handles
            // in-app messaging.
            broadcastIntent.setAction("com.im.login");
            broadcastIntent.putExtra("userId", userInfo.getId());
            sendBroadcast(broadcastIntent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // tabIndex defaults to 0 when the extra is missing. Only the pager moves here; for page 0,
        // onPageSelected re-checks the home button.
        int tabIndex = intent.getIntExtra("tabIndex", 0);
        if (tabIndex < (fragmentList.size() - 1)) {
            vp2Main.setCurrentItem(tabIndex, false);
        }
    }

    //按back键退到后台
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing, so this activity and
        // its receiver, EventBus registration and service binding stay alive.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Setting the field to null after unregistering means a repeated onDestroy path cannot
        // unregister twice.
        if (indexBroadcast != null) {
            unregisterReceiver(indexBroadcast);
            indexBroadcast = null;
        }
        EventBus.getDefault().unregister(this);
        try {
            // Stops any vibration still running. Exceptions are swallowed so that super.onDestroy
            // always runs.
            if (mVibrator != null) {
                mVibrator.cancel();
                mVibrator = null;
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void showData(int opId, Object data) {
        // Results that arrive after the activity is finishing or destroyed are dropped, so no
        // dialog or view is touched on a dead window.
        if (mContext == null || mContext.isDestroyed()) return;
        if (mContext != null && mContext.isFinishing()) return;
        switch (opId) {
            case 0://查询用户振铃设置
                // opId 0 is the ring setting. Its is_open, begin_hour and end_hour are merged into
                // the stored config, or into a new one when none is stored, and saved under
                // "push_voice_info". When is_open is anything but 1 and no dialog is showing, the
                // user is prompted to open the setting.
                PushRingSetting pushRingSetting = (PushRingSetting) data;
                if (pushRingSetting == null) {
                    return;
                }
                PushVoiceConfig config = PushVoicePrefs.getPushVoiceConfig();
                if (config == null) {
                    config = new PushVoiceConfig();
                }
                config.setIs_open(pushRingSetting.getIs_open());
                config.setBegin_hour(pushRingSetting.getBegin_hour());
                config.setEnd_hour(pushRingSetting.getEnd_hour());
                PushVoicePrefs.saveObject("push_voice_info", config);
                if (pushRingSetting.getIs_open() != 1) {
                    if (!BaseDialog.isShow) {
                        showDialogPushSetting();
                    }
                }
                break;
            case 2:
                // opId 2 is app config. Only an open_square of exactly "1" shows the square tab.
                // Otherwise, if the square tab is current (index 3), the screen first moves to
                // home, then the button is hidden. A null config changes nothing.
                AppConfigInfo configInfo = (AppConfigInfo) data;
                if (configInfo != null) {
                    if (TextUtils.equals("1", configInfo.getOpen_square())) {
                        rb_nav_square.setVisibility(View.VISIBLE);
                    } else {
                        if (tabPosition == 3) {
                            tabPosition = 0;
                            vp2Main.setCurrentItem(tabPosition);
                            ((RadioButton) this.findViewById(tabRadio[tabPosition])).setChecked(true);
                        }
                        rb_nav_square.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }

    }

    @BindView(R.id.rb_nav_square)
    RadioButton rb_nav_square;

    /**
     * Both buttons dismiss the dialog; iv_setting also opens RingNotifySettingActivity with
     * fromNav set to true.
     */
    private void showDialogPushSetting() {
        View viewDialog = getLayoutInflater().inflate(R.layout.view_dialog_push_setting, null);
        ImageView iv_close = viewDialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseDialog.dismissDialog();
            }
        });
        viewDialog.findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseDialog.dismissDialog();
                Intent intent = new Intent(mContext, RingNotifySettingActivity.class);
                intent.putExtra("fromNav", true);
                startActivity(intent);

            }
        });
        BaseDialog.showDialogCenter(this, viewDialog);
    }

    //获取当前小时的中文时段表述
    private String getHourFormat() {
        // The hour runs from 0 to 23. Worked results: 2 gives 凌晨两点, 7 gives 早上7点, 12 stays 中午12点,
        // 13 gives 中午1点, 14 gives 中午两点, 16 gives 下午4点 and 20 gives 晚上8点. Hour 0 matches no range
        // and falls through to 0点.
        int hour = Calendar.getInstance().getTime().getHours();
        String two = "两";
        if (hour > 0 && hour <= 5) {
            return "凌晨" + (hour != 2 ? "" + hour : two) + "点";
        }
        if (hour >= 6 && hour <= 8) {
            return "早上" + hour + "点";
        }
        if (hour >= 9 && hour <= 11) {
            return "上午" + hour + "点";
        }
        if (hour >= 12 && hour <= 14) {
            if (hour != 12) {
                hour -= 12;
            }
            return "中午" + (hour != 2 ? "" + hour : two) + "点";
        }
        if (hour >= 15 && hour <= 18) {
            return "下午" + (hour - 12) + "点";
        }
        if (hour >= 19 && hour <= 23) {
            return "晚上" + (hour - 12) + "点";
        }
        return hour + "点";
    }

    private IndexBroadcast indexBroadcast;

    /**
     * All the actions registered in setInitView arrive here on the main thread; actions without a
     * case fall to default and do nothing.
     */
    public class IndexBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "UPDATE.INDEX.USER":
                    if (mineFragment != null) {
                        mineFragment.onRefresh(null);
                    }
                    break;
                case "STOP.MUSIC":
                    try {
                        myBinder.onPause();
                    } catch (Exception ex) {//Binder未连接时为空
                        ex.printStackTrace();
                    }
                    break;
                case "POWER.WAKEUP":
                    wakeUp();
                    break;
                case "UPDATE.INDEX.MSG":
                    break;
                case "UPDATE.INDEX.MSG.LIST":
                    break;
                case "PUSH.MSG.RING.START":
                    // The URL is stored before the playing check. If the start tone is still
                    // playing, the new URL is the one played next; if the remote file is already
                    // playing, the new URL is not played.
                    audio = intent.getStringExtra("audio");
                    if (TextUtils.isEmpty(audio)) {
                        return;
                    }
                    //只有相对地址，拼接根地址
                    if (!audio.toLowerCase().startsWith("http")) {
                        audio = ConfigPrefs.getOssUrl() + audio;
                    }
                    //如果铃声正在播放则直接return
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        return;
                    }
                    playMusic("start.mp3", startAudioListener);
                    break;
                case "PUSH.MSG.RING.STOP":
                    // Stops vibration and playback. Setting mediaPlayer to null also makes the
                    // next RING.START pass the isPlaying check and start the ring again.
                    if (mVibrator != null) {
                        mVibrator.cancel();
                        mVibrator = null;
                    }
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer = null;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The single player shared by the start tone, the remote ring and the receiver; it is null
     * when nothing is playing.
     */
    MediaPlayer mediaPlayer = null;
    //音频准备完毕回调
    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mMediaPlayer) {
            if (mediaPlayer != null) {
                mediaPlayer.start();//开始播放
            }

        }
    };

    //start提示音播放结束，开始播放远程音频
    private MediaPlayer.OnCompletionListener startAudioListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mMediaPlayer) {
            Log.e("===", "播放提示音结束");
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer = null;
            }
            playRemoteMusic();
        }
    };
    //播放远程音频文件结束
    private MediaPlayer.OnCompletionListener finishAudioListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mMediaPlayer) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer = null;
            }
            if (mVibrator != null) {
                mVibrator.cancel();
                mVibrator = null;
            }
            //关闭提醒界面
            ActivityUtil.finishActivity(NotifyActivity.class);
            Log.e("===", "播放设置铃声结束");
        }
    };

    //播放assets中的提示音
    private void playMusic(String path, MediaPlayer.OnCompletionListener completionListener) {
        // path is relative to the assets folder. The file is prepared synchronously, so
        // onPreparedListener starts playback during prepare. If an exception is swallowed,
        // mediaPlayer stays set but is not playing, which does not block a later RING.START.
        Log.e("===", "播放提示音开始");
        try {
            mediaPlayer = new MediaPlayer();
            //设置音频流类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //准备完毕事件
            mediaPlayer.setOnPreparedListener(onPreparedListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            //重置音频
            mediaPlayer.reset();
            //播放assets文件夹下的音频文件
            //这样可以直接播放程序内置的音频文件
            AssetFileDescriptor fd = getAssets().openFd(path);
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mediaPlayer.prepare();//准备播放文件
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //播放远程地址音频
    private void playRemoteMusic() {
        // Reads the audio field set by the receiver. prepareAsync keeps network loading off the
        // main thread; playback begins in onPreparedListener, and finishAudioListener cleans up at
        // the end.
        Log.e("===", "播放远程音频文件开始：" + audio);
        try {
            mediaPlayer = new MediaPlayer();
            //设置音频流类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //准备完毕事件
            mediaPlayer.setOnPreparedListener(onPreparedListener);
            mediaPlayer.setOnCompletionListener(finishAudioListener);
            //重置音频
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audio);
            mediaPlayer.prepareAsync();//网络音频异步准备，准备好后在onPreparedListener里播放
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the service's binder for the pause and stop calls. The cast requires MusicService to
     * return a binder that implements IMusicService. A disconnect leaves myBinder unchanged.
     */
    private class MusicConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // 获取Service的onBind方法所返回的Binder对象
            myBinder = (IMusicService) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

}
