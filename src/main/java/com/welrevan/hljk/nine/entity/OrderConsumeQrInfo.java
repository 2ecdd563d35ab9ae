/*
 * Serializable holder for redeeming an order: the code, how many offline redemptions it allows,
 * the store it is redeemed at and the names of the VIP content it covers. The store is a StoreInfo
 * from another package, so Java serialization of this object also needs that object to be
 * serializable whenever the field is not null.
 */
package com.welrevan.hljk.nine.entity;

import java.io.Serializable;
import java.util.List;

/*******************************************************
 * description:核销订单实体
 ******************************************************/

public class OrderConsumeQrInfo implements Serializable {

    //线下可核销次数
    private int offline_num;
    //核销码
    private String code;
    //核销的机构详情实体
    private com.welrevan.hljk.general.entity.StoreInfo nine_store;
    //vip核销内容
    private List<String> nine_vip_content_name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the same StoreInfo reference that was set, not a copy, so edits made through it show
     * here too.
     */
    public com.welrevan.hljk.general.entity.StoreInfo getNine_store() {
        return nine_store;
    }

    public void setNine_store(com.welrevan.hljk.general.entity.StoreInfo nine_store) {
        this.nine_store = nine_store;
    }

    /**
     * Offline redemption count as stored, 0 until set; nothing here lowers it after a use.
     */
    public int getOffline_num() {
        return offline_num;
    }

    public void setOffline_num(int offline_num) {
        this.offline_num = offline_num;
    }

    /**
     * Returns the list reference as set, null until setNine_vip_content_name is called, so changes
     * made through the returned list change this object.
     */
    public List<String> getNine_vip_content_name() {
        return nine_vip_content_name;
    }

    public void setNine_vip_content_name(List<String> nine_vip_content_name) {
        this.nine_vip_content_name = nine_vip_content_name;
    }
}
