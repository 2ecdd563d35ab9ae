/*
 * Describes one condition in a constitution test result: its name, a short introduction, and
 * acupoint_plan_id, the id of its care plan.
 */
package com.welrevan.hljk.nine.entity;

/*******************************************************
 * description:体质测试结果里的病症
 ******************************************************/
public class HealthPlayDiseaseInfo {

    //调理方案id
    private int acupoint_plan_id;
    //病症名称
    private String name;
    //病症简介
    private String content;

    public int getAcupoint_plan_id() {
        return acupoint_plan_id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
