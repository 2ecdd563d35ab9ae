/*
 * Describes a page of gift-pack goods: two string counters alongside a list of items, each with an
 * id, title, image and sale figure.
 */
package com.welrevan.hljk.mine.entity;

import java.util.List;

/**
 * 礼包商品列表
 */
public class GiftListBean {
    /**
     * Counters are kept as strings, so comparing or summing them needs parsing, and they are null
     * if never set.
     */
    private String total;
    private String num;
    /**
     * May be null when unset, so check before iterating.
     */
    private List<DataBean> data;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One item in the list; every field, including the id, is a string.
     */
    public static class DataBean {
        private String id;
        private String title;
        private String image;
        /**
         * A string, and no numeric format is enforced on it.
         */
        private String sale;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSale() {
            return sale;
        }

        public void setSale(String sale) {
            this.sale = sale;
        }
    }
}
