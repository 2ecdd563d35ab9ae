/*
 * Lists service-fee orders; each row shows the order number, the current user's service income and
 * a nested grid of the order's goods. The income comes from scanning the order's parent users for
 * the entry whose isMy is "1", with 0.00 shown if none is found. Each bind builds a fresh
 * FwfOrderGoodsAdapter for the nested grid. A tap on the row or on any goods cell calls
 * onFwfOrderDetail, and the detail label calls onFwfUsersDetail with the whole parent user list.
 * All three calls go through the OnFwfListener set by setListener, which is read when the tap
 * happens.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.FullGridView;
import cn.melvalix.library.baseui.util.TextTool;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.VoShareOrder;
import com.welrevan.hljk.mine.entity.VoShareOrderUser;
import com.welrevan.hljk.mine.listener.OnFwfListener;

import java.util.List;

/**
 * 服务费订单 适配器
 */
public class FwfOrderAdapter extends BaseAdapter {

    private OnFwfListener mListener;

    private Context mContext;
    private List<VoShareOrder> mDataList;

    public FwfOrderAdapter(Context mContext,List<VoShareOrder> mDataList){
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    public void setData(List<VoShareOrder> mDataList){
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    public void setListener(OnFwfListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_fwf_order, null);
            holder.tv_order_no = (TextView)convertView.findViewById(R.id.tv_order_no);
            holder.gv_goods = (FullGridView)convertView.findViewById(R.id.gv_goods);
            holder.tv_fwf = (TextView)convertView.findViewById(R.id.tv_fwf);
            holder.tv_fwf_detail = (TextView)convertView.findViewById(R.id.tv_fwf_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VoShareOrder vo = mDataList.get(position);
        holder.tv_order_no.setText("订单号："+vo.getOrderNo());

        // 服务费
        VoShareOrderUser serviceUser = null;
        // A null or empty list skips the scan and leaves serviceUser null.
        List<VoShareOrderUser> parentUserList = vo.getParentUser();
        // Only the first user flagged "1" counts: flags "0", "1", "1" select the second entry and
        // stop the loop. isEmpty is checked first, so a null flag never reaches equals.
        if(parentUserList != null && parentUserList.size() > 0){
            for(VoShareOrderUser user : parentUserList){
                if(!TextUtils.isEmpty(user.getIsMy()) && user.getIsMy().equals("1")){
                    serviceUser = user;
                    break;
                }
            }
        }
        // When no user matches, a fixed zero amount is shown, so a recycled row never keeps
        // another order's income.
        if(serviceUser != null){
            holder.tv_fwf.setText("服务收入：¥"+TextTool.doubleToMoney(serviceUser.getPrice()));
        }else{
            holder.tv_fwf.setText("服务收入：¥0.00");
        }

        // 商品列表
        holder.gv_goods.setCacheColorHint(0);
        // Color 0 is fully transparent, so the cache hint and the selector add no highlight to
        // pressed goods cells.
        holder.gv_goods.setSelector(new ColorDrawable(0));
        // A new goods adapter is created on each bind because a recycled row's grid still holds
        // the previous order's goods. The else branch clears both the adapter and the click
        // listener for the same reason.
        if(vo.getOrderDetail() != null){
            holder.gv_goods.setAdapter(new FwfOrderGoodsAdapter(mContext,vo.getOrderDetail()));
            // A tap on any goods cell opens the whole order; the index i of the tapped cell is not
            // used.
            holder.gv_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View v, int i, long id) {
                    mListener.onFwfOrderDetail(position,vo);
                }
            });
        }else{
            holder.gv_goods.setAdapter(null);
            holder.gv_goods.setOnItemClickListener(null);
        }

        holder.tv_fwf_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the order's parent user list as it is, which may be null or empty.
                mListener.onFwfUsersDetail(vo.getParentUser());
            }
        });

        // Rebound on each call, so position and vo match the order now shown in this row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onFwfOrderDetail(position,vo);
            }
        });
        return convertView;
    }

    static final class ViewHolder{
        TextView tv_order_no;
        FullGridView gv_goods;
        TextView tv_fwf;
        TextView tv_fwf_detail;
    }
}
