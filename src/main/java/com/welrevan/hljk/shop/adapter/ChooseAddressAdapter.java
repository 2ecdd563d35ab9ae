/*
 * Lists saved addresses as rows of address text plus name and mobile, and marks one row as chosen.
 * The chosen address is held separately in currentAddr. setCurrent replaces it and redraws, and
 * each row compares ids with it to pick the checked or unchecked icon.
 */
package com.welrevan.hljk.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.VoAddr;
import com.welrevan.hljk.mine.listener.OnAddrListener;

import java.util.List;

public class ChooseAddressAdapter extends BaseAdapter {
    private Context mContext;
    private List<VoAddr> dataList;
    private OnAddrListener mListener;
    /**
     * When this is null every row shows unchecked; otherwise the row whose id equals this
     * address's id is checked.
     */
    private VoAddr currentAddr;

    public ChooseAddressAdapter(Context mContext, List<VoAddr> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    public void setListener(OnAddrListener listener) {
        this.mListener = listener;
    }

    public void setData(List<VoAddr> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setCurrent(VoAddr vo) {
        this.currentAddr = vo;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row is inflated only when none can be recycled, and its views are cached in the
        // tag for later binds.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_address, null);
            holder.iv_state = convertView.findViewById(R.id.iv_state);
            holder.tv_address = convertView.findViewById(R.id.tv_address);
            holder.tv_name_mobile = convertView.findViewById(R.id.tv_name_mobile);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        VoAddr vo = dataList.get(position);

        holder.tv_address.setText(vo.getAddress());
        // Name and mobile share one line, separated by a single space.
        holder.tv_name_mobile.setText(vo.getName() + " " + vo.getMobile());

        // Both branches set the icon, so a recycled row never keeps the mark of the address it
        // showed before.
        if (currentAddr != null && currentAddr.getId() == vo.getId()) {
            holder.iv_state.setImageResource(R.drawable.ic_goods_checked);
        } else {
            holder.iv_state.setImageResource(R.drawable.ic_goods_unchecked);
        }

        return convertView;
    }

    final static class ViewHolder {
        ImageView iv_state;
        TextView tv_address;
        TextView tv_name_mobile;
    }
}
