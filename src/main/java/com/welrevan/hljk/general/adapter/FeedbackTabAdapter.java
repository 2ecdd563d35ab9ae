/*
 * Renders feedback category tabs as text cells, colors the current tab and reports taps through
 * onTabClick. The listener is fixed at construction. setCurrent stores the selected index and
 * triggers a redraw, in which getView compares each position with that index. A tap only notifies
 * the listener; the highlight moves only when the caller calls setCurrent.
 */
package com.welrevan.hljk.general.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.VoFeedType;
import com.welrevan.hljk.general.listener.OnFeedbackListener;

import java.util.List;

public class FeedbackTabAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoFeedType> dataList;
    private OnFeedbackListener mListener;
    /**
     * -1 leaves every tab unselected until setCurrent is called.
     */
    private int currentTab = -1;

    public FeedbackTabAdapter(Context context, List<VoFeedType> data, OnFeedbackListener listener) {
        super();
        this.mContext = context;
        this.dataList = data;
        this.mListener = listener;
    }

    public void setCurrent(int position) {
        this.currentTab = position;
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

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gv_item_feedback_tab, null);
            holder.tv_tab = convertView.findViewById(R.id.tv_tab);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VoFeedType data = dataList.get(position);
        holder.tv_tab.setText(data.getTypeName());
        // The current tab uses #FF472C and the others #333333, a darker gray than the problem rows
        // use.
        holder.tv_tab.setTextColor(Color.parseColor(currentTab == position ? "#FF472C" : "#333333"));

        // Rebinding on each call keeps a reused cell tied to this position and item. The listener
        // passed to the constructor must be non-null, or a tap throws.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onTabClick(position, data);
            }
        });

        return convertView;
    }

    static final class ViewHolder {
        TextView tv_tab;
    }

}
