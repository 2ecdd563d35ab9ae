/*
 * Gson fills this envelope from each response, with the payload typed by T. Fields the response
 * lacks keep Java defaults: code and count become 0, and message and data become null. A missing
 * code therefore reads the same as the success code 0.
 */
package com.fendelio.common.base;

import com.google.gson.annotations.SerializedName;

/**
 * Retrofit 接口统一返回体：{"code": 0, "msg": "...", "data": ...}。
 * code 0 为成功，100 为需要重新登录（见 Subscriber）。
 */
public class BaseModel<T> {
    private int code;
    /**
     * 提示信息，服务端以 msg 或 message 返回
     */
    @SerializedName(value = "msg", alternate = {"message"})
    private String message;
    private T data;
    /**
     * 列表总数（部分列表接口返回）
     */
    private int count;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
