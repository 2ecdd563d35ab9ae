/*
 * Serializable entry for one ringtone: id, category name, cover, URL, author, reference hour
 * range, description and play count, plus three per-item states. Selection and collection are int
 * flags, and a boolean marks whether this item is playing now; callers set all three, and the
 * accessors return them unchanged.
 */
package com.welrevan.hljk.nine.entity;

import java.io.Serializable;

/*******************************************************
 *description:铃声实体
 ******************************************************/
public class HealthMusic implements Serializable {

    //铃声id
    private int id;
    //铃声分类名称
    private String music_name;
    //铃声强封面
    private String music_cover;
    //铃声地址
    private String music_url;
    //作者
    private String music_author;
    //参考时间段
    private String hour_range;
    //描叙
    private String describe;
    //播放次数
    private int play_num;
    //是否选中1=选中
    private int is_selected = 0;
    //是否收藏
    private int is_collection;
    //当前item的播放状态
    private boolean play;

    /**
     * The playing state lives on each item, and nothing here stops several items in one list from
     * holding true at once.
     */
    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    /**
     * Selection uses 1 for selected, and the field starts at 0, so a new entry reads as unselected
     * until setIs_selected(1) is called.
     */
    public int getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(int is_selected) {
        this.is_selected = is_selected;
    }

    /**
     * Collection state as an int, 0 until set.
     */
    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    /**
     * Play count as stored; no method here adds to it, so a caller has to set the new total.
     */
    public int getPlay_num() {
        return play_num;
    }

    public void setPlay_num(int play_num) {
        this.play_num = play_num;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public String getMusic_cover() {
        return music_cover;
    }

    public void setMusic_cover(String music_cover) {
        this.music_cover = music_cover;
    }

    public String getMusic_url() {
        return music_url;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }

    public String getMusic_author() {
        return music_author;
    }

    public void setMusic_author(String music_author) {
        this.music_author = music_author;
    }

    /**
     * The reference time range is one string, kept as given and never split into hours here.
     */
    public String getHour_range() {
        return hour_range;
    }

    public void setHour_range(String hour_range) {
        this.hour_range = hour_range;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
