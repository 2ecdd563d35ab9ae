/*
 * Converts dp to pixels and reads screen, window and status bar sizes. Window sizes come from the
 * default display through the window service, and resource metrics are used when that service is
 * unavailable.
 */
package cn.melvalix.library.baseui.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 尺寸换算与屏幕尺寸
 */
public class DensityUtil {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel; 10 dp at
        // density 2.75 gives 27.5 + 0.5, truncated to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 窗口宽度（像素）
     */
    public static int getWindowWidth(Context context) {
        return getWindowMetrics(context, false).widthPixels;
    }

    /**
     * 窗口高度（像素），不含导航栏
     */
    public static int getWindowHeight(Context context) {
        return getWindowMetrics(context, false).heightPixels;
    }

    /**
     * 屏幕实际高度（像素），含导航栏
     */
    public static int getDisplayHeight(Context context) {
        return getWindowMetrics(context, true).heightPixels;
    }

    /**
     * 状态栏高度（像素），取不到时为0
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the height by name in the platform's own dimension resources, where an id of 0
        // means it was not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    private static DisplayMetrics getWindowMetrics(Context context, boolean real) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // With no window service, resource metrics are returned and the real flag is ignored.
        if (wm == null) {
            return context.getResources().getDisplayMetrics();
        }
        if (real) {
            // getRealMetrics includes system decorations such as the navigation bar; getMetrics
            // reports the area available to the app.
            wm.getDefaultDisplay().getRealMetrics(dm);
        } else {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm;
    }
}
