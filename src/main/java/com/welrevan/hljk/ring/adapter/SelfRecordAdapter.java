/*
 * Binds the user's recorded voice items to rows with two modes of controls. In edit mode only a
 * checkbox shows; otherwise the preview and use icons show. Every row reads the one isEdit flag,
 * so setEdit redraws the whole list. The icons follow the same flag rules as the recommended list:
 * is_use 1 and state 1 select the on and pause images.
 */
package com.welrevan.hljk.ring.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.PushVoiceCustomInfo;

import java.util.List;

/**
 * 描述：通知音频适配器
 */
public class SelfRecordAdapter extends BaseQuickAdapter<PushVoiceCustomInfo, BaseViewHolder> {
    private boolean isEdit;

    public SelfRecordAdapter(List<PushVoiceCustomInfo> data) {
        super(R.layout.view_lv_item_self_voice, data);
    }

    /**
     * The mode must be followed by a full refresh, because convert reads isEdit only when it binds
     * a row.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, final PushVoiceCustomInfo item) {
        ImageView iv_check = holder.getView(R.id.iv_check);
        SelectableRoundedImageView cover = holder.getView(R.id.riv_cover);
        ImageView iv_state = holder.getView(R.id.iv_state);
        ImageView iv_try = holder.getView(R.id.iv_try);

        holder.setText(R.id.tv_title, item.getVoice_name());

        if(isEdit){
            iv_check.setVisibility(View.VISIBLE);
            iv_try.setVisibility(View.GONE);
            iv_state.setVisibility(View.GONE);
        }else {
            iv_check.setVisibility(View.GONE);
            iv_try.setVisibility(View.VISIBLE);
            iv_state.setVisibility(View.VISIBLE);
        }

        // The checkbox image is set even when the checkbox is hidden, so it is already correct
        // when edit mode reveals it.
        iv_check.setImageResource(item.isChecked() ? R.drawable.ic_cb_checked : R.drawable.ic_cb_unchecked);

        //使用状态
        iv_state.setImageResource(item.getIs_use() == 1 ? R.drawable.ic_ring_use_on : R.drawable.ic_ring_use_off);

        //试听状态
        iv_try.setImageResource(item.getState() == 1 ? R.drawable.ic_ring_pause : R.drawable.ic_ring_try);
    }
}
