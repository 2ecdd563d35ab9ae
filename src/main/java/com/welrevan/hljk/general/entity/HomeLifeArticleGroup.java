/*
 * Names one group of articles and holds its article list; the group and its HomeLifeArticleChild
 * items are all Serializable, so the whole tree serializes together.
 */
package com.welrevan.hljk.general.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 睿谈人生 group; put into Intents as "groupInfo".
 */
public class HomeLifeArticleGroup implements Serializable {

    private int id;
    //分组名称
    private String name;
    //分组文章
    private List<HomeLifeArticleChild> content;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change the group; null until
     * set.
     */
    public List<HomeLifeArticleChild> getContent() {
        return content;
    }

    public void setContent(List<HomeLifeArticleChild> content) {
        this.content = content;
    }
}
