/*
 * Gson maps the response's "goods_list" array into VoGoodsSearch items; the getter returns null
 * when that key is absent.
 */
package cn.melvalix.library.network.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 全部商品列表
 */
public class VoGoodsSearchList {
    @SerializedName("goods_list")
    private List<VoGoodsSearch> goodsList;

    public List<VoGoodsSearch> getGoodsList() {
        return goodsList;
    }
}
