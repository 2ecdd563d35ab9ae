/*
 * Holds two lists of VoMsgTopFlow messages, one mapped from the JSON key "top" and one from
 * "flow". Both lists are public and can also be reached through their getters and setters.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MsgMainInfo implements Serializable {

   @Expose
    @SerializedName("top")
    public List<VoMsgTopFlow> topMsgList;

   @Expose
    @SerializedName("flow")
    public List<VoMsgTopFlow> flowMsgList;

    public List<VoMsgTopFlow> getTopMsgList() {
        return topMsgList;
    }

    public void setTopMsgList(List<VoMsgTopFlow> topMsgList) {
        this.topMsgList = topMsgList;
    }

    public List<VoMsgTopFlow> getFlowMsgList() {
        return flowMsgList;
    }

    public void setFlowMsgList(List<VoMsgTopFlow> flowMsgList) {
        this.flowMsgList = flowMsgList;
    }
}
