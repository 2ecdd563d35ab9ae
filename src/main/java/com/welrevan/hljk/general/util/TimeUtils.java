/*
 * Formats durations as clock-style strings. One method takes milliseconds and gives zero-padded
 * "HH:mm:ss"; the other takes seconds and gives unpadded parts joined by a full-width colon.
 */
package com.welrevan.hljk.general.util;

/**
 * 时间工具类
 */

public class TimeUtils {

    /**
     * 通过毫秒数,输出倒计时格式的字符串
     *
     * @param millis 毫秒
     * @return 倒计时格式的字符串
     */
    public static String getCountTimeByLong(long millis) {
        // Truncates to whole seconds, so 1999 ms counts as 1 second.
        int totalSeconds = (int) (millis / 1000);
        int hour = 0;
        int minutes = 0;
        int seconds = 0;

        //计算（时）
        if (totalSeconds >= 3600) {
            // Hours are not capped at 24. For example, 3,725,000 ms is 3725 s, which gives hour 1;
            // the remaining 125 s gives minutes 2 and seconds 5, printed as "01:02:05".
            hour = totalSeconds / 3600;
            totalSeconds = totalSeconds - hour * 3600;
        }
        //计算（分）
        if (totalSeconds >= 60) {
            minutes = totalSeconds / 60;
            totalSeconds = totalSeconds - minutes * 60;
        }

        // A negative input fails all three tests, so every part stays 0 and the result is
        // "00:00:00".
        if (totalSeconds >= 0) {
            seconds = totalSeconds;
        }

        StringBuilder stringBuilder = new StringBuilder();

        // Only values below 10 are padded, so 100 hours or more prints with three or more digits.
        if (hour < 10) {
            stringBuilder.append("0").append(hour).append(":");
        } else {
            stringBuilder.append(hour).append(":");
        }

        if (minutes < 10) {
            stringBuilder.append("0").append(minutes).append(":");
        } else {
            stringBuilder.append(minutes).append(":");
        }


        if (seconds < 10) {
            stringBuilder.append("0").append(seconds);
        } else {
            stringBuilder.append(seconds);
        }
        return stringBuilder.toString();
    }

    /**
     * Takes seconds, not millis, and does not zero-pad. Uses "：" as the separator. E.g. 3661 gives
     * "1：1：1"; exactly 60 gives "0：1：0".
     */
    public static String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        // Unboxing a null l throws NullPointerException here, and values beyond int range wrap on
        // intValue.
        int second = l.intValue();

        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return hour  + "："+ minute + "："+second ;
    }
}
