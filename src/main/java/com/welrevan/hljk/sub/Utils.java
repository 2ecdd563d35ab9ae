/*
 * Formats a float with two decimals, so 3.456f gives "3.46".
 */
package com.welrevan.hljk.sub;

public class Utils {
    /**
     * 保留两位小数
     */
    public static String getMoneyModel(float s) {
        return String.format("%1.2f", s);
    }
}
