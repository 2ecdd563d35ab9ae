/*
 * Shows each order reason as a checkbox icon and a title, choosing the checked or unchecked
 * drawable from the item's own select flag. The adapter never changes that flag, so the caller
 * updates the items and refreshes.
 */
package com.welrevan.hljk.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.entity.OrderReason;

public class OrderReasonAdapter extends BaseQuickAdapter<OrderReason, BaseViewHolder> {

    public OrderReasonAdapter() {
        super(R.layout.item_order_reason);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderReason item) {
        if (item.isSelect()) {
            helper.setImageResource(R.id.iv_order_reason, R.drawable.ic_cb_checked).setText(R.id.tv_order_reason, item.getTitle());
        } else {
            helper.setImageResource(R.id.iv_order_reason, R.drawable.ic_cb_unchecked).setText(R.id.tv_order_reason, item.getTitle());
        }

    }
}
