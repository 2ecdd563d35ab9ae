/*
 * Renders each goods line of one order as a list row with image, name, price, spec and quantity,
 * and reports row taps together with the owning order's index. A row's child views are looked up
 * once and cached in a ViewHolder kept in the view's tag, so getView only rebinds data on recycled
 * rows. getCount and getView both read the list given to the constructor or setData.
 */
package com.welrevan.hljk.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;
import cn.melvalix.library.baseui.util.TextTool;

import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.entity.VoShopCart;
import com.welrevan.hljk.shop.listener.OnOrderGoodListener;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class OrderGoodListAdapter extends BaseAdapter {
    private Context mContext;
    private List<VoShopCart> dataList;
    private OnOrderGoodListener listener;
    /**
     * Index of the parent order in the outer list. It is sent back with the goods index in every
     * tap callback so the listener can tell which order a row belongs to.
     */
    private int orderPosition;

    public OrderGoodListAdapter(Context mContext,List<VoShopCart> dataList,int orderPosition,OnOrderGoodListener listener) {
        this.mContext = mContext;
        this.orderPosition = orderPosition;
        this.dataList = dataList;
        this.listener = listener;
    }


    /**
     * Keeps the caller's list reference rather than a copy, then asks the list view to redraw.
     */
    public void setData(List<VoShopCart> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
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
        // Only a freshly inflated row needs its child views looked up; a recycled row already
        // carries its holder in the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_order_good, null);
            holder.layout = view.findViewById(R.id.ll_order_list_good);
            holder.iv_goods = view.findViewById(R.id.iv_goods);
            holder.tv_goods_name = view.findViewById(R.id.tv_goods_name);
            holder.tv_price = view.findViewById(R.id.tv_price);
            holder.tv_attr = view.findViewById(R.id.tv_attr);
            holder.tv_num = view.findViewById(R.id.tv_num);
            holder.lineView = view.findViewById(R.id.view_order_good);
            holder.tv_good_appraise = view.findViewById(R.id.tv_good_appraise);
            holder.tv_order_sh = view.findViewById(R.id.tv_order_sh);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The listener is set on every bind, not only on inflation, so a recycled row reports its
        // current position and not the one it was first built for. Example: with orderPosition 1,
        // tapping the third goods row calls onGoodsAppraise(1, 2).
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onGoodsAppraise(orderPosition,position);
                }
            }
        });
        VoShopCart vo = dataList.get(position);
        GlideUtils.loadImage(mContext,vo.getImages(),holder.iv_goods);
        holder.tv_goods_name.setText(vo.getGoods_name());
        holder.tv_price.setText(TextTool.doubleToMoney("￥" + vo.getGoods_price()));
        String goodsAttr = vo.getGoods_attr();
        // A null or empty attribute string is shown as the default label 默认, so the line reads
        // 规格：默认 and is never blank.
        if(TextUtils.isEmpty(goodsAttr)){
            goodsAttr = "默认";
        }
        holder.tv_attr.setText("规格：" + goodsAttr);
        holder.tv_num.setText( "x" + vo.getTotal_num());

        // The divider is hidden only under the last item. Both branches are needed because a
        // recycled row may have been the last one before.
        if (position == dataList.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        return view;
    }




    static final class ViewHolder {
        LinearLayout layout;
        SelectableRoundedImageView iv_goods;
        TextView tv_goods_name;
        TextView tv_price;
        TextView tv_attr;
        TextView tv_num;
        View lineView;
        TextView tv_good_appraise;
        TextView tv_order_sh;
    }
}
