/*
 * Supplies a grid of feedback pictures, one cell per URL string, loading each image with
 * GlideUtils into a rounded image view. Cells are reused through a ViewHolder in the view tag.
 * setData replaces the URL list and redraws the grid.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

/**
 * 意见反馈 图片列表 适配器
 */
public class FeedPicsAdapter extends BaseAdapter {

    /**
     * Used as the context for image loading in getView; inflation uses the parent's context
     * instead.
     */
    private Context mContext;
    private List<String> mDataList;

    public FeedPicsAdapter(Context mContext,List<String> mDataList){
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    /**
     * Keeps the given list by reference, so adding a URL to it and calling this again shows the
     * new cell.
     */
    public void setData(List<String> mDataList){
        this.mDataList = mDataList;
        notifyDataSetChanged();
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gv_item_detail_pic, null);
            holder.iv_pic = (SelectableRoundedImageView)convertView.findViewById(R.id.iv_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String picUrl = mDataList.get(position);
        // Called on every bind, including for recycled cells, so the image view is pointed at this
        // position's URL rather than the previous one.
        GlideUtils.loadImage(mContext,picUrl,holder.iv_pic);
        return convertView;
    }

    static final class ViewHolder{
        SelectableRoundedImageView iv_pic;
    }
}
