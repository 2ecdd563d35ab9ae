/*
 * Describes one device task cycle: its time window, target and completed count, and a status code
 * with its text and image. It also holds what topping up this cycle or all cycles would take, both
 * as a count and as money. It is Serializable so it can travel inside a Bundle, and every field is
 * an int or a String, so the whole object serializes.
 */
package com.welrevan.hljk.nine.entity;

import java.io.Serializable;

/*******************************************************
 * description:设备任务周期; put into a Bundle.
 ******************************************************/
public class DeviceManageTaskInfo implements Serializable {

    //周期id
    private int id;
    //周期名称
    private String name;
    //设备周期id
    private int device_cycle_id;
    //审核开始时间
    private String start_time_text;
    //审核结束时间
    private String end_time_text;
    //目标
    private int final_target;
    //完成量
    private int number;
    //状态 10/20/30
    private int status;
    //状态文字
    private String status_text;
    //状态图片
    private String status_img;
    //是否可补齐 1=可以
    private int polish;
    //小小志完成数
    private int xxz_finish_num;
    //补齐本周期所需数量
    private int this_cycle_polish;
    //补齐本周期所需金额
    private String this_cycle_polish_money;
    //补齐全部周期所需数量
    private int other_cycle_polish;
    //补齐全部周期所需金额
    private String other_cycle_polish_money;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDevice_cycle_id() {
        return device_cycle_id;
    }

    public String getStart_time_text() {
        return start_time_text;
    }

    public String getEnd_time_text() {
        return end_time_text;
    }

    public int getFinal_target() {
        return final_target;
    }

    /**
     * number is the completed amount measured against final_target; the class works out no ratio
     * or remainder from the two.
     */
    public int getNumber() {
        return number;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getStatus_img() {
        return status_img;
    }

    /**
     * Only 1 is documented as allowing a top-up; the unset default of 0 is not that value.
     */
    public int getPolish() {
        return polish;
    }

    public int getXxz_finish_num() {
        return xxz_finish_num;
    }

    public int getThis_cycle_polish() {
        return this_cycle_polish;
    }

    /**
     * Money amounts stay Strings, so they are kept as received and are not parsed or added up
     * here.
     */
    public String getThis_cycle_polish_money() {
        return this_cycle_polish_money;
    }

    public int getOther_cycle_polish() {
        return other_cycle_polish;
    }

    public String getOther_cycle_polish_money() {
        return other_cycle_polish_money;
    }
}
