/*
 * Holds an analysis result as pairs of strings: for colorOfTongue, colorOfMoss, moss,
 * shapeOfTongue, bodyfluid and vein, a names field and a describe field, plus constitution names,
 * two image links and a list of plan entries. Nothing is computed here, and every value is stored
 * and returned as set. It implements Serializable, and TongueLog holds it, so serializing a log
 * carries this object and its treatPlanJson elements along.
 */
package com.welrevan.hljk.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 舌象分析结果
 */
public class TongueResultContent implements Serializable {
    /**
     * Only constitution has a names field with no matching describe field.
     */
    private String constitutionNames;
    /**
     * Each names and describe pair is independent, so a names value may be set while its describe
     * stays null.
     */
    private String colorOfTongueNames;
    private String colorOfTongueDescribe;
    private String colorOfMossNames;
    private String colorOfMossDescribe;
    private String mossNames;
    private String mossDescribe;
    private String shapeOfTongueNames;
    private String shapeOfTongueDescribe;
    private String bodyfluidNames;
    private String bodyfluidDescribe;
    private String veinNames;
    private String veinDescribe;
    /**
     * ossOriImgUrl and ossSplitBackImgUrl are separate link strings; neither is derived from the
     * other or from TongueLog's image links.
     */
    private String ossOriImgUrl;
    private String ossSplitBackImgUrl;
    /**
     * Its elements are TongueTreatPlanJson, whose type must be Serializable for this object to
     * serialize; the list may be null.
     */
    private List<TongueTreatPlanJson> treatPlanJson;

    public String getConstitutionNames() {
        return constitutionNames;
    }

    public void setConstitutionNames(String constitutionNames) {
        this.constitutionNames = constitutionNames;
    }

    public String getColorOfTongueNames() {
        return colorOfTongueNames;
    }

    public void setColorOfTongueNames(String colorOfTongueNames) {
        this.colorOfTongueNames = colorOfTongueNames;
    }

    public String getColorOfTongueDescribe() {
        return colorOfTongueDescribe;
    }

    public void setColorOfTongueDescribe(String colorOfTongueDescribe) {
        this.colorOfTongueDescribe = colorOfTongueDescribe;
    }

    public String getColorOfMossNames() {
        return colorOfMossNames;
    }

    public void setColorOfMossNames(String colorOfMossNames) {
        this.colorOfMossNames = colorOfMossNames;
    }

    public String getColorOfMossDescribe() {
        return colorOfMossDescribe;
    }

    public void setColorOfMossDescribe(String colorOfMossDescribe) {
        this.colorOfMossDescribe = colorOfMossDescribe;
    }

    public String getMossNames() {
        return mossNames;
    }

    public void setMossNames(String mossNames) {
        this.mossNames = mossNames;
    }

    public String getMossDescribe() {
        return mossDescribe;
    }

    public void setMossDescribe(String mossDescribe) {
        this.mossDescribe = mossDescribe;
    }

    public String getShapeOfTongueNames() {
        return shapeOfTongueNames;
    }

    public void setShapeOfTongueNames(String shapeOfTongueNames) {
        this.shapeOfTongueNames = shapeOfTongueNames;
    }

    public String getShapeOfTongueDescribe() {
        return shapeOfTongueDescribe;
    }

    public void setShapeOfTongueDescribe(String shapeOfTongueDescribe) {
        this.shapeOfTongueDescribe = shapeOfTongueDescribe;
    }

    public String getBodyfluidNames() {
        return bodyfluidNames;
    }

    public void setBodyfluidNames(String bodyfluidNames) {
        this.bodyfluidNames = bodyfluidNames;
    }

    public String getBodyfluidDescribe() {
        return bodyfluidDescribe;
    }

    public void setBodyfluidDescribe(String bodyfluidDescribe) {
        this.bodyfluidDescribe = bodyfluidDescribe;
    }

    public String getVeinNames() {
        return veinNames;
    }

    public void setVeinNames(String veinNames) {
        this.veinNames = veinNames;
    }

    public String getVeinDescribe() {
        return veinDescribe;
    }

    public void setVeinDescribe(String veinDescribe) {
        this.veinDescribe = veinDescribe;
    }

    public String getOssOriImgUrl() {
        return ossOriImgUrl;
    }

    public void setOssOriImgUrl(String ossOriImgUrl) {
        this.ossOriImgUrl = ossOriImgUrl;
    }

    public String getOssSplitBackImgUrl() {
        return ossSplitBackImgUrl;
    }

    public void setOssSplitBackImgUrl(String ossSplitBackImgUrl) {
        this.ossSplitBackImgUrl = ossSplitBackImgUrl;
    }

    /**
     * Returns the held list itself, so changes made through it show up here.
     */
    public List<TongueTreatPlanJson> getTreatPlanJson() {
        return treatPlanJson;
    }

    /**
     * Stores the given list reference as it is, so later changes by the caller show up in this
     * object.
     */
    public void setTreatPlanJson(List<TongueTreatPlanJson> treatPlanJson) {
        this.treatPlanJson = treatPlanJson;
    }
}
