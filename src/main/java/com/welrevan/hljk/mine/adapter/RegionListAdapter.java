/*
 * Shows region entries as single-name rows and reports a tapped row to an OnRegionListener along
 * with its position and Region. The list can be swapped with setData, and each swap redraws. A row
 * view is inflated once, and its name TextView is cached in a ViewHolder tag for reuse.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvalix.library.db.Region;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.listener.OnRegionListener;

import java.util.List;

/**
 * 省市区Adapter
 */
public class RegionListAdapter extends BaseAdapter {

    private List<Region> mDataList;
    private Context mContext;
    private Region currentVo = null;

    /**
     * Invoked directly from each row's click handler, so it must be set through setListener before
     * rows are tapped.
     */
    private OnRegionListener onPcdListener;

    public RegionListAdapter(Context mContext, List<Region> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    public void setCurrent(Region currentVo) {
        this.currentVo = currentVo;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference and refreshes. getCount and getView then read the new list.
     */
    public void setData(List<Region> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    public void setListener(OnRegionListener onPcdListener) {
        this.onPcdListener = onPcdListener;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Yields the position itself, not the Region at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // New rows are inflated and tagged with a holder. Recycled rows read the holder back from
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_choose_address, null);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Region vo = mDataList.get(position);
        holder.tv_name.setText(vo.getName());

        // A fresh listener per bind captures the current position and Region, so a reused row
        // reports the entry it now displays.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPcdListener.onRegionSelect(position, vo);
            }
        });
        return convertView;
    }

    final static class ViewHolder {
        TextView tv_name;
    }
}
