/*
 * Holds one booking's detail view: order number, the redemption QR code string, booked date and
 * time, booker name and phone, store, and a status code.
 */
package com.welrevan.hljk.nine.entity;

/*******************************************************
 * description:预约详情
 ******************************************************/
public class OrderReserveDetailInfo {

    //订单号
    private String order_no;
    //核销二维码
    private String offline_qrcode;
    //预约日期
    private String date_at;
    //预约时间
    private String time_at;
    //预约人
    private String user_name;
    //预约电话
    private String user_phone;
    //门店
    private String store_title;
    //状态 1 预约成功 2 已核销
    private int status;

    public String getOrder_no() {
        return order_no;
    }

    public String getOffline_qrcode() {
        return offline_qrcode;
    }

    public String getDate_at() {
        return date_at;
    }

    public String getTime_at() {
        return time_at;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getStore_title() {
        return store_title;
    }

    /**
     * Besides 1 and 2, an unassigned int stays 0, which matches neither documented state.
     */
    public int getStatus() {
        return status;
    }
}
