/*
 * Converts a Gregorian date into a lunar month and day. It counts whole days from 1900-01-31, then
 * walks the LUNAR_INFO table year by year and then month by month, subtracting each period's
 * length until the remaining days fit. yearDays, monthDays, leapMonth and leapDays each read one
 * year's packed int with bit masks, and the constructor combines them. toString turns the stored
 * month, leap flag and day into Chinese text.
 */
package com.welrevan.hljk.general.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 农历：由公历日期（1900-01-31 至 2049-12-31）算出农历月日，toString() 如"五月初三"。
 */
public class Lunar {

    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * 1900-2049年的农历数据：低4位为闰月月份（0为无闰月），第5-16位为1-12月大小（1为30天），第17位为闰月大小
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x06e95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5d0, 0x14573, 0x052d0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b5a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0
    };

    /**
     * Lunar year, 1-based month, 1-based day, and whether the month is the leap repeat; all four
     * are set once in the constructor.
     */
    private int year;
    private int month;
    private int day;
    private boolean leap;

    public Lunar(Calendar cal) {
        // Both dates are rebuilt at midnight UTC, so their millisecond difference is an exact
        // multiple of 86400000 and no local zone or daylight shift leaves a partial day.
        Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        Calendar base = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        base.clear();
        base.set(1900, Calendar.JANUARY, 31);
        // Example: 1900-02-02 gives 2, since the base is 1900-01-31.
        int offset = (int) ((utc.getTimeInMillis() - base.getTimeInMillis()) / 86400000L);
        // Dates before the base are counted as day 0, the first day of the table.
        if (offset < 0) {
            offset = 0;
        }

        int y = 1900;
        int daysOfYear = 0;
        // Each pass removes one lunar year. When the remaining days fit inside year y, y is the
        // lunar year and offset is the day within it.
        for (; y < 1900 + LUNAR_INFO.length; y++) {
            daysOfYear = yearDays(y);
            if (offset < daysOfYear) {
                break;
            }
            offset -= daysOfYear;
        }
        // Past the table's end the year is held at its last row.
        if (y >= 1900 + LUNAR_INFO.length) {
            y = 1900 + LUNAR_INFO.length - 1;
        }
        year = y;

        int leapMonth = leapMonth(y);
        int m = 1;
        leap = false;
        int daysOfMonth = 0;
        // A leap month comes right after the regular month with the same number, so after month m
        // is subtracted, the leap month is tried before m+1.
        for (; m <= 12; m++) {
            daysOfMonth = monthDays(y, m);
            if (offset < daysOfMonth) {
                break;
            }
            offset -= daysOfMonth;
            if (m == leapMonth) {
                daysOfMonth = leapDays(y);
                if (offset < daysOfMonth) {
                    leap = true;
                    break;
                }
                offset -= daysOfMonth;
            }
        }
        // m reaches 13 only if every month was subtracted and the remainder still didn't fit; min
        // clamps that case to 12.
        month = Math.min(m, 12);
        // offset is zero-based within the month. For 1900-01-31 it stays 0 throughout, which gives
        // month 1, day 1, shown as 正月初一.
        day = offset + 1;
    }

    // 农历y年的总天数
    private static int yearDays(int y) {
        // 348 is twelve months of 29 days. The loop visits the twelve masks from 0x8000 down to
        // 0x10, adds one day for each set month bit, and then adds the leap month's days.
        int sum = 348;
        for (int i = 0x8000; i > 0x8; i >>= 1) {
            if ((LUNAR_INFO[y - 1900] & i) != 0) {
                sum += 1;
            }
        }
        return sum + leapDays(y);
    }

    // 农历y年闰月的天数
    private static int leapDays(int y) {
        if (leapMonth(y) != 0) {
            // Bit 0x10000 chooses 30 or 29 days for the leap month; a year without a leap month
            // adds nothing.
            return (LUNAR_INFO[y - 1900] & 0x10000) != 0 ? 30 : 29;
        }
        return 0;
    }

    // 农历y年闰哪个月 1-12，没闰返回0
    private static int leapMonth(int y) {
        return LUNAR_INFO[y - 1900] & 0xf;
    }

    // 农历y年m月的天数
    private static int monthDays(int y, int m) {
        // 0x10000 >> m maps month 1 to bit 0x8000 and month 12 to bit 0x10, the same bits that
        // yearDays counts.
        return (LUNAR_INFO[y - 1900] & (0x10000 >> m)) == 0 ? 29 : 30;
    }

    /**
     * The result is a tens prefix plus a unit: day 3 is DAY_TENS[0] + DAY_UNITS[2], giving 初三, and
     * day 21 gives 廿一. Days 10 and 20 are returned whole because the formula would produce 十十 and
     * 廿十.
     */
    private static String getChinaDayString(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_TENS[day / 10] + DAY_UNITS[(day - 1) % 10];
    }

    @Override
    public String toString() {
        // month runs 1 to 12 and indexes MONTH_NAMES from 0. A leap month gets the 闰 prefix.
        return (leap ? "闰" : "") + MONTH_NAMES[month - 1] + "月" + getChinaDayString(day);
    }
}
