/*
 * Shows the goods of an order awaiting review: image, name, price with the yuan sign in front,
 * quantity prefixed with "x", and the spec text.
 */
package com.welrevan.hljk.shop.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.entity.GoodEvaluateModel;
import com.welrevan.hljk.sub.GlideUtils;

public class OrderAppraiseAdapter extends BaseQuickAdapter<GoodEvaluateModel.GoodList, BaseViewHolder> {

    public OrderAppraiseAdapter() {
        super(R.layout.item_order_appraise);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodEvaluateModel.GoodList item) {
        GlideUtils.loadImage(getContext(), item.getImages(), helper.getView(R.id.iv_goods));

        helper.setText(R.id.tv_goods_name, item.getGoods_name())
                .setText(R.id.tv_price, "￥" + item.getGoods_price()).setText(R.id.tv_num, "x" + item.getTotal_num());

        String attr = item.getGoods_attr();
        // A null or empty spec is replaced with a fixed default label, so the spec row never shows
        // only its prefix.
        if (TextUtils.isEmpty(attr)) {
            attr = "默认";
        }
        helper.setText(R.id.tv_attr, "规格：" + attr);

    }


}
