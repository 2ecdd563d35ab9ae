/*
 * Binds each OrderMoxaInfo into a shop-facing order row. It shows the customer avatar, name,
 * phone, reservation time and order number, each text with a fixed label prefix. The status view
 * always shows the server's status_text. Only its colour changes, and an extra consume-time line
 * appears for one status.
 */
package com.welrevan.hljk.nine.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.CircleImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.OrderMoxaInfo;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

/**
 * 灸馆端订单列表
 */
public class OrderMoxaShopAdapter extends BaseQuickAdapter<OrderMoxaInfo, BaseViewHolder> {

    public OrderMoxaShopAdapter(List<OrderMoxaInfo> data) {
        super(R.layout.order_item_moxa_shop_old, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderMoxaInfo item) {
        CircleImageView civOrderCustomerCover = helper.getView(R.id.civ_order_customer_cover);
        GlideUtils.loadImage(getContext(), item.getAvatar_url(), civOrderCustomerCover);
        helper.setText(R.id.tv_order_customer_name, item.getUser_name());
        // Each text view gets a fixed label, so an empty phone still shows the label alone.
        helper.setText(R.id.tv_order_customer_phone, "手机号：" + item.getUser_phone());
        helper.setText(R.id.tv_order_reserve_time, "预约时间：" + item.getDate_at() + " " + item.getTime_at());
        helper.setText(R.id.tv_order_reserve_num, "预约订单：" + item.getOrder_no());
        TextView tvOrderConsumeTime = helper.getView(R.id.tv_order_consume_time);
        TextView tvOrderStatus = helper.getView(R.id.tv_order_status);
        // The consume-time line is hidden and the status colour is reset to gray on every bind, so
        // recycled rows start from a neutral state.
        tvOrderConsumeTime.setVisibility(View.GONE);
        tvOrderStatus.setText(item.getStatus_text());
        tvOrderStatus.setTextColor(Color.parseColor("#999999"));
        // Status 2 shows the consume-time line as the label plus end_at, in gray status text.
        // Status 1 keeps that line hidden and turns the status text red. Any other status keeps
        // the line hidden and the text gray.
        switch (item.getStatus()) {
            case 2:
                tvOrderConsumeTime.setVisibility(View.VISIBLE);
                tvOrderConsumeTime.setText("核销时间：" + item.getEnd_at());
                break;
            case 1:
                tvOrderStatus.setTextColor(Color.parseColor("#FF2202"));
                break;
        }
    }
}
