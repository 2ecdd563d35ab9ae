/*
 * Binds each recommended voice item to a row: it loads the cover through GlideUtils and shows the
 * title. It also sets the two icons from integer flags: is_use 1 shows the in-use icon and state 1
 * shows the pause icon, while any other value shows the off or try icon.
 */
package com.welrevan.hljk.ring.adapter;

import android.widget.ImageView;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.PushVoiceInfo;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

/**
 * 描述：通知音频适配器
 */
public class RecommendRecordAdapter extends BaseQuickAdapter<PushVoiceInfo, BaseViewHolder> {
    /**
     * The fragment passes null here and later swaps in its list with setNewInstance.
     */
    public RecommendRecordAdapter(List<PushVoiceInfo> data) {
        super(R.layout.view_lv_item_recommend_voice, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final PushVoiceInfo item) {
        SelectableRoundedImageView cover = holder.getView(R.id.riv_cover);
        GlideUtils.loadImage(getContext(),item.getCover(),cover);

        ImageView iv_state = holder.getView(R.id.iv_state);
        ImageView iv_try = holder.getView(R.id.iv_try);

        holder.setText(R.id.tv_title, item.getTitle());
        //使用状态
        iv_state.setImageResource(item.getIs_use() == 1 ? R.drawable.ic_ring_use_on : R.drawable.ic_ring_use_off);

        //试听状态
        iv_try.setImageResource(item.getState() == 1 ? R.drawable.ic_ring_pause : R.drawable.ic_ring_try);
    }
}
