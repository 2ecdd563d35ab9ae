/*
 * Static helpers that build bottom-anchored dialogs: a grid menu of strings, the same menu with a
 * title, and a wheel selector that writes its choice back into a TextView. Each call creates a new
 * Dialog and stores it in the static menuDialog, replacing the previous reference, so
 * dismissDialog acts only on the most recently built one. Each window spans the full display width
 * and takes its height from measuring the content with no constraints.
 */
package cn.melvalix.library.baseui.basic;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvalix.library.baseui.R;
import cn.melvalix.library.baseui.listener.OnMenuSignleListener;
import cn.melvalix.library.baseui.stub.FullGridView;
import cn.melvalix.library.baseui.stub.picker.wheel.WheelView;
import cn.melvalix.library.baseui.stub.picker.wheel.adapters.ArrayWheelAdapter;

public class BaseMenuDialog {
    /**
     * Shared by all three builders and by every cancel and confirm button.
     */
    public static Dialog menuDialog;

    public static void showMenuOperationDialog(Context context, final String[] arr, OnMenuSignleListener onMenuSignleListener) {
        menuDialog = new Dialog(context, R.style.Bottom_Dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_dialog_menu_operation, null);
        FullGridView gv_menu = root.findViewById(R.id.gv_menu);
        BaseMenuAdapter adapter = new BaseMenuAdapter(context, arr);
        // Item clicks go from the adapter to the caller's listener. This method does not close the
        // dialog on a pick.
        adapter.setListener(onMenuSignleListener);
        gv_menu.setAdapter(adapter);
        // Cancel closes the dialog through the static reference.
        root.findViewById(R.id.tv_cancel).setOnClickListener(view -> dismissDialog());
        menuDialog.setContentView(root);
        Window window = menuDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Full display width in pixels, so the bottom sheet spans the screen.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes UNSPECIFIED specs in both directions, so the measured height is the
        // content's natural height, which then becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        window.setAttributes(lp);
        menuDialog.show();
    }

    public static void showMenuOperationDialogWithTitle(Context context, String title, final String[] arr, OnMenuSignleListener onMenuSignleListener) {
        menuDialog = new Dialog(context, R.style.Bottom_Dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_dialog_menu_operation_title, null);
        TextView tv_title = root.findViewById(R.id.tv_title);
        tv_title.setText(title);
        FullGridView gv_menu = root.findViewById(R.id.gv_menu);
        BaseMenuAdapter adapter = new BaseMenuAdapter(context, arr);
        adapter.setListener(onMenuSignleListener);
        gv_menu.setAdapter(adapter);
        // Same window setup as the untitled menu; only the layout and title differ.
        root.findViewById(R.id.tv_cancel).setOnClickListener(view -> dismissDialog());
        menuDialog.setContentView(root);
        Window window = menuDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        window.setAttributes(lp);
        menuDialog.show();
    }

    public static void showMenuSelectDialog(Context context, final String[] arr, TextView tv_select) {
        int currentItem = 0;
        if (tv_select.getTag() != null) {
            // The tag holds the index written on the last confirm. Parsing its toString accepts an
            // Integer or a numeric String, and any other tag throws NumberFormatException. For
            // example, tag 2 opens the wheel on arr[2].
            int tag = Integer.parseInt(tv_select.getTag().toString());
            currentItem = tag;
        }
        menuDialog = new Dialog(context, R.style.Bottom_Dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_dialog_menu_select, null);
        WheelView wheelView1 = root.findViewById(R.id.wheelview1);
        wheelView1.setCyclic(false);
        ArrayWheelAdapter<String> adapter1 = new ArrayWheelAdapter<String>(context, arr);
        wheelView1.setViewAdapter(adapter1);
        // Five rows are visible, and the wheel does not wrap because setCyclic is false.
        wheelView1.setVisibleItems(5);
        wheelView1.setCurrentItem(currentItem);
        root.findViewById(R.id.tv_cancel).setOnClickListener(view -> dismissDialog());
        root.findViewById(R.id.tv_confrirm).setOnClickListener(view -> {
            // Confirm writes the chosen text and its index back to the view, so the next open
            // starts on the same item.
            tv_select.setText(arr[wheelView1.getCurrentItem()]);
            tv_select.setTag(wheelView1.getCurrentItem());
            dismissDialog();

        });
        menuDialog.setContentView(root);
        Window window = menuDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        window.setAttributes(lp);
        menuDialog.show();
    }

    public static void dismissDialog() {
        // Only a showing dialog is dismissed, and any exception from dismiss is swallowed so the
        // caller never sees it.
        if (menuDialog != null && menuDialog.isShowing()) {
            try {
                menuDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }
}
