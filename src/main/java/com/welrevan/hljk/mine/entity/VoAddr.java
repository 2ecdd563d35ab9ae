/*
 * Holds one shipping address: recipient name and mobile, province, city, district and town names
 * with ids for the first three, a detail line, a full address string and a default flag. It has no
 * Gson annotations, so a reflective JSON mapper would use these field names, such as is_default,
 * as the keys.
 */
package com.welrevan.hljk.mine.entity;

import java.io.Serializable;

/**
 * 收货地址
 */
public class VoAddr implements Serializable {
    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class shape.
     * Adding or removing a field makes earlier serialized copies unreadable.
     */
    private int id;
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String town;
    private String detail;
    private String address; //完整地址
    private int is_default; //1 默认
    /**
     * The region ids are strings while id is an int. Each level's name and id sit side by side,
     * and nothing here keeps them in step.
     */
    private String provinceId;
    private String cityId;
    private String districtId;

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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }
}
