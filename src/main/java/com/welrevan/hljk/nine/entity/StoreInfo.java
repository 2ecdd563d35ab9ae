/*
 * Holds the name and address of a bound store. Both are read-only and null when absent.
 */
package com.welrevan.hljk.nine.entity;

/*******************************************************
 * description:绑定的门店
 ******************************************************/
public class StoreInfo {

    //门店名称
    private String title;
    //门店地址
    private String address;

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }
}
