/*
 * Renders goods category chips, each showing the category name. The item's select flag chooses
 * white text on the selected background or red text on the unselected one. Selection lives on the
 * VoGoodsCategory items, so a change only shows after a rebind.
 */
package com.welrevan.hljk.shop.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.entity.VoGoodsCategory;

public class ShopClassAdapter extends BaseQuickAdapter<VoGoodsCategory, BaseViewHolder> {

    public ShopClassAdapter() {
        super(R.layout.item_shop_class);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VoGoodsCategory voShopClass) {
        TextView textView = baseViewHolder.getView(R.id.tv_shop_class);
        textView.setText(voShopClass.getName());
        // Both branches set color and background, so a recycled view never keeps the other state's
        // styling.
        if (voShopClass.isSelect()) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            textView.setBackgroundResource(R.drawable.shape_circle_shop_select);
        } else {
            textView.setBackgroundResource(R.drawable.shape_circle_shop_unselect);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.cr_red));
        }
    }

}
