/*
 * Lists the PaymentBean options of a VIP order. Each row shows an icon loaded through GlideUtils
 * and a name. The name view's selected state follows the item's checked flag.
 */
package com.welrevan.hljk.nine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.VipOrderCreateInfo;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

/**
 * 充值vip列表
 */
public class RechargeVipAdapter extends BaseQuickAdapter<VipOrderCreateInfo.PaymentBean, BaseViewHolder> {

    /**
     * Every row uses the view_lv_item_recharge_vip layout.
     */
    public RechargeVipAdapter(List data) {
        super(R.layout.view_lv_item_recharge_vip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipOrderCreateInfo.PaymentBean item) {
        TextView textView = helper.getView(R.id.tv_item_recharge_name);
        ImageView ivItemRechargeIcon = helper.getView(R.id.iv_item_recharge_icon);
        GlideUtils.loadImage(getContext(), item.getIcon(), ivItemRechargeIcon);
        textView.setText(item.getName());
        // Selected state is set explicitly in both branches, so a recycled row never stays
        // selected for an unchecked item.
        if (item.isChecked()) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
    }
}
