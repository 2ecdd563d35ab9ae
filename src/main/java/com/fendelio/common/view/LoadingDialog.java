/*
 * Shows a centred, lightly dimmed loading dialog with a spinner animation and an optional message.
 * The static show() builds a new dialog and stores it in a static field shared by all instances.
 * It displays the dialog unless the activity is finishing. showDialog(), Showing() and hide() all
 * act on that stored dialog, not on the instance they are called on.
 */
package com.fendelio.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.common.R;
import com.fendelio.common.utils.LogUtils;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity context) {
        super(context);
    }

    public LoadingDialog(Activity context, int theme) {
        super(context, theme);
        //加载动画
        this.getWindow().setWindowAnimations(R.style.LoadingWindowStyle);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Starts the spinner each time window focus changes. The loading_dialog layout must
        // already be set, because the view lookup returns null without it and the view's
        // background must be an AnimationDrawable.
        ImageView imageView = findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
        spinner.start();
    }

    public void setMessage(CharSequence message) {
        // Null or empty text is ignored, leaving whatever message was shown before.
        if (message != null && message.length() > 0) {
            findViewById(R.id.message).setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(R.id.message);
            txt.setText(message);
            txt.invalidate();
        }
    }

    /**
     * The last dialog built by show(); each call replaces it.
     */
    private static LoadingDialog dialog;

    public static LoadingDialog show(Activity context, CharSequence message,
                                     boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        dialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
        dialog.setTitle("");
        dialog.setContentView(R.layout.loading_dialog);
        if (message == null || message.length() == 0) {
            dialog.findViewById(R.id.message).setVisibility(View.GONE);// 隐藏
        } else {
            TextView txt = (TextView) dialog.findViewById(R.id.message);
            txt.setText(message);
        }
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 0.2 dims the background only slightly behind the dialog.
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        // The dialog is still returned when the activity is finishing, just not shown.
        if (!context.isFinishing()){
            LogUtils.LogE("等待框","ac销毁了");
            dialog.show();
        }
        return dialog;
    }

    //防止多次弹窗
    public void showDialog(){
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }


    public boolean Showing(){
        if (dialog != null) {
            return dialog.isShowing();
        }else return false;
    }

    @Override
    public void hide() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
