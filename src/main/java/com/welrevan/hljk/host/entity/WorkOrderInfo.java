package com.welrevan.hljk.host.entity;

/**
 * 维修工单 (the work-order list reply; OrderListAdapter reads it as a VoDeviceOrder).
 */
public class WorkOrderInfo extends VoDeviceOrder {
}
