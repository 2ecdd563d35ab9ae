/*
 * Serializable holder for a single int named express, set and read through a plain setter and
 * getter; it reads 0 until set.
 */
package com.welrevan.hljk.nine.entity;

import java.io.Serializable;

/*******************************************************
 * description:快递型实体
 ******************************************************/

public class VipOrderExpress implements Serializable {

    private int express;

    public int getExpress() {
        return express;
    }

    public void setExpress(int express) {
        this.express = express;
    }
}
