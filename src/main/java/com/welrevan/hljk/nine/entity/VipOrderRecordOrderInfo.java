/*
 * Holds the order behind a purchase record: order number, recipient name, phone and address, the
 * shipping fee, and the tracking number. All are read-only strings.
 */
package com.welrevan.hljk.nine.entity;

/*******************************************************
 * description:会员充值记录的订单
 ******************************************************/
public class VipOrderRecordOrderInfo {

    //订单号
    private String order_sn;
    //收货人
    private String user_name;
    //收货电话
    private String user_phone;
    //收货地址
    private String user_address;
    //运费
    private String express;
    //快递单号
    private String express_no;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getUser_address() {
        return user_address;
    }

    /**
     * The fee is a string, not a number, so parse it before doing any arithmetic.
     */
    public String getExpress() {
        return express;
    }

    public String getExpress_no() {
        return express_no;
    }
}
