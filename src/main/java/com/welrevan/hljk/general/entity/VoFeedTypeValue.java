/*
 * One node of a nested name tree, with a name and a list of child nodes of the same type.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VoFeedTypeValue implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("next_name")
    public String nextName;

    /**
     * The recursion ends where this list is null or empty, so code walking the tree must check
     * both cases before descending.
     */
    @Expose
    @SerializedName("value")
    public List<VoFeedTypeValue> nextList;

    public String getNextName() {
        return nextName;
    }

    public void setNextName(String nextName) {
        this.nextName = nextName;
    }

    public List<VoFeedTypeValue> getNextList() {
        return nextList;
    }

    public void setNextList(List<VoFeedTypeValue> nextList) {
        this.nextList = nextList;
    }
}
