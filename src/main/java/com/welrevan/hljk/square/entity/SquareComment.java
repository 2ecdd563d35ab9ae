/*
 * Holds a top-level square comment together with one nested reply in second, while second_num
 * carries the reply total as text. The outer class and the nested Comment share the same author,
 * content, time and like fields, and Comment adds puser for the person replied to. In both, only
 * give_num and is_give have setters, so a like toggle can update the count and the flag in place
 * while every other field stays as loaded.
 */
package com.welrevan.hljk.square.entity;

/**
 * 广场评论 (一级), with the latest reply in second.
 */
public class SquareComment {
    private String id;
    private String user_id;
    private String avatar;
    private String nickname;
    private String content;
    private String created_at;
    /**
     * The like count is kept as a string, so callers must parse it before doing arithmetic and
     * write the new value back through setGive_num.
     */
    private String give_num;
    private String is_give; // 1 已点赞
    /**
     * This is the reply total as text, while second holds only a single reply whatever this count
     * says.
     */
    private String second_num;
    private Comment second;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getGive_num() {
        return give_num;
    }

    public void setGive_num(String give_num) {
        this.give_num = give_num;
    }

    public String getIs_give() {
        return is_give;
    }

    public void setIs_give(String is_give) {
        this.is_give = is_give;
    }

    public String getSecond_num() {
        return second_num;
    }

    public Comment getSecond() {
        return second;
    }

    /**
     * 二级回复
     */
    public static class Comment {
        private String id;
        private String user_id;
        private String avatar;
        private String nickname;
        private String puser; // 被回复人昵称
        private String content;
        private String created_at;
        private String give_num;
        private String is_give; // 1 已点赞

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPuser() {
            return puser;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getGive_num() {
            return give_num;
        }

        public void setGive_num(String give_num) {
            this.give_num = give_num;
        }

        public String getIs_give() {
            return is_give;
        }

        public void setIs_give(String is_give) {
            this.is_give = is_give;
        }
    }
}
