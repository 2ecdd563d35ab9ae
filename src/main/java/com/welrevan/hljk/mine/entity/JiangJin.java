/*
 * Models a bonus summary: an overall total plus a list of bonus entries. Each entry ties an order
 * number and share time to two amounts, a nested order with status and pay time, the user
 * involved, and a goods list of JiangJinGood items. The entries and their nested types implement
 * Serializable, but the top-level wrapper does not, so a whole summary cannot go through Java
 * serialization as it stands.
 */
package com.welrevan.hljk.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 奖金
 */
public class JiangJin {
    /**
     * The total is a string and is never recomputed from the entries, so nothing keeps it equal to
     * their sum.
     */
    private String total_sum_price;
    private List<DataBean> data;

    public String getTotal_sum_price() {
        return total_sum_price;
    }

    public void setTotal_sum_price(String total_sum_price) {
        this.total_sum_price = total_sum_price;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializing an entry also serializes its order, user and goods list, so those types must
     * stay Serializable; adding a field of a non-serializable type would break it.
     */
    public static class DataBean implements Serializable {
        private String order_no;
        private String share_time;
        /**
         * sum_price and goods_total_price are separate strings; neither is derived from the other
         * or from goods_list.
         */
        private String sum_price;
        private String goods_total_price;
        private OrderBean order;
        private UserBean user;
        private List<JiangJinGood> goods_list;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getShare_time() {
            return share_time;
        }

        public void setShare_time(String share_time) {
            this.share_time = share_time;
        }

        public String getSum_price() {
            return sum_price;
        }

        public void setSum_price(String sum_price) {
            this.sum_price = sum_price;
        }

        public String getGoods_total_price() {
            return goods_total_price;
        }

        public void setGoods_total_price(String goods_total_price) {
            this.goods_total_price = goods_total_price;
        }

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public List<JiangJinGood> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<JiangJinGood> goods_list) {
            this.goods_list = goods_list;
        }
    }

    /**
     * Order status is a string, and no set of allowed values is enforced here.
     */
    public static class OrderBean implements Serializable {
        private String status;
        private String pay_time;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }
    }

    /**
     * Holds only a nickname and a binding string; both stay null if never set.
     */
    public static class UserBean implements Serializable {
        private String nickname;
        private String binding;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getBinding() {
            return binding;
        }

        public void setBinding(String binding) {
            this.binding = binding;
        }
    }
}
