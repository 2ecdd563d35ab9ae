/*
 * Groups a plan into three lists: content items as TongueRpContent, exercise videos with an id,
 * name and cover, and articles with an id, title, content and cover. The outer class and both
 * nested classes implement Serializable, so the content elements must be Serializable too for a
 * plan to serialize.
 */
package com.welrevan.hljk.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 舌诊调理方案
 */
public class TongueRecuperate implements Serializable {
    /**
     * Any of the three lists may be null when unset, so readers must check each one separately.
     */
    private List<TongueRpContent> content;
    private List<SportBean> sport;
    private List<SchoolBean> school;

    public List<TongueRpContent> getContent() {
        return content;
    }

    public void setContent(List<TongueRpContent> content) {
        this.content = content;
    }

    public List<SportBean> getSport() {
        return sport;
    }

    public void setSport(List<SportBean> sport) {
        this.sport = sport;
    }

    public List<SchoolBean> getSchool() {
        return school;
    }

    public void setSchool(List<SchoolBean> school) {
        this.school = school;
    }

    /**
     * One video entry; its id defaults to 0 when unset.
     */
    public static class SportBean implements Serializable {
        private int id;
        private String video_name;
        private String video_cover;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVideo_name() {
            return video_name;
        }

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
        }
    }

    /**
     * One article entry, with every field stored as set.
     */
    public static class SchoolBean implements Serializable {
        private int id;
        private String title;
        /**
         * Shares its name with the outer content list but is a plain String.
         */
        private String content;
        private String cover;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
