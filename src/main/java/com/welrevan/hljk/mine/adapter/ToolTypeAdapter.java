/*
 * Shows VoToolType entries as rows with a round icon, the type name and its content text. The icon
 * is loaded through GlideUtils from the entry's image. Rows are recycled via a ViewHolder kept in
 * the row tag, and a tap passes the position and entry to OnToolListener's type callback. setData
 * swaps the list and redraws.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.CircleImageView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.VoToolType;
import com.welrevan.hljk.mine.listener.OnToolListener;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

/**
 * 工具适配器
 */
public class ToolTypeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * getCount reads this list's size, so it must be non-null.
     */
    private List<VoToolType> mDataList;
    private OnToolListener mListener;

    public ToolTypeAdapter(Context context, List<VoToolType> dataList) {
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
        // The first use of a row inflates the layout and caches its three child views in the tag,
        // and recycled rows reuse them.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_tool_type, null);
            holder.iv_icon = view.findViewById(R.id.iv_icon);
            holder.tv_typename = view.findViewById(R.id.tv_typename);
            holder.tv_typedesc = view.findViewById(R.id.tv_typedesc);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        final VoToolType vo = mDataList.get(position);

        // Image loading uses the Context given to the constructor, not the parent's, so that
        // Context must still be usable when rows bind.
        GlideUtils.loadImage(mContext, vo.getImage(), holder.iv_icon);
        holder.tv_typename.setText(vo.getName());
        holder.tv_typedesc.setText(vo.getContent());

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
        CircleImageView iv_icon;
        TextView tv_typename;
        TextView tv_typedesc;
    }
}
