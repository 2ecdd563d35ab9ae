/*
 * Holds one store review: author avatar and nickname, time text, content, star score and attached
 * images. All fields are read-only.
 */
package com.welrevan.hljk.nine.entity;

import java.util.List;

/*******************************************************
 * description:门店评价
 ******************************************************/
public class StoreEvaluateInfo {

    //头像
    private String avatar_url;
    //昵称
    private String nickname;
    //评价时间
    private String created_at;
    //评价内容
    private String content;
    //评分
    private float star;
    //评价图片
    private List<String> pic_arr;

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getContent() {
        return content;
    }

    public float getStar() {
        return star;
    }

    /**
     * Null, not empty, when a review has no images.
     */
    public List<String> getPic_arr() {
        return pic_arr;
    }
}
