package cn.melvalix.library.network.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Hot goods reply (api/default/goods-list).
 * OkGo response wrapper: the whole body {"code", "msg"/"message", "data"} parsed by HttpResult.
 */
public class RespHotGoodsList {
    private int code;
    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;
    private List<VoHotGoods> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<VoHotGoods> getData() {
        return data;
    }
}
