/*
 * Wraps the label list found under data. With Gson set to honor @Expose, only this marked field is
 * read. getData returns null when the key is absent.
 */
package com.welrevan.hljk.nine.entity;

import com.google.gson.annotations.Expose;

import java.util.List;

/*******************************************************
 * description:OkGo response of api/v1/nine-store-order-commenttag; the labels are under "data"
 ******************************************************/
public class RespShopEvaluateLabelList {

    @Expose
    private List<StoreEvaluateLabelInfo> data;

    public List<StoreEvaluateLabelInfo> getData() {
        return data;
    }
}
