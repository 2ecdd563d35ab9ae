/*
 * Carries the two text parts of a constitution result; it has getters only, so both fields stay
 * null unless filled field by field.
 */
package com.welrevan.hljk.general.entity;

import java.io.Serializable;

/**
 * 体质测算结果
 */
public class HomePhysiqueReckon implements Serializable {

    //体质特征
    private String feature;
    //易患倾向
    private String prefer;

    public String getFeature() {
        return feature;
    }

    public String getPrefer() {
        return prefer;
    }
}
