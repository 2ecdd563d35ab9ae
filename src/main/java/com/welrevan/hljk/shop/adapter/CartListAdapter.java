/*
 * Binds each shopping-cart entry in dataList to a recycled list row that shows its check mark,
 * photo, name, spec, price and quantity. Taps on the check icon, minus, plus and quantity text are
 * not handled here. They go to the OnCartListener with the row's position and entry, so the
 * listener has to change the data and call setData to redraw. Without a listener, no click
 * handlers are attached to the rows.
 */
package com.welrevan.hljk.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvalix.library.baseui.util.TextTool;

import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.entity.VoShopCart;
import com.welrevan.hljk.shop.listener.OnCartListener;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class CartListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * getCount reads this list's size and getView indexes into it, so it must not be null,
     * including after setData.
     */
    private List<VoShopCart> dataList;
    private OnCartListener mListener;

    public CartListAdapter(Context mContext, List<VoShopCart> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    public void setListener(OnCartListener listener) {
        this.mListener = listener;
    }

    public void setData(List<VoShopCart> dataList) {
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
        final ViewHolder holder;
        // A row is inflated only when there is no view to recycle. Its child views are looked up
        // once and kept in the tag, so later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated without a parent, so the inflater does not apply the layout
            // params on the XML root.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_car, null);
            holder.iv_state = convertView.findViewById(R.id.iv_state);
            holder.iv_photo = convertView.findViewById(R.id.iv_photo);
            holder.tv_goodsname = convertView.findViewById(R.id.tv_goodsname);
            holder.tv_rules = convertView.findViewById(R.id.tv_rules);
            holder.tv_price = convertView.findViewById(R.id.tv_price);
            holder.iv_jian = convertView.findViewById(R.id.iv_jian);
            holder.tv_num = convertView.findViewById(R.id.tv_num);
            holder.iv_jia = convertView.findViewById(R.id.iv_jia);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final VoShopCart vo = dataList.get(position);
        holder.iv_state.setImageResource(vo.isChecked() ? R.drawable.ic_goods_checked : R.drawable.ic_goods_unchecked);
        String image = vo.getImage();
        GlideUtils.loadImage(mContext, image, holder.iv_photo);
        holder.tv_goodsname.setText(vo.getGoods_name());
        // The price is turned into text, passed through TextTool.doubleToMoney and prefixed with
        // the yuan sign.
        holder.tv_price.setText("￥" + TextTool.doubleToMoney("" + vo.getPrice()));
        holder.tv_num.setText("" + vo.getNum());
        int num = vo.getNum();
        int max = vo.getMax();
        int min = vo.getMin();

        // An empty or null spec name falls back to the default label, so the row reads 规格：默认.
        String spec_name = vo.getSpec_name();
        if (TextUtils.isEmpty(spec_name)) {
            spec_name = "默认";
        }

        holder.tv_rules.setText("规格：" + spec_name);
        // Handlers are attached on every bind and replace the ones a recycled row carried, so a
        // tap reports the position and entry the row shows now.
        if (mListener != null) {
            holder.iv_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onUpdateState(position, vo);
                }
            });

            holder.iv_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onJianNum(position, vo);
                }
            });

            holder.iv_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onJiaNum(position, vo);
                }
            });

            // Minus is disabled only when the quantity equals min, and plus only when it equals
            // max. For example, num 1, min 1, max 5 turns minus off and leaves plus on, while num
            // 0 with the same bounds leaves both on.
            holder.iv_jian.setEnabled(num == min ? false : true);
            holder.iv_jia.setEnabled(num == max ? false : true);

            holder.tv_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onShowDialogNum(position, vo);
                }
            });
        }
        return convertView;
    }

    /**
     * Caches a row's child views; each inflated row keeps one instance in its tag.
     */
    final static class ViewHolder {
        ImageView iv_state;
        ImageView iv_photo;
        TextView tv_goodsname;
        TextView tv_rules;
        TextView tv_price;
        ImageView iv_jian;
        TextView tv_num;
        ImageView iv_jia;
    }
}
