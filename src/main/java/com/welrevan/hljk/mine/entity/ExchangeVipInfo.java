/*
 * Carries one membership-exchange record: a creation time, the delivery address chosen for it, a
 * shipping number and a status image, all stored as set with no validation.
 */
package com.welrevan.hljk.mine.entity;

/**
 * 兑换会员记录
 */
public class ExchangeVipInfo {
    private String create_at;
    /**
     * The only numeric field; it defaults to 0 when never set, so 0 cannot be told apart from a
     * missing value.
     */
    private int address_id;
    private String address_user;
    private String address_phone;
    private String address_detail;
    /**
     * Stays null until set, so readers must handle a missing value.
     */
    private String express_no;
    /**
     * Held as a string; no status code is derived from it here.
     */
    private String status_img;

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public String getAddress_user() {
        return address_user;
    }

    public void setAddress_user(String address_user) {
        this.address_user = address_user;
    }

    public String getAddress_phone() {
        return address_phone;
    }

    public void setAddress_phone(String address_phone) {
        this.address_phone = address_phone;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public String getExpress_no() {
        return express_no;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }

    public String getStatus_img() {
        return status_img;
    }

    public void setStatus_img(String status_img) {
        this.status_img = status_img;
    }
}
