/*
 * Opens the permission settings of this app, choosing a vendor screen by matching the lower-cased
 * manufacturer string, or a platform settings screen otherwise. Each vendor branch names an
 * explicit component and passes the package name under the extra key that screen reads.
 * gotoDefaultAppDetail opens the platform app details page through the same appDetailIntent helper
 * that the oldest-platform branch uses.
 */
package cn.melvalix.library.baseui.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 打开各品牌手机的权限管理页面
 */
public class BrandPermissionUtil {

    /**
     * 按手机品牌打开该应用的权限设置页；页面不存在时 startActivity 抛出异常，由调用方改去默认详情页。
     * 其他品牌在 6.0 起打开悬浮窗授权页，更早的系统打开应用详情页。
     */
    public static void switchBrandPermission(Context context) {
        // A null manufacturer becomes empty, matches no vendor and falls through to the platform
        // branches; contains also accepts manufacturer strings with extra words.
        String brand = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        String packageName = context.getPackageName();
        Intent intent;
        // Branches are tested in order and the first match wins, so a manufacturer string
        // containing two names takes the earlier branch.
        if (brand.contains("xiaomi") || brand.contains("redmi")) {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setComponent(new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"));
            intent.putExtra("extra_pkgname", packageName);
        } else if (brand.contains("huawei") || brand.contains("honor")) {
            intent = new Intent();
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity"));
            intent.putExtra("packageName", packageName);
        } else if (brand.contains("meizu")) {
            intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The extra key spelling differs between branches, for example packagename in the
            // fifth branch, and each must match what its target screen reads.
            intent.putExtra("packageName", packageName);
        } else if (brand.contains("oppo")) {
            intent = new Intent();
            intent.setComponent(new ComponentName("com.coloros.safecenter",
                    "com.coloros.safecenter.permission.PermissionManagerActivity"));
            intent.putExtra("packageName", packageName);
        } else if (brand.contains("vivo")) {
            intent = new Intent();
            intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"));
            intent.putExtra("packagename", packageName);
        } else if (brand.contains("sony")) {
            intent = new Intent();
            intent.setComponent(new ComponentName("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity"));
            intent.putExtra("packageName", packageName);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On 6.0 and later the fallback is the overlay grant screen, scoped to this app by a
            // package: URI.
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName));
        } else {
            intent = appDetailIntent(context);
        }
        // NEW_TASK allows starting the screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开系统的应用详情页
     */
    public static void gotoDefaultAppDetail(Context context) {
        Intent intent = appDetailIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Intent appDetailIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Uri.fromParts builds the package:<name> form that the details screen is opened with.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }
}
