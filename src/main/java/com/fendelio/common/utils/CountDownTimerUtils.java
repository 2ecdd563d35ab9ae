/*
 * Drives a TextView as a countdown button. Each tick disables it, greys it and shows the remaining
 * whole seconds, and onFinish restores the click state and the enabled color. Colors can be
 * replaced with setEnabledColor before start().
 */
package com.fendelio.common.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码发送按钮倒计时：计时中按钮不可点，结束后恢复为“重新获取”
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    /**
     * Defaults used when setEnabledColor is never called.
     */
    private int enabledColor = Color.parseColor("#FF472C");
    private int disabledColor = Color.parseColor("#999999");

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    /**
     * description: 设置可点击与倒计时中的文字颜色，如 "#FF472C"
     */
    public void setEnabledColor(String enabled, String disabled) {
        // Color.parseColor throws IllegalArgumentException on an unknown string; if only the
        // second string is bad, enabledColor has already changed.
        enabledColor = Color.parseColor(enabled);
        disabledColor = Color.parseColor(disabled);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        mTextView.setTextColor(disabledColor);
        // Adding 999 before dividing rounds up to whole seconds: 59001 ms shows 60, and exactly
        // 59000 ms shows 59.
        mTextView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
        mTextView.setTextColor(enabledColor);
    }
}
