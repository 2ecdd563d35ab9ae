/*
 * Binds each SportVideo into a list row. It shows the name, duration and play count, a cover image
 * when one is present, a suitability badge, and a four-column grid of labels. Each bind sets every
 * one of these views for both outcomes, so a recycled row carries nothing over from its previous
 * item.
 */
package com.welrevan.hljk.nine.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.SportVideo;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

/**
 * 运动视频列表
 */
public class SportVideoAdapter extends BaseQuickAdapter<SportVideo, BaseViewHolder> {

    public SportVideoAdapter(List<SportVideo> data) {
        super(R.layout.sport_video_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportVideo item) {
        SelectableRoundedImageView ivItemRecordCover = helper.getView(R.id.iv_item_record_cover);
        TextView tvSportVideoName = helper.getView(R.id.tv_sport_video_name);
        TextView tvPlayCount = helper.getView(R.id.tv_play_count);
        TextView tvVideoTime = helper.getView(R.id.tv_video_time);
        tvSportVideoName.setText(item.getVideo_name());
        tvVideoTime.setText(item.getVideo_duration());
        // The play count is followed by the 次播放 suffix, so a count of 12 displays as 12次播放.
        tvPlayCount.setText(item.getPlay_num_total() + "次播放");
        // An empty or null cover clears the drawable, so the previous item's image does not stay
        // on a recycled row.
        if (!TextUtils.isEmpty(item.getVideo_cover())) {
            GlideUtils.loadImage(getContext(), item.getVideo_cover(), ivItemRecordCover);
        } else {
            ivItemRecordCover.setImageDrawable(null);
        }
        // TextUtils.equals accepts a null, so only the exact string "1" shows the badge and any
        // other value hides it.
        if (TextUtils.equals(item.getIs_suitable(), "1"))
            helper.setGone(R.id.iv_sp_video_suitable, false);
         else
            helper.setGone(R.id.iv_sp_video_suitable, true);
        List<String> video_label = item.getVideo_label();
        // Labels fill a four-column grid with a fresh adapter on each bind. With a null or empty
        // list, the grid's adapter is cleared on this bind.
        RecyclerView rlvLabels = helper.getView(R.id.rlv_labels);
        if (video_label != null && video_label.size() > 0) {
            rlvLabels.setLayoutManager(new GridLayoutManager(getContext(), 4));
            rlvLabels.setAdapter(new SportVideoLabelAdapter(video_label));
        } else {
            rlvLabels.setAdapter(null);
        }
    }
}
