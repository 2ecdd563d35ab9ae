package cn.melvalix.library.network.entity;

import com.google.gson.annotations.SerializedName;

/**
 * App config reply (api/general-config/get-general-config).
 * OkGo response wrapper: the whole body {"code", "msg"/"message", "data"} parsed by HttpResult.
 */
public class RespConfig {
    private int code;
    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;
    private AppConfigInfo data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public AppConfigInfo getData() {
        return data;
    }
}
