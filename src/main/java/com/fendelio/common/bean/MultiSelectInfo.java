/*
 * Plain holder for one list option. All three values come from the constructor and each has a
 * setter, so the selected flag can be toggled in place without rebuilding the list.
 */
package com.fendelio.common.bean;

/**
 * 单选列表的选项：id、名称、是否选中
 */
public class MultiSelectInfo {
    private String idStr;
    private String name;
    private boolean choice;

    public MultiSelectInfo(String idStr, String name, boolean choice) {
        this.idStr = idStr;
        this.name = name;
        this.choice = choice;
    }

    public String getIdStr() {
        return idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
