/*
 * Describes one exercise or diet video: name, cover, URL, duration text, summary, play count,
 * hot/new flags, a fit-for-now marker and labels. All fields are read-only, so values come only
 * from parsed data.
 */
package com.welrevan.hljk.nine.entity;

import java.util.List;

/*******************************************************
 * description:运动/食疗视频
 ******************************************************/
public class SportVideo {

    private int id;
    //名称
    private String video_name;
    //封面
    private String video_cover;
    //视频地址
    private String video_url;
    //时长
    private String video_duration;
    //简介
    private String content;
    //播放次数
    private int play_num_total;
    //热门 1=是
    private int is_hot;
    //最新 1=是
    private int is_new;
    //是否适合当前时辰 "1"=适合
    private String is_suitable;
    //标签
    private List<String> video_label;

    public int getId() {
        return id;
    }

    public String getVideo_name() {
        return video_name;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public String getContent() {
        return content;
    }

    public int getPlay_num_total() {
        return play_num_total;
    }

    /**
     * is_hot and is_new are ints compared with 1. A missing flag reads as 0.
     */
    public int getIs_hot() {
        return is_hot;
    }

    public int getIs_new() {
        return is_new;
    }

    /**
     * Unlike the int flags, this is a string. Compare it with "1" using equals, since == compares
     * references.
     */
    public String getIs_suitable() {
        return is_suitable;
    }

    /**
     * Null, not empty, when the response has no labels.
     */
    public List<String> getVideo_label() {
        return video_label;
    }
}
