/*
 * Shows a wrap-content PopupWindow at absolute coordinates, anchored to the decor view of the
 * Activity behind popView's context. The transparent background and outside-touchable setting let
 * taps outside close it.
 */
package com.fendelio.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出菜单工具
 */
public class PopupWindowUtils {

    /**
     * description: 在屏幕坐标 (x, y) 处显示 popView，点击外部关闭；返回已显示的 PopupWindow
     */
    public static PopupWindow popupWindow(View popView, int x, int y) {
        // The final true makes the window focusable, so it takes key input and the back key
        // dismisses it.
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        Activity activity = findActivity(popView.getContext());
        // Without a live Activity nothing is shown, and the returned window is not showing.
        if (activity != null && !activity.isFinishing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, x, y);
        }
        return popupWindow;
    }

    /**
     * Walks ContextWrapper base contexts until an Activity or a non-wrapper context is reached,
     * returning null in the second case.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
