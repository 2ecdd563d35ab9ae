/*
 * Describes one product line in a bonus order: unit price, quantity and status as strings, plus
 * the nested product's name and main image. It and its nested class implement Serializable, which
 * serializing a JiangJin entry holding a list of them requires.
 */
package com.welrevan.hljk.mine.entity;

import java.io.Serializable;

/**
 * 奖金订单商品
 */
public class JiangJinGood implements Serializable {
    /**
     * Price and quantity are strings, so a line total needs both parsed first; for example "2.50"
     * and "3" give 7.50.
     */
    private String goods_price;
    private String goods_num;
    private String goods_status;
    private GoodsBean goods;

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(String goods_status) {
        this.goods_status = goods_status;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    /**
     * Nested product details, null if never set.
     */
    public static class GoodsBean implements Serializable {
        private String goods_name;
        private String main_image;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getMain_image() {
            return main_image;
        }

        public void setMain_image(String main_image) {
            this.main_image = main_image;
        }
    }
}
