/*
 * Binds gift list rows: a cover image loaded through GlideUtils with corners rounded by 8, the
 * title, and the sales count followed by a sold label, so a sale of 12 shows as "12已售".
 */
package com.welrevan.hljk.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.mine.entity.GiftListBean;

public class GiftAdapter extends BaseQuickAdapter<GiftListBean.DataBean, BaseViewHolder> {
    public GiftAdapter() {
        super(R.layout.item_gift_list);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, GiftListBean.DataBean dataBean) {
        GlideUtils.loadImageRounded(getContext(),dataBean.getImage(), (ImageView) baseViewHolder.getView(R.id.iv_gift_list), 8);
        baseViewHolder.setText(R.id.tv_gift_list, dataBean.getTitle())
                .setText(R.id.tv_gift_xl, dataBean.getSale() + "已售");


    }
}
