/*
 * Models one section of a treatment plan: a title, its text and a list of goods, where each
 * GoodBean carries an id, a name and a main image. Both classes are Serializable, so a section and
 * its goods travel together. The nested class is static, so it needs no enclosing instance.
 */
package com.welrevan.hljk.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 调理方案的一段
 */
public class TongueRpContent implements Serializable {
    private String title;
    private String content;
    /**
     * Stays null until set, and the getter hands back this same list object rather than a copy.
     */
    private List<GoodBean> goods;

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

    public List<GoodBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodBean> goods) {
        this.goods = goods;
    }

    public static class GoodBean implements Serializable {
        private String goods_id;
        private String goods_name;
        private String main_image;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getMain_image() {
            return main_image;
        }

        public void setMain_image(String main_image) {
            this.main_image = main_image;
        }
    }
}
