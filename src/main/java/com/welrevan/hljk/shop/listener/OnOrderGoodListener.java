/*
 * Callback for a goods row inside an order, passing the row position and its isReview value.
 */
package com.welrevan.hljk.shop.listener;

/**
 * 订单商品头相关的点击监听
 */
public interface OnOrderGoodListener {

    void onGoodsAppraise(int position, int isReview);
}
