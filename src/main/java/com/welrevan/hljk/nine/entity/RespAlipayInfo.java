package com.welrevan.hljk.nine.entity;

import com.google.gson.annotations.Expose;

/*******************************************************
 * description:OkGo response of the e-ali-pay routes; the payload is under "data"
 ******************************************************/
public class RespAlipayInfo {

    @Expose
    private AlipayInfo data;

    public AlipayInfo getData() {
        return data;
    }
}
