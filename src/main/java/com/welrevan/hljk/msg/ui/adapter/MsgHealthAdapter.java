/*
 * Binds health-message list entries into rows of the msg_item_health layout: each row shows the
 * push time, an article title and summary, and a dot that is hidden once the entry is read.
 */
package com.welrevan.hljk.msg.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.msg.entity.HealthMsgInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MsgHealthAdapter extends BaseQuickAdapter<HealthMsgInfo.ListBean, BaseViewHolder> {

    public MsgHealthAdapter(List data) {
        super(R.layout.msg_item_health, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthMsgInfo.ListBean item) {
        helper.setText(R.id.tv_health_time,item.getPush_time());
        // A missing article would make getTitle fail, so both text views get a fixed error label
        // instead, which also overwrites any text left in a recycled row.
        if (item.getArticle()!=null){
            helper.setText(R.id.tv_health_name, item.getArticle().getTitle());
            helper.setText(R.id.tv_health_summary, item.getArticle().getDescribe());
        }else {
            helper.setText(R.id.tv_health_name, "数据错误");
            helper.setText(R.id.tv_health_summary, "数据错误");
        }

        CircleImageView civ_health_new = helper.getView(R.id.civ_health_new);
        // Any read value other than 1 counts as unread and shows the dot.
        if (item.getRead()==1){//1：已读 0：未读
            civ_health_new.setVisibility(View.GONE);
        }else {
            civ_health_new.setVisibility(View.VISIBLE);
        }
    }
}
