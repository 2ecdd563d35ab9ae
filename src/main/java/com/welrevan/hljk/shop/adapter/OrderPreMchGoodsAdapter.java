/*
 * Renders a list of goods rows without click handling, showing image, name, price, spec and
 * quantity from the image, name, price, spec_name and num fields of VoShopCart. A row's child
 * views are found once on inflation and cached in a ViewHolder stored in the view's tag, so
 * recycled rows only rebind text and image. setData swaps the list reference and redraws.
 */
package com.welrevan.hljk.shop.adapter;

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
import com.welrevan.hljk.shop.entity.VoShopCart;
import com.welrevan.hljk.shop.listener.OnGoodsListener;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class OrderPreMchGoodsAdapter extends BaseAdapter {
    private Context mContext;
    private List<VoShopCart> dataList;
    private OnGoodsListener mListener;


    public OrderPreMchGoodsAdapter(Context mContext,List<VoShopCart> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }


    /**
     * Keeps the caller's list reference rather than a copy, then asks the list view to redraw.
     */
    public void setData(List<VoShopCart> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    public void setListener(OnGoodsListener mListener) {
        this.mListener = mListener;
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Inflating the row and finding its five child views happens only for new rows; a recycled
        // row reuses the holder from its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_order_goods_confirm, null);
            holder.iv_goods = view.findViewById(R.id.iv_goods);
            holder.tv_goods_name = view.findViewById(R.id.tv_goods_name);
            holder.tv_price = view.findViewById(R.id.tv_price);
            holder.tv_attr = view.findViewById(R.id.tv_attr);
            holder.tv_num = view.findViewById(R.id.tv_num);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The position indexes dataList directly; it stays in range because getCount reads the
        // same list.
        VoShopCart vo = dataList.get(position);
        GlideUtils.loadImage(mContext,vo.getImage(),holder.iv_goods);
        holder.tv_goods_name.setText(vo.getName());
        holder.tv_price.setText(TextTool.doubleToMoney("￥"+vo.getPrice()));
        String goodsAttr = vo.getSpec_name();
        // A null or empty spec name falls back to 默认, giving 规格：默认 instead of an empty spec.
        if(TextUtils.isEmpty(goodsAttr)){
            goodsAttr = "默认";
        }
        holder.tv_attr.setText("规格：" + goodsAttr);
        // The quantity is prefixed with x, so a count of 3 reads x3.
        holder.tv_num.setText( "x" + vo.getNum());
        return view;
    }

    private void showSelectAttr() {
    }


    static final class ViewHolder {
        SelectableRoundedImageView iv_goods;
        TextView tv_goods_name;
        TextView tv_price;
        TextView tv_attr;
        TextView tv_num;
    }
}
