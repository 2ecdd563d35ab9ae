/*
 * Binds invited-user records: a circular avatar with ic_avatar_default passed as the default
 * drawable, the nickname, the binding value formatted by CommonUtil.getTel, and a status label
 * taken from invite_status.
 */
package com.welrevan.hljk.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendelio.common.utils.CommonUtil;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.InvitedRecord;
import com.welrevan.hljk.sub.GlideUtils;

public class InvitedAdapter extends BaseQuickAdapter<InvitedRecord.DataBean, BaseViewHolder> {
    public InvitedAdapter() {
        super(R.layout.item_invited_record);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InvitedRecord.DataBean dataBean) {
        GlideUtils.loadImageCircle(getContext(), dataBean.getAvatar_url(), (ImageView) baseViewHolder.getView(R.id.iv_invited_head),
                R.drawable.ic_avatar_default);
        baseViewHolder.setText(R.id.tv_invited_name, dataBean.getNickname())
        .setText(R.id.tv_invited_phone, CommonUtil.getTel(dataBean.getBinding()));
        // Maps "0" to not ordered, "1" to in progress and "2" to completed. A null or empty
        // status, or any other value, leaves the status text as it was.
        if (!TextUtils.isEmpty(dataBean.getInvite_status())) {
            switch (dataBean.getInvite_status()) {
                case "0":
                    baseViewHolder.setText(R.id.tv_invited_status, "未下单");
                    break;
                case "1":
                    baseViewHolder.setText(R.id.tv_invited_status, "进行中");
                    break;
                case "2":
                    baseViewHolder.setText(R.id.tv_invited_status, "已完成");
                    break;
            }
        }
    }
}
