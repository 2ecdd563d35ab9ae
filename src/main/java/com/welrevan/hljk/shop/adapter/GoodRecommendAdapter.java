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

    /**
     * Puts every item in share mode (share 1, which shows the goods price) for a poster and
     * returns the values they had, for restoreShare.
     */
    public int[] shareAll() {
        int[] flags = new int[getData().size()];
        for (int i = 0; i < flags.length; i++) {
            flags[i] = getData().get(i).getShare();
            getData().get(i).setShare(1);
        }
        notifyDataSetChanged();
        return flags;
    }

    /**
     * Gives the items back the values that shareAll returned. Nothing changes when there are none,
     * or when the list has changed size since.
     */
    public void restoreShare(int[] flags) {
        if (flags == null || flags.length != getData().size()) {
            return;
        }
        for (int i = 0; i < flags.length; i++) {
            getData().get(i).setShare(flags[i]);
        }
        notifyDataSetChanged();
    }
}
