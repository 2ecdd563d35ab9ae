/*
 * Binds public or system message entries into msg_item_public rows, filling in the time, icon,
 * type label, title and an HTML-rendered body that ends with a colored prompt.
 */
package com.welrevan.hljk.msg.ui.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.msg.entity.MsgPublicInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MsgPublicAdapter extends BaseQuickAdapter<MsgPublicInfo, BaseViewHolder> {

    public MsgPublicAdapter(List data) {
        super(R.layout.msg_item_public, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgPublicInfo item) {
        helper.setText(R.id.tv_msg_time,item.getAddtime());
        CircleImageView civ_msg_icon= helper.getView(R.id.civ_msg_icon);
        // An empty or null icon URL falls back to the bundled system icon; otherwise the image is
        // loaded through GlideUtils.
        if (TextUtils.isEmpty(item.getIcon())){
            civ_msg_icon.setImageResource(R.drawable.ic_msg_sys);
        }else {
            GlideUtils.loadImageCC(getContext(),item.getIcon(),civ_msg_icon);
        }
        String typeName = TextUtils.isEmpty(item.getTypeName()) ? "系统消息" : item.getTypeName();
        helper.setText(R.id.tv_type_name,typeName);

        helper.setText(R.id.tv_msg_title,item.getTitle());
        // The content is joined as raw HTML and parsed by Html.fromHtml, so any markup inside it
        // is rendered too; the suffix adds a blue prompt after two spaces.
        String content = item.getContent()+"  <font color=\"#2F68EF\">查看详情～</font>";
        helper.setText(R.id.tv_msg_desc, Html.fromHtml(content));
    }
}
