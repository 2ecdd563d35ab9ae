/*
 * Process-wide application object that sets up shared services and exposes them through static
 * methods. Loading the class registers default refresh header and footer styles. onCreate stores
 * the static context and instance, starts preferences, OkGo and logging, and builds four
 * HttpManager instances that the static setApi methods get services from. The network and database
 * libraries, crash reporting, push and map privacy start only when initSdk is called, and only on
 * the first call. The class also holds one AMap location client at a time, created by initLocation
 * and driven by the start, stop and destroy methods.
 */
package com.welrevan.hljk.host;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import cn.melvalix.library.baseui.stub.ClassicsHeaderNew;
import cn.melvalix.library.baseui.util.LogUtil;
import cn.melvalix.library.baseui.util.Utils;
import cn.melvalix.library.db.BaseDB;
import cn.melvalix.library.network.BaseNet;
import cn.melvalix.library.network.UserPrefs;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.lzy.okgo.OkGo;
import com.fendelio.common.utils.LogUtils;
import com.fendelio.common.utils.SharedPreferencesUtil;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.AppConstants;
import com.welrevan.hljk.http.HttpManager;
import com.welrevan.hljk.umeng.PushHelper;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

/**
 * application
 */
public class HostApp extends Application {

    private static final String TAG = "HostApp";
    public static final int SDKAPPID = 1400581008;
    /**
     * SDK是否已初始化
     */
    private boolean create = false;
    /**
     * Application context, set in onCreate and null before then.
     */
    private static Context mContext;

    /**
     * 通用
     */
    private HttpManager httpManagerBody;
    private HttpManager httpManagerHeader;
    private HttpManager httpDaoBenBody;
    private HttpManager httpDaoBenHeader;


    /**
     * 单例
     */
    private static HostApp instance;

    static {
        // Runs once when the class loads, before any SmartRefreshLayout is built, so every layout
        // without its own header or footer uses these.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.transparent, R.color.cr_gray);//全局设置主题颜色
            return new ClassicsHeaderNew(context);//指定为经典Header
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> //指定为经典Footer，默认是 BallPulseFooter
                new ClassicsFooter(context).setDrawableSize(20));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so that secondary dex classes can be loaded before
        // onCreate and anything it touches.
        MultiDex.install(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because the static getters and setBugly read these. Calling any setApi method
        // before onCreate fails on a null instance.
        mContext = getApplicationContext();
        instance = this;
        //SP
        UserPrefs.init(this);
        //初始化okGo 网络库
        OkGo.init(this);
        LogUtils.init(this);

        //初始化HTTP服务
        httpManagerBody = new HttpManager(AppConstants.getDaoBenApi());
        httpDaoBenBody = new HttpManager(AppConstants.getDaoBenApi());
        httpManagerHeader = new HttpManager(AppConstants.getBaseDaoBenApiHeader());//BaseApi
        httpDaoBenHeader = new HttpManager(AppConstants.getBaseDaoBenApiHeader());//BaseApi
        //SP
        SharedPreferencesUtil.getInstance(this,"qnHljk");
    }

    public static HostApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * 请求数据时调用
     *
     * @return
     */
    public static <T> T setApiBody(Class<T> cls) {
        return getInstance().httpManagerBody.getService(cls);
    }

    /**
     * 平台数据请求
     *
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> T setDaoBenApiBody(Class<T> cls) {
        return getInstance().httpDaoBenBody.getService(cls);
    }

    /**
     * 请求数据时调用
     *
     * @return
     */
    public static <T> T setApiHeader(Class<T> cls) {
        return getInstance().httpManagerHeader.getService(cls);
    }

    /**
     * 平台retrofit服务
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> T setDaoBenApiHeader(Class<T> cls) {
        return getInstance().httpDaoBenHeader.getService(cls);
    }


    private void initAppStatusListener() {
        // Logs each switch between foreground and background.
        ForegroundCallbacks.init(this).addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                LogUtil.e(TAG, "进入前台");
            }

            @Override
            public void onBecameBackground() {
                LogUtil.e(TAG, "进入后台");
            }
        });
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 初始化SDK 但只初始化一次
     */
    public void initSdk() {

        // create is set before any SDK starts, so a second call returns at once.
        if (create) {
            return;
        }
        create = true;
        // Uses instance, so initSdk must run after onCreate.
        BaseNet.init(instance);
        BaseDB.init(instance);//数据库
        setBugly();
        //消息推送注册
        initUmSDK();
        //地图隐私
        MapsInitializer.updatePrivacyShow(instance, true, true);
        MapsInitializer.updatePrivacyAgree(instance, true);
    }

    /**
     * 友盟消息推送
     */
    private void initUmSDK() {
        //日志打开
        UMConfigure.setLogEnabled(LogUtils.getLogOpen());
        //预初始化的函数调用时机，需要在应用刚启动时尽早调用，否则可能影响服务，建议放在Application的attachBaseContext函数中
        PushHelper.preInit(this);
        // preInit always runs, but the full push init waits until the user has accepted the
        // agreement. A later initSdk call does not retry, because create is already true.
        if (!UserPrefs.isAgreementAccept()) return;
        // 主进程在子线程中初始化，其他进程直接初始化
        if (UMUtils.isMainProgress(this)) {
            // In the main process, push init runs on a new background thread and may finish after
            // initSdk returns; in other processes it runs inline.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushHelper.init(HostApp.this.getApplicationContext());
                }
            }).start();
        } else {
            PushHelper.init(getApplicationContext());
        }
    }

    public void setBugly() {
        String packageName = mContext.getPackageName();
        String processName = Utils.getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mContext);
        // Crash reports are uploaded only from the main process, or when the process name cannot
        // be read.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        strategy.setAppVersion(Utils.getVersionName(mContext));//App版本
        Bugly.init(mContext, "YOUR_BUGLY_APP_ID", LogUtils.getLogOpen());
        CrashReport.initCrashReport(mContext, "YOUR_CRASH_REPORT_APP_ID", false, strategy);
    }

    /**
     * 初始化定位组件  全局初始化,调用这个
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * Each call builds a new client and replaces both fields, with the privacy flags set before
     * the client is constructed. Any exception while creating or starting the client is logged and
     * swallowed, so the listener may never be called.
     */
    public void initLocation(boolean isOnce, AMapLocationListener locationListener) {
        //高德定位
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        try {
            //初始化定位
            locationClient = new AMapLocationClient(mContext);
            //设置定位参数和回调监听
            locationOption = getDefaultOption(isOnce);
            locationClient.setLocationOption(locationOption);
            locationClient.setLocationListener(locationListener);
            startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.LogE("定位", "报错了");
        }
    }


    /**
     * 默认的测试配置
     */
    private AMapLocationClientOption getDefaultOption(boolean isOnce) {
        // If isOnce is true, this asks for a single, latest fix; if false, it keeps reporting
        // every 2000 ms.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(15000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(2000);//可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是false
        mOption.setOnceLocation(isOnce);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(isOnce);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        // This setter is static, so the protocol applies to every AMap location client in the
        // process, not just this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP

        mOption.setSensorEnable(false);//可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位，默认为true
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言，默认值为默认语言（根据所在地区选择语言）
        return mOption;
    }

    /**
     * Re-applies the saved option before starting. It needs a client from initLocation; otherwise
     * locationClient is null and this throws.
     */
    public void startLocation() {
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * Same precondition as startLocation: after destroyLocation, call initLocation again first.
     */
    public void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    public void destroyLocation() {
        // A repeated call does nothing. Clearing both fields means that start and stop need a new
        // initLocation.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 回到桌面并结束APP进程
     */
    public static void setExitApp(Context mContext) {
        try {
            //启动桌面activity
            Intent home = new Intent(Intent.ACTION_MAIN);
            // The home screen is launched before the process is killed. If startActivity throws,
            // the catch only logs it and the process keeps running.
            home.addCategory(Intent.CATEGORY_HOME);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(home);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0); // 返回值为0代表正常退出
        } catch (Exception e) {
            LogUtils.LogE("App退出", "退出失败");
        }
    }
}
