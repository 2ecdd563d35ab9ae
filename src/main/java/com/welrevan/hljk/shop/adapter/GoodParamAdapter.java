/*
 * Lists a product's parameters as key and value pairs, one item_good_param row per GoodParameter.
 * The rows only display text and handle no taps.
 */
package com.welrevan.hljk.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.entity.GoodParameter;

public class GoodParamAdapter extends BaseQuickAdapter<GoodParameter, BaseViewHolder> {
    public GoodParamAdapter() {
        super(R.layout.item_good_param);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodParameter item) {

        helper.setText(R.id.tv_good_param_key, item.getParameter_key())
                .setText(R.id.tv_good_param_value, item.getParameter_value());
    }
}
