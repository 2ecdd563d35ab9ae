/*
 * Shows school entries with a rounded cover and title in the layout shared with
 * SheZhenSportAdapter. It hides that layout's play icon.
 */
package com.welrevan.hljk.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.mine.entity.TongueRecuperate;

public class SheZhenSchoolAdapter extends BaseQuickAdapter<TongueRecuperate.SchoolBean, BaseViewHolder> {
    public SheZhenSchoolAdapter() {
        super(R.layout.item_she_zhen_sport);
    }

    @Override
    protected void convert(BaseViewHolder holder, TongueRecuperate.SchoolBean item) {
        // These rows always hide the play icon. SheZhenSportAdapter leaves it as the layout
        // defines it.
        holder.setGone(R.id.iv_she_zhen_play, true);
        GlideUtils.loadImageRounded(getContext(), item.getCover(), (ImageView) holder.getView(R.id.iv_she_zhen_sport), 5);
        holder.setText(R.id.tv_she_zhen_sport, item.getTitle());
    }
}
