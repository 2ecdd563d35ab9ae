/*
 * Collects unrelated static helpers: pixel conversion, status bar height, version and process name
 * lookup, rating labels, phone and code format checks, a package directory test, map navigation
 * intents and same-host WebView routing. They share no state, and each reads from the given
 * Context, the filesystem or its arguments on every call.
 */
package cn.melvalix.library.baseui.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * 通用工具：尺寸、版本、校验、地图导航、网页跳转
 */
public class Utils {

    /**
     * dp 转 px
     */
    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel for positive values; 3 dp at density 1.5 gives 4.5 + 0.5,
        // truncated to 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 状态栏高度（像素），取不到时为0
     */
    public static int getInternalDimensionSize(Context context) {
        // Reads the platform's own status_bar_height dimension, where an id of 0 means it was not
        // found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * app版本名，取不到时为空串
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Any lookup failure, or a null versionName, gives an empty string instead of null.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 根据进程号读取进程名，失败返回null
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds NUL-separated arguments with no newline, so readLine returns them all;
            // trim removes the trailing NUL bytes because it drops characters up to and including
            // space.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            return null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * 评价星级对应的文字
     */
    public static String getRatingToStr(int rating) {
        // Any rating outside 1 to 5 gives an empty string.
        switch (rating) {
            case 1:
                return "非常差";
            case 2:
                return "差";
            case 3:
                return "一般";
            case 4:
                return "好";
            case 5:
                return "非常好";
            default:
                return "";
        }
    }

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobile(String mobile) {
        // matches needs the whole string to fit, so "1" followed by ten digits passes, while
        // spaces or a country code fail.
        return !TextUtils.isEmpty(mobile) && mobile.matches("1\\d{10}");
    }

    /**
     * 短信验证码：4到6位数字
     */
    public static boolean isCodeLogin(String code) {
        // "12345" passes, while "123" and "1234567" fail.
        return !TextUtils.isEmpty(code) && code.matches("\\d{4,6}");
    }

    /**
     * 根据包名判断应用是否安装
     */
    public static boolean isInstallByread(String packageName) {
        // Tests only whether the package's data directory path exists and makes no package manager
        // query.
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * 打开高德地图导航到指定坐标
     */
    public static void startGaoDeMap(Context context, String latitude, String longitude) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // setPackage limits the intent to that one map app; if it is not installed, startActivity
        // throws ActivityNotFoundException, which this method does not catch.
        intent.setPackage("com.autonavi.minimap");
        // Coordinates are joined into the URI without encoding, so they must be plain decimal
        // strings.
        intent.setData(Uri.parse("androidamap://route?sourceApplication=app&dlat=" + latitude
                + "&dlon=" + longitude + "&dev=0&t=0"));
        context.startActivity(intent);
    }

    /**
     * 打开百度地图导航到指定坐标
     */
    public static void startBaiduMap(Context context, String latitude, String longitude) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.baidu.BaiduMap");
        // The destination is given as latitude,longitude with coord_type gcj02, so the coordinates
        // must be in that system; the route mode is driving.
        intent.setData(Uri.parse("baidumap://map/direction?destination=" + latitude + "," + longitude
                + "&coord_type=gcj02&mode=driving"));
        context.startActivity(intent);
    }

    /**
     * 与 pageUrl 同站的链接在 view 里加载；其他站点交给系统浏览器，不把页面的 JS 接口暴露给它们
     */
    public static void loadSameSite(WebView view, String pageUrl, String url) {
        // Only the hosts are compared, so scheme and port differences still load in the view, and
        // two null hosts count as equal.
        if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(pageUrl).getHost())) {
            view.loadUrl(url);
        } else {
            try {
                // Links to other hosts go to any app that handles ACTION_VIEW, and the case where
                // none exists is only logged.
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                LogUtil.e("Utils", "no app for " + url);
            }
        }
    }
}
