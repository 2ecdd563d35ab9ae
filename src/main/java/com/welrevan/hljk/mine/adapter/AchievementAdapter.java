/*
 * Binds a list of VoAchievement entries to ListView rows that show a cover image, a name and a
 * sales text, and passes row taps to an OnAchievementListener. The list is held by reference.
 * setData replaces it and triggers a refresh. The click handler calls whatever listener is set at
 * the moment of the tap, so setListener must run before rows can be tapped. Row views are recycled
 * through a ViewHolder stored in each view's tag.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.VoAchievement;
import com.welrevan.hljk.mine.listener.OnAchievementListener;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class AchievementAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoAchievement> mDataList;
    /**
     * Read at click time, not at bind time, so a listener set after rows are drawn still receives
     * their taps.
     */
    private OnAchievementListener mListener;

    public AchievementAdapter(Context context, List<VoAchievement> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    /**
     * Stores the new list reference without copying it; notifyDataSetChanged then makes the
     * ListView call getCount and getView again against that list.
     */
    public void setData(List<VoAchievement> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setListener(OnAchievementListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    /**
     * Returns the position itself, not the VoAchievement. Callers that need the entity get it
     * through the listener callback.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation and findViewById run only for a fresh row. Recycled rows reuse the holder from
        // the tag, so every field below must be rebound on each call.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_achievements, null);
            viewHolder.iv_goods = (SelectableRoundedImageView) convertView.findViewById(R.id.iv_goods);
            viewHolder.tv_goodsname = (TextView) convertView.findViewById(R.id.tv_goodsname);
            viewHolder.tv_sales = (TextView) convertView.findViewById(R.id.tv_sales);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final VoAchievement vo = mDataList.get(position);
        GlideUtils.loadImage(mContext, vo.getCoverPic(), viewHolder.iv_goods);
        viewHolder.tv_goodsname.setText(vo.getName());
        viewHolder.tv_sales.setText(vo.getSales());
        // A new listener is attached on every bind because a recycled row's position and vo
        // change. The final position and vo are captured for the callback.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onAchievementClick(position, vo);
            }
        });
        return convertView;
    }

    final static class ViewHolder {
        SelectableRoundedImageView iv_goods;
        TextView tv_goodsname;
        TextView tv_sales;
    }

}
