/*
 * Models benefit-claim records in two levels: the outer list holds dated groups, and each group
 * lists its claimed items with a name, an amount and a status.
 */
package com.welrevan.hljk.mine.entity;

import java.util.List;

/**
 * 福利领取记录
 */
public class GetRecordBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One group: a creation time plus the items recorded under it.
     */
    public static class DataBean {
        private String createtime;
        /**
         * May be null or empty, so callers walking the groups must check before reading items.
         */
        private List<InfoBean> info_list;

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public List<InfoBean> getInfo_list() {
            return info_list;
        }

        public void setInfo_list(List<InfoBean> info_list) {
            this.info_list = info_list;
        }
    }

    /**
     * One item within a group; all three of its fields are strings.
     */
    public static class InfoBean {
        private String name;
        /**
         * The amount is a string, so any arithmetic needs parsing first.
         */
        private String money;
        /**
         * Compared as a string, so check against "0" rather than the number 0.
         */
        private String status; //0 待使用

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
