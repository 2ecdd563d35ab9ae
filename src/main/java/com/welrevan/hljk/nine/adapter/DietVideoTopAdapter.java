/*
 * Binds each HomeLifeArticleGroup to a header card. The group name is always shown, while the
 * description and cover come from the first article in the group's content list.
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

public class DietVideoTopAdapter extends BaseQuickAdapter<HomeLifeArticleGroup, BaseViewHolder> {
    private String rangeName = "";

    public DietVideoTopAdapter(List<HomeLifeArticleGroup> data) {
        super(R.layout.diet_video_top, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeLifeArticleGroup item) {
        SelectableRoundedImageView ivCover = helper.getView(R.id.iv_top_cover);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_desc = helper.getView(R.id.tv_desc);
        tv_name.setText(item.getName());
        List<HomeLifeArticleChild> articleList = item.getContent();

        // With a null or empty list, or a null first article, the description and cover are left
        // as they were on the recycled view.
        if (articleList != null && articleList.size() > 0) {
            HomeLifeArticleChild dietVip = articleList.get(0);
            if (dietVip != null) {
                tv_desc.setText(dietVip.getWelcome());
                GlideUtils.loadImage(getContext(), dietVip.getCover(),ivCover,R.drawable.home_shi_liao);
            }
        }
    }

    /**
     * Stores the name and calls notifyDataSetChanged, which rebinds every visible row.
     */
    public void setRangeName(String rangeName) {
        this.rangeName = rangeName;
        notifyDataSetChanged();
    }
}
