/*
 * Stores a tongue-check person's profile (name, sex code, age, body measures, contact and job) and
 * also reads or writes one cached current person through UserPrefs under a fixed key. getSaveUser
 * and setSaveUser share only that key, so what setSaveUser stores is what getSaveUser later looks
 * up. Neither method reads this instance's fields, so any instance gives the same result.
 */
package com.welrevan.hljk.mine.entity;

import cn.melvalix.library.network.UserPrefs;

import java.io.Serializable;

/**
 * 舌诊体检人档案；getSaveUser/setSaveUser 读写本地缓存的当前体检人
 */
public class TongueUserInfo implements Serializable {
    private int id;
    private String name;
    private int sex; //1 男 2 女
    private int age;
    /**
     * Height and weight are kept as strings, so no unit or number check happens here.
     */
    private String height;
    private String weight;
    private String phone;
    private String address;
    private String occupation;
    private static final String SAVE_KEY = "tongue_save_user";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    /**
     * 读取本地缓存的当前体检人，没有时返回 null
     */
    public TongueUserInfo getSaveUser() {
        Object obj = UserPrefs.readObject(SAVE_KEY);
        // The instanceof test yields null both when nothing is stored and when the stored object
        // has another type, so the cast can never throw.
        return obj instanceof TongueUserInfo ? (TongueUserInfo) obj : null;
    }

    /**
     * 缓存当前体检人，传 null 清除
     */
    public void setSaveUser(TongueUserInfo user) {
        UserPrefs.saveObject(SAVE_KEY, user);
    }
}
