/*
 * Holds absolute web page addresses that share one host and path and differ only in the route
 * after "#/". Moving those pages means editing every entry.
 */
package com.welrevan.hljk.general.api;

/**
 * Holds only static constants, so no instance is ever needed.
 */
public class IndexWap {
    //商铺apply
    public static final String WAP_STORE_APPLY = "http://shop-new.example/web-ys/#/appStore";

    //商铺推荐详情
    public static final String WAP_STORE_DETAIL = "http://shop-new.example/web-ys/#/appstoreDetail";

    //轻年-学习-学习详情
    public static final String WAP_STUDY_DETAIL = "http://shop-new.example/web-ys/#/studyDetails";

    //轻年-学习-养生详情
    public static final String WAP_SCHOOL_DETAIL = "http://shop-new.example/web-ys/#/learnCourse";

    //轻年-资讯-资讯详情
    public static final String WAP_INFOMATION_DETAIL = "http://shop-new.example/web-ys/#/aiheadLineDetails";

    //轻年-我-申请供应商
    public static final String WAP_SUPPLIER = "http://shop-new.example/web-ys/#/supplierApp1";

    //轻年-我-供应商详情
    public static final String WAP_SUPPLIER_DETAIl = "http://shop-new.example/web-ys/#/supplierAll";
}
