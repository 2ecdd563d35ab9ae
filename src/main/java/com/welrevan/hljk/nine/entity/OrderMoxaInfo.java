/*
 * Describes one moxibustion booking order. It holds the order number and the store's name, phone
 * and photo, plus the booker's avatar, name and phone. It also holds the booked date and time, the
 * redemption time, a status code with its text, the remaining uses and whether the order has been
 * reviewed.
 */
package com.welrevan.hljk.nine.entity;

/*******************************************************
 * description:艾灸预约订单
 ******************************************************/
public class OrderMoxaInfo {

    private int id;
    //预约订单号
    private String order_no;
    //门店名称
    private String store_title;
    //门店电话
    private String store_phone;
    //门店图片
    private String head_photo;
    //用户头像
    private String avatar_url;
    //预约人
    private String user_name;
    //预约电话
    private String user_phone;
    //预约日期
    private String date_at;
    //预约时间
    private String time_at;
    //核销时间
    private String end_at;
    //状态
    private int status;
    //状态文字
    private String status_text;
    //剩余次数
    private int have_timers;
    //是否已评价 1=已评价
    private int is_evaluate;

    public int getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getStore_title() {
        return store_title;
    }

    public String getStore_phone() {
        return store_phone;
    }

    public String getHead_photo() {
        return head_photo;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getDate_at() {
        return date_at;
    }

    public String getTime_at() {
        return time_at;
    }

    /**
     * end_at is the redemption time, not the end of the booked slot.
     */
    public String getEnd_at() {
        return end_at;
    }

    /**
     * status is the raw code and status_text its display form; no mapping between them exists
     * here.
     */
    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public int getHave_timers() {
        return have_timers;
    }

    /**
     * Only 1 is documented as reviewed; an unassigned int reads 0.
     */
    public int getIs_evaluate() {
        return is_evaluate;
    }
}
