/*
 * Holds one bookable store as listed: id, name, photo, address, distance text, phone, coordinates,
 * star and hours. Serializable, with only primitive and String fields, so it can travel in an
 * Intent extra. All fields are read-only.
 */
package com.welrevan.hljk.nine.entity;

import java.io.Serializable;

/*******************************************************
 * description:可预约门店
 ******************************************************/
public class StoreReserveInfo implements Serializable {

    private int id;
    //门店名称
    private String title;
    //门店图片
    private String head_photo;
    //地址
    private String address;
    //距离
    private String juli;
    //电话
    private String phone;
    /**
     * Coordinates are strings and must be parsed before any map or distance use. Null when the
     * response lacks them.
     */
    private String latitude;
    private String longitude;
    //评分
    private float star;
    //营业开始时间
    private String starttime;
    //营业结束时间
    private String endtime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getHead_photo() {
        return head_photo;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Distance arrives as ready text, so it is shown as is and not computed here.
     */
    public String getJuli() {
        return juli;
    }

    public String getPhone() {
        return phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * A missing rating reads as 0.0.
     */
    public float getStar() {
        return star;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }
}
