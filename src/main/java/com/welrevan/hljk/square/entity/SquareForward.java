/*
 * Read-only share data for forwarding a square post: a title, text, image and link, all strings
 * exposed only through getters.
 */
package com.welrevan.hljk.square.entity;

/**
 * 广场转发分享信息
 */
public class SquareForward {
    private String title;
    private String content;
    private String image;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
