/*
 * Binds each InviteLogInfo to a two-field row showing the phone and the payment time, both as
 * returned by the entity with no formatting.
 */
package com.welrevan.hljk.nine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.InviteLogInfo;

import java.util.List;

public class InviteLogAdapter extends BaseQuickAdapter<InviteLogInfo, BaseViewHolder> {

    public InviteLogAdapter(List data) {
        super(R.layout.view_lv_item_invite_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteLogInfo item) {
        helper.setText(R.id.tv_mobile, item.getPhone());
        helper.setText(R.id.tv_time, item.getPay_time());
    }
}
