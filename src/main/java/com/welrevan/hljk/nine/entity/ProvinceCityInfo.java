/*
 * Holds one region entry: a numeric id, a display name and a selection flag. Every field has a
 * setter, so an entry can be built by hand as well as parsed.
 */
package com.welrevan.hljk.nine.entity;

/*******************************************************
 * description:省市区
 ******************************************************/
public class ProvinceCityInfo {

    private int id;
    //名称
    private String name;
    //是否选中 (local only)
    private boolean checked;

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

    public boolean isChecked() {
        return checked;
    }

    /**
     * checked starts false, so a fresh entry shows as unselected until a caller sets it.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
