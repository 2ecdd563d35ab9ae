/*
 * Draws one spec value chip per item, showing its name and mapping isChecked onto the TextView's
 * selected state.
 */
package com.welrevan.hljk.shop.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.entity.VoGoodsAtrrSpec;

import java.util.List;

public class ShopGoodsSizeContentAdapter extends BaseQuickAdapter<VoGoodsAtrrSpec, BaseViewHolder> {

    public ShopGoodsSizeContentAdapter(List<VoGoodsAtrrSpec> data) {
        super(R.layout.view_item_goods_size_content, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VoGoodsAtrrSpec goodsAtrrSpec) {
        TextView textView = baseViewHolder.getView(R.id.tv_item_goods_size);
        textView.setText(goodsAtrrSpec.getName());
        // Selected state is set on every bind, so a recycled view never shows a previous item's
        // choice.
        textView.setSelected(goodsAtrrSpec.isChecked());
    }
}
