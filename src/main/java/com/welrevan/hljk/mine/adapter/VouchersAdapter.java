/*
 * Shows voucher entries in one of two blocks held in the same row. A disabled block is used when
 * is_disable equals 1, otherwise an active block. The choose flag, fixed at construction, decides
 * what active vouchers show: a checkmark driven by each item's isSelect, or a separate use icon.
 */
package com.welrevan.hljk.mine.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.VouchersBean;

public class VouchersAdapter extends BaseQuickAdapter<VouchersBean.DataBean, BaseViewHolder> {

    /**
     * True for selection mode. It is set once in the constructor.
     */
    private boolean choose;

    public VouchersAdapter(boolean choose) {
        super(R.layout.item_vouchers_wsy);
        this.choose = choose;
    }

    @Override
    protected void convert(BaseViewHolder helper, VouchersBean.DataBean item) {
        // TextUtils.equals compares null-safely, so a null is_disable falls into the active
        // branch.
        if (TextUtils.equals("1", item.getIs_disable())) {
            // setGone with true hides a view. Here the active block is hidden and the disabled
            // block is shown, along with its disable tip.
            helper.setGone(R.id.cl_djq_wsy, true);
            helper.setGone(R.id.cl_djq_ysy, false);
            helper.setText(R.id.tv_djq_ysy_money, item.getMoney())
                    .setText(R.id.tv_djq_ysy_title, item.getName())
                    .setText(R.id.tv_djq_ysy_lqsj, "领取时间:" + item.getCreatetime())
                    .setText(R.id.tv_djq_ysy_sysj, item.getDisable_tips());
        } else {
            helper.setGone(R.id.cl_djq_wsy, false);
            helper.setGone(R.id.cl_djq_ysy, true);
            helper.setText(R.id.tv_djq_wsy_money, item.getMoney())
                    .setText(R.id.tv_djq_title, item.getName())
                    .setText(R.id.tv_djq_lqsj, "领取时间:" + item.getCreatetime());
            if (choose) { // 选择模式
                // In selection mode the use icon becomes invisible but keeps its space. The
                // checkmark is shown with a checked or unchecked image depending on isSelect.
                helper.setVisible(R.id.iv_djq_wsy_sy, false);
                helper.setGone(R.id.iv_djq_wsy_xz, false);
                if (item.isSelect()) {
                    helper.setImageResource(R.id.iv_djq_wsy_xz, R.drawable.ic_goods_checked);
                } else {
                    helper.setImageResource(R.id.iv_djq_wsy_xz, R.drawable.ic_goods_unchecked);
                }
            } else { // 非选择模式
                // Outside selection mode the checkmark is removed from the layout and the use icon
                // is shown.
                helper.setVisible(R.id.iv_djq_wsy_sy, true);
                helper.setGone(R.id.iv_djq_wsy_xz, true);
            }
        }
    }

}
