/*
 * Binds ConverRecordList items to the item_conver_record layout through BaseQuickAdapter, which
 * handles view holding and recycling. Each bind writes code, creation time, update time, nickname
 * and binding text in one chained call.
 */
package com.welrevan.hljk.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.ConverRecordList;

public class ConverRecordAdapter extends BaseQuickAdapter<ConverRecordList, BaseViewHolder> {

    /**
     * No initial list is passed here; items are supplied later through BaseQuickAdapter's data
     * methods.
     */
    public ConverRecordAdapter() {
        super(R.layout.item_conver_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConverRecordList item) {
        helper.setText(R.id.tv_con_dhm,item.getCode()).setText(R.id.tv_con_time,item.getCreatetime())
                .setText(R.id.tv_con_dh_time,item.getUpdatetime()).setText(R.id.tv_con_dh_ren,item.getNickname())
                .setText(R.id.tv_con_dh_sjh,item.getBinding());
    }
}
