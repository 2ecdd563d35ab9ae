/*
 * RecyclerView version of the order goods list, built on BaseQuickAdapter. It binds the same
 * fields as the ListView variant and hides the divider on the last row. The review and "sh"
 * buttons appear only when the order status is "3" and the item's evaluate_status is "0" or its
 * refund_status is "2"; under any other status both are hidden. The listener is supplied through
 * setListener after construction and receives the row's layout position and the tapped view's id.
 */
package com.welrevan.hljk.shop.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melvalix.library.baseui.util.TextTool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.entity.VoShopCart;
import com.welrevan.hljk.shop.listener.OnOrderGoodListener;
import com.welrevan.hljk.sub.GlideUtils;

public class OrderDetailGoodsAdapter extends BaseQuickAdapter<VoShopCart, BaseViewHolder> {

    private OnOrderGoodListener listener;
    private String status;

    public OrderDetailGoodsAdapter(String status) {
        super(R.layout.item_order_detail_good);
        this.status = status;
    }

    /**
     * Until this is called, taps on the buttons do nothing.
     */
    public void setListener(OnOrderGoodListener listener) {
        this.listener = listener;
    }

    /**
     * Changes only the order status, then rebinds every row so the buttons follow the new status.
     */
    public void setData(String status) {
        this.status = status;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, VoShopCart item) {
        GlideUtils.loadImage(getContext(), item.getImages(), helper.getView(R.id.iv_goods));

        String attr = item.getGoods_attr();
        if (TextUtils.isEmpty(attr)) {
            attr = "默认";
        }
        helper.setText(R.id.tv_goods_name, item.getGoods_name())
                .setText(R.id.tv_price, TextTool.doubleToMoney("￥" + item.getGoods_price()))
                .setText(R.id.tv_attr, "规格：" + attr)
                .setText(R.id.tv_num, "x" + item.getTotal_num());

        // The layout position is compared with the data size, so the last data row hides its
        // divider; with two items, position 1 hides it.
        if (helper.getLayoutPosition() == (getData().size() - 1)) {
            helper.setGone(R.id.view_order_good, true);
        } else {
            helper.setGone(R.id.view_order_good, false);
        }

        TextView tvAppraise = helper.getView(R.id.tv_order_detail_appraise);
        TextView tvRefund = helper.getView(R.id.tv_order_detail_sh);
        if (TextUtils.equals(status, "3")) {
            if (TextUtils.equals(item.getEvaluate_status(), "0")) {
                tvAppraise.setVisibility(View.VISIBLE);
                tvAppraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position is read at click time, so it reflects any moves made
                            // after binding.
                            listener.onGoodsAppraise(helper.getLayoutPosition(), R.id.tv_order_detail_appraise);
                        }
                    }
                });
            } else {
                tvAppraise.setVisibility(View.GONE);
            }

            if (TextUtils.equals(item.getRefund_status(), "2")) {
                tvRefund.setVisibility(View.VISIBLE);
                tvRefund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onGoodsAppraise(helper.getLayoutPosition(), R.id.tv_order_detail_sh);
                        }
                    }
                });
            } else {
                tvRefund.setVisibility(View.GONE);
            }
        } else {
            // Both buttons are hidden explicitly because a recycled row may still show them from
            // an earlier bind under status "3".
            tvAppraise.setVisibility(View.GONE);
            tvRefund.setVisibility(View.GONE);
        }
    }

}
