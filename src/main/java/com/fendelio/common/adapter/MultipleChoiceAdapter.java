/*
 * Renders MultiSelectInfo entries into rows inflated from dialog_multiple_choice_item, and styles
 * each row's title by whether its entry is chosen.
 */
package com.fendelio.common.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.common.R;
import com.fendelio.common.bean.MultiSelectInfo;

import java.util.List;

public class MultipleChoiceAdapter extends BaseQuickAdapter<MultiSelectInfo, BaseViewHolder> {
    public MultipleChoiceAdapter(List<MultiSelectInfo> data) {
        super(R.layout.dialog_multiple_choice_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiSelectInfo item) {
        TextView tvTitle = helper.getView(R.id.tv_item_multiple_choice);
        tvTitle.setText(item.getName());
        // Both branches set the size and colour because recycled rows keep the previous item's
        // style; a chosen row gets 22sp text and the others 16sp.
        if (item.isChoice()) {
            tvTitle.setTextSize(22f);
            tvTitle.setTextColor(Color.parseColor("#0091FF"));
        } else {
            tvTitle.setTextSize(16f);
            tvTitle.setTextColor(Color.parseColor("#333333"));
        }
    }
}
