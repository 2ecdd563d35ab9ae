/*
 * Article model with private fields and getters only, so values can come only from code that
 * writes the fields directly, such as reflection-based parsing. Unset strings read null and unset
 * counts read 0.
 */
package com.welrevan.hljk.general.entity;

/**
 * 健康文章
 */
public class HealthArticleInfo {

    //标题
    private String title;
    //封面
    private String cover;
    //作者
    private String author;
    //作者头像
    private String author_img;
    //标签
    private String label;
    //更新时间
    private String updated_at;
    //是否精选 1=精选
    private int choice;
    //阅读数
    private int read_num;
    //点赞数
    private int likes_num;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthor_img() {
        return author_img;
    }

    public String getLabel() {
        return label;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    /**
     * An unset choice reads 0, which is not the featured value 1.
     */
    public int getChoice() {
        return choice;
    }

    public int getRead_num() {
        return read_num;
    }

    public int getLikes_num() {
        return likes_num;
    }
}
