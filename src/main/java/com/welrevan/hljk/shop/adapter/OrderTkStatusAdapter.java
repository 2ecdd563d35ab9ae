/*
 * Draws a row of refund progress steps, each with an icon, a name and connector views on both
 * sides. A step's position in the list decides which connectors are shown, and its type decides
 * which parts are drawn at full opacity or dimmed to 0.6. The first and last steps are found by
 * comparing getLayoutPosition with 0 and with getData().size() - 1.
 */
package com.welrevan.hljk.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.entity.OrderTkStatuModel;

public class OrderTkStatusAdapter extends BaseQuickAdapter<OrderTkStatuModel, BaseViewHolder> {

    public OrderTkStatusAdapter() {
        super(R.layout.item_order_tk_statu);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTkStatuModel item) {
        TextView tv_order_tk_statu = helper.getView(R.id.tv_order_tk_statu);
        tv_order_tk_statu.setText(item.getName());
        View view_order_tk_statu_left = helper.getView(R.id.view_order_tk_statu_left);
        ImageView iv_order_tk_statu = helper.getView(R.id.iv_order_tk_statu);
        View view_order_tk_statu_right = helper.getView(R.id.view_order_tk_statu_right);
        View tv_order_tk_statu_left = helper.getView(R.id.tv_order_tk_statu_left);
        View tv_order_tk_statu_right = helper.getView(R.id.tv_order_tk_statu_right);

        // first step: no left connector; last step: no right connector
        if (helper.getLayoutPosition() == 0) {
            view_order_tk_statu_left.setVisibility(View.GONE);
            tv_order_tk_statu_left.setVisibility(View.GONE);
            view_order_tk_statu_right.setVisibility(View.VISIBLE);
            tv_order_tk_statu_right.setVisibility(View.VISIBLE);
            // The first step is always drawn at full opacity, whatever its type. In a one-item
            // list that step also matches this branch, so its right connector stays visible.
            iv_order_tk_statu.setAlpha(1f);
            view_order_tk_statu_right.setAlpha(1f);
            tv_order_tk_statu.setAlpha(1f);
        } else if (helper.getLayoutPosition() == getData().size() - 1) {
            view_order_tk_statu_left.setVisibility(View.VISIBLE);
            tv_order_tk_statu_left.setVisibility(View.VISIBLE);
            view_order_tk_statu_right.setVisibility(View.GONE);
            tv_order_tk_statu_right.setVisibility(View.GONE);
            // On the last step, type 0 draws the icon, left connector and name at full opacity,
            // and any other type dims all three.
            switch (item.getType()) {
                case 0:
                    iv_order_tk_statu.setAlpha(1f);
                    view_order_tk_statu_left.setAlpha(1f);
                    tv_order_tk_statu.setAlpha(1f);
                    break;
                default:
                    iv_order_tk_statu.setAlpha(0.6f);
                    view_order_tk_statu_left.setAlpha(0.6f);
                    tv_order_tk_statu.setAlpha(0.6f);
                    break;
            }
        } else {
            view_order_tk_statu_left.setVisibility(View.VISIBLE);
            tv_order_tk_statu_left.setVisibility(View.VISIBLE);
            view_order_tk_statu_right.setVisibility(View.VISIBLE);
            tv_order_tk_statu_right.setVisibility(View.VISIBLE);
            // Middle steps: type 0 draws everything at full opacity, type 1 dims only the right
            // connector, and type 2 dims the icon, the name and both connectors. Example: a
            // three-step list with types 0, 1, 2 gives a full first step, a middle step whose
            // right link is dimmed, and a last step dimmed overall.
            switch (item.getType()) {
                case 0:
                    iv_order_tk_statu.setAlpha(1f);
                    view_order_tk_statu_left.setAlpha(1f);
                    view_order_tk_statu_right.setAlpha(1f);
                    tv_order_tk_statu.setAlpha(1f);
                    break;
                case 1:
                    iv_order_tk_statu.setAlpha(1f);
                    tv_order_tk_statu.setAlpha(1f);
                    view_order_tk_statu_left.setAlpha(1f);
                    view_order_tk_statu_right.setAlpha(0.6f);
                    break;
                case 2:
                    iv_order_tk_statu.setAlpha(0.6f);
                    view_order_tk_statu_left.setAlpha(0.6f);
                    view_order_tk_statu_right.setAlpha(0.6f);
                    tv_order_tk_statu.setAlpha(0.6f);
                    break;
            }
        }

    }
}
