/*
 * Holds one treatment plan split into sections: eight lists of TongueTreatPlanJsonItem entries
 * (drug care, main signs, massage, causes, focus, plans, exercise, diet) and a single diagnosis
 * string. Each field has a plain getter and setter with no checks. Because the class is
 * Serializable, every item must be serializable for Java serialization to succeed.
 */
package com.welrevan.hljk.mine.entity;

import java.io.Serializable;
import java.util.List;

public class TongueTreatPlanJson implements Serializable {
    /**
     * An unset section stays null rather than empty, so code that reads a getter should check for
     * null before iterating.
     */
    private List<TongueTreatPlanJsonItem> drug_health_care;//药物保健
    private List<TongueTreatPlanJsonItem> main_performance;//主要表现
    private List<TongueTreatPlanJsonItem> massage_health_care;//推拿保健
    private List<TongueTreatPlanJsonItem> occur_reason;//主要原因
    private List<TongueTreatPlanJsonItem> predisposition;//调理重点
    private List<TongueTreatPlanJsonItem> recuperates;//调理方案
    private List<TongueTreatPlanJsonItem> sports_health_care;//运动保健
    /**
     * This is the only field that is not a list: the diagnosis is one string, while every other
     * section is a list of items.
     */
    private String diagnostic_results;//诊断结果
    private List<TongueTreatPlanJsonItem> diet_rehabilitation;//饮食调理

    /**
     * Setters come before getters here. The order has no effect, and each setter keeps the
     * caller's reference instead of a copy.
     */
    public void setDiagnostic_results(String diagnostic_results) {
        this.diagnostic_results = diagnostic_results;
    }

    public void setDiet_rehabilitation(List<TongueTreatPlanJsonItem> diet_rehabilitation) {
        this.diet_rehabilitation = diet_rehabilitation;
    }

    public void setDrug_health_care(List<TongueTreatPlanJsonItem> drug_health_care) {
        this.drug_health_care = drug_health_care;
    }

    public void setMain_performance(List<TongueTreatPlanJsonItem> main_performance) {
        this.main_performance = main_performance;
    }

    public void setMassage_health_care(List<TongueTreatPlanJsonItem> massage_health_care) {
        this.massage_health_care = massage_health_care;
    }

    public void setOccur_reason(List<TongueTreatPlanJsonItem> occur_reason) {
        this.occur_reason = occur_reason;
    }

    public void setPredisposition(List<TongueTreatPlanJsonItem> predisposition) {
        this.predisposition = predisposition;
    }

    public void setRecuperates(List<TongueTreatPlanJsonItem> recuperates) {
        this.recuperates = recuperates;
    }

    public void setSports_health_care(List<TongueTreatPlanJsonItem> sports_health_care) {
        this.sports_health_care = sports_health_care;
    }

    public List<TongueTreatPlanJsonItem> getMain_performance() {
        return main_performance;
    }


    public List<TongueTreatPlanJsonItem> getMassage_health_care() {
        return massage_health_care;
    }

    public List<TongueTreatPlanJsonItem> getOccur_reason() {
        return occur_reason;
    }

    public List<TongueTreatPlanJsonItem> getPredisposition() {
        return predisposition;
    }

    public List<TongueTreatPlanJsonItem> getRecuperates() {
        return recuperates;
    }

    public List<TongueTreatPlanJsonItem> getSports_health_care() {
        return sports_health_care;
    }

    public String getDiagnostic_results() {
        return diagnostic_results;
    }


    public List<TongueTreatPlanJsonItem> getDiet_rehabilitation() {
        return diet_rehabilitation;
    }

    public List<TongueTreatPlanJsonItem> getDrug_health_care() {
        return drug_health_care;
    }
}
