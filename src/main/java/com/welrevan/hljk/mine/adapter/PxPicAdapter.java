/*
 * Backs a ListView of training courses, each row showing a cover, title, description and learning
 * progress from a VoPx. Progress comes from the rate field: its integer part drives the
 * ProgressBar and the full value is printed in the learned-percent text, and a null rate shows as
 * zero. Rows are recycled through a ViewHolder tag. A row tap reports its position and VoPx to the
 * OnPxListener set by setListener, which must be set before the first tap because onClick uses it
 * without a null check.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.VoPx;
import com.welrevan.hljk.mine.listener.OnPxListener;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class PxPicAdapter extends BaseAdapter {
    private Context mContext;
    private List<VoPx> dataList;
    /**
     * Only set through setListener.
     */
    private OnPxListener mListener;
    public PxPicAdapter(Context mContext, List<VoPx> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }
    public void setListener(OnPxListener listener) {
        mListener = listener;
    }
    public void setData(List<VoPx> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // dataList must be non-null, since getCount and getView read it with no check.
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
        ViewHolder viewHolder = null;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_px_pic, null);
            viewHolder.iv_cover = convertView.findViewById(R.id.iv_cover);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.tv_desc = convertView.findViewById(R.id.tv_desc);
            viewHolder.tv_progress = convertView.findViewById(R.id.tv_progress);
            viewHolder.pb_progress = convertView.findViewById(R.id.pb_progress);
            // The holder stored in the tag lets a recycled row skip all five findViewById lookups.
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // 显示
        final VoPx vo = dataList.get(position);

        GlideUtils.loadImage(mContext, vo.getCover(), viewHolder.iv_cover);
        viewHolder.tv_title.setText(vo.getTitle());
        viewHolder.tv_desc.setText(vo.getDes());
        // intValue drops any fraction, so a rate of 45.8 sets the bar to 45 while the text reads
        // "已学习45.8%".
        if(vo.getRate() != null) {
            viewHolder.pb_progress.setProgress(vo.getRate().intValue());

            viewHolder.tv_progress.setText("已学习" + vo.getRate() + "%");
        }else {
            // A null rate resets both the bar and the text, so a recycled row does not keep the
            // previous course's progress.
            viewHolder.pb_progress.setProgress(0);

            viewHolder.tv_progress.setText("已学习0%");
        }

        // Set again on each bind, so the captured position and vo belong to the course the row
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onPxItemClick(position, vo);
            }
        });

        return convertView;
    }

    static final class ViewHolder{
        SelectableRoundedImageView iv_cover;
        TextView tv_title,
                tv_desc,
                tv_progress;
        ProgressBar pb_progress;
    }
}
