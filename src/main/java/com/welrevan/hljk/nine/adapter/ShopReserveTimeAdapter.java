/*
 * Binds each StoreTimeInfo into a time-slot cell. The flag passed at construction picks one of two
 * styling modes. In shop mode, status alone decides whether the slot is shown as available with a
 * 可约 tag. In customer mode, several checks run in order and later ones override earlier styling.
 */
package com.welrevan.hljk.nine.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.StoreTimeInfo;

import java.util.List;

/**
 * 预约时间适配器
 */
public class ShopReserveTimeAdapter extends BaseQuickAdapter<StoreTimeInfo, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime once the constructor sets it.
     */
    private boolean isShop = false;

    public ShopReserveTimeAdapter(List data, boolean isShop) {
        super(R.layout.view_lv_item_reserve_time, data);
        this.isShop = isShop;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreTimeInfo item) {
        TextView tvItemTime = helper.getView(R.id.tv_item_reserve_time);
        TextView tvItemHave = helper.getView(R.id.tv_item_reserve_have);
        // The tag is hidden at the start of every bind, and only the branches below show it again.
        tvItemHave.setVisibility(View.GONE);
        tvItemTime.setText(item.getTime());
        if (isShop) {
            // Status 1 gets red text, the normal background and the 可约 tag. Any other status gets
            // gray text and the usable background, with the tag hidden.
            if (item.getStatus() == 1) {
                tvItemTime.setTextColor(Color.parseColor("#E23231"));
                tvItemTime.setBackgroundResource(R.drawable.bg_reserve_time_normal);

                tvItemHave.setBackgroundResource(R.drawable.bg_reserve_time_have_shop);
                tvItemHave.setText("可约");
                tvItemHave.setVisibility(View.VISIBLE);
            } else {
                tvItemTime.setTextColor(Color.parseColor("#666666"));
                tvItemTime.setBackgroundResource(R.drawable.bg_reserve_time_usable);
                tvItemHave.setVisibility(View.GONE);
            }
        } else {
            //可预约时间
            if (item.getStatus() == 1 && item.getLeave_num() > 0) {
                tvItemTime.setTextColor(Color.parseColor("#E23231"));
                tvItemTime.setBackgroundResource(R.drawable.bg_reserve_time_normal);
            }

            // A booked slot shows the tag and uses white text on the select background.
            if (item.getIs_order() == 1) {
                tvItemHave.setVisibility(View.VISIBLE);
                tvItemTime.setTextColor(Color.parseColor("#ffffff"));
                tvItemTime.setBackgroundResource(R.drawable.bg_reserve_time_select);
            }

            // This check runs after the booking check, so it overrides that styling. A slot with
            // status 1, leave_num 0 and is_order 1 keeps the tag visible but ends with gray text
            // on the usable background.
            if (item.getStatus() == 0 || item.getLeave_num() == 0) {
                tvItemTime.setTextColor(Color.parseColor("#666666"));
                tvItemTime.setBackgroundResource(R.drawable.bg_reserve_time_usable);
            }

            // Runs last, so a checked slot always ends with white text on the select background,
            // whatever the earlier checks set.
            if (item.isChecked()) {
                tvItemTime.setTextColor(Color.parseColor("#ffffff"));
                tvItemTime.setBackgroundResource(R.drawable.bg_reserve_time_select);
            }
        }
    }
}
