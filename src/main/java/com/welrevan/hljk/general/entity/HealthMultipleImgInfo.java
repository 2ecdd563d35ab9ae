/*
 * Serializable so that a HealthMultipleInfo holding a list of these can be serialized whole.
 */
package com.welrevan.hljk.general.entity;

import java.io.Serializable;

/**
 * 养生小贴士里的图片
 */
public class HealthMultipleImgInfo implements Serializable {

    //名称
    private String name;
    //图片地址
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
