/*
 * Click callbacks from the repair adapters, giving the row position and its DeviceFaultInfo.
 */
package com.welrevan.hljk.host.device;

import cn.melvalix.library.network.entity.DeviceFaultInfo;

/**
 * 故障报修回调接口
 */

public interface OnRepairListener {
    void onRepairClick(int position, DeviceFaultInfo repairInfo);

    void onRepairModlueClick(int position, DeviceFaultInfo repairInfo);
}
