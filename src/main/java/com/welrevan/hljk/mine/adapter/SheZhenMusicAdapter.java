/*
 * Binds health music items through BaseQuickAdapter: a rounded cover, name and description, plus a
 * state icon picked from each item's play flag. Changing that flag and rebinding the item swaps
 * the icon.
 */
package com.welrevan.hljk.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.nine.entity.HealthMusic;

public class SheZhenMusicAdapter extends BaseQuickAdapter<HealthMusic, BaseViewHolder> {
    public SheZhenMusicAdapter() {
        super(R.layout.item_she_zhen_music);
    }

    @Override
    protected void convert(BaseViewHolder holder, HealthMusic item) {
        // The cover is loaded with rounding argument 5 on each bind.
        GlideUtils.loadImageRounded(getContext(), item.getMusic_cover(), (ImageView) holder.getView(R.id.iv_she_zhen_music), 5);
        holder.setText(R.id.tv_she_zhen_music_title, item.getMusic_name());
        holder.setText(R.id.tv_she_zhen_music_desc, item.getDescribe());
        // A playing item shows the pause icon, any other item shows the play icon. Both branches
        // set an image, so recycled rows never keep a stale icon.
        ImageView stateImg = (ImageView) holder.getView(R.id.iv_she_zhen_state);
        //歌曲播放状态
        if (item.isPlay()) {
            stateImg.setImageResource(R.drawable.ic_music_pause);
        } else {
            stateImg.setImageResource(R.drawable.ic_music_play);
        }
    }
}
