/*
 * Top level of a nested category tree: a type name plus a list of VoFeedTypeValue children, which
 * nest further through their own lists.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VoFeedType implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("type_name")
    public String typeName;

    /**
     * Gson fills this from the JSON key "value", the same key VoFeedTypeValue uses for its own
     * children.
     */
    @Expose
    @SerializedName("value")
    public List<VoFeedTypeValue> valueList;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<VoFeedTypeValue> getValueList() {
        return valueList;
    }

    public void setValueList(List<VoFeedTypeValue> valueList) {
        this.valueList = valueList;
    }
}
