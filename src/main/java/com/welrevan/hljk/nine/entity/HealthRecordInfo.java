/*
 * Sums up one constitution test record for a list: its id, the person's name, a sex code where 1
 * means male, and the test time taken from updated_at.
 */
package com.welrevan.hljk.nine.entity;

/*******************************************************
 * description:体质测试记录
 ******************************************************/
public class HealthRecordInfo {

    private int id;
    //姓名
    private String name;
    //性别 1=男
    private int sex;
    //测试时间
    private String updated_at;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
