/*
 * Lists payment methods with an icon, a name and a check mark, plus a divider under every row but
 * the last. A row is checked when its payType equals the payType of currentVo, and no row is
 * checked while currentVo is null. Tapping a row only reports its position and item to the
 * listener. The mark moves when the caller passes the chosen item to setCurrent, which redraws
 * every row.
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
import com.welrevan.hljk.shop.entity.VoPayType;
import com.welrevan.hljk.shop.listener.OnOrderPreListener;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class PayTypeListAdapter extends BaseAdapter {
    private Context mContext;
    private List<VoPayType> dataList;
    /**
     * The selected payment method. It is matched by payType rather than by object identity, so an
     * equal item from a fresh list still marks its row.
     */
    private VoPayType currentVo;

    private OnOrderPreListener mListener;

    public void setListener(OnOrderPreListener mListener) {
        this.mListener = mListener;
    }


    public PayTypeListAdapter(Context mContext,List<VoPayType> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }


    public void setData(List<VoPayType> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    /**
     * Passing null clears every check mark on the redraw.
     */
    public void setCurrent(VoPayType currentVo){
        this.currentVo = currentVo;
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
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_paytype, null);
            holder.iv_paytype = view.findViewById(R.id.iv_paytype);
            holder.iv_state = view.findViewById(R.id.iv_state);
            holder.tv_payname = view.findViewById(R.id.tv_payname);
            holder.lineView = view.findViewById(R.id.view_pay_type);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        VoPayType vo = dataList.get(position);
        GlideUtils.loadImage(mContext,vo.getIcon(),holder.iv_paytype);
        holder.tv_payname .setText(vo.getName());
        if(currentVo==null){
            holder.iv_state.setImageResource(R.drawable.ic_goods_unchecked);
        }else {
            // equals is called on the current item's payType, so that value must be non-null
            // whenever currentVo is set.
            holder.iv_state.setImageResource(currentVo.getPayType().equals(vo.getPayType())? R.drawable.ic_goods_checked:R.drawable.ic_goods_unchecked);
        }

        // The divider is hidden only under the last row. Both branches are needed because a
        // recycled view may have been the last row before.
        if(position==dataList.size()-1){
            holder.lineView.setVisibility(View.GONE);
        }else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        // The click listener is replaced on each bind so it captures this row's position and item,
        // not those of the row the view first showed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onPayTypeSelect(position,vo);
            }
        });

        return view;
    }

    static final class ViewHolder {
        ImageView iv_paytype;
        ImageView iv_state;
        TextView tv_payname;
        View lineView;
    }

}
