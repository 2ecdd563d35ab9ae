/*
 * Represents one row of a multi-type list. Each row carries one of four payloads (content, music,
 * sport or school entries) and an int item type. The MultiItemEntity interface exposes that type
 * so a multi-type adapter can choose the row's layout. The type and the payload are set
 * separately, and nothing here checks that they match.
 */
package com.welrevan.hljk.mine.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrevan.hljk.nine.entity.HealthMusic;

import java.util.List;

public class SheZhenTiaoLiInfo implements MultiItemEntity {
    private TongueRpContent content;
    private List<TongueRecuperate.SportBean> sport;
    private List<TongueRecuperate.SchoolBean> school;
    private List<HealthMusic> music;
    public List<HealthMusic> getMusic() {
        return music;
    }

    public void setMusic(List<HealthMusic> music) {
        this.music = music;
    }

    public static final int SPORT = 3;//体育养生
    public static final int SCHOOL = 4;//体质相克学说
    public static final int CONTENT = 1;
    public static final int MUSIC = 2;
    /**
     * Defaults to 0, which matches none of the four type constants, so setItemType is needed to
     * give the row one of them.
     */
    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public TongueRpContent getContent() {
        return content;
    }

    public void setContent(TongueRpContent content) {
        this.content = content;
    }

    public List<TongueRecuperate.SportBean> getSport() {
        return sport;
    }

    public void setSport(List<TongueRecuperate.SportBean> sport) {
        this.sport = sport;
    }

    public List<TongueRecuperate.SchoolBean> getSchool() {
        return school;
    }

    public void setSchool(List<TongueRecuperate.SchoolBean> school) {
        this.school = school;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
