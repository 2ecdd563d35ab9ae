/*
 * Shows a parcel's tracking steps as a list through BaseQuickAdapter, one item_express_logistics
 * row per VoExpressLogistics entry, each with its description text and time.
 */
package com.welrevan.hljk.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.entity.VoExpressLogistics;

public class ExpressLogisticsAdapter extends BaseQuickAdapter<VoExpressLogistics,
        BaseViewHolder> {

    public ExpressLogisticsAdapter() {
        super(R.layout.item_express_logistics);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoExpressLogistics item) {
        helper.setText(R.id.tv_logistics_express_name, item.getContext())
                .setText(R.id.tv_logistics_time, item.getTime());
    }
}
