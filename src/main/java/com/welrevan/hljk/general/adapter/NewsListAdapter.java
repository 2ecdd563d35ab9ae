/*
 * Shows each VoIndexNews as a title row in an AdapterView. getView inflates a row only when no
 * recycled view is offered and keeps its TextView in a tag-held ViewHolder. On each bind it sets
 * the title and a click listener that reports the position and entry to the OnIndexNewsListener.
 */
package com.welrevan.hljk.general.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.VoIndexNews;
import com.welrevan.hljk.general.listener.OnIndexNewsListener;

import java.util.List;

/**
 * 千年头条列表适配器: one title row per news entry; the listener comes in through the constructor.
 */
public class NewsListAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoIndexNews> dataList;
    private OnIndexNewsListener mListener;

    public NewsListAdapter(Context mContext, List<VoIndexNews> dataList, OnIndexNewsListener listener) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested and getView is never called.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entry; the entry reaches callers through the listener
        // instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent skips the XML layout params of the row root.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_news, null);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final VoIndexNews vo = dataList.get(position);
        viewHolder.tv_title.setText(vo.getTitle());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be null; a click then does nothing.
                if (mListener != null) {
                    mListener.onNewsClick(position, vo);
                }
            }
        });
        return convertView;
    }

    static final class ViewHolder {
        TextView tv_title;
    }
}
