package cn.melvalix.library.network.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Reply whose payload nobody reads beyond a null check.
 * OkGo response wrapper: the whole body {"code", "msg"/"message", "data"} parsed by HttpResult.
 */
public class RespNoData {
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
