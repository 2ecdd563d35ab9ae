/*
 * Builds "yyyy-MM-dd HH:mm" strings offset by whole years from the current time.
 */
package com.fendelio.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * description: 当前时间前后若干年的时间，格式 yyyy-MM-dd HH:mm（日期选择器的起止范围）
     * @param years 负数为过去，正数为将来
     */
    public static String getTimeOldOrFuture(int years) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add keeps the other fields; on a leap day, landing in a non-leap year gives the
        // last day of February.
        calendar.add(Calendar.YEAR, years);
        // SimpleDateFormat is not thread-safe, so a new one per call avoids sharing. Locale.CHINA
        // keeps the output independent of the device locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(calendar.getTime());
    }
}
