/*
 * Static helpers for dp-to-pixel rounding and format checks on phone numbers and passwords; null
 * or empty input fails both checks.
 */
package com.fendelio.common.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 通用工具：尺寸换算、手机号与密码校验
 */
public class Utils {

    /**
     * description: dp 转 px
     */
    public static int dp2x(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which is 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * description: 是否为以1开头的11位手机号
     */
    public static boolean isMobileNO(String mobile) {
        // matches() must cover the whole string, so spaces or a leading + fail; only the first
        // digit is fixed at 1.
        return !TextUtils.isEmpty(mobile) && mobile.matches("1\\d{10}");
    }

    /**
     * description: 密码为6-12位字符
     */
    public static boolean isPassword(String pwd) {
        // Length counts UTF-16 chars with no limit on which characters are used, so "abcdef"
        // passes.
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 12;
    }
}
