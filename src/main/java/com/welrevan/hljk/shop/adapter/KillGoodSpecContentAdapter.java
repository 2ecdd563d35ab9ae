/*
 * Draws one spec option as a text chip showing its name, with the view's selected state mirroring
 * the option's checked flag. KillGoodSpecAdapter changes that flag and calls notifyDataSetChanged,
 * after which each chip is rebound here.
 */
package com.welrevan.hljk.shop.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.entity.KillGoodSpec;

import java.util.List;

public class KillGoodSpecContentAdapter extends BaseQuickAdapter<KillGoodSpec.KillGoodSpecList, BaseViewHolder> {

    public KillGoodSpecContentAdapter(List<KillGoodSpec.KillGoodSpecList> data) {
        super(R.layout.view_item_goods_size_content, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, KillGoodSpec.KillGoodSpecList goodsSizeContent) {
        TextView tv_item_goods_size = baseViewHolder.getView(R.id.tv_item_goods_size);
        tv_item_goods_size.setText(goodsSizeContent.getItem_name());

        // The selected state is set on every bind so that a recycled chip does not keep a stale
        // highlight.
        tv_item_goods_size.setSelected(goodsSizeContent.isChecked());
    }

}
