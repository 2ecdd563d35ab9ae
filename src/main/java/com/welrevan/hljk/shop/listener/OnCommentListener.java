/*
 * Callback fired when a review image is tapped, passing the tapped index and the whole image list.
 */
package com.welrevan.hljk.shop.listener;

import com.welrevan.hljk.shop.entity.GoodEvaluateImage;

import java.util.List;

/**
 * 评论图片监听
 */
public interface OnCommentListener {
    void onCommentPicClick(int position, List<GoodEvaluateImage> picInfoList);
}
