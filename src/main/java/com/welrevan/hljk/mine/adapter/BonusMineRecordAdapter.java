/*
 * Binds withdrawal records to a ListView, one row per VoBonusMineRecord, showing time, amount,
 * remark and review status. Row views are inflated once and reused through a ViewHolder kept in
 * the view tag. setData swaps the list and triggers a redraw.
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
import com.welrevan.hljk.mine.entity.VoBonusMineRecord;

import java.util.List;

/**
 * 我的收入 我的提现 记录 列表 适配器
 */
public class BonusMineRecordAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoBonusMineRecord> dataList;

    public BonusMineRecordAdapter(Context mContext,List<VoBonusMineRecord> dataList){
        this.mContext = mContext;
        this.dataList = dataList;
    }

    /**
     * Replaces the list reference and redraws; getCount then reports the new list's size.
     */
    public void setData(List<VoBonusMineRecord> dataList) {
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
        // The row is inflated only when nothing is recycled. Child lookups are cached in the tag
        // so later binds only set text.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_bonus_mine_record, null);
            holder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
            holder.tv_price = (TextView)convertView.findViewById(R.id.tv_price);
            holder.tv_check_remarks = (TextView)convertView.findViewById(R.id.tv_check_remarks);
            holder.tv_check = (TextView)convertView.findViewById(R.id.tv_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is rewritten on each bind, so a reused row never shows the previous record.
        VoBonusMineRecord vo = dataList.get(position);
        holder.tv_time.setText(vo.getTime());
        // The amount is prefixed with the yuan sign; the number's format comes from
        // TextTool.doubleToMoney.
        holder.tv_price.setText("¥"+ TextTool.doubleToMoney(vo.getPrice()));
        // The remark gets a label prefix. A null remark would be appended as the text "null" by
        // string concatenation.
        holder.tv_check_remarks.setText("备注："+vo.getCheckRemarks());
        // The review status is shown exactly as received, with no label prefix, unlike the remark
        // line above it.
        holder.tv_check.setText(vo.getCheck());
        return convertView;
    }

    static final class ViewHolder{
        TextView tv_time;
        TextView tv_price;
        TextView tv_check_remarks;
        TextView tv_check;
    }
}
