/*
 * Holds the member center data: title, price, whether an address is needed, the address, whether a
 * claim entry shows and its image, and two lists of VipRightsInfo for intro and rights.
 */
package com.welrevan.hljk.nine.entity;

import java.util.List;

/*******************************************************
 * description:会员中心信息
 ******************************************************/
public class VipRechargeInfo {

    //权益标题
    private String title;
    //价格
    private String price;
    //是否需要填写地址 1=需要
    private int addr;
    //地址
    private String address;
    //是否显示领取 1=显示
    private int c;
    //领取图片
    private String c_img;
    //说明
    private List<VipRightsInfo> introduce;
    //权益
    private List<VipRightsInfo> rights;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    /**
     * 1 means an address is required. A missing value reads as 0, so no address is asked for.
     */
    public int getAddr() {
        return addr;
    }

    public String getAddress() {
        return address;
    }

    /**
     * 1 shows the claim entry. A missing value reads as 0 and hides it.
     */
    public int getC() {
        return c;
    }

    public String getC_img() {
        return c_img;
    }

    public List<VipRightsInfo> getIntroduce() {
        return introduce;
    }

    public List<VipRightsInfo> getRights() {
        return rights;
    }
}
