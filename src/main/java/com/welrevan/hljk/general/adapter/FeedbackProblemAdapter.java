/*
 * Lists feedback problem options as text rows, colors the selected row and forwards taps to a
 * listener. setData swaps in a whole new list and setCurrent marks a selected index; both call
 * notifyDataSetChanged so getView redraws. A tap never moves the highlight itself. It only reports
 * the position and item through onProblemClick, so the caller must call setCurrent to change the
 * selection.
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
import com.welrevan.hljk.general.entity.VoFeedTypeValue;
import com.welrevan.hljk.general.listener.OnFeedbackListener;

import java.util.List;

public class FeedbackProblemAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoFeedTypeValue> dataList;
    /**
     * -1 means no row is selected, so every row starts gray.
     */
    private int currentPosition = -1;
    private OnFeedbackListener mListener;

    public FeedbackProblemAdapter(Context context, List<VoFeedTypeValue> data) {
        super();
        this.mContext = context;
        this.dataList = data;
    }

    /**
     * Replaces the reference rather than the contents. A null list makes getCount throw on the
     * next redraw.
     */
    public void setData(List<VoFeedTypeValue> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }

    /**
     * Set this before any row can be tapped, because the click handler calls the listener
     * directly.
     */
    public void setListener(OnFeedbackListener mListener) {
        this.mListener = mListener;
    }

    public void setCurrent(int position) {
        this.currentPosition = position;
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_item_feedback, null);
            holder.tv_problem = convertView.findViewById(R.id.tv_problem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VoFeedTypeValue data = dataList.get(position);
        holder.tv_problem.setText(data.getNextName());
        // The selected row uses #FF472C and all other rows use #666666.
        holder.tv_problem.setTextColor(Color.parseColor(currentPosition == position ? "#FF472C" : "#666666"));

        // A new listener is attached on every bind, so a recycled view always reports the position
        // and item it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onProblemClick(position, data);
            }
        });
        return convertView;
    }

    static final class ViewHolder {
        TextView tv_problem;
    }

}
