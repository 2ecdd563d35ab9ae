/*
 * Binds each StoreEvaluateLabelInfo to a tag-style text view whose text colour and background
 * switch between two styles by the item's checked flag.
 */
package com.welrevan.hljk.nine.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.StoreEvaluateLabelInfo;

import java.util.List;

public class LabelAdapter extends BaseQuickAdapter<StoreEvaluateLabelInfo, BaseViewHolder> {

    public LabelAdapter(List<StoreEvaluateLabelInfo> data) {
        super(R.layout.view_lv_item_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreEvaluateLabelInfo item) {
        TextView textView = helper.getView(R.id.tv_evaluate_label);
        // Both branches set colour and background together, so a recycled row never mixes one
        // label's checked style with another's unchecked one.
        if (item.isChecked()) {
            textView.setTextColor(getContext().getResources().getColor(R.color.cr_red));
            textView.setBackgroundResource(R.drawable.bg_yellow_btn_4);
        } else {
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setBackgroundResource(R.drawable.bg_evaluate_label);
        }
        textView.setText(item.getValue());
    }
}
