/*
 * Holds one membership purchase record: title, time, validity range texts, a nested status, and a
 * nested order with delivery details. All fields are read-only.
 */
package com.welrevan.hljk.nine.entity;

/*******************************************************
 * description:会员充值记录
 ******************************************************/
public class VipOrderRecordInfo {

    //标题
    private String title;
    //充值时间
    private String created_at;
    //有效期开始
    private String begin_text;
    //有效期结束
    private String end_text;
    //状态
    private ActiveStatus active_status;
    //订单
    private VipOrderRecordOrderInfo order;

    public String getTitle() {
        return title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getBegin_text() {
        return begin_text;
    }

    public String getEnd_text() {
        return end_text;
    }

    /**
     * Null when the response lacks the status object, so check it before calling getActive_code.
     */
    public ActiveStatus getActive_status() {
        return active_status;
    }

    /**
     * Null when the record carries no order.
     */
    public VipOrderRecordOrderInfo getOrder() {
        return order;
    }

    /**
     * 会员状态
     */
    public static class ActiveStatus {
        //状态码 1=生效中
        private int active_code;
        //状态文字
        private String active_text;

        /**
         * 1 means active. A missing code reads as 0, so the record shows as not active.
         */
        public int getActive_code() {
            return active_code;
        }

        public String getActive_text() {
            return active_text;
        }
    }
}
