/*
 * Fills each buyer-show grid cell with the first image of one evaluation, falling back to the
 * empty-data drawable.
 */
package com.welrevan.hljk.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.shop.entity.GoodEvaluate;
import com.welrevan.hljk.shop.entity.GoodEvaluateImage;

import java.util.List;

/**
 * 商品详情页买家秀格子：每条买家秀显示它的第一张图片。
 */
public class BuyerShowAdapter extends BaseQuickAdapter<GoodEvaluate, BaseViewHolder> {

    public BuyerShowAdapter() {
        super(R.layout.item_buyer_show);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodEvaluate item) {
        ImageView iv_buyer_show = helper.getView(R.id.iv_buyer_show);
        List<GoodEvaluateImage> pics = item.getImageslist();
        // A null or empty image list sets the placeholder directly, which also replaces whatever
        // image a recycled cell was still showing; otherwise only index 0 is loaded, with the same
        // drawable as Glide placeholder.
        if (pics != null && pics.size() > 0) {
            GlideUtils.loadImage(getContext(), pics.get(0).getUrl(), iv_buyer_show, R.drawable.empty_ic_data);
        } else {
            iv_buyer_show.setImageResource(R.drawable.empty_ic_data);
        }
    }
}
