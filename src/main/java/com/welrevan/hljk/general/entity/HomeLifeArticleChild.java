/*
 * Holds one article's id, cover image, summary, body text and welcome line. It is Serializable, so
 * a group that carries a list of these can be written out whole.
 */
package com.welrevan.hljk.general.entity;

import java.io.Serializable;

/**
 * 睿谈人生 article; travels inside HomeLifeArticleGroup in an Intent.
 */
public class HomeLifeArticleChild implements Serializable {

    /**
     * Only cover and welcome have setters; id, summary and content keep their defaults (0 and
     * null) unless something sets the fields directly.
     */
    private int id;
    //封面
    private String cover;
    //摘要
    private String summary;
    //内容
    private String content;
    //欢迎语
    private String welcome;

    public int getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSummary() {
        return summary;
    }

    public String getContent() {
        return content;
    }

    public String getWelcome() {
        return welcome;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }
}
