/*
 * Binds information articles to list rows showing title, description, creation time, view count,
 * like count and cover, with a red or gray like icon beside the count. Taps go to an optional
 * listener set with setListener. A tap on the like count calls onZan, and a tap elsewhere on the
 * row calls onInfoClick, each with the row's position and entry. setData replaces the list as a
 * whole and redraws.
 */
package com.welrevan.hljk.general.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.VoInformation;
import com.welrevan.hljk.general.listener.OnInfomationListener;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class InfomationAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoInformation> dataList;
    /**
     * Optional; while it is null, both the like tap and the row tap are ignored.
     */
    private OnInfomationListener mListener;

    public InfomationAdapter(Context mContext, List<VoInformation> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }
    
    public void setListener(OnInfomationListener listener) {
        this.mListener = listener;
    }


    public void setData(List<VoInformation> dataList){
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

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_information,
                    null);
            viewHolder.iv_pic = (SelectableRoundedImageView) convertView.findViewById(R.id.iv_pic);
            // iv_mask and iv_play are kept in the holder, but getView never changes them.
            viewHolder.iv_mask = (ImageView) convertView.findViewById(R.id.iv_mask);
            viewHolder.iv_play = (ImageView) convertView.findViewById(R.id.iv_play);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_look_count = (TextView) convertView.findViewById(R.id.tv_look_count);
            viewHolder.tv_good_count = (TextView) convertView.findViewById(R.id.tv_good_count);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final VoInformation vo = dataList.get(position);
        // The "" prefix sends each value through string concatenation, so setText always receives
        // a CharSequence. A null value shows as "null".
        viewHolder.tv_title.setText("" + vo.getTitle());
        viewHolder.tv_desc.setText("" + vo.getDes());
        viewHolder.tv_time.setText("" + vo.getCreatetime());
        viewHolder.tv_look_count.setText("" + vo.getPageview());
        viewHolder.tv_good_count.setText("" + vo.getLike());

        // isLike is a nullable Boolean: null and false both give the gray icon, and only true
        // gives the red one. The null branch must come first, because unboxing a null Boolean in
        // the ternary would throw a NullPointerException.
        if (vo.isLike == null) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_gray_good);
            viewHolder.tv_good_count.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources()
                    .getDrawable(vo.isLike ? R.drawable.ic_red_good : R.drawable.ic_gray_good);
            viewHolder.tv_good_count.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        
        GlideUtils.loadImage(mContext, vo.getCover(), viewHolder.iv_pic);

        // Both listeners are set again on every bind, so a recycled row reports its current
        // position and entry. The like count's own click listener takes the tap, so tapping the
        // count calls onZan and not onInfoClick.
        viewHolder.tv_good_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null){
                    mListener.onZan(position, vo);
                }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null){
                    mListener.onInfoClick(position, vo);
                }
            }
        });

        return convertView;
    }

    static final class ViewHolder {
        SelectableRoundedImageView iv_pic;
        ImageView iv_mask, iv_play;
        TextView tv_title, tv_desc, tv_time, tv_look_count, tv_good_count;
    }
}
