/*
 * Shows the user's customers in a ListView, one row per VoCustomer with name, phone and region. A
 * tap on a row is reported to an OnCustomerListener as an edit request carrying the row's position
 * and item. Row views are inflated once and reused through a ViewHolder in the view tag. setData
 * swaps the list and redraws. setListener must be called before a row is tapped, since the click
 * handler reads the field at that moment.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.VoCustomer;
import com.welrevan.hljk.mine.listener.OnCustomerListener;

import java.util.List;

/**
 * 我的客户列表 适配器
 */
public class CustomerListAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoCustomer> dataList;
    private OnCustomerListener mListener;

    public CustomerListAdapter(Context mContext, List<VoCustomer> dataList){
        this.mContext = mContext;
        this.dataList = dataList;
    }

    /**
     * Read at click time rather than at bind time, so setting it after rows are shown still takes
     * effect.
     */
    public void setListener(OnCustomerListener mListener) {
        this.mListener = mListener;
    }

    public void setData(List<VoCustomer> dataList) {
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
        ViewHolder holder;
        // The row is inflated and its three TextViews are looked up only when no recycled view is
        // passed in.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_my_customer, null);
            holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
            holder.tv_mobile = (TextView)convertView.findViewById(R.id.tv_mobile);
            holder.tv_address = (TextView)convertView.findViewById(R.id.tv_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click handler can capture the customer bound in this call.
        final VoCustomer vo = dataList.get(position);
        holder.tv_name.setText("姓名："+vo.getUsername());
        holder.tv_mobile.setText("电话："+vo.getMobile());
        // The region is three fields joined with no separator: address A, office B and area C give
        // "ABC". Any null part is appended as the text "null" by string concatenation.
        holder.tv_address.setText("地区："+vo.getAddress()+vo.getOffice()+vo.getArea());
        // The listener is rebound on each getView, so a recycled row carries its new position and
        // customer.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCustomerEditClick(position,vo);
            }
        });
        return convertView;
    }

    static final class ViewHolder{
        TextView tv_name;
        TextView tv_mobile;
        TextView tv_address;
    }
}
