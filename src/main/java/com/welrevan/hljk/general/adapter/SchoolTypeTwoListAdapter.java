package com.welrevan.hljk.general.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.VoSchoolType;
import com.welrevan.hljk.general.listener.OnSchoolTypeListener;

import java.util.List;

/**
 * 学院二级分类列表适配器: one name row per category; a row tap goes to onSchoolTypeClick.
 */
public class SchoolTypeTwoListAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoSchoolType> dataList;
    private OnSchoolTypeListener mListener;

    public SchoolTypeTwoListAdapter(Context mContext, List<VoSchoolType> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    public void setListener(OnSchoolTypeListener listener) {
        this.mListener = listener;
    }

    public void setData(List<VoSchoolType> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_school_type, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final VoSchoolType vo = dataList.get(position);
        viewHolder.tv_name.setText(vo.getName());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onSchoolTypeClick(position, vo);
                }
            }
        });
        return convertView;
    }

    static final class ViewHolder {
        TextView tv_name;
    }
}
