/*
 * Shows centred text in a custom toast layout. The two-argument constructor builds the toast with
 * a short duration and shows it at once. The three-argument constructor and makeText() only build
 * it and leave show() to the caller. hide(), setGravity() and setMsg() act on the held toast and
 * text view.
 */
package com.fendelio.common.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.common.R;

public class ToastText {
    TextView textView;
    private Toast mToast;

    public ToastText(Context context, CharSequence text) {
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_activity_text, null);
        textView = layout.findViewById(R.id.textView1);
        textView.setText(text);

        mToast = new Toast(context);
        mToast.setDuration(Toast.LENGTH_SHORT);// 设置显示时间
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setView(layout);//加载toast布局文件
        // Shown straight away; the three-argument constructor leaves this to show().
        mToast.show();// 显示
    }

    public ToastText(Context context, CharSequence text, int duration) {
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_activity_text, null);
        textView = layout.findViewById(R.id.textView1);
        textView.setText(text);

        mToast = new Toast(context);
        // The duration goes straight to Toast.setDuration, which expects Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        mToast.setDuration(duration);// 设置显示时间
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setView(layout);//加载toast布局文件
    }

    public static ToastText makeText(Context context, CharSequence text, int duration) {
        return new ToastText(context, text, duration);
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
        // Edits the text of the view that is already inflated.
        textView.setText(msg);
    }
}
