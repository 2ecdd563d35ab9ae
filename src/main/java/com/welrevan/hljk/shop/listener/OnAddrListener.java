/*
 * Callback that reports which address row was chosen, with its position and VoAddr.
 */
package com.welrevan.hljk.shop.listener;

import com.welrevan.hljk.mine.entity.VoAddr;

/**
 * 地址监听
 */
public interface OnAddrListener {

    void onSelectAddress(int position, VoAddr ve);
}
