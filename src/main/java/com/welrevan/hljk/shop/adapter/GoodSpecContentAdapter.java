/*
 * Draws one spec value as a text chip in GoodSpecAdapter's flexbox grid; that adapter handles the
 * taps. The chip's selected state follows the value's checked flag. A value whose stock parses to
 * 0, with 0 as the fallback, gets the bg_good_spec background, and any other value gets
 * bg_shop_goods_size.
 */
package com.welrevan.hljk.shop.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendelio.common.utils.CommonUtil;
import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.entity.VoGoodsAtrrSpec;

import java.util.List;

public class GoodSpecContentAdapter extends BaseQuickAdapter<VoGoodsAtrrSpec, BaseViewHolder> {
    public GoodSpecContentAdapter(List<VoGoodsAtrrSpec> list) {
        super(R.layout.view_item_goods_size_content, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoGoodsAtrrSpec item) {

        TextView textView = helper.getView(R.id.tv_item_goods_size);

        textView.setText(item.getName());

        textView.setSelected(item.isChecked());

        int stock = CommonUtil.getInt(item.getStock(), 0);

        if (stock == 0) {
            textView.setBackgroundResource(R.drawable.bg_good_spec);
        } else {
            textView.setBackgroundResource(R.drawable.bg_shop_goods_size);
        }

    }
}
