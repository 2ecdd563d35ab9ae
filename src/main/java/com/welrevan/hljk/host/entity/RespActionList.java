package com.welrevan.hljk.host.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Module list reply (api/ysxapp/module-config).
 * OkGo response wrapper: the whole body {"code", "msg"/"message", "data"} parsed by HttpResult.
 */
public class RespActionList {
    private int code;
    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;
    private List<MineOptionInfo> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<MineOptionInfo> getData() {
        return data;
    }
}
