/*
 * Serializable record of one invitation: the invitee's phone, an order id, a pay time and a pay
 * status as strings, and an int self_use flag. Values are written and read back unchanged through
 * plain getters and setters.
 */
package com.welrevan.hljk.nine.entity;

import java.io.Serializable;

/*******************************************************
 * description:邀请实体
 ******************************************************/

public class InviteLogInfo implements Serializable {

    //手机号码
    private String phone;
    //订单id
    private int order_id;
    //支付时间
    private String pay_time;
    //支付状态
    private String invite_status;
    //是否本人
    private int self_use;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    /**
     * Int flag for whether the order is the user's own use, 0 until set.
     */
    public int getSelf_use() {
        return self_use;
    }

    public void setSelf_use(int self_use) {
        this.self_use = self_use;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Pay time is a string kept as given, with no date parsing here.
     */
    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getInvite_status() {
        return invite_status;
    }

    public void setInvite_status(String invite_status) {
        this.invite_status = invite_status;
    }
}
