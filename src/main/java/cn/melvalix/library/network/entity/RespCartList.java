package cn.melvalix.library.network.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Cart reply (api/cart/list); nothing reads the payload.
 * OkGo response wrapper: the whole body {"code", "msg"/"message", "data"} parsed by HttpResult.
 */
public class RespCartList {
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
