/*
 * Shows each label string of a sport video as one text cell, and is created fresh for every
 * SportVideoAdapter bind.
 */
package com.welrevan.hljk.nine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;

import java.util.List;

/**
 * 运动视频标签
 */
public class SportVideoLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SportVideoLabelAdapter(List<String> data) {
        super(R.layout.sport_video_list_item_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is set as is, so a null label sets null text.
        TextView tvLabel = helper.getView(R.id.tv_label);
        tvLabel.setText(item);
    }
}
