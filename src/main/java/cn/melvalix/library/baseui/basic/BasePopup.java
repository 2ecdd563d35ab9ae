/*
 * Keeps at most one PopupWindow in a static field. showPopupWindow dismisses the previous popup
 * first, then shows the given view at the gravity and offsets on parentView with outside touches
 * enabled.
 */
package cn.melvalix.library.baseui.basic;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

public class BasePopup {

    public static PopupWindow commPopup;

    public static void showPopupWindow(Activity activity, View v, int width, int height, View parentView, int gravity, int x, int y) {
        // Dismissing first keeps a single popup on screen, because the field is overwritten next.
        dismissPopupWindow();
        commPopup = new PopupWindow(v, width, height);
        commPopup.setOutsideTouchable(true);
        commPopup.showAtLocation(parentView, gravity, x, y);
    }

    public static void dismissPopupWindow() {
        if (commPopup != null) {
            // Nulled after dismissing, so a later call does not dismiss the same popup again.
            commPopup.dismiss();
            commPopup = null;
        }
    }
}
