/*
 * Holds one member benefit: a title, content text and an icon, all read-only.
 */
package com.welrevan.hljk.nine.entity;

/*******************************************************
 * description:会员权益
 ******************************************************/
public class VipRightsInfo {

    //标题
    private String title;
    //内容
    private String content;
    //图标
    private String img;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }
}
