/*
 * A serializable parameter holder with one read-only int id, which defaults to 0.
 */
package com.welrevan.hljk.umeng;

import java.io.Serializable;

/**
 * 推送跳转页面的参数
 */
public class UmParamInfo implements Serializable {

    private int id;

    public int getId() {
        return id;
    }
}
