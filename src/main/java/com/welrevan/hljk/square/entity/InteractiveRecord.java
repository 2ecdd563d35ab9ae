/*
 * Read-only holder for one interaction entry tied to an article: who acted, the message, the
 * content and the time. All seven fields are strings exposed only through getters, with no setters
 * or constructor.
 */
package com.welrevan.hljk.square.entity;

/**
 * 互动记录
 */
public class InteractiveRecord {
    private String article_id;
    private String article;
    private String avatar;
    private String nickname;
    private String message;
    private String content;
    private String time;

    public String getArticle_id() {
        return article_id;
    }

    public String getArticle() {
        return article;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
