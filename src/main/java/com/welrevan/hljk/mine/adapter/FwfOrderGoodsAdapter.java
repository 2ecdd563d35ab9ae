/*
 * Fills the goods grid nested inside each service-fee order row, one cell per VoShareOrderGoods
 * with cover image, name, total price and a one-line summary of its attributes. FwfOrderAdapter
 * creates a new instance on each of its binds and passes in that order's goods list. Cells are
 * reused through a ViewHolder kept in the view tag.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;
import cn.melvalix.library.baseui.util.TextTool;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.VoGoodsAttr;
import com.welrevan.hljk.mine.entity.VoShareOrderGoods;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

/**
 * 服务费订单 商品列表 适配器
 */
public class FwfOrderGoodsAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoShareOrderGoods> mDataList;

    public FwfOrderGoodsAdapter(Context mContext,List<VoShareOrderGoods> mDataList){
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    public void setData(List<VoShareOrderGoods> mDataList){
        this.mDataList = mDataList;
        notifyDataSetChanged();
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
        // The cell is inflated and its four views are looked up only when nothing is recycled.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_fwf_order_goods, null);
            holder.iv_goods = (SelectableRoundedImageView)convertView.findViewById(R.id.iv_goods);
            holder.tv_total_price = (TextView)convertView.findViewById(R.id.tv_total_price);
            holder.tv_goodsname = (TextView)convertView.findViewById(R.id.tv_goodsname);
            holder.tv_attr = (TextView)convertView.findViewById(R.id.tv_attr);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VoShareOrderGoods vo = mDataList.get(position);
        // Image loading uses the stored context, which is the one FwfOrderAdapter passes in.
        GlideUtils.loadImage(mContext,vo.getCoverPic(),holder.iv_goods);
        holder.tv_goodsname.setText(vo.getName());
        // Yuan sign prefix, with the number formatted by TextTool.doubleToMoney.
        holder.tv_total_price.setText("¥"+TextTool.doubleToMoney(vo.getTotalPrice()));

        // 商品属性
        List<VoGoodsAttr> attrList = vo.getAttr();
        // When the attribute list is null, the attribute line is not touched on this bind.
        if(attrList != null){
            // Builds group:name pairs joined by commas. For example, groups Color and Size with
            // values Red and L give "Color:Red,Size:L". Because each pair contains a colon, attr
            // is empty only before the first pair, so the check acts as a first-item test.
            String attr = "";
            for(int i = 0;i < attrList.size();i++){
                VoGoodsAttr attrItem = attrList.get(i);
                String key = attrItem.getAttrGroupName();
                String value = attrItem.getAttrName();
                if(TextUtils.isEmpty(attr)){
                    attr = key+":"+value;
                }else {
                    attr += ","+key+":"+value;
                }
            }
            // An empty attribute list sets an empty string here.
            holder.tv_attr.setText(attr);
        }

        return convertView;
    }

    static final class ViewHolder{
        SelectableRoundedImageView iv_goods;
        TextView tv_total_price;
        TextView tv_goodsname;
        TextView tv_attr;
    }
}
