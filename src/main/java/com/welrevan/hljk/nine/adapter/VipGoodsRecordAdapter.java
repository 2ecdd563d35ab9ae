/*
 * Binds VipGoodsRecordInfo records into vip_item_apply_record rows. The numeric status picks the
 * status label, its colour and which action views appear; the row then fills in the cover, order
 * time, order number, gift name, attribute and quantity. Rows are recycled, so convert first hides
 * the divider and the receive and logistics views. The status switch then turns back on only the
 * views that state needs.
 */
package com.welrevan.hljk.nine.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.nine.entity.VipGoodsRecordInfo;

import java.util.List;

public class VipGoodsRecordAdapter extends BaseQuickAdapter<VipGoodsRecordInfo, BaseViewHolder> {
    public VipGoodsRecordAdapter(List<VipGoodsRecordInfo> data) {
        super(R.layout.vip_item_apply_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipGoodsRecordInfo item) {
        View viewLine = helper.getView(R.id.view_line);
        TextView tvStatus = (TextView) helper.getView(R.id.tv_item_record_status);
        ImageView icon = helper.getView(R.id.iv_item_record_cover);
        TextView tvReceive = (TextView) helper.getView(R.id.tv_item_record_receive);
        TextView tvLogistics = (TextView) helper.getView(R.id.tv_item_record_logistics);
        TextView tvOrderNum = (TextView) helper.getView(R.id.tv_item_record_order_no);
        TextView tvCopy = helper.getView(R.id.tv_item_record_copy);

        // This reset must run before the switch. Without it, a row that last showed status 1 would
        // keep its receive and logistics views for a status 0 item.
        viewLine.setVisibility(View.GONE);
        tvReceive.setVisibility(View.GONE);
        tvLogistics.setVisibility(View.GONE);

        // Status 0 means awaiting shipment and shows no actions. Status 1 means awaiting receipt
        // and shows the divider, receive and logistics. Status 2 means completed and shows the
        // divider and logistics only. No default branch exists, so any other value leaves the
        // status text and colour unset by this method.
        switch (item.getStatus()) {
            case 0:
                tvStatus.setText("待发货");
                tvStatus.setTextColor(Color.parseColor("#F7B500"));
                break;
            case 1:
                tvStatus.setText("待收货");
                tvStatus.setTextColor(Color.parseColor("#F2352F"));
                viewLine.setVisibility(View.VISIBLE);
                tvReceive.setVisibility(View.VISIBLE);
                tvLogistics.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvStatus.setText("已完成");
                tvStatus.setTextColor(Color.parseColor("#3676FF"));
                viewLine.setVisibility(View.VISIBLE);
                tvLogistics.setVisibility(View.VISIBLE);
                break;
        }
        // The cover is drawn with a corner radius of 4.
        GlideUtils.loadImageRounded(getContext(), item.getImage(), icon, 4);
        helper.setText(R.id.tv_item_record_time, "下单时间：" + item.getCreated_at());
        helper.setText(R.id.tv_item_record_order_no, "订单编号：" + item.getOrder_no());
        helper.setText(R.id.tv_item_record_name, item.getGift_name());
        helper.setText(R.id.tv_item_record_size, item.getAttr());
        // The quantity gets an "x" prefix, so a num of 2 shows as "x2".
        helper.setText(R.id.tv_item_record_number, "x" + item.getNum());
    }
}
