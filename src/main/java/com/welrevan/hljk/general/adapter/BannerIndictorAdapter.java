/*
 * Draws a row of indicator dots, one for each banner entry, and highlights the one at the current
 * index. setCurrent stores the index and triggers a redraw. getView then picks the focus or
 * default drawable by comparing each position with that index. Item views are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.welrevan.hljk.general.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.VoIndexBanner;

import java.util.List;

public class BannerIndictorAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoIndexBanner> dataList;
    /**
     * Starts at 0, so the first dot is focused before any setCurrent call. A value outside
     * 0..size-1 highlights no dot.
     */
    private int currentPosition = 0;

    public BannerIndictorAdapter(Context context, List<VoIndexBanner> data) {
        super();
        this.mContext = context;
        this.dataList = data;
    }

    public void setCurrent(int position) {
        this.currentPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the list element.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent ignores the layout root's own layout params, so the
            // cell takes the sizes its grid gives it.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gv_item_indictor, null);
            holder.tv_indictor = convertView.findViewById(R.id.tv_indictor);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the background changes for each position; the text view's text is never set here.
        holder.tv_indictor.setBackgroundResource(position == currentPosition ? R.drawable.ic_banner_indictor_focus : R.drawable.ic_banner_indictor_default);
        return convertView;
    }

    static final class ViewHolder {
        TextView tv_indictor;
    }
}
