/*
 * Binds each VipOrderRecordInfo into a recharge record row. It shows the title, creation time,
 * validity range and an active-status label whose colour and background depend on the active code.
 * When the record has a linked order, an order block shows the order number, recipient details,
 * express value and express number. With no order, the block is hidden.
 */
package com.welrevan.hljk.nine.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.VipOrderRecordInfo;
import com.welrevan.hljk.nine.entity.VipOrderRecordOrderInfo;

import java.util.List;

/**
 * 充值记录
 */
public class RechargeRecordAdapter extends BaseQuickAdapter<VipOrderRecordInfo, BaseViewHolder> {

    public RechargeRecordAdapter(List data) {
        super(R.layout.view_lv_item_record_recharge, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipOrderRecordInfo item) {
        LinearLayout llOrder = helper.getView(R.id.ll_order);
        TextView tvItemRechargeStatus = helper.getView(R.id.tv_item_recharge_status);
        helper.setText(R.id.tv_item_recharge_title, item.getTitle());
        helper.setText(R.id.tv_item_recharge_time, item.getCreated_at());
        // Validity is shown as begin_text, a hyphen, then end_text.
        helper.setText(R.id.tv_item_recharge_validity, item.getBegin_text() + "-" + item.getEnd_text());
        // The label text always comes from the server's active_text. Only its styling is chosen
        // locally.
        tvItemRechargeStatus.setText(item.getActive_status().getActive_text());
        // Active code 1 gets blue text on the blue label background. Any other code, such as 0 or
        // 2, gets gray text on the gray background.
        if (item.getActive_status().getActive_code() == 1) {
            tvItemRechargeStatus.setTextColor(Color.parseColor("#0091ff"));
            tvItemRechargeStatus.setBackgroundResource(R.drawable.bg_blue_label_25);
        } else {
            tvItemRechargeStatus.setTextColor(Color.parseColor("#999999"));
            tvItemRechargeStatus.setBackgroundResource(R.drawable.bg_gray_f6f6f6_25);
        }
        VipOrderRecordOrderInfo order = item.getOrder();
        // Toggling visibility both ways keeps a recycled row from showing an order block left over
        // from an earlier record.
        if (order == null) {
            llOrder.setVisibility(View.GONE);
        } else {
            llOrder.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_recharge_orderno, order.getOrder_sn());
            helper.setText(R.id.tv_item_recharge_person, order.getUser_name());
            helper.setText(R.id.tv_item_recharge_mobile, order.getUser_phone());
            helper.setText(R.id.tv_item_recharge_address, order.getUser_address());
            helper.setText(R.id.tv_experss_price, order.getExpress());
            // An empty or null express number is written as an empty string.
            helper.setText(R.id.tv_item_recharge_express_no, TextUtils.isEmpty(order.getExpress_no()) ? "" : order.getExpress_no());
        }
    }
}
