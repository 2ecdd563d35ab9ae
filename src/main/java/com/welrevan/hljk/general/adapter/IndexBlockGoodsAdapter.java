/*
 * Feeds a list of block child items into list or grid rows. Each row shows the item's picture,
 * loaded through GlideUtils, and its title. The caller passes the list to the constructor or
 * replaces it later with setData. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.welrevan.hljk.general.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.VoIndexBlockChild;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

/**
 * 首页-产品分区商品
 */
public class IndexBlockGoodsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, as passed in. getCount and getView read it directly, so it must be
     * non-null. Changes made to it elsewhere appear only after setData or a notify call.
     */
    private List<VoIndexBlockChild> dataList;
    
    public IndexBlockGoodsAdapter(Context mContext, List<VoIndexBlockChild> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }
    
    /**
     * Replaces the whole list and asks the attached view to redraw every row.
     */
    public void setData(List<VoIndexBlockChild> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the entry at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Only a fresh row inflates the layout and runs findViewById. A recycled row skips both
        // and reuses the holder stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_goods_vip,
                    null);
            viewHolder.iv_pic = (SelectableRoundedImageView) convertView.findViewById(R.id.iv_pic);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        VoIndexBlockChild vo = dataList.get(position);
        
        GlideUtils.loadImage(mContext, vo.getPicUrl(), viewHolder.iv_pic);
        viewHolder.tv_title.setText(vo.getTitle());
        return convertView;
    }
    
    static final class ViewHolder {
        SelectableRoundedImageView iv_pic;
        TextView tv_title;
    }
}
