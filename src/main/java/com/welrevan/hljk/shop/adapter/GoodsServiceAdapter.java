/*
 * Shows a list of plain strings as one TextView row per entry, recycling rows through a view
 * holder stored in each view's tag.
 */
package com.welrevan.hljk.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrevan.hljk.R;

import java.util.List;

public class GoodsServiceAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> dataList;

    public GoodsServiceAdapter(Context context, List<String> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // The constructor's list must be non-null. There is no setter, so when that list changes
        // the caller must notify the adapter.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_goods_service, null);
            viewHolder.tv_service = (TextView) convertView.findViewById(R.id.tv_service);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The text is rebound on every call because a recycled row still holds the text of its
        // previous entry.
        viewHolder.tv_service.setText(dataList.get(position));
        return convertView;
    }

    static final class ViewHolder {
        TextView tv_service;
    }

}
