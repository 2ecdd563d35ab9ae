/*
 * Wraps a list of GoodRecommend items in a single data field with a plain getter and setter, and
 * the setter keeps the caller's list reference as it is.
 */
package com.welrevan.hljk.mine.entity;

import com.welrevan.hljk.shop.entity.GoodRecommend;

import java.util.List;

/**
 * 推荐商品
 */
public class MainGoodRecommend {
    private List<GoodRecommend> data;

    public List<GoodRecommend> getData() {
        return data;
    }

    public void setData(List<GoodRecommend> data) {
        this.data = data;
    }
}
