package com.welrevan.hljk.general.entity;

import java.io.Serializable;

/**
 * One banner of an ad zone.
 */
public class BannerInfo implements Serializable {

    //标题
    private String title;
    //图片地址
    private String imageurl;
    //跳转地址
    private String linkurl;
    //类型: "url" 打开链接, "vip" 会员
    private String mold;

    public String getTitle() {
        return title;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getMold() {
        return mold;
    }
}
