/*
 * Binds service contact entries to list rows, each showing an avatar, name, a level line and a
 * mobile line. An optional open image is shown only when the entry has one. Tapping that image
 * reports the position and entry to an OnServiceInfoListener. Row views are inflated once and
 * reused through a ViewHolder kept in the view's tag. The data list can be replaced via setData,
 * which triggers a redraw.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.CircleImageView;
import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.VoServiceInfo;
import com.welrevan.hljk.mine.listener.OnServiceInfoListener;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class ServiceListAdapter extends BaseAdapter {

    private List<VoServiceInfo> dataList;
    private Context mContext;

    /**
     * Used only by the open-image click. Rows without an open image never call it.
     */
    private OnServiceInfoListener mListener;

    public ServiceListAdapter(Context mContext, List<VoServiceInfo> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    public void setListener(OnServiceInfoListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Replaces the backing list and redraws. A null list fails on the next getCount call.
     */
    public void setData(List<VoServiceInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the VoServiceInfo.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflate and cache the child views on first use. Later binds reuse the holder from the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_item_service_info, null);
            holder.iv_openimg = convertView.findViewById(R.id.iv_openimg);
            holder.iv_avatar = convertView.findViewById(R.id.iv_avatar);
            holder.tv_username = convertView.findViewById(R.id.tv_username);
            holder.tv_levelname = convertView.findViewById(R.id.tv_levelname);
            holder.tv_mobile = convertView.findViewById(R.id.tv_mobile);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final VoServiceInfo vo = dataList.get(position);

        // The avatar and all three text lines are set on every bind, so recycled rows show only
        // the current entry.
        GlideUtils.loadImage(mContext, vo.getAvatar(), holder.iv_avatar);
        holder.tv_username.setText(vo.getName());
        // Level and mobile are shown after fixed Chinese label prefixes. A null value is
        // concatenated as the text "null".
        holder.tv_levelname.setText("身份：" + vo.getLevel());
        holder.tv_mobile.setText("手机号：" + vo.getMobile());

        // TextUtils.isEmpty is true for both null and "", and either case collapses the image with
        // GONE. Otherwise the image is shown, loaded, and given a click listener that captures
        // this row's position and entry.
        if (TextUtils.isEmpty(vo.getOpenimage())) {
            holder.iv_openimg.setVisibility(View.GONE);
        } else {
            holder.iv_openimg.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(mContext, vo.getOpenimage(), holder.iv_openimg);
            holder.iv_openimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onServiceOpenImageClick(position, vo);
                }
            });
        }

        return convertView;
    }

    /**
     * Holds the row's child views, so findViewById runs once per inflated row.
     */
    final static class ViewHolder {
        SelectableRoundedImageView iv_openimg;
        CircleImageView iv_avatar;
        TextView tv_username;
        TextView tv_levelname;
        TextView tv_mobile;
    }
}
