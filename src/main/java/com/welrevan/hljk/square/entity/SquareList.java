/*
 * Describes one square post in a feed: its author, time, text and label, its forward, comment and
 * like counts, an image list reused from the shop module, and a preview of its first comment. Only
 * give_num and is_give can be changed after loading, so the like state can be edited without
 * touching the rest.
 */
package com.welrevan.hljk.square.entity;

import com.welrevan.hljk.shop.entity.GoodEvaluateImage;

import java.util.List;

public class SquareList {
    private String id;
    private String user_id;
    private String avatar;
    private String nickname;
    private String created_at;
    private String content;
    private String label;
    private String forward_num;
    private String comment_num;
    private String give_num;
    private String is_give; // 1 已点赞
    /**
     * Images reuse the shop's GoodEvaluateImage type, unlike SquareHome, which keeps its images in
     * a single string.
     */
    private List<GoodEvaluateImage> imageslist;
    /**
     * This is the first comment preview, and through its own second field it can also carry one
     * reply, giving two levels.
     */
    private SquareComment first;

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

    public String getCreated_at() {
        return created_at;
    }

    public String getContent() {
        return content;
    }

    public String getLabel() {
        return label;
    }

    public String getForward_num() {
        return forward_num;
    }

    public String getComment_num() {
        return comment_num;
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

    public List<GoodEvaluateImage> getImageslist() {
        return imageslist;
    }

    public SquareComment getFirst() {
        return first;
    }
}
