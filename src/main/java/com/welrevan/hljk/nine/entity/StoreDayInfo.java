/*
 * Holds one bookable day as date, weekday and month-day texts, plus a local selection flag.
 */
package com.welrevan.hljk.nine.entity;

/*******************************************************
 * description:门店可预约日期
 ******************************************************/
public class StoreDayInfo {

    //日期 yyyy-MM-dd
    private String date;
    //星期
    private String week;
    //月日
    private String month;
    //是否选中 (local only)
    private boolean checked;

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }

    public String getMonth() {
        return month;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Selection is per item. Nothing here clears the other days, so a caller keeping one day
     * chosen must uncheck the rest.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
