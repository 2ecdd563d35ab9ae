/*
 * Binds a list of DeviceFaultInfo to grid cells, showing each item's name and description, and
 * reports taps to an optional OnRepairListener. getView reuses recycled cells through a ViewHolder
 * stored as the view tag. setData swaps in a new list and refreshes the grid.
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
 * 维修模块宫格适配器
 */

public class RepairModuleAdapter extends BaseAdapter {
    private Context mContext;
    private List<DeviceFaultInfo> dataList;

    /**
     * This may stay null; taps are then ignored.
     */
    private OnRepairListener mListener;

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public RepairModuleAdapter(Context context, List<DeviceFaultInfo> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    public void setListener(OnRepairListener listener) {
        this.mListener = listener;
    }

    public void setData(List<DeviceFaultInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The layout is inflated and the two TextViews are looked up only for a new cell; recycled
        // cells get their holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gv_item_device_module, parent, false);
            holder.tv_module_name = convertView.findViewById(R.id.tv_module_name);
            holder.tv_module_describe = convertView.findViewById(R.id.tv_module_describe);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final DeviceFaultInfo vo = dataList.get(position);
        holder.tv_module_name.setText(vo.getName());
        holder.tv_module_describe.setText(vo.getDescribe());

        // The listener is set on every bind because a recycled cell may now show a different
        // position. The final position and vo captured here are the ones that get reported.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRepairModlueClick(position, vo);
                }
            }
        });

        return convertView;
    }

    static final class ViewHolder {
        TextView tv_module_name;
        TextView tv_module_describe;
    }
}
