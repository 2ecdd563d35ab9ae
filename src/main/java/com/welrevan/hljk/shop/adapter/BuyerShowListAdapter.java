/*
 * Binds one buyer-show evaluation per row: the first image or a placeholder, a circular avatar
 * with a default drawable, and the content and username as text.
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
 * 买家秀列表：首图、评价内容、头像和昵称。
 */
public class BuyerShowListAdapter extends BaseQuickAdapter<GoodEvaluate, BaseViewHolder> {

    public BuyerShowListAdapter() {
        super(R.layout.item_buyer_show_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodEvaluate item) {
        ImageView iv_buyer_show_pic = helper.getView(R.id.iv_buyer_show_pic);
        List<GoodEvaluateImage> pics = item.getImageslist();
        // Same rule as the grid adapter: null or empty images show the placeholder, otherwise only
        // the first image is loaded.
        if (pics != null && pics.size() > 0) {
            GlideUtils.loadImage(getContext(), pics.get(0).getUrl(), iv_buyer_show_pic, R.drawable.empty_ic_data);
        } else {
            iv_buyer_show_pic.setImageResource(R.drawable.empty_ic_data);
        }
        GlideUtils.loadImageCircle(getContext(), item.getAvatar(),
                (ImageView) helper.getView(R.id.iv_buyer_show_avatar), R.drawable.ic_avatar_default);
        // Prefixing an empty string turns each value into text; a null value becomes the literal
        // word null.
        helper.setText(R.id.tv_buyer_show_content, "" + item.getContent())
                .setText(R.id.tv_buyer_show_name, "" + item.getUsername());
    }
}
