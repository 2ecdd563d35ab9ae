/*
 * Binds each OrderMoxaInfo into a customer-facing order row. The cover, store title, date and
 * time, and user name and phone are set first. A switch on the order status then decides which of
 * six labels become visible. All six labels are hidden before the switch, so a recycled row never
 * keeps a label left over from the item it showed before.
 */
package com.welrevan.hljk.nine.adapter;

import android.view.View;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.OrderMoxaInfo;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

/**
 * 用户端灸馆订单列表
 */
public class OrderMoxaCustomerAdapter extends BaseQuickAdapter<OrderMoxaInfo, BaseViewHolder> {

    public OrderMoxaCustomerAdapter(List data) {
        super(R.layout.order_item_moxa_cusotmer_old, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderMoxaInfo item) {
        SelectableRoundedImageView ivItemRecordCover = helper.getView(R.id.iv_item_record_cover);
        GlideUtils.loadImage(getContext(), item.getHead_photo(), ivItemRecordCover);
        helper.setText(R.id.tv_item_record_title, item.getStore_title());
        // Date and time are joined with a single space, and so are the name and phone on the next
        // line.
        helper.setText(R.id.tv_tv_item_record_time, item.getDate_at() + " " + item.getTime_at());
        helper.setText(R.id.tv_tv_item_record_name, item.getUser_name() + " " + item.getUser_phone());
        TextView tvReserveConsume = helper.getView(R.id.tv_item_record_reserve_consume);
        TextView tvReserveCancel = helper.getView(R.id.tv_item_record_reserve_cancel);
        TextView tvItemOver = helper.getView(R.id.tv_item_record_over);
        TextView tvItemEvaluate = helper.getView(R.id.tv_item_record_evaluate);
        TextView tvItemCancel = helper.getView(R.id.tv_item_record_cancel);
        TextView tvItemOverdue = helper.getView(R.id.tv_item_record_overdue);
        // Because every label is hidden here first, each switch case below only has to turn labels
        // on.
        tvReserveConsume.setVisibility(View.GONE);
        tvReserveCancel.setVisibility(View.GONE);
        tvItemOver.setVisibility(View.GONE);
        tvItemEvaluate.setVisibility(View.GONE);
        tvItemCancel.setVisibility(View.GONE);
        tvItemOverdue.setVisibility(View.GONE);
        // Status 1 shows the cancel-reserve label, and also the consume label when have_timers is
        // above zero. Status 2 shows the over label when is_evaluate is 1 and the evaluate label
        // otherwise. Status 3 shows the cancel label and status 4 the overdue label. Any other
        // status leaves all six hidden.
        switch (item.getStatus()) {
            case 1:
                // With have_timers at 0, status 1 shows only the cancel-reserve label.
                if (item.getHave_timers() > 0) {
                    tvReserveConsume.setVisibility(View.VISIBLE);
                }
                tvReserveCancel.setVisibility(View.VISIBLE);
                break;
            case 2:
                // Any is_evaluate value other than 1, such as 0, shows the evaluate label.
                if (item.getIs_evaluate() == 1) {
                    tvItemOver.setVisibility(View.VISIBLE);
                } else {
                    tvItemEvaluate.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                tvItemCancel.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvItemOverdue.setVisibility(View.VISIBLE);
                break;
        }
    }
}
