/*
 * Holds the id and type read from a scanned code. Neither has a setter, and a missing id reads as
 * 0.
 */
package com.welrevan.hljk.nine.entity;

/*******************************************************
 * description:核销二维码内容
 ******************************************************/
public class QrInfo {

    private int id;
    //二维码类型, 如 "99reservation"
    private String type;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
