/*
 * Fills a ListView with the goods of one order, keeping a view holder in each row's tag. Each row
 * shows the image, name, formatted price, spec (with a default label when empty) and quantity, and
 * the divider under the last row is hidden. The order status is fixed at construction. Only when
 * it equals "3" are the per-item review and "sh" buttons considered, each shown according to the
 * item's evaluate_status or refund_status. Both buttons call the same OnOrderGoodListener method
 * with the row position and the tapped view's id, so the listener can tell them apart.
 */
package com.welrevan.hljk.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;
import cn.melvalix.library.baseui.util.TextTool;

import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.entity.VoShopCart;
import com.welrevan.hljk.shop.listener.OnOrderGoodListener;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class OrderDetailGoodAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoShopCart> dataList;
    /**
     * May be null, in which case button taps are ignored.
     */
    private OnOrderGoodListener listener;
    /**
     * Set only in the constructor; setData swaps the items but keeps this status.
     */
    private String status;

    public OrderDetailGoodAdapter(Context context, List<VoShopCart> dataList, OnOrderGoodListener listener, String status) {
        this.mContext = context;
        this.dataList = dataList;
        this.listener = listener;
        this.status = status;
    }

    /**
     * Swaps the list and redraws every row; the status stays the same.
     */
    public void setData(List<VoShopCart> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the VoShopCart.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_order_detail_good, null);
            viewHolder.iv_goods = (SelectableRoundedImageView) convertView.findViewById(R.id.iv_goods);
            viewHolder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tv_attr = (TextView) convertView.findViewById(R.id.tv_attr);
            viewHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.lineView = convertView.findViewById(R.id.view_order_good);
            viewHolder.tv_order_detail_appraise = (TextView) convertView.findViewById(R.id.tv_order_detail_appraise);
            viewHolder.tv_order_detail_sh = (TextView) convertView.findViewById(R.id.tv_order_detail_sh);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        VoShopCart order = dataList.get(position);
        GlideUtils.loadImage(mContext, order.getImages(), viewHolder.iv_goods);
        viewHolder.tv_goods_name.setText(order.getGoods_name());
        // The currency sign is added before TextTool.doubleToMoney is called, so the formatter
        // receives the prefixed string.
        viewHolder.tv_price.setText(TextTool.doubleToMoney("￥" + order.getGoods_price()));

        String goodsAttr = order.getGoods_attr();
        if (TextUtils.isEmpty(goodsAttr)) {
            goodsAttr = "默认";
        }
        viewHolder.tv_attr.setText("规格：" + goodsAttr);
        viewHolder.tv_num.setText("x" + order.getTotal_num());

        // Example: with three items, positions 0 and 1 show the divider and position 2 hides it.
        if (position == (dataList.size() - 1)) {
            viewHolder.lineView.setVisibility(View.GONE);
        } else {
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }

        // The comparison uses TextUtils.equals, so a null status simply fails the test.
        if (TextUtils.equals(status, "3")) {
            // An evaluate status of "0" shows the review button; any other value hides it.
            if (TextUtils.equals(order.getEvaluate_status(), "0")) {
                viewHolder.tv_order_detail_appraise.setVisibility(View.VISIBLE);
                // A new click listener is attached on each bind and captures this bind's position,
                // so a recycled row reports its current item.
                viewHolder.tv_order_detail_appraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onGoodsAppraise(position, R.id.tv_order_detail_appraise);
                        }
                    }
                });
            } else {
                viewHolder.tv_order_detail_appraise.setVisibility(View.GONE);
            }

            // A refund status of "2" shows the "sh" button, which calls the same listener method
            // with its own view id.
            if (TextUtils.equals(order.getRefund_status(), "2")) {
                viewHolder.tv_order_detail_sh.setVisibility(View.VISIBLE);
                viewHolder.tv_order_detail_sh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onGoodsAppraise(position, R.id.tv_order_detail_sh);
                        }
                    }
                });
            } else {
                viewHolder.tv_order_detail_sh.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    static final class ViewHolder {
        SelectableRoundedImageView iv_goods;
        TextView tv_goods_name;
        TextView tv_price;
        TextView tv_attr;
        TextView tv_num;
        View lineView;
        TextView tv_order_detail_appraise;
        TextView tv_order_detail_sh;
    }

}
