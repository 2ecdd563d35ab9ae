/*
 * Builds an iOS-like alert with an optional title, an optional message and up to two buttons,
 * sized to 70% of the screen width. The constructor inflates the layout and caches its views. The
 * title, message and button setters only store values, and show() reads them to set visibility,
 * text, click handling and button backgrounds before displaying. Because every decision is made
 * inside show(), setters called after a show take effect on the next show() call. The text colour
 * setters are the exception and change the buttons at once.
 */
package com.fendelio.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.common.R;

public class IOSStyleDialog extends Dialog{
    private String title;
    private String message;
    private String confirmString;
    private String cancelString;
    private Context context;
    private View.OnClickListener mConfirmClickListener;
    private View.OnClickListener mCancelClickListener;
    private TextView alertTitleView;
    private TextView messageView;
    private Button leftButton;//取消
    private Button rightButton;//确定
    private LinearLayout parentPanelView;
    private View bottomDividerView;
    private int mWidthPixels;

    public IOSStyleDialog(Context context) {
        super(context, R.style.IOSDialogStyle);
        this.context = context;
        //获取分辨率
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity ) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidthPixels = dm.widthPixels;
        //设置布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ios, null);
        //设置背景和大小
        parentPanelView = view.findViewById(R.id.parentPanel);

        alertTitleView = view.findViewById(R.id.alertTitle);
        // Title and message start hidden, and show() makes them visible only when text was
        // supplied.
        alertTitleView.setVisibility(View.GONE);

        messageView = view.findViewById(R.id.message);
        messageView.setVisibility(View.GONE);

        leftButton = view.findViewById(R.id.button_left);
        rightButton = view.findViewById(R.id.button_right);
        bottomDividerView = view.findViewById(R.id.bottomDivider);
        setContentView(view);
        // Set after setContentView so the panel is attached. The width is 70% of the screen, so
        // 1080 px gives (int)(756.0) = 756 px, and the height wraps the content.
        parentPanelView.setLayoutParams(new FrameLayout.LayoutParams((int) (mWidthPixels * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Only stores the text; a null or empty title leaves the title row hidden when show() runs.
     */
    public IOSStyleDialog setTitle(String title){
        this.title = title;
        return this;
    }

    public IOSStyleDialog setMessage(String message){
        this.message = message;
        return this;
    }

    /**
     * Stores the confirm label and listener for show(); either one alone is enough to make the
     * right button appear.
     */
    public IOSStyleDialog setPositiveButton(String positiveString,View.OnClickListener onClickListener){
        this.confirmString = positiveString;
        this.mConfirmClickListener = onClickListener;
        return this;
    }

    public IOSStyleDialog setNegativeButton(String positiveString,View.OnClickListener onClickListener){
        this.cancelString = positiveString;
        this.mCancelClickListener = onClickListener;
        return this;
    }

    /**
     *  设置取消按钮的颜色
     */
    public IOSStyleDialog setNegativeButtonTextColor(int color){
        // Applied to the view immediately, unlike the label setters, so it can be called before or
        // after show().
        leftButton.setTextColor(color);
        return this;
    }

    /**
     *  设置确定按钮的颜色
     */
    public IOSStyleDialog setPositiveButtonTextColor(int color){
        rightButton.setTextColor(color);
        return this;
    }

    @Override
    public void show() {
        if(TextUtils.isEmpty(title)){
            alertTitleView.setVisibility(View.GONE);
        }else{
            alertTitleView.setVisibility(View.VISIBLE);
            alertTitleView.setText(title);
        }
        if(TextUtils.isEmpty(message)){
            messageView.setVisibility(View.GONE);
        }else{
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
        // Reset to visible on every show, so a button hidden by an earlier show can reappear once
        // a label or listener is set.
        rightButton.setVisibility(View.VISIBLE);
        // With a listener the button always shows, using the default label when none was given.
        // The click dismisses first and then passes the view to the caller's listener.
        if (null != mConfirmClickListener) {
            String s;
            if(!TextUtils.isEmpty(confirmString)){
                s = confirmString;
            }else{
                s = "确认";
            }
            rightButton.setText(s);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    mConfirmClickListener.onClick(v);
                }
            });
        } else if(!TextUtils.isEmpty(confirmString)){
            rightButton.setText(confirmString);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }else{
            rightButton.setVisibility(View.GONE);
        }

        leftButton.setVisibility(View.VISIBLE);
        if (null != mCancelClickListener) {
            String s;
            if(!TextUtils.isEmpty(cancelString)){
                s = cancelString;
            }else{
                s = "取消";
            }
            leftButton.setText(s);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    mCancelClickListener.onClick(v);
                }
            });
        } else if(!TextUtils.isEmpty(cancelString)){
            leftButton.setText(cancelString);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }else{
            leftButton.setVisibility(View.GONE);
        }
        // A lone visible button gets the single-button selector background instead of its layout
        // default.
        if(leftButton.getVisibility() == View.VISIBLE && rightButton.getVisibility() == View.GONE){
            leftButton.setBackgroundResource(R.drawable.dialog_single_selector);
        }
        if(leftButton.getVisibility() == View.GONE && rightButton.getVisibility() == View.VISIBLE){
            rightButton.setBackgroundResource(R.drawable.dialog_single_selector);
        }
        // The divider between the buttons shows only when both are visible.
        if(leftButton.getVisibility() == View.VISIBLE && rightButton.getVisibility() == View.VISIBLE){
            bottomDividerView.setVisibility(View.VISIBLE);
        }else {
            bottomDividerView.setVisibility(View.GONE);
        }
        super.show();
    }
}
