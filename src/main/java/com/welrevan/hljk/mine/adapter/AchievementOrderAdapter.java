/*
 * Binds VoAchievementOrder records to ListView rows showing the cover image, order time, goods
 * name, customer, order number, quantity and a joined attribute string. Data flows from the list
 * held by reference into getView, which reuses a ViewHolder kept in each row's tag and rewrites
 * every field on each bind. setData swaps the list and refreshes the view. No click handling is
 * attached to the rows.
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

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.VoAchievementOrder;
import com.welrevan.hljk.mine.entity.VoGoodsAttr;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class AchievementOrderAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoAchievementOrder> mDataList;

    public AchievementOrderAdapter(Context context, List<VoAchievementOrder> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    public void setData(List<VoAchievementOrder> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the order record.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are inflated and looked up once per fresh row; a recycled row takes its holder
        // from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_achievements_order, null);
            viewHolder.iv_goods = (SelectableRoundedImageView) convertView.findViewById(R.id.iv_goods);
            viewHolder.tv_addtime = (TextView) convertView.findViewById(R.id.tv_addtime);
            viewHolder.tv_goodsname = (TextView) convertView.findViewById(R.id.tv_goodsname);
            viewHolder.tv_attr = (TextView) convertView.findViewById(R.id.tv_attr);
            viewHolder.tv_sales = (TextView) convertView.findViewById(R.id.tv_sales);
            viewHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            viewHolder.tv_order_no = (TextView) convertView.findViewById(R.id.tv_order_no);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final VoAchievementOrder vo = mDataList.get(position);
        GlideUtils.loadImage(mContext, vo.getCoverPic(), viewHolder.iv_goods);
        // Labels are added in code: 订单时间, 客户 and 订单号 precede their values, and the quantity gets
        // an x prefix, so a sales value of 3 shows as x3.
        viewHolder.tv_addtime.setText("订单时间：" + vo.getAddTime());
        viewHolder.tv_goodsname.setText(vo.getName());
        viewHolder.tv_username.setText("客户：" + vo.getUserName());
        viewHolder.tv_order_no.setText("订单号：" + vo.getOrderNo());
        viewHolder.tv_sales.setText("x" + vo.getSales());
        // Attributes are joined as group:name pairs separated by commas. For the pairs (颜色, 红) and
        // (尺码, L), the text becomes 颜色:红,尺码:L. An empty list gives an empty string.
        List<VoGoodsAttr> listAttr = vo.getAttr();
        if (listAttr != null) {
            String attrStrList = "";
            for (int i = 0; i < listAttr.size(); i++) {
                VoGoodsAttr voa = listAttr.get(i);
                String attrGroupName = voa.getAttrGroupName();
                String attrName = voa.getAttrName();
                // The empty check identifies the first pair, and each later pair is preceded by a
                // comma. Every pair contains a colon, so the string is never empty once the first
                // pair is added.
                if (TextUtils.isEmpty(attrStrList)) {
                    attrStrList = attrGroupName + ":" + attrName;
                } else {
                    attrStrList += "," + attrGroupName + ":" + attrName;
                }
            }
            viewHolder.tv_attr.setText(attrStrList);
        } else {
            viewHolder.tv_attr.setText("");
        }
        return convertView;
    }

    final static class ViewHolder {
        SelectableRoundedImageView iv_goods;
        TextView tv_addtime;
        TextView tv_goodsname;
        TextView tv_attr;
        TextView tv_sales;
        TextView tv_username;
        TextView tv_order_no;
    }

}
