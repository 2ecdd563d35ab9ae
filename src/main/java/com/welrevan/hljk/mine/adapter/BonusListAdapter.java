/*
 * Feeds a ListView with one row per VoBonus record (points-reward income), showing customer, order
 * time, area, goods, points, referrer, source, amount and period. Each row layout is inflated once
 * and its nine TextViews are cached in a ViewHolder kept as the view tag. The isBonus flag is
 * fixed at construction and switches which fields fill the customer and referrer labels, so one
 * adapter can serve two kinds of list. setData swaps the whole list and redraws. getCount reads
 * the current list, so the list must be non-null by the time the ListView lays out.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvalix.library.baseui.util.TextTool;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.VoBonus;

import java.util.List;

/**
 * 我的收入 积分奖列表 适配器
 */
public class BonusListAdapter extends BaseAdapter {

    /**
     * Set only in the constructor. When true, the customer label shows the nickname and the
     * referrer label shows the username; when false, they show the username and the agent name.
     */
    private boolean isBonus = false;
    private Context mContext;
    private List<VoBonus> dataList;

    public BonusListAdapter(Context mContext, List<VoBonus> dataList,boolean isBonus){
        this.mContext = mContext;
        this.dataList = dataList;
        this.isBonus = isBonus;
    }

    /**
     * Replaces the list reference without copying, so later changes to the passed list appear on
     * the next redraw. notifyDataSetChanged makes the ListView call getCount and getView again.
     */
    public void setData(List<VoBonus> dataList) {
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
        // A null convertView means there is no row to recycle. The row is inflated, each child is
        // looked up once and the holder is stored in the tag, so scrolled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_bonus, null);
            holder.tv_customer_name = (TextView)convertView.findViewById(R.id.tv_customer_name);
            holder.tv_order_time = (TextView)convertView.findViewById(R.id.tv_order_time);
            holder.tv_order_address = (TextView)convertView.findViewById(R.id.tv_order_address);
            holder.tv_goods_name = (TextView)convertView.findViewById(R.id.tv_goods_name);
            holder.tv_goods_score = (TextView)convertView.findViewById(R.id.tv_goods_score);
            holder.tv_recommend_name = (TextView)convertView.findViewById(R.id.tv_recommend_name);
            holder.tv_score_from = (TextView)convertView.findViewById(R.id.tv_score_from);
            holder.tv_money = (TextView)convertView.findViewById(R.id.tv_money);
            holder.tv_qishu = (TextView)convertView.findViewById(R.id.tv_qishu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All texts are rebound on every call because a recycled row still holds the previous
        // item's values.
        VoBonus vo = dataList.get(position);
        // With isBonus true and a nickname of X, the label reads the customer-name prefix followed
        // by X; with isBonus false, getUsername fills it instead.
        holder.tv_customer_name.setText("客户姓名："+(isBonus ? vo.getNickname() : vo.getUsername()));
        holder.tv_order_time.setText("下单时间："+vo.getCreateTime());
        holder.tv_goods_name.setText("商品名称："+vo.getGoodsName());
        holder.tv_goods_score.setText("商品积分："+vo.getGoodsMoney());
        holder.tv_recommend_name.setText("推荐人："+(isBonus ? vo.getUsername() : vo.getAgentName()));
        holder.tv_score_from.setText("积分来源："+vo.getDesc());
        // The amount has no label prefix, only the value as formatted by TextTool.doubleToMoney.
        holder.tv_money.setText(TextTool.doubleToMoney(vo.getMoney()));
        holder.tv_qishu.setText("期数："+vo.getGoodsPeriods());

        // An empty or null address hides the area line. The else branch must set VISIBLE again,
        // because a recycled row may have been hidden by an earlier item.
        if(TextUtils.isEmpty(vo.getAddress())){
            holder.tv_order_address.setVisibility(View.GONE);
        }else{
            holder.tv_order_address.setVisibility(View.VISIBLE);
            holder.tv_order_address.setText("下单区域："+vo.getAddress());
        }
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; there is one instance per inflated row.
     */
    static final class ViewHolder{
        TextView tv_customer_name;
        TextView tv_order_address;
        TextView tv_order_time;
        TextView tv_goods_name;
        TextView tv_goods_score;
        TextView tv_recommend_name;
        TextView tv_score_from;
        TextView tv_money;
        TextView tv_qishu;
    }
}
