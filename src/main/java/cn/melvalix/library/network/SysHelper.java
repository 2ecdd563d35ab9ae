/*
 * Static queries against the Android system: the app's own version name via PackageManager,
 * whether an active network is available via ConnectivityManager, and whether two fixed packages
 * are installed. Lookup failures come back as an empty string or false rather than an exception.
 */
package cn.melvalix.library.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 系统信息：版本号、网络状态、第三方应用安装情况
 */
public class SysHelper {

    /**
     * 获取app版本名，取不到时返回空串
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName may be absent from the manifest, so null is turned into an empty string
            // as well.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 判断是否联网
     */
    public static boolean isNetWorkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // Only isAvailable is checked, not isConnected, so a network that can be used but is still
        // connecting returns true.
        return networkInfo != null && networkInfo.isAvailable();
    }

    /**
     * 是否安装微信
     */
    public static boolean isWeixinInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    /**
     * 是否安装支付宝
     */
    public static boolean isAliPayInstalled(Context context) {
        return isAppInstalled(context, "com.eg.android.AlipayGphone");
    }

    private static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means the lookup found it.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
