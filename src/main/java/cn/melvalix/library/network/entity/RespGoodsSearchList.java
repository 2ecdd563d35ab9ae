package cn.melvalix.library.network.entity;

import com.google.gson.annotations.SerializedName;

/**
 * All-goods reply used to fill the local search table.
 * OkGo response wrapper: the whole body {"code", "msg"/"message", "data"} parsed by HttpResult.
 */
public class RespGoodsSearchList {
    private int code;
    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;
    private VoGoodsSearchList data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public VoGoodsSearchList getData() {
        return data;
    }
}
