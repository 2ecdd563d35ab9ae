/*
 * Formats the current time or a millisecond timestamp string with a caller-given pattern under the
 * Chinese locale and the device time zone.
 */
package cn.melvalix.library.baseui.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class DateUtil {

    /**
     * 当前时间按给定格式输出，例如 "yyyy-MM-dd HH:mm"
     */
    public static String getNowDateTimeFormat(String pattern) {
        // A new formatter is built on each call, so no SimpleDateFormat is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 当前时间，格式 yyyyMMddHHmmss（用于文件名）
     */
    public static String getNowDateTime() {
        return getNowDateTimeFormat("yyyyMMddHHmmss");
    }

    /**
     * 当前时间戳（毫秒）
     */
    public static long getTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 毫秒时间戳字符串转为给定格式的日期；为空或不是数字时返回空字符串
     */
    public static String timeStampToDate(String timeStamp, String pattern) {
        if (TextUtils.isEmpty(timeStamp)) {
            return "";
        }
        try {
            // Trimming lets padded input such as " 0 " parse; "0" then formats the epoch as seen
            // in the device time zone.
            long time = Long.parseLong(timeStamp.trim());
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
