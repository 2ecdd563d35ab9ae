/*
 * Lists AMap PoiItem results. Each row shows the POI title and, below it, the city, district and
 * snippet joined together. The row at adapter position 0 is highlighted in red with its check icon
 * shown, and every other row is gray with the icon hidden.
 */
package com.welrevan.hljk.nine.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;

import java.util.List;

/**
 * poi地址列表
 */
public class PoiAddressAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public PoiAddressAdapter(List<PoiItem> data) {
        super(R.layout.shop_item_poi_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        TextView tvPoiName = helper.getView(R.id.tv_poi_name);
        ImageView ivPoiCheck = helper.getView(R.id.iv_poi_check);
        // Both branches set colour and visibility, so a recycled view moved off position 0 loses
        // the highlight. For example, position 2 gets the gray text and a GONE check icon.
        if (helper.getAdapterPosition() == 0) {
            tvPoiName.setTextColor(Color.parseColor("#F11D14"));
            ivPoiCheck.setVisibility(View.VISIBLE);
        } else {
            tvPoiName.setTextColor(Color.parseColor("#333333"));
            ivPoiCheck.setVisibility(View.GONE);
        }

        tvPoiName.setText(item.getTitle());
        // The three parts are joined with no separator between them.
        helper.setText(R.id.tv_poi_name_sub, item.getCityName() + item.getAdName() + item.getSnippet());
    }
}
