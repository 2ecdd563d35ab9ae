/*
 * Formats money strings to two decimal places, keeping any non-numeric prefix in front of the
 * number.
 */
package cn.melvalix.library.baseui.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 文本工具
 */
public class TextTool {

    /**
     * 金额保留两位小数（四舍五入），如 "12.5" 得 "12.50"。数字前的非数字前缀（如 "￥"）原样保留：
     * "￥12.5" 得 "￥12.50"。为空返回 "0.00"，无法解析时原样返回。
     */
    public static String doubleToMoney(String money) {
        // The literal text "null" is treated the same as empty input.
        if (TextUtils.isEmpty(money) || "null".equals(money)) {
            return "0.00";
        }
        String text = money.trim();
        int start = 0;
        // The scan stops at the first digit, minus sign or dot; "RMB-3" splits into the prefix
        // "RMB" and the number "-3", giving "RMB-3.00".
        while (start < text.length()) {
            char c = text.charAt(start);
            if (Character.isDigit(c) || c == '-' || c == '.') {
                break;
            }
            start++;
        }
        String prefix = text.substring(0, start);
        String number = text.substring(start);
        // Input that is only a prefix, such as "￥", becomes "￥0.00".
        if (number.isEmpty() || "null".equals(number)) {
            return prefix + "0.00";
        }
        try {
            // HALF_UP turns 2.345 into 2.35, and toPlainString keeps results like "1E3" in plain
            // form as "1000.00".
            return prefix + new BigDecimal(number).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // The original untrimmed input is returned, for example "12.5元", where the trailing
            // text makes parsing fail.
            return money;
        }
    }
}
