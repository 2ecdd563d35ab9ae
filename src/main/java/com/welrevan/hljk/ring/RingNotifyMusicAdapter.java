/*
 * Adapter for a list or grid of ring names. Each row shows the name, plus a check image that is on
 * only when the name equals current. setCurrent changes the checked name and redraws every row. A
 * row tap reports its position and name to the listener, and the adapter itself does not change
 * current.
 */
package com.welrevan.hljk.ring;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrevan.hljk.R;

import java.util.List;

/**
 * 设置铃声-铃声列表，当前选中的铃声显示勾选
 */
public class RingNotifyMusicAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mDataList;
    /**
     * Compared by TextUtils.equals, so a ring is checked only when the strings match exactly.
     */
    private String current = "";
    private OnRingNotifyMusicListener mListener;

    public RingNotifyMusicAdapter(Context context, List<String> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    /**
     * 设置当前选中的铃声并刷新
     */
    public void setCurrent(String current) {
        this.current = current;
        notifyDataSetChanged();
    }

    public void setListener(OnRingNotifyMusicListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows. getItem and getView read mDataList without a null check, so
        // they are only safe while the count is above zero.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows reuse the holder stored in the view's tag, so findViewById runs only once
        // per inflated row.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ring_notify_music, null);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.iv_check = convertView.findViewById(R.id.iv_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final String ringName = mDataList.get(position);
        viewHolder.tv_name.setText(ringName);
        viewHolder.iv_check.setImageResource(TextUtils.equals(ringName, current) ? R.drawable.ic_checked : R.drawable.ic_unchecked);
        // The click listener is set again on every bind, so a recycled row reports its current
        // position and name, not the ones it was first created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onMusicSelect(position, ringName);
                }
            }
        });
        return convertView;
    }

    static final class ViewHolder {
        TextView tv_name;
        ImageView iv_check;
    }
}
