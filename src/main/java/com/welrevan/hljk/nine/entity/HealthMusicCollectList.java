/*
 * Holds one page of collected HealthMusic items in data, which stays null if never assigned, so
 * check for null as well as for empty.
 */
package com.welrevan.hljk.nine.entity;

import java.util.List;

/*******************************************************
 * description:收藏音乐列表 (one page)
 ******************************************************/
public class HealthMusicCollectList {

    //收藏的音乐
    private List<HealthMusic> data;

    public List<HealthMusic> getData() {
        return data;
    }
}
