package cn.melvalix.library.network.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Version reply (api/default/version).
 * OkGo response wrapper: the whole body {"code", "msg"/"message", "data"} parsed by HttpResult.
 */
public class RespVersion {
    private int code;
    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;
    private VersionDetail data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public VersionDetail getData() {
        return data;
    }
}
