/*
 * Binds information entries to grid cells that show a title and a cover image, with a built-in
 * empty picture when the cover is missing. A click on a cell goes to an optional listener set
 * through setListener, together with the cell's position and entry. The click reads the listener
 * field only when it fires, so the listener can be set before or after the cells are built.
 * setData swaps the list as a whole and redraws.
 */
package com.welrevan.hljk.general.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.VoInformation;
import com.welrevan.hljk.general.listener.OnInfomationListener;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class IndexInfomationAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoInformation> dataList;
    /**
     * Optional; while it is null, cell clicks do nothing.
     */
    private OnInfomationListener mListener;

    public IndexInfomationAdapter(Context mContext, List<VoInformation> dataList) {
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gv_item_company, null);
            viewHolder.iv_pic = (SelectableRoundedImageView) convertView.findViewById(R.id.iv_pic);
            // rl_play is looked up and kept in the holder, but getView never changes it.
            viewHolder.rl_play = (RelativeLayout) convertView.findViewById(R.id.rl_play);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final VoInformation vo = dataList.get(position);
        viewHolder.tv_title.setText(vo.getTitle());

        String cover = vo.getCover();
        // TextUtils.isEmpty is true for both null and "". In either case the local empty_ic_data
        // drawable is loaded instead of a network image.
        if (TextUtils.isEmpty(cover)) {
            GlideUtils.loadImage(mContext, R.drawable.empty_ic_data, viewHolder.iv_pic);
        } else {
            GlideUtils.loadImage(mContext, cover, viewHolder.iv_pic);
        }
        
        // A new listener is set on every bind. A recycled cell therefore reports its current
        // position and entry, not those of the row it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onInfoClick(position, vo);
            }
        });
        
        return convertView;
    }
    
    static final class ViewHolder {
        SelectableRoundedImageView iv_pic;
        TextView tv_title;
        RelativeLayout rl_play;
    }
}
