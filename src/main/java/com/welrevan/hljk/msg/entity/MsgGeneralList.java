/*
 * Wraps a list of MsgPublicInfo messages; Gson reads it from the JSON key "list" into msgList.
 */
package com.welrevan.hljk.msg.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 系统/订单消息列表
 */
public class MsgGeneralList {
    @SerializedName("list")
    private List<MsgPublicInfo> msgList;

    public List<MsgPublicInfo> getMsgList() {
        return msgList;
    }
}
