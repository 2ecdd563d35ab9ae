/*
 * Serializable group for one reference time range: the range and a time as strings, and a list of
 * RingSelfVoiceRangeTip entries belonging to it.
 */
package com.welrevan.hljk.nine.entity;

import java.io.Serializable;
import java.util.List;

/*******************************************************
 *description:铃声参考时间段列表
 ******************************************************/
public class RingSelfVoiceRangeTipList implements Serializable {

    /**
     * Range text kept as given, not parsed into hours.
     */
    private String hour_range;
    private String hour_time;
    /**
     * The list reference is stored by setList and returned as is by getList, null until set.
     */
    private List<RingSelfVoiceRangeTip> list;

    public String getHour_range() {
        return hour_range;
    }

    public void setHour_range(String hour_range) {
        this.hour_range = hour_range;
    }

    public String getHour_time() {
        return hour_time;
    }

    public void setHour_time(String hour_time) {
        this.hour_time = hour_time;
    }

    public List<RingSelfVoiceRangeTip> getList() {
        return list;
    }

    public void setList(List<RingSelfVoiceRangeTip> list) {
        this.list = list;
    }
}
