/*
 * Binds a list of video course entries to list rows, one row per element of the shared data list.
 * Each row shows a cover, title, description and a progress bar with a percentage label. A row
 * click is passed to the registered OnPxListener with the position and entry. Rows are inflated
 * once, and their child views are kept in a ViewHolder stored as the view's tag, so recycled rows
 * skip the lookups.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.VoPx;
import com.welrevan.hljk.mine.listener.OnPxListener;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class PxVideoAdapter extends BaseAdapter {

    private List<VoPx> dataList;
    private Context mContext;

    /**
     * Called on every row click with no null check, so setListener must run before the list can be
     * tapped.
     */
    private OnPxListener mListener;

    public PxVideoAdapter(Context mContext, List<VoPx> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    public void setListener(OnPxListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Swaps in a new list reference and redraws. Passing null makes the next getCount call throw.
     */
    public void setData(List<VoPx> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reads the size straight from the held list, so an empty list shows no rows.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the VoPx, so callers must look the entry
        // up in their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means a new row: inflate it, resolve its children once and cache them
        // in the tag. Otherwise the cached holder from an earlier bind is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_px_video, null);
            holder.iv_cover = convertView.findViewById(R.id.iv_cover);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_desc = convertView.findViewById(R.id.tv_desc);
            holder.tv_progress = convertView.findViewById(R.id.tv_progress);
            holder.pb_progress = convertView.findViewById(R.id.pb_progress);
            holder.iv_play = convertView.findViewById(R.id.iv_play);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final VoPx vo = dataList.get(position);

        // Every bind reloads the cover, title and description, so a recycled row never keeps the
        // previous entry's content.
        GlideUtils.loadImage(mContext, vo.getCover(), holder.iv_cover);
        holder.tv_title.setText(vo.getTitle());
        holder.tv_desc.setText(vo.getDes());

        // A null rate shows an empty bar and a zero label. intValue() drops any fraction while the
        // text prints the full value, so a rate of 42.5 gives a bar at 42 and a label ending
        // "42.5%".
        if (vo.getRate() != null) {
            holder.pb_progress.setProgress(vo.getRate().intValue());
            holder.tv_progress.setText("已学习" + vo.getRate() + "%");
        } else {
            holder.pb_progress.setProgress(0);
            holder.tv_progress.setText("已学习0%");
        }

        //点击事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onPxItemClick(position, vo);
            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views. iv_play is looked up here but never changed in getView.
     */
    final static class ViewHolder {
        SelectableRoundedImageView iv_cover;
        TextView tv_title;
        TextView tv_desc;
        TextView tv_progress;
        ProgressBar pb_progress;
        ImageView iv_play;
    }
}
