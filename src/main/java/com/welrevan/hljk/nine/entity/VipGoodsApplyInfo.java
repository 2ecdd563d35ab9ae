/*
 * Holds the member gift offer: image, intro text, and the counts already received and still
 * available. All are read-only, and a missing count reads as 0.
 */
package com.welrevan.hljk.nine.entity;

/*******************************************************
 * description:会员礼品领取信息
 ******************************************************/
public class VipGoodsApplyInfo {

    //商品图片
    private String images;
    //介绍
    private String intro;
    //已领取份数
    private int received;
    //剩余可领取份数
    private int surplus;

    public String getImages() {
        return images;
    }

    public String getIntro() {
        return intro;
    }

    public int getReceived() {
        return received;
    }

    public int getSurplus() {
        return surplus;
    }
}
