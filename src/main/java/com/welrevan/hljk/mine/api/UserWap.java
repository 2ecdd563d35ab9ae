/*
 * Holds constant web-page address strings that all share one host and path and differ only in the
 * route after the # sign.
 */
package com.welrevan.hljk.mine.api;

/**
 * Holds only static constants, so moving to a different host means editing each of the five
 * strings.
 */
public class UserWap {
    public static final String WAP_SERVER_EVA = "http://shop-new.example/web-ys/#/serverEva";
    public static final String WAP_LEAN = "http://shop-new.example/web-ys/#/learnCourse";
    public static final String WAP_MANAGE_IDITY = "http://shop-new.example/web-ys/#/upapdi";
    public static final String WAP_PX_DETAIL = "http://shop-new.example/web-ys/#/trainIndex";
    public static final String WAP_STORE_DETAIL = "http://shop-new.example/web-ys/#/appstoreDetail";
}
