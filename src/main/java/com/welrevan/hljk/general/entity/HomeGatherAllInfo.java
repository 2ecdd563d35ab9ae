/*
 * Gathers everything one home screen needs into a single Serializable object: header media, a
 * welcome text, weather, several lists of HealthMultipleInfo cards, article groups,
 * constitution-plan results and a nearby store. Each field is reached only through its own getter
 * and setter, which store and return the reference as given, so lists handed in are shared rather
 * than copied. The fields are independent of each other, any of them may be left null, and the two
 * int fields read 0 until set.
 */
package com.welrevan.hljk.general.entity;

import com.welrevan.hljk.nine.entity.StoreReserveInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets the whole object go through Java serialization, which only
 * succeeds if every non-null field value is itself serializable.
 */
public class HomeGatherAllInfo implements Serializable {

    private String twelve_img; //24时辰图片
    private String header_audio;//头部音频

    private int id;
    private String welcome;//欢迎信息

    /**
     * Weather is a single HealthMultipleInfo, unlike the card fields below, which are lists of the
     * same type.
     */
    private HealthMultipleInfo weather;//天气

    //以下的五个是通用的
    private List<HealthMultipleInfo> time_profile_list;//时序千年

    private List<HealthMultipleInfo> health_tips_list;//养生小贴士

    private List<HealthMultipleInfo> regimen_list;//今日调理

    private List<HealthMultipleInfo> curing_operat_list;//今日推荐

    private List<HealthMultipleInfo> category_list;//分类列表

    private List<HomeLifeArticleGroup> life_article;//睿谈人生
    /**
     * Held as one object rather than a list, and read and written only through getPhysique_reckon
     * and setPhysique_reckon.
     */
    private HomePhysiqueReckon physique_reckon;

    /**
     * The current week's plan is one object, while the other plans in state_plan_list are list
     * entries, so code showing both must read the two fields separately.
     */
    private HomeStatePlan state_plan;//本周体质计划返回结果

    private List<HealthMultipleInfo> state_plan_list;//其他体质计划返回结果

    private List<HealthMultipleInfo> state_dynamic;//体质战报返回结果
    /**
     * Store data uses the StoreReserveInfo type from the nine package; its setter sits above the
     * other accessors while its getter is near the end of the class.
     */
    private StoreReserveInfo nearby_store;
    /**
     * Primitive int, so a value that was never set reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int join_type;
    public String getTwelve_img() {
        return twelve_img;
    }

    public void setTwelve_img(String twelve_img) {
        this.twelve_img = twelve_img;
    }

    public String getHeader_audio() {
        return header_audio;
    }

    public void setHeader_audio(String header_audio) {
        this.header_audio = header_audio;
    }

    public void setNearby_store(StoreReserveInfo nearby_store) {
        this.nearby_store = nearby_store;
    }

    public List<HomeLifeArticleGroup> getLife_article() {
        return life_article;
    }

    public void setLife_article(List<HomeLifeArticleGroup> life_article) {
        this.life_article = life_article;
    }

    public HomePhysiqueReckon getPhysique_reckon() {
        return physique_reckon;
    }

    public void setPhysique_reckon(HomePhysiqueReckon physique_reckon) {
        this.physique_reckon = physique_reckon;
    }

    public HomeStatePlan getState_plan() {
        return state_plan;
    }

    public void setState_plan(HomeStatePlan state_plan) {
        this.state_plan = state_plan;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWelcome() {
        return welcome;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }

    public HealthMultipleInfo getWeather() {
        return weather;
    }

    public void setWeather(HealthMultipleInfo weather) {
        this.weather = weather;
    }

    public List<HealthMultipleInfo> getTime_profile_list() {
        return time_profile_list;
    }

    public void setTime_profile_list(List<HealthMultipleInfo> time_profile_list) {
        this.time_profile_list = time_profile_list;
    }

    public List<HealthMultipleInfo> getHealth_tips_list() {
        return health_tips_list;
    }

    public void setHealth_tips_list(List<HealthMultipleInfo> health_tips_list) {
        this.health_tips_list = health_tips_list;
    }

    public List<HealthMultipleInfo> getRegimen_list() {
        return regimen_list;
    }

    public void setRegimen_list(List<HealthMultipleInfo> regimen_list) {
        this.regimen_list = regimen_list;
    }

    public List<HealthMultipleInfo> getCuring_operat_list() {
        return curing_operat_list;
    }

    public void setCuring_operat_list(List<HealthMultipleInfo> curing_operat_list) {
        this.curing_operat_list = curing_operat_list;
    }

    public List<HealthMultipleInfo> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(List<HealthMultipleInfo> category_list) {
        this.category_list = category_list;
    }

    public List<HealthMultipleInfo> getState_plan_list() {
        return state_plan_list;
    }

    public void setState_plan_list(List<HealthMultipleInfo> state_plan_list) {
        this.state_plan_list = state_plan_list;
    }

    public List<HealthMultipleInfo> getState_dynamic() {
        return state_dynamic;
    }

    public void setState_dynamic(List<HealthMultipleInfo> state_dynamic) {
        this.state_dynamic = state_dynamic;
    }

    public StoreReserveInfo getNearby_store() {
        return nearby_store;
    }

    public int getJoin_type() {
        return join_type;
    }

    public void setJoin_type(int join_type) {
        this.join_type = join_type;
    }
}
