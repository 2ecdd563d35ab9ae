package com.welrevan.hljk.nine.entity;

import com.google.gson.annotations.Expose;

/*******************************************************
 * description:OkGo response of api/v1/exchange-vip; only the message is read
 ******************************************************/
public class RespExchageVip {

    @Expose
    private String msg;

    public String getMsg() {
        return msg;
    }
}
