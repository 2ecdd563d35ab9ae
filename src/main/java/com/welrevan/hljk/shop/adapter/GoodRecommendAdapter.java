package com.welrevan.hljk.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.shop.entity.GoodRecommend;

/**
 * Recommended goods cell with image, price, title and purchase count.
 */
public class GoodRecommendAdapter extends BaseQuickAdapter<GoodRecommend, BaseViewHolder> {
    public GoodRecommendAdapter() {
        super(R.layout.item_good_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodRecommend item) {
        ImageView iv_good_reco = helper.getView(R.id.iv_good_reco);
        GlideUtils.loadImage(getContext(), item.getImage(), iv_good_reco);
        // A share value of 0 shows the level price. Any other value shows the regular goods price.
        if (item.getShare() == 0) {
            //不是分销商品  显示会员价
            helper.setText(R.id.tv_good_reco_price, item.getLevel_price());
        } else {
            //显示售价
            helper.setText(R.id.tv_good_reco_price, item.getGoods_price());
        }
        helper.setText(R.id.tv_good_reco_title, item.getGoods_name())
                .setText(R.id.tv_good_reco_count, item.getSales_initial() + "人购买");
    }
}
