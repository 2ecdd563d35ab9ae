/*
 * Shows supplier products in ListView rows with picture, name and description. Row taps and
 * delete-icon taps go to an OnSupplierProductListener along with the position and the product. The
 * isDelete flag given to the constructor fixes whether the delete icon appears, and setData swaps
 * the list and redraws.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.host.entity.VoSupplierProduct;
import com.welrevan.hljk.mine.listener.OnSupplierProductListener;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

/**
 * 供应商产品列表适配器
 */
public class SupplierProductAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoSupplierProduct> dataList;

    private OnSupplierProductListener mListener;

    public SupplierProductAdapter(Context context, List<VoSupplierProduct> list, boolean isDelete) {
        mContext = context;
        dataList = list;
        // Field initializers run before the constructor body, so this value replaces the false set
        // where isDelete is declared.
        this.isDelete = isDelete;
    }

    /**
     * 设置监听器
     */
    public void setListener(OnSupplierProductListener listener) {
        mListener = listener;
    }

    /**
     * 设置数据，并刷新
     */
    public void setData(List<VoSupplierProduct> list) {
        dataList = list;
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

    /**
     * Read for every row in getView. There is no setter, so it keeps the value passed to the
     * constructor.
     */
    private boolean isDelete = false;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_supplier_product, null);
            holder.iv_goods = convertView.findViewById(R.id.iv_goods);
            holder.iv_delete = convertView.findViewById(R.id.iv_delete);
            holder.tv_goods_name = convertView.findViewById(R.id.tv_goods_name);
            holder.tv_goods_desc = convertView.findViewById(R.id.tv_goods_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final VoSupplierProduct vo = dataList.get(position);
        GlideUtils.loadImage(mContext, vo.getPic(), holder.iv_goods);
        holder.tv_goods_name.setText(vo.getName());
        holder.tv_goods_desc.setText(vo.getDescription());
        // GONE also removes the icon from the layout, so rows built with isDelete false keep no
        // space for it.
        holder.iv_delete.setVisibility(isDelete ? View.VISIBLE : View.GONE);

        // The delete listener is attached even when the icon is hidden; a GONE view receives no
        // taps, so this only fires in delete mode.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onProductDelete(position, vo);
            }
        });

        // Both the row listener and the icon listener are replaced on every bind, so recycled
        // views report the current position and product.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onProductClick(position, vo);
            }
        });
        return convertView;
    }

    static final class ViewHolder {
        SelectableRoundedImageView iv_goods;
        ImageView iv_delete;
        TextView tv_goods_name;
        TextView tv_goods_desc;
    }
}
