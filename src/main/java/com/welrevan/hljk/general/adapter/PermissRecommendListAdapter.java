/*
 * Binds VoPermiss entries to cells of view_gv_item_permiss_recommend. getView reuses a recycled
 * cell and its tagged ViewHolder when one is offered, sets the title and loads the cover through
 * GlideUtils. It also attaches a click listener that passes the position and entry to
 * OnPermissListener.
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
import com.welrevan.hljk.general.entity.VoPermiss;
import com.welrevan.hljk.general.listener.OnPermissListener;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

/**
 * 课程详情 - 推荐课程 适配器: cover and title per cell; a tap opens that course's detail.
 */
public class PermissRecommendListAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoPermiss> dataList;
    private OnPermissListener mListener;

    /**
     * No listener is taken here; until setListener is called, taps are ignored.
     */
    public PermissRecommendListAdapter(Context mContext, List<VoPermiss> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    public void setListener(OnPermissListener listener) {
        this.mListener = listener;
    }

    public void setData(List<VoPermiss> dataList) {
        // Swaps the list reference and redraws; a null list shows no cells.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the VoPermiss; the listener is how the entry reaches callers.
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gv_item_permiss_recommend, null);
            viewHolder.iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final VoPermiss vo = dataList.get(position);
        viewHolder.tv_title.setText(vo.getTitle());
        // The cover load runs on every bind, so a recycled cell is given this entry's cover url
        // rather than keeping the previous one.
        GlideUtils.loadImage(mContext, vo.getCover(), viewHolder.iv_cover);

        // A new listener per bind captures this position and entry, so a reused cell reports the
        // item it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onPermissDetail(position, vo);
                }
            }
        });
        return convertView;
    }

    static final class ViewHolder {
        ImageView iv_cover;
        TextView tv_title;
    }
}
