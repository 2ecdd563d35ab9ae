/*
 * Read-only entry for a popular square post, with its author's avatar and nickname, its text, and
 * its images held in one string rather than a list.
 */
package com.welrevan.hljk.square.entity;

/**
 * 广场热门
 */
public class SquareHome {
    private String id;
    private String avatar;
    private String nickname;
    private String content;
    private String images;

    public String getId() {
        return id;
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

    public String getImages() {
        return images;
    }
}
