/*
 * Holds one hour range's reminder time and recording path.
 */
package com.welrevan.hljk.nine.entity;

/*******************************************************
 * description:某个时辰的自录语音
 ******************************************************/
public class RingSelfVoiceInfo {

    //时辰
    private String hour_range;
    //提醒时间
    private String time;
    //录音地址
    private String path;

    public String getHour_range() {
        return hour_range;
    }

    public String getTime() {
        return time;
    }

    public String getPath() {
        return path;
    }

    /**
     * path is the only writable field. A caller can point an entry at a new recording while
     * hour_range and time stay as received.
     */
    public void setPath(String path) {
        this.path = path;
    }
}
