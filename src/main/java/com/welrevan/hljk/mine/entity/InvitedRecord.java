/*
 * Lists invited users, each with an avatar, nickname, binding string and invitation status, all
 * kept as strings exactly as set.
 */
package com.welrevan.hljk.mine.entity;

import java.util.List;

/**
 * 邀请记录
 */
public class InvitedRecord {
    /**
     * Null until set, so check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One invited user; no field is checked or converted.
     */
    public static class DataBean {
        private String avatar_url;
        private String nickname;
        private String binding;
        /**
         * Held as a string, so compare against "0", "1" or "2" rather than ints; other values are
         * not rejected.
         */
        private String invite_status; //0 未下单 1 进行中 2 已完成

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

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

        public String getInvite_status() {
            return invite_status;
        }

        public void setInvite_status(String invite_status) {
            this.invite_status = invite_status;
        }
    }
}
