/*
 * Shows team members in ListView rows with avatar, user name, level and mobile number. It has no
 * click handling and redraws only when setData replaces the list.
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
import com.welrevan.hljk.mine.entity.VoTeam;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class TeamAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoTeam> dataList;

    public TeamAdapter(Context context, List<VoTeam> list) {
        mContext = context;
        dataList = list;
    }

    /**
     * 设置数据，并刷新
     */
    public void setData(List<VoTeam> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so layout params on the row's root element are not
            // applied. Only new rows inflate; recycled ones reuse the cached ViewHolder.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_team, null);
            holder.iv_avatar = convertView.findViewById(R.id.iv_avatar);
            holder.tv_username = convertView.findViewById(R.id.tv_username);
            holder.tv_levelname = convertView.findViewById(R.id.tv_levelname);
            holder.tv_mobile = convertView.findViewById(R.id.tv_mobile);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final VoTeam vo = dataList.get(position);
        // The avatar is loaded with the constructor's context, while inflation uses the parent's
        // context.
        GlideUtils.loadImage(mContext, vo.getAvatarUrl(), holder.iv_avatar);
        holder.tv_username.setText(vo.getUserName());
        // Level and mobile get a fixed label prefix through string concatenation, so a null value
        // shows as the text "null" after the label.
        holder.tv_levelname.setText("身份：" + vo.getLevelName());
        holder.tv_mobile.setText("手机：" + vo.getMobile());
        return convertView;
    }

    static final class ViewHolder {
        CircleImageView iv_avatar;
        TextView tv_username;
        TextView tv_levelname;
        TextView tv_mobile;
    }
}
