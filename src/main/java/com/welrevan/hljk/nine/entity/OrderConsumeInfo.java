/*
 * Describes a scanned redemption: the member's nickname, the phone number held in username, the
 * remaining redeemable count as total, and the store and time of redemption.
 */
package com.welrevan.hljk.nine.entity;

/*******************************************************
 * description:扫码核销信息
 ******************************************************/
public class OrderConsumeInfo {

    //会员姓名
    private String nickname;
    //会员手机号
    private String username;
    //可核销次数
    private int total;
    //核销门店
    private String store_name;
    //核销时间
    private String time;

    public String getNickname() {
        return nickname;
    }

    /**
     * username carries the member's phone number, not a login name.
     */
    public String getUsername() {
        return username;
    }

    public int getTotal() {
        return total;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getTime() {
        return time;
    }
}
