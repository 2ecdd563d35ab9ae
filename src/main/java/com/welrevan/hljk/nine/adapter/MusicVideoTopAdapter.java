/*
 * Binds each HomeLifeArticleGroup into a row of the music_video_top layout. The group name goes to
 * the name view. The first child of the group's content list supplies both the description text
 * and the cover image, which is loaded through GlideUtils. setRangeName stores a string and makes
 * the adapter rebind every row.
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
 * 音乐视频top
 */
public class MusicVideoTopAdapter extends BaseQuickAdapter<HomeLifeArticleGroup, BaseViewHolder> {

    /**
     * Starts as an empty string and changes only through setRangeName.
     */
    private String rangeName = "";

    /**
     * Every row inflates the same music_video_top layout.
     */
    public MusicVideoTopAdapter(List<HomeLifeArticleGroup> data) {
        super(R.layout.music_video_top, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeLifeArticleGroup item) {
        SelectableRoundedImageView ivTopCover = helper.getView(R.id.iv_top_cover);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        tvName.setText(item.getName());
        List<HomeLifeArticleChild> content = item.getContent();
        // Only the first child is read. When the content list is null or empty, or its first
        // element is null, this bind sets only the name.
        if (content != null && content.size() > 0) {
            HomeLifeArticleChild homeLifeArticleChild = content.get(0);
            if (homeLifeArticleChild != null) {
                tvDesc.setText(homeLifeArticleChild.getWelcome());
                GlideUtils.loadImage(getContext(), homeLifeArticleChild.getCover(), ivTopCover);
            }
        }
    }

    public void setRangeName(String rangeName) {
        this.rangeName = rangeName;
        // Rebinds all rows once the new value is stored.
        notifyDataSetChanged();
    }
}
