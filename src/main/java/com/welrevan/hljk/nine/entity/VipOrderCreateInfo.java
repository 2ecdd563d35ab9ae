/*
 * Holds a created member order: order number, description, amount, and the payment methods
 * offered. The class and its nested PaymentBean are both Serializable, so the whole result can be
 * passed as an Intent extra. The list inside must be serializable at runtime too.
 */
package com.welrevan.hljk.nine.entity;

import java.io.Serializable;
import java.util.List;

/*******************************************************
 * description:会员下单结果; passed to PayActivity in an Intent
 ******************************************************/
public class VipOrderCreateInfo implements Serializable {

    //订单号
    private String order_sn;
    //订单描述
    private String body;
    //支付金额
    private double total_money;
    //支付方式
    private List<PaymentBean> payment;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getBody() {
        return body;
    }

    /**
     * The amount is a double, so format it for display rather than printing it raw.
     */
    public double getTotal_money() {
        return total_money;
    }

    /**
     * Null, not empty, when the response offers no methods.
     */
    public List<PaymentBean> getPayment() {
        return payment;
    }

    /**
     * 支付方式
     */
    public static class PaymentBean implements Serializable {
        //名称
        private String name;
        //图标
        private String icon;
        //支付类型, 如 "EALI_PAY_WAP"
        private String pay_type;
        //是否选中 (local only)
        private boolean checked;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * The pay type is the value that selects a payment route, as opposed to the display name.
         */
        public String getPay_type() {
            return pay_type;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * Selection is per bean. Nothing clears the other beans, so a caller picking one method
         * must uncheck the rest to keep a single choice.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
