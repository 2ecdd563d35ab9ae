/*
 * Binds collected HealthMusic items into rows like the plain music list, but tracks the playing
 * row by adapter position and, in edit mode, shows a checkbox on each row. playPosition and
 * setEdit each store their value and then redraw every row.
 */
package com.welrevan.hljk.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.HealthMusic;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class HealthMusicCollectAdapter extends BaseQuickAdapter<HealthMusic, BaseViewHolder> {
    /**
     * -1 means no row is playing.
     */
    private int playPosition = -1;
    private boolean isEdit = false;

    public HealthMusicCollectAdapter(List data) {
        super(R.layout.view_lv_item_health_music_collect, data);
    }

    public void playPosition(int position) {
        playPosition = position;
        notifyDataSetChanged();
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthMusic item) {
        RelativeLayout rl_item = helper.getView(R.id.rl_item);
        SelectableRoundedImageView riv_music = helper.getView(R.id.riv_cover);
        GlideUtils.loadImage(getContext(), item.getMusic_cover(), riv_music);
        ImageView musicStateImage = helper.getView(R.id.iv_state);
        ImageView iv_select = helper.getView(R.id.iv_select);

        helper.setText(R.id.tv_title, item.getMusic_name());
        helper.setText(R.id.tv_playcount, item.getPlay_num() + "次播放");
        helper.setText(R.id.tv_desc, item.getDescribe());

        // The pause icon follows a stored position, not an item; for example, playPosition(2)
        // shows it on the third row, whatever item sits there.
        int position = helper.getLayoutPosition();
        if (playPosition != -1 && position == playPosition) {
            musicStateImage.setImageResource(R.drawable.ic_music_pause);
        } else {
            musicStateImage.setImageResource(R.drawable.ic_music_play);
        }

        // In edit mode the checkbox reflects the item's is_selected value, where 1 means checked
        // and any other value unchecked; outside edit mode the checkbox is hidden.
        if (isEdit) {
            iv_select.setVisibility(View.VISIBLE);
            if (item.getIs_selected() == 1) {
                iv_select.setImageResource(R.drawable.ic_cb_checked);
            } else {
                iv_select.setImageResource(R.drawable.ic_cb_unchecked);
            }
        } else {
            iv_select.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        }


    }
}
