/*
 * Plain mutable bean holding the two order number strings; its fields use snake_case so they line
 * up with the response keys, and unset fields read as null.
 */
package com.welrevan.hljk.base;

/**
 * 秒杀下单/支付返回的单号：{"create_no": "...", "order_no": "..."}
 */
public class BaseStringModel {
    private String create_no;
    private String order_no;

    public String getCreate_no() {
        return create_no;
    }

    public void setCreate_no(String create_no) {
        this.create_no = create_no;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
