/*
 * Holds a first-level school category with its title, its second-level categories and a local
 * selection flag. The outer class is not Serializable, while its nested SchoolType is, so only the
 * child list can be put into a Bundle.
 */
package com.welrevan.hljk.general.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 学堂一级分类 (api/v1/school-category)
 */
public class SchoolTypeBean {

    private int id;
    //分类名称
    private String title;
    //二级分类
    private ArrayList<SchoolType> item;
    //是否选中 (local only)
    private boolean select;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Typed as ArrayList rather than List, so the value is Serializable as declared and can be
     * passed where a Serializable is required without copying.
     */
    public ArrayList<SchoolType> getItem() {
        return item;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * 二级分类; an ArrayList of these travels in a Bundle.
     */
    public static class SchoolType implements Serializable {
        private int id;
        //分类名称
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
