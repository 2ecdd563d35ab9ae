package com.welrevan.hljk.host.device;

import com.welrevan.hljk.host.entity.VoDeviceOrder;

/**
 * 订单回调接口
 */

public interface OnOrderListener {
    /**
     * 进入详情
     */
    void onOrderClick(int position, VoDeviceOrder order);
}
