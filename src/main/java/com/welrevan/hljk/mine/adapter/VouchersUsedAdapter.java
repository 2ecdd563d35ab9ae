/*
 * Fills each used-voucher row with the amount, name, use time and receive time, putting a label
 * before each time. There is no branching, so every row has the same layout and differs only in
 * its data.
 */
package com.welrevan.hljk.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.VouchersBean;

public class VouchersUsedAdapter extends BaseQuickAdapter<VouchersBean.DataBean, BaseViewHolder> {

    public VouchersUsedAdapter() {
        super(R.layout.item_voucher_ysh);
    }

    @Override
    protected void convert(BaseViewHolder helper, VouchersBean.DataBean item) {
        helper.setText(R.id.tv_djq_money, item.getMoney())
                .setText(R.id.tv_djq_title, item.getName())
                .setText(R.id.tv_djq_sysj, "使用时间:" + item.getUpdatetime())
                .setText(R.id.tv_djq_lqsj, "领取时间:" + item.getCreatetime());
    }

}
