/*
 * Binds each StoreDayInfo into a day tab that shows the week and month texts. A checked day gets
 * red text and a visible indicator. An unchecked day gets gray text and an invisible indicator.
 */
package com.welrevan.hljk.nine.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.StoreDayInfo;

import java.util.List;

/**
 * 预约天数适配器
 */
public class ShopReserveDayAdapter extends BaseQuickAdapter<StoreDayInfo, BaseViewHolder> {

    public ShopReserveDayAdapter(List data) {
        super(R.layout.view_lv_item_reserve_day, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreDayInfo item) {
        ImageView ivDayIndicator = helper.getView(R.id.iv_day_indicator);
        TextView tvItemWeek = helper.getView(R.id.tv_item_week);
        TextView tvItemTime = helper.getView(R.id.tv_item_time);
        tvItemWeek.setText(item.getWeek());
        tvItemTime.setText(item.getMonth());
        // Both branches set both colours and the indicator, so a recycled tab always reflects the
        // current item's checked flag.
        if (item.isChecked()) {
            tvItemWeek.setTextColor(Color.parseColor("#E23231"));
            tvItemTime.setTextColor(Color.parseColor("#E23231"));
            ivDayIndicator.setVisibility(View.VISIBLE);
        } else {
            tvItemWeek.setTextColor(Color.parseColor("#333333"));
            tvItemTime.setTextColor(Color.parseColor("#333333"));
            // INVISIBLE rather than GONE keeps the indicator's layout space, so tab sizes do not
            // change when the selection moves.
            ivDayIndicator.setVisibility(View.INVISIBLE);
        }

    }
}
