/*
 * Holds one evaluation label and its local selection state. Only value carries @Expose, so under
 * Gson's expose-only mode checked is never read from or written to JSON.
 */
package com.welrevan.hljk.nine.entity;

import com.google.gson.annotations.Expose;

/*******************************************************
 * description:评价标签
 ******************************************************/
public class StoreEvaluateLabelInfo {

    //标签文字
    @Expose
    private String value;
    //是否选中 (local only)
    private boolean checked;

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
