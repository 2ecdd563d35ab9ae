/*
 * Serializable shipping address holding an id, the recipient's name and mobile, province, city,
 * area, street, detail and an is_default marker, each with a getter and a setter.
 */
package com.welrevan.hljk.mine.entity;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressManageInfo implements Serializable {
    /**
     * id is an int, so it reads 0 until it is set.
     */
    private int id;
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String area;
    private String street;
    private String detail;
    private int is_default; //1 默认
    /**
     * checked is a separate flag: changing it leaves is_default unchanged, and changing is_default
     * leaves checked unchanged.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
