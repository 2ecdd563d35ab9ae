/*
 * Binds one after-sale order per row: order number, refund type, amount and time as text, a nested
 * goods grid, a status label chosen from the status code, and whether the revoke control shows.
 * The listener given to the constructor is handed to every row's goods grid adapter along with
 * that row's layout position, so a goods click can be tied back to its order.
 */
package com.welrevan.hljk.shop.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;

import cn.melvalix.library.baseui.stub.FullGridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.entity.AfterOrderList;
import com.welrevan.hljk.shop.listener.OnOrderGoodListener;

/**
 * 售后订单列表：订单号、售后状态、退款商品、退款金额，处理中的申请可撤销。
 */
public class AfterOrderListAdapter extends BaseQuickAdapter<AfterOrderList, BaseViewHolder> {
    /**
     * Passed unchanged into each row's OrderGoodListAdapter.
     */
    private OnOrderGoodListener listener;

    public AfterOrderListAdapter(OnOrderGoodListener listener) {
        super(R.layout.item_after_order);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AfterOrderList item) {
        //1 退款 2退货退款
        String typeName = TextUtils.equals("2", item.getType()) ? "退货退款" : "仅退款";
        // The type label above treats only "2" as return-and-refund; null or any other value reads
        // as refund only.
        helper.setText(R.id.tv_after_order_no, "订单编号：" + item.getOrder_no())
                .setText(R.id.tv_after_type, typeName)
                .setText(R.id.tv_after_money, "退款金额：￥" + item.getMoney())
                .setText(R.id.tv_after_time, "" + item.getCreate_time());

        FullGridView gv_goods = helper.getView(R.id.gv_after_goods);
        // The else branch matters because rows are recycled: without clearing the adapter, a row
        // for an order with no goods would keep showing the previous order's goods.
        if (item.getOrder_goods() != null) {
            gv_goods.setCacheColorHint(0);
            gv_goods.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gv_goods.setAdapter(new OrderGoodListAdapter(getContext(), item.getOrder_goods(), helper.getLayoutPosition(), listener));
        } else {
            gv_goods.setAdapter(null);
        }

        // 只有处理中的申请可以撤销
        boolean canRevoke = false;
        String status = item.getStatus();
        // Null, empty, "0" and "1" share the in-progress label. Example: "3" with is_user_send "1"
        // shows goods returned, "3" with anything else shows return accepted, and an unlisted code
        // such as "7" falls to closed.
        if (TextUtils.isEmpty(status) || TextUtils.equals("0", status) || TextUtils.equals("1", status)) {
            helper.setText(R.id.tv_after_status, "退款处理中");
            canRevoke = true;
        } else {
            switch (status) {
                case "2":
                    helper.setText(R.id.tv_after_status, "退款成功");
                    break;
                case "3":
                    helper.setText(R.id.tv_after_status, TextUtils.equals("1", item.getIs_user_send()) ? "商品已寄回" : "已同意退货");
                    break;
                case "4":
                    helper.setText(R.id.tv_after_status, "商家已拒绝");
                    break;
                case "5":
                    helper.setText(R.id.tv_after_status, "已完成");
                    break;
                case "6":
                    helper.setText(R.id.tv_after_status, "已撤销");
                    break;
                default:
                    helper.setText(R.id.tv_after_status, "已关闭");
                    break;
            }
        }
        // setGone hides on true, so the revoke view shows only after the in-progress branch.
        helper.setGone(R.id.tv_after_cx, !canRevoke);
    }
}
