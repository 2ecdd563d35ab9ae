/*
 * Holds one url string for an invitation share, stored and returned unchanged.
 */
package com.welrevan.hljk.mine.entity;

/**
 * 邀请分享
 */
public class InviteShare {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
