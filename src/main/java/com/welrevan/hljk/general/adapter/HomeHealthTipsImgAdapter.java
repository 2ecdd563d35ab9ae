/*
 * The base adapter calls convert for each visible row, taking items from the list given to the
 * constructor. Each row is bound into the home_item_health_tips_img layout.
 */
package com.welrevan.hljk.general.adapter;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.HealthMultipleImgInfo;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

/**
 * Health tip cards showing each item's url image and name. GlideUtils here comes from
 * com.welrevan.hljk.sub, not host.sub.
 */
public class HomeHealthTipsImgAdapter extends BaseQuickAdapter<HealthMultipleImgInfo, BaseViewHolder> {

    public HomeHealthTipsImgAdapter(List<HealthMultipleImgInfo> data) {
        super(R.layout.home_item_health_tips_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthMultipleImgInfo item) {
        SelectableRoundedImageView coverImg = helper.getView(R.id.riv_item_tips_cover);
        // Runs on every bind, so a recycled row loads the new item's url instead of keeping the
        // previous image.
        GlideUtils.loadImage(getContext(),item.getUrl(),coverImg);
        helper.setText(R.id.tv_item_tips_title, item.getName());
    }

}
