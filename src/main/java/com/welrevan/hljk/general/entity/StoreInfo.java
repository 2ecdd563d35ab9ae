/*
 * Describes one store with its name, phone, address parts, street address and a rating; it is
 * Serializable so it can travel with the object that holds it.
 */
package com.welrevan.hljk.general.entity;

import java.io.Serializable;

/**
 * 核销门店 (nine_store of OrderConsumeQrInfo).
 */
public class StoreInfo implements Serializable {

    //门店名称
    private String title;
    //门店电话
    private String phone;
    /**
     * Province, city and district are separate strings; a full address must be joined by the
     * caller.
     */
    private String province;
    private String city;
    private String district;
    //详细地址
    private String address;
    //评分
    private float star;

    public String getTitle() {
        return title;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    /**
     * A primitive float defaults to 0.0 when the value is absent, so a zero rating can't be told
     * apart from a missing one.
     */
    public float getStar() {
        return star;
    }
}
