/*
 * Holds a single string value with a plain getter and setter.
 */
package com.welrevan.hljk.mine.entity;

/**
 * 配置项
 */
public class ConfigInfo {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
