/*
 * Collects the fields of a promotion application form. It holds whether a device is needed, the
 * store name and phone, the district id, address and map coordinates, business hours and service
 * gender. It also holds the storefront photo, the business status, and the ID card and business
 * licence images. Callers fill it through setters, so the object is mutable and holds whatever
 * value was set last.
 */
package com.welrevan.hljk.nine.entity;

/*******************************************************
 * description:推广申请 form, sent by PresenterNine.applyPromote.
 ******************************************************/
public class PromoteApplyInfo {

    //是否需要设备 1=需要 2=不需要
    private int need_device;
    //门店名称
    private String title;
    //联系电话
    private String phone;
    //区id
    private int district_id;
    //地址
    private String address;
    //详细位置
    private String place;
    /**
     * Longitude and latitude are Strings, so their precision and format are whatever the caller
     * passed in.
     */
    private String longitude;
    private String latitude;
    //营业开始时间
    private String starttime;
    //营业结束时间
    private String endtime;
    //服务性别
    private int service_gender;
    //门头照
    private String head_photo;
    //营业状态
    private int business_status;
    //身份证正面
    private String card_front;
    //身份证反面
    private String card_back;
    //营业执照
    private String business_license;

    /**
     * need_device uses 1 for needed and 2 for not needed, so the unset default of 0 is neither.
     */
    public int getNeed_device() {
        return need_device;
    }

    public void setNeed_device(int need_device) {
        this.need_device = need_device;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * place, starttime, endtime, service_gender and business_status have getters but no setters,
     * so outside code can read them but cannot assign them through this class.
     */
    public String getPlace() {
        return place;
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

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getService_gender() {
        return service_gender;
    }

    /**
     * The image fields (head_photo, card_front, card_back, business_license) keep whatever Strings
     * their setters receive, with no checking.
     */
    public String getHead_photo() {
        return head_photo;
    }

    public void setHead_photo(String head_photo) {
        this.head_photo = head_photo;
    }

    public int getBusiness_status() {
        return business_status;
    }

    public String getCard_front() {
        return card_front;
    }

    public void setCard_front(String card_front) {
        this.card_front = card_front;
    }

    public String getCard_back() {
        return card_back;
    }

    public void setCard_back(String card_back) {
        this.card_back = card_back;
    }

    public String getBusiness_license() {
        return business_license;
    }

    public void setBusiness_license(String business_license) {
        this.business_license = business_license;
    }
}
