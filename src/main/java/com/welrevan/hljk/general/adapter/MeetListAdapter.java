/*
 * Lists meetings as rows with a type icon, title, date, sign-up count and a lecturer grid.
 * Upcoming meetings also get a live hours-minutes-seconds countdown to their start. getDatePoor
 * turns the gap between a start time in seconds and now into "d天 hh:mm:ss". getItemViewType uses
 * that text to pick the top layout for starts within a day, and each row's CountDownTimer re-reads
 * it on every tick. Each ViewHolder owns its row's timer and a MeetLectureAdapter.
 */
package com.welrevan.hljk.general.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.FullGridView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.VoMeet;
import com.welrevan.hljk.general.entity.VoMeetLectureRelation;
import com.welrevan.hljk.general.listener.OnMeetListener;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class MeetListAdapter extends BaseAdapter {
    
    private Context mContext;
    private List<VoMeet> dataList;
    /**
     * Set through setLitener. The row click calls it without a null check, so it must be set
     * before any row is tapped.
     */
    private OnMeetListener mListener;
    
    public MeetListAdapter( Context mContext,List<VoMeet> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }
    
    public void setLitener(OnMeetListener listener){
        this.mListener = listener;
    }
    
    public void setData(List<VoMeet> dataList){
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

    /**
     * The two view types let the list recycle top-layout rows and normal rows separately.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Returns 1 only for an upcoming meeting whose gap to the start has zero whole days. Example:
     * a start 3600 s away gives "0天 01:00:00" and type 1, while a start 90061 s away gives "1天
     * 01:01:01" and type 0. The result depends on the current time, so the same position can
     * change type as the start gets closer.
     */
    @Override
    public int getItemViewType(int position) {
        VoMeet vo = dataList.get(position);
        if(vo.isPre()) {
            String poor = getDatePoor(vo.getStartTime(), System.currentTimeMillis() / 1000);
            if (!TextUtils.isEmpty(poor)) {
                // Java long division truncates toward zero, so a start that passed less than a day
                // ago also yields "0天".
                String day = poor.split(" ")[0];
                if (day.equals("0天")) {
                    return 1;
                }
            }
        }
        return 0;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        
        // Declared final so the timer and click callbacks can capture it.
        final VoMeet vo = dataList.get(position);
        
        int layout = R.layout.view_lv_item_meeting;
        
        if (getItemViewType(position) == 1) {
            layout = R.layout.view_lv_item_meeting_top;
        }
        
        // The layout follows the item's view type, so a recycled convertView already has the
        // matching layout.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(layout, null);
            
            viewHolder.tv_meeting_info = (TextView) convertView.findViewById(R.id.tv_meeting_info);
            viewHolder.iv_meettype = (ImageView) convertView.findViewById(R.id.iv_meettype);
            viewHolder.tv_meeting_title = (TextView) convertView.findViewById(R.id.tv_meeting_title);
            viewHolder.tv_meeting_time = (TextView) convertView.findViewById(R.id.tv_meeting_time);
            viewHolder.tv_meeting_bao = (TextView) convertView.findViewById(R.id.tv_meeting_bao);
            
            // The countdown fields tv_hh, tv_mm and tv_ss are looked up in both layouts, and
            // getView writes them only for upcoming meetings.
            viewHolder.gv_person = (FullGridView) convertView.findViewById(R.id.gv_person);
            viewHolder.tv_hh = (TextView) convertView.findViewById(R.id.tv_hh);
            viewHolder.tv_mm = (TextView) convertView.findViewById(R.id.tv_mm);
            viewHolder.tv_ss = (TextView) convertView.findViewById(R.id.tv_ss);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The type icon and the lecturer grid are set up on every bind, from the current item.
        GlideUtils.loadImage(mContext, vo.getIcon(), viewHolder.iv_meettype);

        // The grid is filled from getMeetLectureList and shown only when that list has entries. In
        // every other case it is hidden, so a recycled row drops the previous meeting's lecturers.
        if(vo.getMeetLecturerRelations() != null){
            // A cache color hint of 0 and a transparent ColorDrawable selector remove the grid's
            // default scroll tint and press highlight.
            viewHolder.gv_person.setCacheColorHint(0);
            viewHolder.gv_person.setSelector(new ColorDrawable(0));

            // This local list shadows the adapter's own dataList field inside the block.
            List<VoMeetLectureRelation> dataList = vo.getMeetLectureList();
            if(dataList != null && dataList.size() > 0){
                viewHolder.gv_person.setVisibility(View.VISIBLE);

                // A new MeetLectureAdapter is built on each bind and stored in the holder.
                viewHolder.adapter = new MeetLectureAdapter(mContext, dataList);
                viewHolder.gv_person.setAdapter(viewHolder.adapter);

                viewHolder.gv_person.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (vo.getMeetLecturerRelations().get(position).getMeetLecturer() == null) {
                            return;
                        }
                    }
                });
            }else{
                viewHolder.gv_person.setVisibility(View.GONE);
            }
        }else{
            viewHolder.gv_person.setVisibility(View.GONE);
        }

        viewHolder.tv_meeting_title.setText(vo.getName());
        viewHolder.tv_meeting_time.setText(vo.getMeetType() == null ? "" : vo.getMeetType().getOnDate());
        viewHolder.tv_meeting_bao.setText(vo.getBaomingCount());

        // Each row holds its own timer: binding cancels that row's previous countdown, so a
        // recycled row never shows another meeting's clock.
        if(viewHolder.countDownTimer != null) {
            viewHolder.countDownTimer.cancel();
            viewHolder.countDownTimer = null;
        }
        if(vo.isPre()) {
            final ViewHolder finalViewHolder = viewHolder;
            // The start time is in seconds, so the timer length is (start − now) × 1000 ms. For
            // example, a start 3725 s away gives a 3725000 ms timer.
            long time = vo.getStartTime();
            try{
                // Ticks every 1000 ms, for the time left until the start.
                finalViewHolder.countDownTimer = new CountDownTimer((time - System.currentTimeMillis() / 1000) * 1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Each tick recomputes the gap from the clock instead of using
                        // millisUntilFinished. A 3725 s gap gives "0天 01:02:05". That text is
                        // split on the space, and its clock part is split on colons into "01",
                        // "02" and "05"; the day count is not shown.
                        String s = getDatePoor(vo.getStartTime(), System.currentTimeMillis() / 1000);
                        if (!TextUtils.isEmpty(s)) {
                            String[] split = s.split(" ");
                            if (split != null && split.length == 2) {
                                String[] time = split[1].split(":");
                                if (time != null && time.length == 3) {
                                    finalViewHolder.tv_hh.setText(time[0]);
                                    finalViewHolder.tv_mm.setText(time[1]);
                                    finalViewHolder.tv_ss.setText(time[2]);
                                }
                            }
                        }
                    }

                    public void onFinish() {
                        finalViewHolder.tv_hh.setText("00");
                        finalViewHolder.tv_mm.setText("00");
                        finalViewHolder.tv_ss.setText("00");
                        cancel();
                    }
                }.start();
            }catch (Exception e){
                
            }
            
            
            viewHolder.tv_meeting_info.setBackgroundResource(R.drawable.bg_meet_detail_btn_red);
            viewHolder.tv_meeting_info.setTextColor(Color.parseColor("#FE0402"));
        }else{
            viewHolder.tv_meeting_info.setBackgroundResource(R.drawable.bg_meet_detail_btn_gray);
            viewHolder.tv_meeting_info.setTextColor(Color.parseColor("#B6B6B6"));
        }
        
        // Set again on every bind, so a recycled row reports its current position and meeting.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onMeetClick(position, vo);
            }
        });
        
        return convertView;
    }
    
    static final class ViewHolder {
        TextView tv_meeting_title, tv_meeting_info, tv_meeting_time, tv_meeting_bao;
        TextView tv_hh, tv_mm, tv_ss;
        ImageView iv_meettype;
        FullGridView gv_person;
        MeetLectureAdapter adapter;
        CountDownTimer countDownTimer;
    }
    
    /**
     * 两个时间差
     * 结束-当前
     * @param endTime
     * @param nowTime
     * @return
     */
    private String getDatePoor(long endTime, long nowTime) {
        // Both times are in seconds and are scaled to milliseconds before being split into whole
        // days, hours, minutes and seconds. Example: a gap of 90061 s gives 90061000 ms, which is
        // 1 day, 1 hour, 1 minute and 1 second, returned as "1天 01:01:01". Values below 10 get a
        // leading zero; the day count is never padded.
        long diff = endTime*1000 - nowTime*1000;
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (diff % (1000 * 60 * 60)) / (1000 * 60);
        long second = (diff % (1000 * 60)) / 1000;
        return days + "天 " + (hours < 10 ? "0" + hours : hours) + ":"
                + (minutes < 10 ? "0" + minutes : minutes) + ":" + (second < 10 ? "0" + second : second);
    }

}
