/*
 * Binds each reminder time range to a row. The row shows the hour range, the reminder time after a
 * fixed label, and a prompt to record when the item has no recorded file path.
 */
package com.welrevan.hljk.ring.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.RingSelfVoiceInfo;

import java.util.List;

/**
 * 功能介绍：通知时间区间适配器
 */
public class SelfVoiceRangeAdapter extends BaseQuickAdapter<RingSelfVoiceInfo, BaseViewHolder> {
    private boolean isEdit;
    public SelfVoiceRangeAdapter(List<RingSelfVoiceInfo> selfVoiceInfoList){
        super(R.layout.view_lv_item_self_voice_range,selfVoiceInfoList);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, RingSelfVoiceInfo item) {
        holder.setText(R.id.tv_title,item.getHour_range());
        // In the status line below, a null or empty path shows the record prompt, and any set path
        // clears the text.
        holder.setText(R.id.tv_time,"提醒时间："+item.getTime());
        //是否录制了自定义语音
        holder.setText(R.id.tv_state,TextUtils.isEmpty(item.getPath())?"去录制":"");
    }
}
