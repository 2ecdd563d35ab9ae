/*
 * Holds one diagnosis result as a plain Serializable bean: an id, timestamps, a description, the
 * outId, lists of diseases and treatment plans, the examined person's info and two nested result
 * objects. Getters and setters store and return the given references with no checks or copies, so
 * a list handed in can still be changed by the caller. Java serialization of an instance succeeds
 * only if every nested object is serializable too.
 */
package com.welrevan.hljk.mine.entity;

import java.io.Serializable;
import java.util.List;

public class TongueResult implements Serializable {
    private int id;
    private int is_nine_vip;///是否是九休会员
    /**
     * Timestamps are kept as raw strings; nothing here parses or validates them.
     */
    private String created_at;
    private String updated_at;
    private String desc;//描述
    private String outId;//提交面诊后，服务器返回了一个oudId唯一标识符。
    private List<TongueResultDiseases> diseases;//诊断结果
    private List<TongueTreatPlanJson> treatPlanJson;//调理方案
    private TongueUserInfo userInfoData;//体检人信息
    /**
     * Any mapping by field name sees this field and the next one as capitalized, unlike the
     * others, so renaming them changes that mapping.
     */
    private TongueRecuperate Recuperate;
    /**
     * Inside this class the field name TongueResult obscures the class name in expressions, so a
     * static reference to the class here needs its package qualifier.
     */
    private TongueResultContent TongueResult;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setDiseases(List<TongueResultDiseases> diseases) {
        this.diseases = diseases;
    }

    public List<TongueResultDiseases> getDiseases() {
        return this.diseases;
    }

    public List<TongueTreatPlanJson> getTreatPlanJson() {
        return treatPlanJson;
    }

    public void setTreatPlanJson(List<TongueTreatPlanJson> treatPlanJson) {
        this.treatPlanJson = treatPlanJson;
    }

    public TongueUserInfo getUserInfoData() {
        return userInfoData;
    }

    public void setUserInfoData(TongueUserInfo userInfoData) {
        this.userInfoData = userInfoData;
    }

    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public TongueRecuperate getRecuperate() {
        return Recuperate;
    }

    public void setRecuperate(TongueRecuperate recuperate) {
        Recuperate = recuperate;
    }

    public TongueResultContent getTongueResult() {
        return TongueResult;
    }

    public void setTongueResult(TongueResultContent tongueResult) {
        TongueResult = tongueResult;
    }

    public int getIs_nine_vip() {
        return is_nine_vip;
    }

    public void setIs_nine_vip(int is_nine_vip) {
        this.is_nine_vip = is_nine_vip;
    }
}
