/*
 * Read-only holder for one home-page barrage item: avatar, nickname and text content. No
 * constructor or setter assigns the fields.
 */
package com.welrevan.hljk.host.entity;

/**
 * 首页弹幕 (api/v1/spread-vrorder)
 */
public class HomeDanMu {
    private String avatar;
    private String nickname;
    private String content;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }
}
