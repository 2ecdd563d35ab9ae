/*
 * A serializable square category record holding an id, title, description, icon and image as
 * strings, plus a selected flag.
 */
package com.welrevan.hljk.square.entity;

import java.io.Serializable;

/**
 * 广场分类
 */
public class SquareType implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String describe;
    private String icon;
    private String image;
    /**
     * Only this field has a setter; the other fields have getters alone, so nothing in this class
     * changes them.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
