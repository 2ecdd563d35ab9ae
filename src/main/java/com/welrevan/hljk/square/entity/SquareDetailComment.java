/*
 * Holds a list of square comments with a count kept as a string; getCount returns "0" in place of
 * a null or empty count, so callers always get a non-empty value.
 */
package com.welrevan.hljk.square.entity;

import android.text.TextUtils;

import java.util.List;

public class SquareDetailComment {

    private List<SquareComment>  list;
    private String               count;

    public List<SquareComment> getList() {
        return list;
    }

    public void setList(List<SquareComment> list) {
        this.list = list;
    }

    public String getCount() {
        if (TextUtils.isEmpty(count)) {
            return "0";
        }
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
