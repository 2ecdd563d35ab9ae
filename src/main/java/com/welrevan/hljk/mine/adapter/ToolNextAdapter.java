/*
 * Lists VoToolType entries as numbered rows, each showing a two-digit position, the type name and
 * its update time. Rows are reused through a ViewHolder stored in the row tag. Tapping a row
 * passes its position and entry to OnToolListener's type callback, and setData replaces the
 * backing list and redraws.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.VoToolType;
import com.welrevan.hljk.mine.listener.OnToolListener;

import java.util.List;

/**
 * 工具适配器
 */
public class ToolNextAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * getCount reads this list's size, so it must be non-null.
     */
    private List<VoToolType> mDataList;
    private OnToolListener mListener;

    public ToolNextAdapter(Context context, List<VoToolType> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    public void setData(List<VoToolType> voList) {
        mDataList = voList;
        notifyDataSetChanged();
    }

    public void setListener(OnToolListener l) {
        mListener = l;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the VoToolType.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // On first use the layout is inflated and its three text views are cached in the tag.
        // Recycled rows skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_tool_next, null);
            holder.tv_position = view.findViewById(R.id.tv_position);
            holder.tv_typename = view.findViewById(R.id.tv_typename);
            holder.tv_typedesc = view.findViewById(R.id.tv_typedesc);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        final VoToolType vo = mDataList.get(position);

        // 显示两位序号
        if (position + 1 < 10) {
            holder.tv_position.setText("0" + (position + 1));
        } else {
            holder.tv_position.setText("" + (position + 1));
        }
        holder.tv_typename.setText(vo.getName());
        holder.tv_typedesc.setText(vo.getUpdateTime());

        // item点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onToolTypeClick(position, vo);
            }
        });

        return view;
    }

    static final class ViewHolder {
        TextView tv_position;
        TextView tv_typename;
        TextView tv_typedesc;
    }
}
