/*
 * Renders VoDeviceOrder items as work-order rows in a ListView and forwards row clicks to an
 * OnOrderListener. It reads from the list handed in at construction, which OrderFragment fills in
 * place before calling notifyDataSetChanged; setData swaps in another list. getView reuses rows
 * through a ViewHolder stored as each row's tag.
 */
package com.welrevan.hljk.host.device;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.host.entity.VoDeviceOrder;

import java.util.List;

/**
 * 工单列表适配器
 */

public class OrderListAdapter extends BaseAdapter {
    private Context mContext;
    private List<VoDeviceOrder> dataList;

    private OnOrderListener mListener;

    public OrderListAdapter(Context context, List<VoDeviceOrder> dataList) {
        this.mContext = context;
        // Keeps the caller's list reference, so later changes to it show after
        // notifyDataSetChanged.
        this.dataList = dataList;
    }

    public void setListener(OnOrderListener listener) {
        // Must be set before any row is clicked; the click handler calls it with no null check.
        this.mListener = listener;
    }

    public void setData(List<VoDeviceOrder> dataList) {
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
        ViewHolder holder = null;
        // A new row is inflated and its views found once; recycled rows take the holder from their
        // tag and skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the root layout params from the XML are not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_device_order, null);

            holder.tv_device = (TextView) convertView.findViewById(R.id.tv_device);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_no = (TextView) convertView.findViewById(R.id.tv_no);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_server_name = (TextView) convertView.findViewById(R.id.tv_server_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final VoDeviceOrder vo = dataList.get(position);

        holder.tv_device.setText(vo.getDeviceTypeName());
        holder.tv_status.setText(vo.getStatusName());
        holder.tv_no.setText("工单编号：" + vo.getOrderNumber());
        // Province, city and area names are joined with no separator.
        holder.tv_address.setText("服务地址：" + vo.getProvinceName() + vo.getCityName() + vo.getAreaName());
        holder.tv_server_name.setText("服务项目：" + vo.getServiceObject());
        holder.tv_time.setText("预约时间：" + vo.getCreatedAt());

        // getStatusColor must be a string Color.parseColor accepts, such as #RRGGBB, or it throws
        // IllegalArgumentException.
        holder.tv_status.setTextColor(Color.parseColor(vo.getStatusColor()));
        // getStatusIcon is a drawable resource id, drawn left of the status text at its intrinsic
        // size.
        Drawable ic_status = mContext.getResources().getDrawable(vo.getStatusIcon());
        holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(ic_status, null, null, null);

        // A new listener is set on every bind, so a recycled row reports its current position and
        // order.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onOrderClick(position, vo);
            }
        });

        return convertView;
    }

    static final class ViewHolder {
        TextView tv_device;
        TextView tv_status;
        TextView tv_no;
        TextView tv_address;
        TextView tv_server_name;
        TextView tv_time;
    }
}
