/*
 * Holds a supplier application as read from JSON: company details, owner and contact people,
 * business figures, descriptive texts and a list of products. Gson maps snake_case keys onto
 * camelCase fields through @SerializedName; keys without that annotation must match the field name
 * exactly. Every value, including times, amounts and areas, is kept as a String, and the class has
 * only getters.
 */
package com.welrevan.hljk.host.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 供应商申请详情
 */
public class VoSupplierApply {
    /**
     * name, address and tel match their JSON keys directly, so they need no annotation.
     */
    private String name;
    private String address;
    private String tel;
    /**
     * The owner and the contact person each come as a separate name and phone pair.
     */
    @SerializedName("owner_name")
    private String ownerName;
    @SerializedName("owner_tel")
    private String ownerTel;
    @SerializedName("contacts_name")
    private String contactsName;
    @SerializedName("contacts_tel")
    private String contactsTel;
    private String website;
    private String email;
    /**
     * found_time, monthly_supply and lead_time stay as raw strings. Callers must parse them before
     * doing any date or number work.
     */
    @SerializedName("found_time")
    private String foundTime;
    @SerializedName("monthly_supply")
    private String monthlySupply;
    @SerializedName("lead_time")
    private String leadTime;
    /**
     * operate_model and sale_model arrive as strings, and no set of allowed values is checked
     * here.
     */
    @SerializedName("operate_model")
    private String operateModel;
    @SerializedName("sale_model")
    private String saleModel;
    private String remarks;
    @SerializedName("produce_ratio")
    private String produceRatio;
    @SerializedName("selling_point")
    private String sellingPoint;
    private String advantage;
    /**
     * poclear is read under exactly that key.
     */
    private String poclear;
    private String other;
    /**
     * capital and area also need no annotation, because their JSON keys equal the field names.
     */
    private String capital;
    private String area;
    @SerializedName("company_status")
    private String companyStatus;
    @SerializedName("product_service")
    private String productService;
    @SerializedName("device_craft")
    private String deviceCraft;
    private String license;
    @SerializedName("factory_area")
    private String factoryArea;
    @SerializedName("operate_area")
    private String operateArea;
    /**
     * This is null when the reply has no products key, so callers should check it before
     * iterating.
     */
    private List<VoSupplierProduct> products;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerTel() {
        return ownerTel;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsTel() {
        return contactsTel;
    }

    public String getWebsite() {
        return website;
    }

    public String getEmail() {
        return email;
    }

    public String getFoundTime() {
        return foundTime;
    }

    public String getMonthlySupply() {
        return monthlySupply;
    }

    public String getLeadTime() {
        return leadTime;
    }

    public String getOperateModel() {
        return operateModel;
    }

    public String getSaleModel() {
        return saleModel;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getProduceRatio() {
        return produceRatio;
    }

    public String getSellingPoint() {
        return sellingPoint;
    }

    public String getAdvantage() {
        return advantage;
    }

    public String getPoclear() {
        return poclear;
    }

    public String getOther() {
        return other;
    }

    public String getCapital() {
        return capital;
    }

    public String getArea() {
        return area;
    }

    public String getCompanyStatus() {
        return companyStatus;
    }

    public String getProductService() {
        return productService;
    }

    public String getDeviceCraft() {
        return deviceCraft;
    }

    public String getLicense() {
        return license;
    }

    public String getFactoryArea() {
        return factoryArea;
    }

    public String getOperateArea() {
        return operateArea;
    }

    public List<VoSupplierProduct> getProducts() {
        return products;
    }
}
