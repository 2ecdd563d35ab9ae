/*
 * Holds one gift claim record: order number, gift name and image, spec, quantity, order time,
 * status and courier details. All fields are read-only.
 */
package com.welrevan.hljk.nine.entity;

/*******************************************************
 * description:会员礼品领取记录
 ******************************************************/
public class VipGoodsRecordInfo {

    private int id;
    //订单编号
    private String order_no;
    //礼品名称
    private String gift_name;
    //礼品图片
    private String image;
    //规格
    private String attr;
    //数量
    private int num;
    //下单时间
    private String created_at;
    //状态 0 待发货
    private int status;
    //快递单号
    private String express_no;
    //快递公司
    private String express_name;

    public int getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getImage() {
        return image;
    }

    public String getAttr() {
        return attr;
    }

    public int getNum() {
        return num;
    }

    public String getCreated_at() {
        return created_at;
    }

    /**
     * 0 means waiting to ship. A missing status also reads as 0, so an incomplete record shows as
     * waiting.
     */
    public int getStatus() {
        return status;
    }

    /**
     * The courier number and name are null when the response lacks them.
     */
    public String getExpress_no() {
        return express_no;
    }

    public String getExpress_name() {
        return express_name;
    }
}
