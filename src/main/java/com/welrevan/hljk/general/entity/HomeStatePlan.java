/*
 * Carries this week's plan: the conditions it targets and its title. It has getters only, so unset
 * fields read as null.
 */
package com.welrevan.hljk.general.entity;

import java.io.Serializable;

/**
 * 本周体质计划
 */
public class HomeStatePlan implements Serializable {

    //调理病症
    private String diseases;
    //方案标题
    private String plan_title;

    public String getDiseases() {
        return diseases;
    }

    public String getPlan_title() {
        return plan_title;
    }
}
