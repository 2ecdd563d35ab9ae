/*
 * Lists points-to-balance transfers, one row per VoBonusTrans showing creation time and amount,
 * and turns a tap on a row into a call on an OnBonusTransListener. Rows are recycled through a
 * ViewHolder stored in the view tag. The listener comes from setListener rather than the
 * constructor. The click handler reads the field at tap time, so setListener must be called before
 * any row is tapped.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvalix.library.baseui.util.TextTool;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.VoBonusTrans;
import com.welrevan.hljk.mine.listener.OnBonusTransListener;

import java.util.List;

/**
 * 我的收入 积分转余额列表 适配器
 */
public class BonusTransAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoBonusTrans> dataList;
    private OnBonusTransListener mListener;

    public BonusTransAdapter(Context mContext,List<VoBonusTrans> dataList){
        this.mContext = mContext;
        this.dataList = dataList;
    }

    /**
     * Stored in a field that is read when a click happens, so replacing it later also affects rows
     * already on screen.
     */
    public void setListener(OnBonusTransListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Swaps the list reference and redraws every visible row.
     */
    public void setData(List<VoBonusTrans> dataList) {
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_bonus_trans, null);
            holder.tv_money = (TextView)convertView.findViewById(R.id.tv_money);
            holder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click handler below can capture the item bound in this call.
        final VoBonusTrans vo = dataList.get(position);
        holder.tv_time.setText(vo.getCreateTime());
        holder.tv_money.setText(TextTool.doubleToMoney(vo.getMoney()));
        // A new click listener is attached on every bind, so a recycled row reports its current
        // position and item, not the ones it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onBonusTransClick(position,vo);
            }
        });
        return convertView;
    }

    static final class ViewHolder{
        TextView tv_money;
        TextView tv_time;
    }
}
