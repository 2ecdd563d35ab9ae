/*
 * Backs a ListView of order-share users, showing each user's name and a price formatted by
 * TextTool.doubleToMoney behind a yuan sign. getView inflates a row only when no recycled view is
 * passed in, and keeps the row's two TextViews in a ViewHolder stored as the view's tag. setData
 * swaps the whole list and tells the list to redraw.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvalix.library.baseui.util.TextTool;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.VoShareOrderUser;

import java.util.List;

public class FwfUserAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Read directly by getCount and getView, so it has to be non-null; setData replaces this
     * reference rather than merging items into it.
     */
    private List<VoShareOrderUser> dataList;

    public FwfUserAdapter(Context mContext, List<VoShareOrderUser> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    public void setData(List<VoShareOrderUser> dataList) {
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
        ViewHolder viewHolder = null;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_fwf_user, null);
            viewHolder.tv_username = convertView.findViewById(R.id.tv_username);
            viewHolder.tv_price = convertView.findViewById(R.id.tv_price);
            // The tag carries the ViewHolder, so a recycled row takes the else branch and skips
            // both findViewById lookups.
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // 显示
        VoShareOrderUser data = dataList.get(position);

        // Both TextViews are set on every bind, so a reused row never keeps the previous user's
        // name or price.
        viewHolder.tv_username.setText(data.getUserName());
        viewHolder.tv_price.setText("¥" + TextTool.doubleToMoney(data.getPrice()));

        return convertView;
    }

    static final class ViewHolder{
        TextView tv_username, tv_price;
    }
}
