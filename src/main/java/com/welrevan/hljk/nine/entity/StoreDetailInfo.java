/*
 * Holds the full record of one store: name, photos, phones, region, address, coordinates, service
 * gender, environment images, business state and hours, and ratings. Most fields have setters, so
 * a parsed instance can be edited and reused. The phone, the two status texts, environment_arr,
 * the overall star, the comment count and the four aspect ratings can only be read.
 */
package com.welrevan.hljk.nine.entity;

import java.util.List;

/*******************************************************
 * description:门店详情
 ******************************************************/
public class StoreDetailInfo {

    private int id;
    //门店名称
    private String title;
    //门店图片
    private String head_photo;
    //门店电话
    private String phone;
    //绑定手机号
    private String binding;
    /**
     * Region ids and the names below are separate fields with separate setters. Nothing here keeps
     * an id matched to its name, so set both when changing a region.
     */
    private int province_id;
    private int city_id;
    private int district_id;
    private String province;
    private String city;
    private String district;
    //详细地址
    private String address;
    /**
     * Coordinates are kept as strings and must be parsed before use. Expect null when the response
     * lacks them.
     */
    private String longitude;
    private String latitude;
    //服务性别 1 男 2 女 3 不限
    private int service_gender;
    //服务性别文字
    private String server_gender_text;
    //门店环境图, 逗号分隔
    private String environment;
    //门店环境图
    private List<String> environment_arr;
    //营业状态 1 营业 2 休息
    private int business_status;
    //营业状态文字
    private String business_status_text;
    //营业开始时间
    private String starttime;
    //营业结束时间
    private String endtime;
    //评分
    private float star;
    //评价数
    private int comment_num;
    //服务态度
    private float service_attitude_star;
    //服务技术
    private float service_technology_star;
    //门店环境
    private float store_environment_star;
    //服务效果
    private float service_effect_star;

    /**
     * id has no setter, so an edited instance keeps the id it was parsed with.
     */
    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHead_photo() {
        return head_photo;
    }

    public void setHead_photo(String head_photo) {
        this.head_photo = head_photo;
    }

    /**
     * phone has no setter, unlike binding, so only binding can be changed on an existing instance.
     */
    public String getPhone() {
        return phone;
    }

    public String getBinding() {
        return binding;
    }

    public void setBinding(String binding) {
        this.binding = binding;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getService_gender() {
        return service_gender;
    }

    /**
     * Per the field comment, the values are 1, 2 or 3. A missing value reads as 0, which matches
     * none of them.
     */
    public void setService_gender(int service_gender) {
        this.service_gender = service_gender;
    }

    /**
     * Note the server_ prefix, unlike service_gender. This text has no setter, so
     * setService_gender leaves it as it was received.
     */
    public String getServer_gender_text() {
        return server_gender_text;
    }

    public String getEnvironment() {
        return environment;
    }

    /**
     * Does not touch environment_arr. The comma-separated string and the list are independent
     * fields, so after changing one the other can be stale.
     */
    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    /**
     * No setter, and null when the response has no list.
     */
    public List<String> getEnvironment_arr() {
        return environment_arr;
    }

    public int getBusiness_status() {
        return business_status;
    }

    /**
     * Likewise leaves business_status_text unchanged. A missing status reads as 0, which is
     * neither open nor closed.
     */
    public void setBusiness_status(int business_status) {
        this.business_status = business_status;
    }

    public String getBusiness_status_text() {
        return business_status_text;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    /**
     * star and the four aspect ratings are floats with no setters. A missing value reads as 0.0.
     */
    public float getStar() {
        return star;
    }

    /**
     * A missing count reads as 0, the same as a store with no comments.
     */
    public int getComment_num() {
        return comment_num;
    }

    public float getService_attitude_star() {
        return service_attitude_star;
    }

    public float getService_technology_star() {
        return service_technology_star;
    }

    public float getStore_environment_star() {
        return store_environment_star;
    }

    public float getService_effect_star() {
        return service_effect_star;
    }
}
