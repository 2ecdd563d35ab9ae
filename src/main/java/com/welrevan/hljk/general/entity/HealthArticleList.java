/*
 * Wraps one page of items in data, with the item type nested as a static class. Both expose
 * getters only, so their fields can only be filled by reflection, and unset values read null or 0.
 */
package com.welrevan.hljk.general.entity;

import java.util.List;

/**
 * One page of the school list (api/v1/school-list).
 */
public class HealthArticleList {

    //当前页的文章
    private List<HealthListBean> data;

    /**
     * Null until filled, so check it before iterating.
     */
    public List<HealthListBean> getData() {
        return data;
    }

    /**
     * 学堂文章/视频
     */
    public static class HealthListBean {
        private int id;
        //标题
        private String title;
        //简介
        private String content;
        //封面
        private String cover;
        //播放次数
        private int read_num;
        //点赞数
        private int likes_num;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }

        public int getRead_num() {
            return read_num;
        }

        public int getLikes_num() {
            return likes_num;
        }
    }
}
