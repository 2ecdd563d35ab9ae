/*
 * Binds each HomeLifeArticleGroup into a row of the sport_video_top layout. It shows the group
 * name. The first child of the content list supplies the description and the cover, which is
 * loaded through GlideUtils. This call passes a drawable resource as an extra argument, which the
 * music variant does not.
 */
package com.welrevan.hljk.nine.adapter;

import android.widget.TextView;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.HomeLifeArticleChild;
import com.welrevan.hljk.general.entity.HomeLifeArticleGroup;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

/**
 * 运动视频top
 */
public class SportVideoTopAdapter extends BaseQuickAdapter<HomeLifeArticleGroup, BaseViewHolder> {

    /**
     * Every row inflates the sport_video_top layout.
     */
    public SportVideoTopAdapter(List<HomeLifeArticleGroup> data) {
        super(R.layout.sport_video_top, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeLifeArticleGroup item) {
        SelectableRoundedImageView ivTopCover = helper.getView(R.id.iv_top_cover);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        tvName.setText(item.getName());
        List<HomeLifeArticleChild> content = item.getContent();
        // Only the first child is read. When the list is null or empty, or its first element is
        // null, this bind sets only the name.
        if (content != null && content.size() > 0) {
            HomeLifeArticleChild homeLifeArticleChild = content.get(0);
            if (homeLifeArticleChild != null) {
                tvDesc.setText(homeLifeArticleChild.getWelcome());
                // The four-argument GlideUtils overload is used, with home_shi_liao passed as the
                // extra drawable resource.
                GlideUtils.loadImage(getContext(), homeLifeArticleChild.getCover(),
                        ivTopCover, R.drawable.home_shi_liao);
            }
        }
    }
}
