/*
 * Binds each HealthRecordInfo to a row with its name, its update time, and a round avatar picked
 * from two bundled drawables by sex.
 */
package com.welrevan.hljk.nine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.nine.entity.HealthRecordInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HealthPlayRecordAdapter extends BaseQuickAdapter<HealthRecordInfo, BaseViewHolder> {

    public HealthPlayRecordAdapter(List data) {
        super(R.layout.health_item_play2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthRecordInfo item) {
        CircleImageView circleImageView = helper.getView(R.id.civ_item_play_cover);
        helper.setText(R.id.tv_item_play_name, item.getName());
        helper.setText(R.id.tv_item_play_time, item.getUpdated_at());
        // Only sex 1 selects the man drawable; 0, 2 or any other value gets the woman drawable.
        GlideUtils.loadImageCC(getContext(), item.getSex() == 1 ? R.drawable.cover_ic_health_man : R.drawable.cover_ic_health_woman, circleImageView);
    }
}
