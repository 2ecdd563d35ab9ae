/*
 * Binds recommended goods rows: the main image through GlideUtils, the goods name, the level
 * price, and the initial sales count with a bought-by suffix, so 30 shows as "30人购买".
 */
package com.welrevan.hljk.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.shop.entity.GoodRecommend;

public class MineGoodRecommendAdapter extends BaseQuickAdapter<GoodRecommend, BaseViewHolder> {

    public MineGoodRecommendAdapter() {
        super(R.layout.item_good_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodRecommend item) {
        ImageView iv_good_reco = helper.getView(R.id.iv_good_reco);
        GlideUtils.loadImage(getContext(), item.getMain_image(), iv_good_reco);
        // The level price goes in as the getter returns it; no currency sign or formatting is
        // added here.
        helper.setText(R.id.tv_good_reco_title, item.getGoods_name())
                .setText(R.id.tv_good_reco_price, item.getLevel_price())
                .setText(R.id.tv_good_reco_count, item.getSales_initial() + "人购买");

    }
}
