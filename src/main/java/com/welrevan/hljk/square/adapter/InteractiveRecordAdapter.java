/*
 * Builds one row per interaction record. Each row shows a circular avatar, the message in the type
 * view, optional content, the nickname, the time and the article text.
 */
package com.welrevan.hljk.square.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.square.entity.InteractiveRecord;
import com.welrevan.hljk.sub.GlideUtils;

public class InteractiveRecordAdapter extends BaseQuickAdapter<InteractiveRecord, BaseViewHolder> {
    public InteractiveRecordAdapter() {
        super(R.layout.item_interactive_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, InteractiveRecord item) {
        ImageView iv = (ImageView) helper.getView(R.id.iv_inter_record);
        // Uses GlideUtils from com.welrevan.hljk.sub, not the host.sub one imported by the other
        // adapters here.
        GlideUtils.loadImageCircle(getContext(),item.getAvatar(),iv,R.drawable.ic_avatar_default);
        TextView type = (TextView) helper.getView(R.id.tv_inter_type);
        type.setText(item.getMessage());
        // Null or empty content hides the content view so no blank line is left. The else branch
        // must show it again because a recycled row may have hidden it.
        if(TextUtils.isEmpty(item.getContent())){
            helper.setGone(R.id.tv_inter_content,true);
        }else{
            helper.setGone(R.id.tv_inter_content,false);
            helper.setText(R.id.tv_inter_content,item.getContent());
        }
        // Nickname, time and article are set on every bind with no empty check, so they show
        // whatever the record holds.
        helper.setText(R.id.tv_inter_record_nick,item.getNickname()).
                setText(R.id.tv_inter_record_time,item.getTime()).
                setText(R.id.tv_inter_record,item.getArticle());
    }
}
