/*
 * Binds each tip item's name into the title view of the home_item_hour_health_tips_img layout.
 * Rows come from the list given to the constructor.
 */
package com.welrevan.hljk.general.adapter;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.HealthMultipleImgInfo;

import java.util.List;

public class HomeHourHealthTipsImgAdapter extends BaseQuickAdapter<HealthMultipleImgInfo, BaseViewHolder> {

    public HomeHourHealthTipsImgAdapter(List<HealthMultipleImgInfo> data) {
        super(R.layout.home_item_hour_health_tips_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthMultipleImgInfo item) {
        SelectableRoundedImageView coverImg = helper.getView(R.id.riv_item_tips_cover);
        helper.setText(R.id.tv_item_tips_title, item.getName());
    }

}
