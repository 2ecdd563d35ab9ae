/*
 * Shows home navigation menu entries as cells, each with an icon loaded through GlideUtils and a
 * name. A click on a cell goes, with its position and entry, to the listener given at
 * construction. setData replaces the list later and redraws the view.
 */
package com.welrevan.hljk.general.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.VoIndexNav;
import com.welrevan.hljk.general.listener.OnIndexNavListener;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

/**
 * 首页-导航菜单
 */
public class IndexNavAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoIndexNav> dataList;
    /**
     * Must be non-null, because the click handler calls it without a check.
     */
    private OnIndexNavListener listener;

    public IndexNavAdapter(Context mContext, List<VoIndexNav> dataList, OnIndexNavListener listener) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.listener = listener;
    }
    
    public void setData(List<VoIndexNav> dataList){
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A fresh row inflates the menu cell layout and caches its two views in a holder. A
        // recycled row takes the holder back from its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gv_item_menu,
                    null);
            viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final VoIndexNav vo = dataList.get(position);
        GlideUtils.loadImage(mContext, vo.getPicUrl(), viewHolder.iv_icon);
        // Concatenating with "" turns a null name into the text "null" instead of passing null to
        // setText.
        viewHolder.tv_title.setText("" + vo.getName());
        
        // Set again on every bind, so a recycled cell reports its current position and entry.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMenuClick(position, vo);
            }
        });
        
        return convertView;
    }
    
    static final class ViewHolder {
        ImageView iv_icon;
        TextView tv_title;
    }
}
