/*
 * Callback that reports which payment option row was chosen, with its position and VoPayType.
 */
package com.welrevan.hljk.shop.listener;

import com.welrevan.hljk.shop.entity.VoPayType;

/**
 * 支付方式选择监听
 */
public interface OnOrderPreListener {

    void onPayTypeSelect(int position, VoPayType ve);
}
