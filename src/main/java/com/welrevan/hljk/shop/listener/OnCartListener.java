/*
 * Callback set for cart rows: each method reports a row position and the VoShopCart of that row
 * for one row action.
 */
package com.welrevan.hljk.shop.listener;

import com.welrevan.hljk.shop.entity.VoShopCart;

/**
 * 购物车操作监听
 */
public interface OnCartListener {

    void onUpdateState(int position, VoShopCart ve);

    void onJiaNum(int position, VoShopCart ve);

    void onJianNum(int position, VoShopCart ve);

    void onShowDialogNum(int position, VoShopCart ve);
}
