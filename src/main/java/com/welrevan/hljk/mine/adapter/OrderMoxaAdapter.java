/*
 * Lists moxa usage records in one of two layouts, fixed at construction: the store layout when
 * isShop is true, otherwise the customer layout. Both show a cover image, taken from head_photo
 * or, when that is empty, from avatar_url. The store side shows the customer's nickname, username,
 * time and count, and always hides the evaluate view. The customer side shows the store title,
 * time and phone, and shows the evaluate view only while is_evaluate is not 1.
 */
package com.welrevan.hljk.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.OrderMoxaRecordInfo;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class OrderMoxaAdapter extends BaseQuickAdapter<OrderMoxaRecordInfo, BaseViewHolder> {
    /**
     * Decides both the layout and which branch of convert runs; both come from the same
     * constructor argument, so they stay in step.
     */
    boolean isShop; // 商家端

    public OrderMoxaAdapter(List list, boolean isShop) {
        // The raw list is handed to the base adapter as its starting data.
        super(isShop ? R.layout.order_item_moxa_store : R.layout.order_item_moxa_customer, list);
        this.isShop = isShop;

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderMoxaRecordInfo item) {
        TextView tv_item_record_evaluate = (TextView) baseViewHolder.getView(R.id.tv_item_record_evaluate);
        ImageView iv_item_record_cover = (ImageView) baseViewHolder.getView(R.id.iv_item_record_cover);

        if (TextUtils.isEmpty(item.getHead_photo())) {
            GlideUtils.loadImage(getContext(), item.getAvatar_url(), iv_item_record_cover);
        } else {
            GlideUtils.loadImage(getContext(), item.getHead_photo(), iv_item_record_cover);
        }
        if (isShop) {
            baseViewHolder.setText(R.id.tv_order_customer_name, item.getNickname());
            baseViewHolder.setText(R.id.tv_order_customer_mobile, item.getUsername());
            baseViewHolder.setText(R.id.tv_order_consume_time, item.getCreated_at());
            // The count gets a times suffix, so a num of 3 shows as "3次".
            baseViewHolder.setText(R.id.tv_order_hexiao, item.getNum() + "次");
            tv_item_record_evaluate.setVisibility(View.GONE);
        } else {
            baseViewHolder.setText(R.id.tv_item_record_store, item.getStore_title());
            baseViewHolder.setText(R.id.tv_item_record_time, "核销时间：" + item.getCreated_at());
            baseViewHolder.setText(R.id.tv_item_record_mobile, "门店电话：" + item.getPhone());
            // Any value other than 1, such as 0 for not evaluated, makes the evaluate view
            // visible.
            if(item.getIs_evaluate() == 1) {//是否评价  0 未评价 1已评价
                tv_item_record_evaluate.setVisibility(View.GONE);
            }else{
                tv_item_record_evaluate.setVisibility(View.VISIBLE);
            }
        }
    }
}
