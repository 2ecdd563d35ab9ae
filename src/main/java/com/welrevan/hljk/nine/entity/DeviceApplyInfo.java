/*
 * Describes one device application record: the store, contact name and phone, task window,
 * application type, and the status both as display text and as an int code, all read through
 * getters.
 */
package com.welrevan.hljk.nine.entity;

/*******************************************************
 * description:设备申领信息
 ******************************************************/
public class DeviceApplyInfo {

    private int id;
    //门店名称
    private String title;
    //联系人
    private String real_name;
    //联系电话
    private String phone;
    //任务开始时间
    private String task_start_at;
    //任务结束时间
    private String task_end_at;
    //申领类型
    private String apply_type;
    //申领状态文字
    private String apply_status;
    //申领状态 0 审核中 1 通过 2 驳回
    private int apply_status_int;
    //申领时间
    private String created_at;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getTask_start_at() {
        return task_start_at;
    }

    public String getTask_end_at() {
        return task_end_at;
    }

    public String getApply_type() {
        return apply_type;
    }

    public String getApply_status() {
        return apply_status;
    }

    /**
     * apply_status_int is the code to branch on, with 0 under review, 1 approved and 2 rejected.
     * apply_status is the matching display text, and nothing in this class keeps the two in step.
     */
    public int getApply_status_int() {
        return apply_status_int;
    }

    public String getCreated_at() {
        return created_at;
    }
}
