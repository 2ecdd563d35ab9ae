/*
 * Lists VoBonusMineAgent team members with avatar, name, level and mobile, and passes a tapped
 * row's position and record to an OnBonusAgentListener. The list is kept by reference and replaced
 * via setData, which refreshes the ListView. The listener is set separately through setListener
 * and looked up when a row is tapped, so it must be set before the user can tap. Rows reuse a
 * ViewHolder stored in the view tag.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.CircleImageView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.VoBonusMineAgent;
import com.welrevan.hljk.mine.listener.OnBonusAgentListener;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class BonusAgentListAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoBonusMineAgent> dataList;
    private OnBonusAgentListener mListener;

    public BonusAgentListAdapter(Context context, List<VoBonusMineAgent> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    public void setListener(OnBonusAgentListener mListener) {
        this.mListener = mListener;
    }

    public void setData(List<VoBonusMineAgent> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are inflated and found once per row; recycled rows take the holder from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_team_agent, null);
            viewHolder.iv_avatar = (CircleImageView) convertView.findViewById(R.id.iv_avatar);
            viewHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            viewHolder.tv_levelname = (TextView) convertView.findViewById(R.id.tv_levelname);
            viewHolder.tv_mobile = (TextView) convertView.findViewById(R.id.tv_mobile);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final VoBonusMineAgent vo = dataList.get(position);
        GlideUtils.loadImage(mContext, vo.getAvatarUrl(), viewHolder.iv_avatar);
        viewHolder.tv_username.setText(vo.getUserName());
        // The 级别 and 手机 label prefixes are added here, so the entity only needs the bare values.
        viewHolder.tv_levelname.setText("级别：" + vo.getLevelName());
        viewHolder.tv_mobile.setText("手机：" + vo.getMobile());
        // Reattached on each bind so the captured position and vo follow the item currently shown
        // in this recycled row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onBonusAgentClick(position, vo);
            }
        });
        return convertView;
    }

    final static class ViewHolder {
        CircleImageView iv_avatar;
        TextView tv_username;
        TextView tv_levelname;
        TextView tv_mobile;
    }

}
