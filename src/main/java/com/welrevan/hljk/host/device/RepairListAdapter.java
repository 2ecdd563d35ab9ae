/*
 * Renders DeviceFaultInfo items as numbered rows with name and description, reusing rows through a
 * ViewHolder tag and forwarding row clicks to OnRepairListener.onRepairClick. IndexFragment passes
 * in its repairList and changes it in place before calling notifyDataSetChanged.
 */
package com.welrevan.hljk.host.device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvalix.library.network.entity.DeviceFaultInfo;

import com.welrevan.hljk.R;

import java.util.List;

/**
 * 故障报修列表适配器
 */

public class RepairListAdapter extends BaseAdapter {
    private Context mContext;
    private List<DeviceFaultInfo> dataList;

    private OnRepairListener mListener;

    public RepairListAdapter(Context context, List<DeviceFaultInfo> dataList) {
        this.mContext = context;
        // Keeps the caller's list reference, so in-place changes show after notifyDataSetChanged.
        this.dataList = dataList;
    }

    public void setListener(OnRepairListener listener) {
        this.mListener = listener;
    }

    public void setData(List<DeviceFaultInfo> dataList) {
        // Replaces the list reference, so the caller's earlier list is no longer shown.
        this.dataList = dataList;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its views found once; recycled rows reuse the holder from
        // their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_device_problem, null);

            holder.tv_sort = (TextView) convertView.findViewById(R.id.tv_sort);
            holder.tv_server_name = (TextView) convertView.findViewById(R.id.tv_server_name);
            holder.tv_server_time = (TextView) convertView.findViewById(R.id.tv_server_time);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final DeviceFaultInfo vo = dataList.get(position);

        // Numbers rows from 1: position 0 shows "1" and position 4 shows "5"; adding "" makes it
        // text, since an int passed to setText is taken as a resource id.
        holder.tv_sort.setText(position + 1 + "");
        holder.tv_server_name.setText(vo.getName());
        holder.tv_server_time.setText(vo.getDescribe());

        // Rebound on every call so a recycled row reports its current item; mListener must be set
        // before a click.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onRepairClick(position, vo);
            }
        });

        return convertView;
    }

    static final class ViewHolder {
        TextView tv_sort;
        TextView tv_server_name;
        TextView tv_server_time;
    }
}
