/*
 * Callback set for order rows: every method takes the row position and the VoOrder it refers to,
 * so one implementation can send each button on an order item to its own action.
 */
package com.welrevan.hljk.shop.listener;

import com.welrevan.hljk.shop.entity.VoOrder;

/**
 * 订单详情点击等监听
 */
public interface OnOrderListener {

    void onOrderClick(int position, VoOrder ve);

    void onOrderCancel(int position, VoOrder ve);

    void onOrderPay(int position, VoOrder ve);

    void onOrderAppraise(int position, VoOrder ve);

    void onOpenGzQrcode(int position, VoOrder ve);

    void onOrderMaiDuan(int position, VoOrder ve);

    void onOrderConfirm(int position, VoOrder ve);

    void onOrderMore(int position, VoOrder ve);

    void onOrderBuQian(int position, VoOrder ve);

    void onOrderLogistic(int position, VoOrder ve);

    void onOrderMenDian(int position, VoOrder ve);
}
