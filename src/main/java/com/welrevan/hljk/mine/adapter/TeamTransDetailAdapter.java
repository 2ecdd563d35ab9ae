/*
 * Shows the detail rows of one team conversion: user name, number, level, mobile, apply time and
 * review time. Every field except the number has a fixed label. The adapter is display-only with
 * no click handling, and setData replaces the list and redraws.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvalix.library.baseui.util.TextTool;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.VoTeamTransforDetailChild;

import java.util.List;

public class TeamTransDetailAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoTeamTransforDetailChild> dataList;

    public TeamTransDetailAdapter(Context context, List<VoTeamTransforDetailChild> list) {
        mContext = context;
        dataList = list;
    }

    /**
     * 设置数据，并刷新
     */
    public void setData(List<VoTeamTransforDetailChild> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The six child views are found once per inflated row and cached in the tag, so recycled
        // rows skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_team_transfor_detail, null);
            holder.tv_username = convertView.findViewById(R.id.tv_username);
            holder.tv_number = convertView.findViewById(R.id.tv_number);
            holder.tv_levelname = convertView.findViewById(R.id.tv_levelname);
            holder.tv_mobile = convertView.findViewById(R.id.tv_mobile);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_check_update_time = convertView.findViewById(R.id.tv_check_update_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final VoTeamTransforDetailChild vo = dataList.get(position);
        // String concatenation turns a null field into the text "null" after its label.
        holder.tv_username.setText("姓名：" + vo.getUserName() );
        // The number is formatted through TextTool.doubleToMoney like a money amount and carries
        // no label, unlike the other five fields.
        holder.tv_number.setText(TextTool.doubleToMoney(vo.getNumber()));
        holder.tv_levelname.setText("等级：" + vo.getLevelName());
        holder.tv_mobile.setText("联系方式：" + vo.getMobile());
        holder.tv_time.setText("申请时间：" + vo.getTime());
        holder.tv_check_update_time.setText("审核时间：" + vo.getCheckUpdateTime());
        return convertView;
    }

    static final class ViewHolder {
        TextView tv_username;
        TextView tv_number;
        TextView tv_levelname;
        TextView tv_mobile;
        TextView tv_time;
        TextView tv_check_update_time;
    }
}
