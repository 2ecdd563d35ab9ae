/*
 * Holds the details of one constitution test record. It carries the person's profile (name, sex,
 * age, height, weight, job, mobile and region), the resulting constitution name, the timestamps,
 * and the related conditions as HealthPlayDiseaseInfo entries.
 */
package com.welrevan.hljk.nine.entity;

import java.util.List;

/*******************************************************
 * description:体质测试记录详情
 ******************************************************/
public class HealthPlayInfo {

    //姓名
    private String name;
    //性别 1=男
    private int sex;
    //性别文字
    private String sex_text;
    //年龄
    private int age;
    //身高
    private String height;
    //体重
    private String weight;
    //职业
    private String vocation;
    //手机号
    private String mobile;
    /**
     * province, city and area are separate name strings; the class does not join them into one
     * address.
     */
    private String province;
    private String city;
    private String area;
    //体质
    private String physique_name;
    private String created_at;
    private String updated_at;
    //病症
    private List<HealthPlayDiseaseInfo> diseases_list;

    public String getName() {
        return name;
    }

    /**
     * sex is the raw code, where 1 means male; sex_text is its display form, and the two are not
     * checked against each other here.
     */
    public int getSex() {
        return sex;
    }

    public String getSex_text() {
        return sex_text;
    }

    public int getAge() {
        return age;
    }

    /**
     * Height and weight arrive as Strings, so units and decimals are kept as received and never
     * parsed.
     */
    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getVocation() {
        return vocation;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getPhysique_name() {
        return physique_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public List<HealthPlayDiseaseInfo> getDiseases_list() {
        return diseases_list;
    }
}
