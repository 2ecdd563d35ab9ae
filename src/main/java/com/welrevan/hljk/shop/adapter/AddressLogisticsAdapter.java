/*
 * Binds one logistics node per VoOrderExpress row, with the layout chosen by status. "-1" and "-2"
 * get fixed icons and texts, and their step list is hidden. Any other status, including null, uses
 * the item's status text and content and fills a nested RecyclerView with its step list through
 * ExpressLogisticsAdapter. Rows are recycled, so every branch sets both the content's and the step
 * list's visibility.
 */
package com.welrevan.hljk.shop.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.entity.VoExpressLogistics;
import com.welrevan.hljk.shop.entity.VoOrderExpress;

import java.util.List;

/**
 * 物流节点列表：第一项是查询到的物流记录（含各轨迹），status 为 "-1" 的是发货时间，"-2" 的是下单时间。
 */
public class AddressLogisticsAdapter extends BaseQuickAdapter<VoOrderExpress, BaseViewHolder> {

    public AddressLogisticsAdapter() {
        super(R.layout.item_address_logistics);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoOrderExpress item) {
        ImageView iv_node = helper.getView(R.id.iv_logistics_node);
        RecyclerView rv_steps = helper.getView(R.id.rv_logistics_steps);
        // Null is mapped to "" because a switch on a null String throws NullPointerException. The
        // empty string then falls to default.
        String status = item.getStatus() == null ? "" : item.getStatus();
        switch (status) {
            case "-1":
                iv_node.setImageResource(R.drawable.logistics_ic_car);
                helper.setText(R.id.tv_logistics_status, "已发货")
                        .setText(R.id.tv_logistics_content, "包裹已出库")
                        .setText(R.id.tv_logistics_update, "" + item.getUpdateStr());
                // setGone with false shows the content and setGone with true hides the step list,
                // which overrides any state left by a recycled row.
                helper.setGone(R.id.tv_logistics_content, false)
                        .setGone(R.id.rv_logistics_steps, true);
                break;
            case "-2":
                iv_node.setImageResource(R.drawable.logistics_ic_start);
                helper.setText(R.id.tv_logistics_status, "已下单")
                        .setText(R.id.tv_logistics_content, "订单已提交，等待商家发货")
                        .setText(R.id.tv_logistics_update, "" + item.getUpdateStr());
                helper.setGone(R.id.tv_logistics_content, false)
                        .setGone(R.id.rv_logistics_steps, true);
                break;
            default:
                iv_node.setImageResource(R.drawable.logistics_ic_over);
                // An empty status text falls back to "运输中", and null content or update time shows
                // as empty.
                helper.setText(R.id.tv_logistics_status,
                        TextUtils.isEmpty(item.getStatus_text()) ? "运输中" : item.getStatus_text())
                        .setText(R.id.tv_logistics_content, item.getContent() == null ? "" : item.getContent())
                        .setText(R.id.tv_logistics_update, item.getUpdateStr() == null ? "" : item.getUpdateStr());
                // The content view is hidden when the content is null or empty.
                helper.setGone(R.id.tv_logistics_content, TextUtils.isEmpty(item.getContent()));
                // 物流轨迹
                List<VoExpressLogistics> steps = item.getData();
                if (steps != null && steps.size() > 0) {
                    helper.setGone(R.id.rv_logistics_steps, false);
                    // A new layout manager is created on every bind, with vertical scrolling
                    // turned off so touch scrolling stays with the outer list.
                    rv_steps.setLayoutManager(new LinearLayoutManager(getContext()) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    // A fresh step adapter is created per bind and given the item's list through
                    // setNewInstance.
                    ExpressLogisticsAdapter stepAdapter = new ExpressLogisticsAdapter();
                    rv_steps.setAdapter(stepAdapter);
                    stepAdapter.setNewInstance(steps);
                } else {
                    // A null or empty step list hides the nested view.
                    helper.setGone(R.id.rv_logistics_steps, true);
                }
                break;
        }
    }
}
