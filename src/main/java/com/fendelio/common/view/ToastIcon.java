/*
 * Builds a centred short toast from a custom layout that shows a status icon and text. The index i
 * picks the icon from icon and, in the two-argument constructor, the default text from notes, so
 * it must be between 0 and 3; index 1 also tints the icon. The instance holds the toast and its
 * text view so show(), hide(), setGravity() and setMsg() can act on it later.
 */
package com.fendelio.common.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.common.R;

public class ToastIcon {

    /**
     * The no-argument constructor always throws, so an instance needs a Context and an index.
     */
    public ToastIcon() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Index 3 reuses the network icon but has its own default text.
     */
    int[] icon = new int[]{R.drawable.toast_icon_error, R.drawable.toast_icon_success, R.drawable.toast_icon_network, R.drawable.toast_icon_network};
    String[] notes = new String[]{"操作失败", "操作成功", "网络连接失败", "请勿频繁点击"};
    TextView tvToastNotes;
    ImageView ivStatus;
    private Toast mToast;

    public ToastIcon(Context context, CharSequence text, int i) {
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_activity_icon, null);
        tvToastNotes = layout.findViewById(R.id.tv_toast_notes);
        ivStatus = layout.findViewById(R.id.iv_toast_status);
        tvToastNotes.setText(text);
        // An index outside 0..3 throws ArrayIndexOutOfBoundsException here.
        ivStatus.setImageResource(icon[i]);
        if (i == 1) {
            // Only index 1 is tinted, with the tv_yellow_ff colour.
            ivStatus.setColorFilter(context.getResources().getColor(R.color.tv_yellow_ff));
        }
        mToast = new Toast(context);
        mToast.setDuration(Toast.LENGTH_SHORT);// 设置显示时间
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setView(layout);//加载toast布局文件
    }

    public ToastIcon(Context context, int i) {
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_activity_icon, null);
        tvToastNotes = layout.findViewById(R.id.tv_toast_notes);
        ivStatus = layout.findViewById(R.id.iv_toast_status);
        tvToastNotes.setText(notes[i]);
        ivStatus.setImageResource(icon[i]);
        if (i == 1) {
            ivStatus.setColorFilter(context.getResources().getColor(R.color.tv_yellow_ff));
        }
        mToast = new Toast(context);
        mToast.setDuration(Toast.LENGTH_SHORT);// 设置显示时间
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setView(layout);//加载toast布局文件
    }

    /**
     * Uses the caller's text instead of the default note; nothing is shown until show() is called.
     */
    public static ToastIcon makeText(Context context, CharSequence text, int i) {
        return new ToastIcon(context, text, i);
    }

    /**
     * show the view for the specified duration.
     */
    public void show() {
        if (mToast != null) {
            mToast.show();
        }
    }

    /**
     * close the view.
     */
    public void hide() {
        if (null != mToast) {
            mToast.cancel();
        }
    }

    /**
     * Set the location at which the notification should appear on the screen.
     *
     * @see Gravity
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        if (null != mToast) {
            mToast.setGravity(gravity, xOffset, yOffset);
        }
    }

    /**
     * @param msg 修改文本内容
     */
    public void setMsg(String msg) {
        // Changes the text of the existing view, so it can update a toast that was already built.
        tvToastNotes.setText(msg);
    }
}
