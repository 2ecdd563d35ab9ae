/*
 * Holds one diagnosed disease as a name and its content text. It is a Serializable pair with plain
 * getters and setters and no logic.
 */
package com.welrevan.hljk.mine.entity;

import java.io.Serializable;

/**
 * 诊断出的疾病
 */
public class TongueResultDiseases implements Serializable {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
