/*
 * Invite-reward data: the user's invite count in invite_num, a tip string, and a list of DataBean
 * rewards. Each reward has its own id, type, name, title, image, required invite count num, and
 * invite_num.
 */
package com.welrevan.hljk.mine.entity;

import java.util.List;

/**
 * 邀请福利
 */
public class BenefitsData {
    /**
     * The counts are Strings, so compare them only after parsing them as numbers; compared as
     * strings, "10" sorts before "3".
     */
    private String invite_num;
    private String tip;
    private List<DataBean> list;

    public String getInvite_num() {
        return invite_num;
    }

    public void setInvite_num(String invite_num) {
        this.invite_num = invite_num;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<DataBean> getList() {
        return list;
    }

    public void setList(List<DataBean> list) {
        this.list = list;
    }

    /**
     * One reward entry; all of its fields are readable and writable Strings.
     */
    public static class DataBean {
        private String id;
        private String type; //1 代金券
        private String name;
        private String title;
        private String image;
        private String num; //领取所需邀请人数
        /**
         * This is separate from the outer invite_num, and nothing here keeps the two equal.
         */
        private String invite_num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getInvite_num() {
            return invite_num;
        }

        public void setInvite_num(String invite_num) {
            this.invite_num = invite_num;
        }
    }
}
