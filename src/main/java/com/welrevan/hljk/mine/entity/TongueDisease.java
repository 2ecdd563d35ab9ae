/*
 * Builds a tree of selectable items. Each node has an id, a name, images for its checked and
 * unchecked states, a selection flag and child nodes of the same type.
 */
package com.welrevan.hljk.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 舌诊可选疾病（两级）
 */
public class TongueDisease implements Serializable {
    private int id;
    private String name;
    private String checked_img;
    private String unchecked_img;
    /**
     * A boxed Boolean, so it can be null as well as true or false; unboxing a null into a boolean
     * throws NullPointerException.
     */
    private Boolean check;
    /**
     * May be null, and nothing here limits how deep the nesting goes.
     */
    private List<TongueDisease> child_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChecked_img() {
        return checked_img;
    }

    public void setChecked_img(String checked_img) {
        this.checked_img = checked_img;
    }

    public String getUnchecked_img() {
        return unchecked_img;
    }

    public void setUnchecked_img(String unchecked_img) {
        this.unchecked_img = unchecked_img;
    }

    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }

    public List<TongueDisease> getChild_list() {
        return child_list;
    }

    public void setChild_list(List<TongueDisease> child_list) {
        this.child_list = child_list;
    }
}
