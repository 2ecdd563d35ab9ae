/*
 * Holds the payment page address from a payment response; @Expose keeps codeurl when Gson is set
 * to read only exposed fields.
 */
package com.welrevan.hljk.nine.entity;

import com.google.gson.annotations.Expose;

/*******************************************************
 * description:支付宝支付信息 (data of RespAlipayInfo)
 ******************************************************/
public class AlipayInfo {

    //支付页面地址
    @Expose
    private String codeurl;

    public String getCodeurl() {
        return codeurl;
    }
}
