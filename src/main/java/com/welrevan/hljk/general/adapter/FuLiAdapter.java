/*
 * Shows goods as square image tiles with a price and a name, sized so three and a half tiles fit
 * across the screen. The constructor computes the side length once and shares one LayoutParams
 * among all images. convert then loads the main image and chooses which price to show from the
 * share flag and the level price.
 */
package com.welrevan.hljk.general.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.melvalix.library.baseui.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.shop.entity.VoGoodsData;

public class FuLiAdapter extends BaseQuickAdapter<VoGoodsData, BaseViewHolder> {

    private LinearLayout.LayoutParams params;

    public FuLiAdapter(Context context) {
        super(R.layout.item_fu_li);
        // The side is the screen width minus 64dp, divided by 3.5 and truncated. For example, a
        // 1080px screen at 3x density gives (1080 - 192) / 3.5 = 253px.
        int dp = (int) ((DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context,64)) / 3.5);
        params = new LinearLayout.LayoutParams(dp, dp);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VoGoodsData goodsData) {
        ImageView mImg = baseViewHolder.getView(R.id.iv_fu_li);
        mImg.setLayoutParams(params);
        // Corner radius is 5.
        GlideUtils.loadImageRounded(getContext(), goodsData.getMain_image(), mImg, 5);

        // A share value of 1 always shows goods_price. Otherwise level_price is shown when it is
        // non-empty, and goods_price is the fallback.
        if (goodsData.getShare() == 1) {
            baseViewHolder.setText(R.id.tv_fu_li_price, "￥" + goodsData.getGoods_price());
        } else {
            if (!TextUtils.isEmpty(goodsData.getLevel_price())) {
                baseViewHolder.setText(R.id.tv_fu_li_price, "￥" + goodsData.getLevel_price());
            } else {
                baseViewHolder.setText(R.id.tv_fu_li_price, "￥" + goodsData.getGoods_price());
            }
        }
        baseViewHolder.setText(R.id.tv_fu_li_name, goodsData.getGoods_name());
    }

}
