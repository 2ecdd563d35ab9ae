/*
 * Shows the lecturers linked to a meeting as grid cells with a round avatar, name and role. Each
 * value is read from the lecturer held inside a relation entry. MeetListAdapter builds one of
 * these per meeting row and passes it that row's lecture list. Rows are recycled through a
 * ViewHolder in each view's tag, and setData swaps the list and redraws.
 */
package com.welrevan.hljk.general.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.CircleImageView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.VoMeetLecture;
import com.welrevan.hljk.general.entity.VoMeetLectureRelation;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

/**
 * 会议详情 - 嘉宾信息 适配器
 */
public class MeetLectureAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Holds relation entries, not lecturers. Any entry may carry a null lecturer, which getView
     * handles.
     */
    private List<VoMeetLectureRelation> dataList;

    public MeetLectureAdapter(Context mContext, List<VoMeetLectureRelation> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    public void setData(List<VoMeetLectureRelation> dataList){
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A fresh cell inflates the layout and caches its avatar and two text views. A recycled
        // cell reuses the holder from its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gv_item_meeting_person,
                    null);
            viewHolder.iv_avatar = (CircleImageView) convertView.findViewById(R.id.iv_avatar);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        VoMeetLectureRelation vo = dataList.get(position);
        VoMeetLecture meetLecturer = vo.getMeetLecturer();
        // A relation without a lecturer shows an empty name, role and avatar.
        if(meetLecturer != null){
            viewHolder.tv_name.setText(meetLecturer.getName());
            viewHolder.tv_desc.setText(meetLecturer.getRole());

            GlideUtils.loadImage(mContext, meetLecturer.getCoverUrl(), viewHolder.iv_avatar);
        } else {
            // All three views are cleared, not left as they were. Otherwise a recycled cell would
            // keep the previous lecturer's name, role and avatar.
            viewHolder.tv_name.setText(null);
            viewHolder.tv_desc.setText(null);
            viewHolder.iv_avatar.setImageDrawable(null);
        }
        return convertView;
    }

    static final class ViewHolder {
        CircleImageView iv_avatar;
        TextView tv_name, tv_desc;
    }
}
