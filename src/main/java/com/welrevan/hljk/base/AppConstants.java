/*
 * Holds app-wide constants plus a few mutable static fields that other code reads and writes. Each
 * endpoint getter picks a test or production base string by IS_DEBUG and passes it through
 * ApiConfig.host. The flag is read on every call, so it must be set before the first request is
 * built, and a later change only affects calls made after it. Besides endpoints, it defines
 * broadcast-style action strings, a page size, banner ad slot ids and shared music-service state.
 */
package com.welrevan.hljk.base;

import cn.melvalix.library.network.api.ApiConfig;

import com.welrevan.hljk.nine.entity.HealthMusic;

import java.util.List;

public class AppConstants {
    /**
     * Default number of items per list page; BaseActivity and BaseFragment use the same value 10
     * for pageNum but do not reference this field.
     */
    public static final int LIST_NUM = 10;

    public static final String APP_ID = "APP_HLJK";
    public static final String APP_PACKAGE = "com.welrevan.hljk";

    /**
     * Not final and false at class load, so production endpoints are used until something sets it
     * to true.
     */
    public static boolean IS_DEBUG;

    /**
     * The choice is made per call, e.g. with IS_DEBUG false the production body string is what
     * ApiConfig.host receives.
     */
    public static String getBaseApi() {
        return ApiConfig.host(IS_DEBUG ? API_BODY_TEST : API_BODY);
    }

    private static final String API_BODY = "https://shopapi.example/";
    private static final String API_BODY_TEST = "http://testapi.example/";

    public static String getDaoBenApi() {
        return ApiConfig.host(IS_DEBUG ? API_BODY_TEST : API_BODY);
    }

    public static String getBaseApiHeader() {
        return ApiConfig.host(IS_DEBUG ? API_HEADER_TEST : API_HEADER);
    }

    public static String getBaseDaoBenApiHeader() {
        return ApiConfig.host(IS_DEBUG ? API_HEADER_TEST : API_HEADER);
    }

    private static final String API_HEADER = "https://app.example/addons/zjhj_mall/core/web/index.php/";
    private static final String API_HEADER_TEST = "http://shop-test.example/addons/zjhj_mall/core/web/index.php/";


    public static String getApiH5() {
        return ApiConfig.host(IS_DEBUG ? API_H5_TEST : API_H5);
    }

    private static final String API_H5 = "https://h5.example/99vip/#/";
    private static final String API_H5_TEST = "http://h5-test.example/99vip/#/";

    public static String getOssHttps() {
        return ApiConfig.host(IS_DEBUG ? API_OSS_HTTPS_TEST : API_OSS_HTTPS);
    }

    private static final String API_OSS_HTTPS = "https://oss.example/";
    private static final String API_OSS_HTTPS_TEST = "https://oss.example/";

    public static final String UPDATE_INDEX_MSG = "UPDATE.INDEX.MSG";

    public static final String UPDATE_DEVICE_TASK = "UPDATE.DEVICE.TASK";

    public static final String UPDATE_INDEX_USER = "UPDATE.INDEX.USER";

    public static final String UPDATE_CART_COUNT = "UPDATE.CART.MSG";

    public static final String STOP_MUSIC = "STOP.MUSIC";

    public static final String STOP_MUSIC_COLLECT = "STOP.MUSIC.COLLECT";

    public static final String POWER_WAKEUP = "POWER.WAKEUP";

    public static final String UPDATE_INDEX_MSG_LIST = "UPDATE.INDEX.MSG.LIST";

    public static final String MUSIC_ACTION_POSITION = "MUSIC.ACTION_COMPLATE";

    public static final String PUSH_MSG_RING_START = "PUSH.MSG.RING.START";

    public static final String PUSH_MSG_RING_STOP = "PUSH.MSG.RING.STOP";

    public static final String AC_ID = "2";

    /**
     * Mutable process-wide value that starts at -1 and is shared by every reader and writer.
     */
    public static int SERVICE_MUSIC_ID = -1;

    /**
     * Null until assigned elsewhere, so readers must handle null.
     */
    public static List<HealthMusic> SERVICE_MUSIC_LIST;

    /**
     * Mutable flag, false until some other code sets it.
     */
    public static boolean SERVICE_MUSIC_RUNNING = false;

    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    public static final String BUGLY_KEY = "YOUR_BUGLY_APP_KEY";

    public static final String BANNER_AD_HOME = "android-hulu-jk-homepage";

    public static final String BANNER_AD_SCHOOL = "hulu-jk-school-top";

    public static final String BANNER_AD_MINE = "android-hulu-jk-ucenter";

    public enum UPLOAD {
        PERSONAL, SHOP, EVALUATE, AUDIO
    }

}
