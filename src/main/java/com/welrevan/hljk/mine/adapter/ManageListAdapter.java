/*
 * Backs a ListView of manage-menu options, each row showing a MineOptionInfo's name and an image
 * loaded with GlideUtils. Rows reuse a recycled view when one is passed in and keep their TextView
 * and ImageView in a ViewHolder tag. A row tap goes to the OnManageListener given by setListener,
 * with the row position and its option; setListener has to be called before the first tap, because
 * onClick calls the listener without a null check.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.host.entity.MineOptionInfo;
import com.welrevan.hljk.mine.listener.OnManageListener;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class ManageListAdapter extends BaseAdapter {
    private Context mContext;
    private List<MineOptionInfo> mDataList;
    /**
     * Only set through setListener, never by the constructor.
     */
    private OnManageListener mListener;

    public ManageListAdapter(Context context, List<MineOptionInfo> list) {
        mContext = context;
        mDataList = list;
    }

    public void setData(List<MineOptionInfo> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    public void setListener(OnManageListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        // mDataList must be non-null here, since its size is read with no check.
        return mDataList.size();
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
        ManageListAdapter.ViewHolder viewHolder = null;
        if (convertView == null){
            viewHolder = new ManageListAdapter.ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_manage, null);
            viewHolder.iv_icon = convertView.findViewById(R.id.iv_icon);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            // Later binds find the holder through this tag instead of searching the view tree
            // again.
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ManageListAdapter.ViewHolder)convertView.getTag();
        }

        // 显示
        final MineOptionInfo vo = mDataList.get(position);

        viewHolder.tv_name.setText(vo.getName());
        GlideUtils.loadImage(mContext, vo.getImage(), viewHolder.iv_icon);
        // A new click listener is attached on every bind, because the row view is recycled; it
        // captures this bind's position and option, so a reused row reports the item it currently
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onActionClick(position, vo);
            }
        });

        return convertView;
    }

    static final class ViewHolder{
        TextView tv_name;
        ImageView iv_icon;
    }
}
