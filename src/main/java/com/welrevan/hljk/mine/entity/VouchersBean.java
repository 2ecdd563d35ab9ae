/*
 * Voucher list reply mapped by Gson: the outer object holds only "data", a list of DataBean
 * entries. Unlike the Vo classes, no field carries @SerializedName, so with Gson's default naming
 * the JSON keys must match the snake_case field names exactly. The outer class is not
 * Serializable, but each DataBean is, so single vouchers can be passed through Java serialization
 * on their own.
 */
package com.welrevan.hljk.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 代金券
 */
public class VouchersBean {
    /**
     * Null when the reply has no "data" key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String money;
        private String createtime;
        private String updatetime;
        /**
         * The disable flag is text: compare it as a string, and expect null rather than false when
         * the key is missing.
         */
        private String is_disable;
        private String disable_tips;
        /**
         * Starts false and changes only through setSelect or a "select" key in the JSON, since
         * Gson fills it like the other fields.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getIs_disable() {
            return is_disable;
        }

        public void setIs_disable(String is_disable) {
            this.is_disable = is_disable;
        }

        public String getDisable_tips() {
            return disable_tips;
        }

        public void setDisable_tips(String disable_tips) {
            this.disable_tips = disable_tips;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
