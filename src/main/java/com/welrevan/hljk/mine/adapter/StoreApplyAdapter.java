/*
 * Binds a list of VoStoreApply entries to ListView rows that show avatar, name and mobile, and
 * reports a row tap to an OnStoreApplyListener with the position and the entry. setData replaces
 * the list as a whole and triggers a redraw.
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
import com.welrevan.hljk.mine.entity.VoStoreApply;
import com.welrevan.hljk.mine.listener.OnStoreApplyListener;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class StoreApplyAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference. getCount and getView read it directly, so it must not be null once the
     * ListView asks for rows.
     */
    private List<VoStoreApply> mDataList;

    private OnStoreApplyListener mListener;

    public StoreApplyAdapter(Context context, List<VoStoreApply> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    /**
     * 设置数据，并刷新
     */
    public void setData(List<VoStoreApply> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    /**
     * 设置监听器
     */
    public void setListener(OnStoreApplyListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the entry; callers that need the entry get it through
        // the listener.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row view is inflated only once, and its child views are cached in a ViewHolder tag, so
        // recycled views skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_store_apply, null);
            holder.iv_avatar = convertView.findViewById(R.id.iv_avatar);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_mobile = convertView.findViewById(R.id.tv_mobile);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final VoStoreApply vo = mDataList.get(position);
        holder.tv_name.setText(vo.getName());
        holder.tv_mobile.setText(vo.getMobile());
        GlideUtils.loadImage(mContext, vo.getHeadPic(), holder.iv_avatar);

        // A new listener is set on each bind, so a recycled row reports its current position and
        // entry, not the ones it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onStoreApplyClick(position, vo);
            }
        });
        return convertView;
    }

    static final class ViewHolder {
        CircleImageView iv_avatar;
        TextView tv_name;
        TextView tv_mobile;
    }
}
