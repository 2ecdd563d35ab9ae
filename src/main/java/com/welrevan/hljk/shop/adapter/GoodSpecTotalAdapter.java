/*
 * Lists the chosen specs with their quantities, one line each written as the name, a space, x and
 * the count, so a spec named Red with num 2 reads Red x2.
 */
package com.welrevan.hljk.shop.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.entity.GoodSpecModel;

public class GoodSpecTotalAdapter extends BaseQuickAdapter<GoodSpecModel, BaseViewHolder> {
    public GoodSpecTotalAdapter() {
        super(R.layout.item_good_spec_total);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodSpecModel item) {
        TextView tv_goods_spec_total = helper.getView(R.id.tv_goods_spec_total);
        tv_goods_spec_total.setText(item.getName() + " x" + item.getNum());
    }
}
