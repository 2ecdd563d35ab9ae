/*
 * Lists voucher records with their money and name. Each row shows exactly one of two status
 * labels, chosen from the item's status string.
 */
package com.welrevan.hljk.mine.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.GetRecordBean;

public class VouchersRecordAdapter extends BaseQuickAdapter<GetRecordBean.InfoBean, BaseViewHolder> {

    public VouchersRecordAdapter() {
        super(R.layout.item_vouchers_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetRecordBean.InfoBean item) {
        helper.setText(R.id.tv_djq_money, item.getMoney())
                .setText(R.id.tv_djq_title, item.getName());
        // Status 0 shows the dsy label and hides ysy. Any other value, including null, shows ysy
        // instead.
        if (TextUtils.equals("0", item.getStatus())) {
            helper.setGone(R.id.tv_djq_dsy, false);
            helper.setGone(R.id.tv_djq_ysy, true);
        } else {
            helper.setGone(R.id.tv_djq_dsy, true);
            helper.setGone(R.id.tv_djq_ysy, false);
        }
    }

}
