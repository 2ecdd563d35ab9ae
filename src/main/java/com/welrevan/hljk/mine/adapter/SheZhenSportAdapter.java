/*
 * Shows sport videos with a rounded cover and video name, using the same row layout as
 * SheZhenSchoolAdapter.
 */
package com.welrevan.hljk.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.mine.entity.TongueRecuperate;

public class SheZhenSportAdapter extends BaseQuickAdapter<TongueRecuperate.SportBean, BaseViewHolder> {
    public SheZhenSportAdapter() {
        super(R.layout.item_she_zhen_sport);
    }

    @Override
    protected void convert(BaseViewHolder holder, TongueRecuperate.SportBean item) {
        // Cover and name are set on each bind. The play icon's visibility is left at the layout
        // default.
        GlideUtils.loadImageRounded(getContext(), item.getVideo_cover(), (ImageView) holder.getView(R.id.iv_she_zhen_sport), 5);
        holder.setText(R.id.tv_she_zhen_sport, item.getVideo_name());
    }
}
