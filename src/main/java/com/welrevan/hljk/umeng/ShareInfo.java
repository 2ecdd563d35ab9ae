/*
 * A serializable share payload holding a title, description, image path or URL, and link URL, all
 * set together in the constructor. Only the description and the link can be replaced afterwards.
 */
package com.welrevan.hljk.umeng;

import java.io.Serializable;

/**
 * 分享内容：标题、描述、图片、链接
 */
public class ShareInfo implements Serializable {

    private String shareTitle;
    private String shareDes;
    /**
     * ShareActivity hides the image when this is empty and puts the getOssUrl() value in front
     * when it lacks an http prefix.
     */
    private String shareImg;
    /**
     * When this is empty or null, ShareActivity refuses to share.
     */
    private String shareUrl;

    public ShareInfo(String shareTitle, String shareDes, String shareImg, String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareDes = shareDes;
        this.shareImg = shareImg;
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDes() {
        return shareDes;
    }

    public void setShareDes(String shareDes) {
        this.shareDes = shareDes;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
