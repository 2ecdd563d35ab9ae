/*
 * Holds one video category's id and name, both read-only.
 */
package com.welrevan.hljk.nine.entity;

/*******************************************************
 * description:运动/食疗视频分类
 ******************************************************/
public class SportVideoType {

    private int id;
    //分类名称
    private String video_type_name;

    public int getId() {
        return id;
    }

    public String getVideo_type_name() {
        return video_type_name;
    }
}
