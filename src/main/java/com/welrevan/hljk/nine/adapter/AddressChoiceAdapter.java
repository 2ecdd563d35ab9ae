/*
 * Binds ProvinceCityInfo entries to selectable rows. The name is drawn in one colour when the
 * entry is checked and another otherwise. A separator image after the row is hidden on the last
 * row.
 */
package com.welrevan.hljk.nine.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.ProvinceCityInfo;

import java.util.List;

public class AddressChoiceAdapter extends BaseQuickAdapter<ProvinceCityInfo, BaseViewHolder> {

    public AddressChoiceAdapter(List<ProvinceCityInfo> data) {
        super(R.layout.address_dialog_item_choice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceCityInfo item) {
        TextView textView = helper.getView(R.id.tv_item_address_choice);
        ImageView iv_item_address_interval = helper.getView(R.id.iv_item_address_interval);
        textView.setText(item.getName());
        // Both colour branches run on every bind because a recycled row would otherwise keep the
        // previous entry's colour.
        if (item.isChecked()) {
            textView.setTextColor(Color.parseColor("#F11D14"));
        } else {
            textView.setTextColor(Color.parseColor("#333333"));
        }
        // With three rows, positions 0 and 1 show the separator and position 2 hides it; a single
        // row always hides it.
        if (getData().size() == 1 || helper.getAdapterPosition() == getData().size() - 1) {
            iv_item_address_interval.setVisibility(View.INVISIBLE);
        } else {
            iv_item_address_interval.setVisibility(View.VISIBLE);
        }
    }
}
