/*
 * Shows evaluation images and videos as square cells, each a third of the screen width after
 * subtracting a padding given in dp. Items of type "video" show the play overlay, and other items
 * hide it. When the list holds a single item, the WithListener loader variants are used; otherwise
 * the plain loaders are used.
 */
package com.welrevan.hljk.square.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.melvalix.library.baseui.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.shop.entity.GoodEvaluateImage;

public class ImageAdapter extends BaseQuickAdapter<GoodEvaluateImage, BaseViewHolder> {

    private RelativeLayout.LayoutParams params;

    public ImageAdapter(Context context, int padding) {
        super(R.layout.item_image_video);
        // For example, on a 1080 px screen with padding 30 dp at density 3: (1080 − 90) / 3 = 330
        // px per side. Integer division drops any remainder.
        int w = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, padding)) / 3;
        // One LayoutParams object is created in the constructor and set on every cell, so all
        // cells get the same size.
        params = new RelativeLayout.LayoutParams(w, w);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodEvaluateImage item) {
        ImageView ivPay = (ImageView) helper.getView(R.id.iv_image_img);
        ivPay.setLayoutParams(params);
        // The count is read at bind time, so a list that grows from one item picks the other
        // loaders only for rows bound again.
        if (getData().size() == 1) {
            // The type check is exact and case-sensitive. A null type counts as an image. Both
            // branches set the overlay because recycled rows keep the previous state.
            if (TextUtils.equals(item.getType(), "video")) {
                GlideUtils.loadVideoWithListener(getContext().getApplicationContext(), item.getUrl(), ivPay, R.drawable.empty_ic_data, 5);
                helper.setGone(R.id.iv_image_video, false);
            } else {
                GlideUtils.loadImageRoundedWithListener(getContext().getApplicationContext(), item.getUrl(), ivPay, 5, R.drawable.empty_ic_data);
                helper.setGone(R.id.iv_image_video, true);
            }
        } else {
            if (TextUtils.equals(item.getType(), "video")) {
                helper.setGone(R.id.iv_image_video, false);
                GlideUtils.loadVideo(getContext().getApplicationContext(), item.getUrl(), ivPay, R.drawable.empty_ic_data, 5);
            } else {
                helper.setGone(R.id.iv_image_video, true);
                GlideUtils.loadImageRounded(getContext().getApplicationContext(), item.getUrl(), ivPay, 5, R.drawable.empty_ic_data);
            }
        }

    }
}
