package com.welrevan.hljk.host.entity;

import com.google.gson.annotations.SerializedName;

/**
 * SMS code reply; nothing reads the payload.
 * OkGo response wrapper: the whole body {"code", "msg"/"message", "data"} parsed by HttpResult.
 */
public class RespSmsCode {
    private int code;
    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
