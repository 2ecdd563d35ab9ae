/*
 * Lists team conversion records with count, money and check time, and passes the tapped row's
 * position and record to an OnTeamTransListener. setData swaps the list and redraws.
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
import com.welrevan.hljk.mine.entity.VoTeamTransforChild;
import com.welrevan.hljk.mine.listener.OnTeamTransListener;

import java.util.List;

public class TeamTransAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoTeamTransforChild> dataList;

    private OnTeamTransListener mListener;

    public TeamTransAdapter(Context context, List<VoTeamTransforChild> list) {
        mContext = context;
        dataList = list;
    }

    /**
     * 设置监听器
     */
    public void setListener(OnTeamTransListener listener) {
        mListener = listener;
    }

    /**
     * 设置数据，并刷新
     */
    public void setData(List<VoTeamTransforChild> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the record; the record reaches callers only
        // through the listener.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Child views are looked up once per inflated row and kept in the tag, so recycled rows
        // skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_team_transfor, null);
            holder.tv_transfor_num = convertView.findViewById(R.id.tv_transfor_num);
            holder.tv_transfor_money = convertView.findViewById(R.id.tv_transfor_money);
            holder.tv_transfor_time = convertView.findViewById(R.id.tv_transfor_time);
            holder.tv_transfor_detail = convertView.findViewById(R.id.tv_transfor_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final VoTeamTransforChild vo = dataList.get(position);
        // The count is shown after a fixed label. The total money goes through
        // TextTool.doubleToMoney, and the check time is shown as given.
        holder.tv_transfor_num.setText("转化数量：" + vo.getTotalNum());
        holder.tv_transfor_money.setText(TextTool.doubleToMoney(vo.getTotalMoney()));
        holder.tv_transfor_time.setText(vo.getCheckTime());

        // Set on every bind, so a recycled row reports the record now at its position rather than
        // the one it was built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onTeamTransClick(position, vo);
            }
        });
        return convertView;
    }

    static final class ViewHolder {
        TextView tv_transfor_num;
        TextView tv_transfor_money;
        TextView tv_transfor_time;
        TextView tv_transfor_detail;
    }
}
