/*
 * Binds each ConverRecordList into an item_not_change row, showing its code and its creation time
 * exactly as the getters return them.
 */
package com.welrevan.hljk.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.ConverRecordList;

public class NotChangeAdapter extends BaseQuickAdapter<ConverRecordList, BaseViewHolder> {

    public NotChangeAdapter() {
        super(R.layout.item_not_change);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ConverRecordList bean) {
        baseViewHolder.setText(R.id.tv_con_dhm, bean.getCode()).setText(R.id.tv_con_time, bean.getCreatetime());
    }
}
