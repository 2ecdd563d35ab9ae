/*
 * Reports whether the app may draw overlay windows, using a platform check chosen by API level.
 */
package cn.melvalix.library.baseui.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

/**
 * 悬浮窗权限检查
 */
public class PermissionUtil {

    /**
     * 是否已允许显示悬浮窗。6.0 起读 Settings.canDrawOverlays；更早的系统通过 AppOpsManager.checkOp
     * 检查 OP_SYSTEM_ALERT_WINDOW（24），检查失败时视为已允许。
     */
    public static boolean commonROMPermissionCheck(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Reflection is used because the checkOp overload that takes an integer op is not part
            // of the public SDK.
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            // Outside an incoming binder call, getCallingUid returns this process's own uid, so
            // the check applies to this app.
            int result = (Integer) method.invoke(manager, 24, Binder.getCallingUid(), context.getPackageName());
            return result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }
}
