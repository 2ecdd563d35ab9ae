package com.welrevan.hljk.host.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Supplier application reply (api/supplier-apply/read).
 * OkGo response wrapper: the whole body {"code", "msg"/"message", "data"} parsed by HttpResult.
 */
public class RespSupplierApply {
    private int code;
    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;
    private VoSupplierApply data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public VoSupplierApply getData() {
        return data;
    }
}
