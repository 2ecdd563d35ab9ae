/*
 * Binds VoStudyInfo entries to title rows of view_lv_item_study. getView reuses a recycled row and
 * its tagged ViewHolder, sets the title, and attaches a click listener that passes the position
 * and entry to OnStudyListener.
 */
package com.welrevan.hljk.general.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.VoStudyInfo;
import com.welrevan.hljk.general.listener.OnStudyListener;

import java.util.List;

/**
 * 课程列表适配器: one title row per course; a row tap goes to the optional listener.
 */
public class StudyAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoStudyInfo> dataList;
    private OnStudyListener mListener;

    public StudyAdapter(Context mContext, List<VoStudyInfo> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    /**
     * May be called before or after data arrives, since clicks read mListener at tap time.
     */
    public void setListener(OnStudyListener listener) {
        this.mListener = listener;
    }

    public void setData(List<VoStudyInfo> dataList) {
        // Replaces the list reference and redraws; null clears the rows through getCount.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null counts as empty, which keeps getView from indexing a missing list.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the VoStudyInfo.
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_study, null);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The entry is captured as a final local, so the listener reports this row's data even if
        // dataList is later replaced.
        final VoStudyInfo vo = dataList.get(position);
        viewHolder.tv_title.setText(vo.getTitle());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onStudyClick(position, vo);
                }
            }
        });
        return convertView;
    }

    static final class ViewHolder {
        TextView tv_title;
    }
}
