/*
 * Describes one message as plain values read only through getters: its id, a numeric type with its
 * display name, title, content, icon and the time it was added.
 */
package com.welrevan.hljk.msg.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 消息
 */
public class MsgPublicInfo {
    private String mid;
    private int type;
    /**
     * Gson takes this value from the JSON key "type_name", not from the field name.
     */
    @SerializedName("type_name")
    private String typeName;
    private String title;
    private String content;
    private String icon;
    private String addtime;

    public String getMid() {
        return mid;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getAddtime() {
        return addtime;
    }
}
