/*
 * Holds one device work order as read from JSON. Gson maps each snake_case key given in
 * @SerializedName onto the matching camelCase field, and the class exposes only getters.
 */
package com.welrevan.hljk.host.entity;

import com.google.gson.annotations.SerializedName;
import com.welrevan.hljk.R;

/**
 * 设备工单
 */
public class VoDeviceOrder {
    @SerializedName("device_type_name")
    private String deviceTypeName;
    @SerializedName("status_name")
    private String statusName;
    @SerializedName("status_color")
    private String statusColor;
    /**
     * The initializer runs because Gson creates instances through the default constructor. The
     * field therefore keeps this drawable when the reply has no statusIcon key.
     */
    private int statusIcon = R.drawable.ic_device_order_status; // drawable res id (the server sends none)
    @SerializedName("order_number")
    private String orderNumber;
    @SerializedName("province_name")
    private String provinceName;
    @SerializedName("city_name")
    private String cityName;
    @SerializedName("area_name")
    private String areaName;
    @SerializedName("service_object")
    private String serviceObject;
    /**
     * The creation time is kept as the raw string from the reply, and no date parsing happens
     * here.
     */
    @SerializedName("created_at")
    private String createdAt;

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public int getStatusIcon() {
        return statusIcon;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getServiceObject() {
        return serviceObject;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
