/*
 * Process-wide Application that sets up shared services at startup and exposes them through static
 * accessors. A static block registers default pull-to-refresh header and footer factories before
 * any layout is built. onCreate() stores the context and instance first, builds two HTTP managers
 * with different base addresses, and then initialises the UI, network and database libraries,
 * crash reporting and push. It also offers AMap location helpers that share one client and option
 * pair: initLocation() must run before startLocation() or stopLocation(), and destroyLocation()
 * resets the pair. setExitApp() sends the user to the home screen and ends the process.
 */
package com.welrevan.hljk.host;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import cn.melvalix.library.baseui.BaseUi;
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

public class HostApp2 extends Application {

    private static final String TAG = "HostApp";

    private static HostApp2 instance;
    private static Context mContext;
    private HttpManager httpManagerBody;//Body请求参数
    private HttpManager httpManagerHeader;//Header请求参数

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Public constant; nothing in this class reads it.
     */
    public static final int SDKAPPID = 1400581008;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //设置头部颜色
            layout.setPrimaryColorsId(R.color.transparent, R.color.cr_gray);
            // Runs for each refresh layout that has no header of its own; primary colours are set
            // on the layout before the header instance is returned.
            return new ClassicsHeaderNew(context);
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context).setDrawableSize(20));
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both static fields must be set before the init calls below, because setBugly() reads
        // mContext, and setApiBody()/setApiHeader() go through getInstance().
        mContext = getApplicationContext();
        instance = this;
        LogUtils.init(HostApp2.this);


        // The two managers differ only in the base address they are given. Callers pick one
        // through setApiBody() or setApiHeader().
        httpManagerBody = new HttpManager(AppConstants.getBaseApi());
        httpManagerHeader = new HttpManager(AppConstants.getBaseApiHeader());

        // The returned instance is not kept here; only the call with this preferences name is
        // made.
        SharedPreferencesUtil.getInstance(this, "qnHljk");

        BaseUi.init(this);
        BaseNet.init(this);
        BaseDB.init(this);
        // Crash reporting is initialised before push, and push initialisation depends on the user
        // agreement flag.
        setBugly();
        initUmSDK();
    }

    public static HostApp2 getInstance() {
        return instance;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * getInstance() is null until onCreate() has run, so calling this earlier throws
     * NullPointerException. The same holds for setApiHeader().
     */
    public static <T> T setApiBody(Class<T> clazz) {
        return getInstance().httpManagerBody.getService(clazz);

    }

    public static <T> T setApiHeader(Class<T> clazz) {
        return getInstance().httpManagerHeader.getService(clazz);
    }


    /**
     * 初始化应用前后台监听
     */
    private void initAppStatusListener() {
        // Registers a listener that only logs foreground and background changes; this method is
        // private and is not called in this class.
        ForegroundCallbacks.init(this).addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                //进入前台
                LogUtil.e(TAG, "进入前台");
            }

            @Override
            public void onBecameBackground() {
                //进入后台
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


    /**
     * 当前运行的内容配置在运行时期被改变时调用
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 初始化UmengSDK
     */
    private void initUmSDK() {
        UMConfigure.setLogEnabled(LogUtils.getLogOpen());//是否打印log
        // preInit runs whether or not the agreement was accepted. Full initialisation below
        // happens only after acceptance.
        PushHelper.preInit(this);
        if (!UserPrefs.isAgreementAccept()) {
            return;
        }
        // In the main process the full push initialisation runs on a new background thread, so it
        // does not hold up onCreate(). Any other process runs it synchronously.
        if (UMUtils.isMainProgress(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushHelper.init(getApplicationContext());
                }
            }).start();
        } else {
            PushHelper.init(getApplicationContext());
        }
    }


    /**
     * Function:Bugly初始化
     */
    public void setBugly() {
        String packageName = mContext.getPackageName();
        //获取当前进程名
        String processName = Utils.getProcessName(android.os.Process.myPid());
        //设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mContext);
        // Crash uploads come only from the process whose name equals the package name, or from any
        // process when the name cannot be read.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        strategy.setAppVersion(Utils.getVersionName(mContext));//App的版本
        //buggly
        Bugly.init(mContext, "YOUR_BUGLY_APP_ID", LogUtils.getLogOpen());
        CrashReport.initCrashReport(mContext, "YOUR_CRASHREPORT_APP_ID", false, strategy);
    }


    /**
     * 初始化定位
     *
     * @param once 是否单次定位
     */
    public void initLocation(boolean once, AMapLocationListener aMapLocationListener) {
        // Privacy display and consent are recorded as granted before the client is created. The
        // AMap location client refuses construction without them.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        // The AMapLocationClient constructor declares a checked exception. Any failure here is
        // logged, and locationClient may then be set or still null.
        try {
            //初始化client
            locationClient = new AMapLocationClient(mContext);
            // Each call replaces both shared fields, so later start, stop and destroy calls act on
            // the most recent client.
            locationOption = getDefaultOption(once);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // 设置定位监听
            locationClient.setLocationListener(aMapLocationListener);
            //启动定位
            startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.LogE("定位", "报错了");
        }
    }
    /**
     * 默认的定位参数，使用高精度模式
     */
    private AMapLocationClientOption getDefaultOption(boolean once) {
        // Example: once = true gives a single fix that waits for the latest Wi-Fi data, and the
        // 2000 ms interval is unused. once = false gives a new fix about every 2 seconds until
        // stopped. Network requests time out after 15000 ms.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(15000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(once);//设置是否单次定位
        mOption.setOnceLocationLatest(once);//设置是否等待wifi刷新
        // Static setter: the protocol applies to every location client in the process, not just
        // this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言
        return mOption;
    }
    /**
     * 启动定位
     */
    public void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // Requires a prior initLocation(); after destroyLocation() the client is null and this
        // throws NullPointerException, as does startLocation().
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    public void destroyLocation() {
        // Null-safe, so repeated calls do nothing after the first. Both fields are cleared, so the
        // next use needs initLocation() again.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 退出应用
     */
    public static void setExitApp(Context context) {
        // The home intent moves the task out of view before the process is killed. System.exit
        // follows killProcess, and any exception, such as one from startActivity, is only logged.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            LogUtils.LogE("App退出", "退出失败");
        }
    }


}
