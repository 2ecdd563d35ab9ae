/*
 * Binds HealthMusic items into rows showing a cover, title, play count and description, with a
 * state icon chosen from each item's play flag.
 */
package com.welrevan.hljk.music;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.HealthMusic;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class HealthMusicAdapter extends BaseQuickAdapter<HealthMusic, BaseViewHolder> {

    /**
     * The activity passes null here and fills the rows later through setNewInstance or addData.
     */
    public HealthMusicAdapter(List data) {
        super(R.layout.view_lv_item_health_music, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthMusic item) {
        RelativeLayout rl_item=helper.getView(R.id.rl_item);
        SelectableRoundedImageView riv_music = helper.getView(R.id.riv_cover);
        GlideUtils.loadImage(getContext(), item.getMusic_cover(), riv_music);
        ImageView musicStateImage = helper.getView(R.id.iv_state);

        helper.setText(R.id.tv_title,item.getMusic_name());
        helper.setText(R.id.tv_playcount,item.getPlay_num()+"次播放");
        helper.setText(R.id.tv_desc,item.getDescribe());
        // The pause icon marks the playing row, so the icon changes only when the activity sets
        // the play flags and then refreshes the data set.
        if (item.isPlay()) {
            musicStateImage.setImageResource(R.drawable.ic_music_pause);
        } else {
            musicStateImage.setImageResource(R.drawable.ic_music_play);
        }

    }
}
