package com.welrevan.hljk.general.entity;

import java.io.Serializable;

/**
 * Two consecutive entries of a home list shown as one marquee row; the second pair may be unset.
 */
public class HomeHotInfo implements Serializable {

    private int id;
    private String title;
    private int id2;
    private String title2;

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

    public int getId2() {
        return id2;
    }

    public void setId2(int id2) {
        this.id2 = id2;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }
}
