package com.welrevan.hljk.host.entity;

/**
 * 维修工单 (no caller reads its fields).
 */
public class WorkOrderInfo {
}
