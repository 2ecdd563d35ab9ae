/*
 * Callback that reports a tap on a goods row, with its position and the VoGoods for that row.
 */
package com.welrevan.hljk.shop.listener;

import com.welrevan.hljk.shop.entity.VoGoods;

/**
 * 点击详情监听
 */
public interface OnGoodsListener {

    void onGoodsDetail(int position, VoGoods ve);
}
