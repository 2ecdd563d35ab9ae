/*
 * Binds each HealthPlayDiseaseInfo to a row with its name and summary content, and shows a notes
 * view only on the last row of the list.
 */
package com.welrevan.hljk.nine.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.HealthPlayDiseaseInfo;

import java.util.List;

public class HealthPlayDiseaseAdapter extends BaseQuickAdapter<HealthPlayDiseaseInfo, BaseViewHolder> {

    public HealthPlayDiseaseAdapter(List data) {
        super(R.layout.heath_item_play_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthPlayDiseaseInfo item) {
        helper.setText(R.id.tv_item_disease_name, item.getName());
        helper.setText(R.id.tv_item_disease_synopsis, item.getContent());
        TextView tv_item_play_notes = helper.getView(R.id.tv_item_play_notes);
        // In a list of three, only position 2 shows the notes; the else branch re-hides them on
        // recycled rows.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            tv_item_play_notes.setVisibility(View.VISIBLE);
        } else {
            tv_item_play_notes.setVisibility(View.GONE);
        }
    }
}
