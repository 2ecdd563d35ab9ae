/*
 * Builds benefit rows for a ListView from BenefitsData.DataBean items, with the image, name and
 * title at the top. Voucher items (type "1") also get a voucher badge whose claim state depends on
 * the item's invite count against a fixed threshold of one. Taps on that badge go to the
 * AdapterClickListener given at construction, with the row position and action code 0. Rows are
 * recycled through a ViewHolder in the view tag, so each bind sets or clears every view it
 * touches. Items of any other type get an empty, hidden lower section.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendelio.common.utils.CommonUtil;
import com.welrevan.hljk.R;
import com.welrevan.hljk.interfaces.AdapterClickListener;
import com.welrevan.hljk.mine.entity.BenefitsData;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class BenefitsActivityAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference; setData replaces it.
     */
    private List<BenefitsData.DataBean> dataList;
    private AdapterClickListener listener;

    public BenefitsActivityAdapter(Context context, List<BenefitsData.DataBean> dataList, AdapterClickListener listener) {
        this.mContext = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    /**
     * 更新适配器的数据
     * @param data
     */
    public void setData(List<BenefitsData.DataBean> data){
        this.dataList = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Only new rows are inflated and looked up; recycled rows reuse the tagged holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_benefits, null);
            viewHolder.iv_jp = (ImageView) convertView.findViewById(R.id.iv_jp);

            //顶部标题，内容与进度
            viewHolder.tv_jp_title = convertView.findViewById(R.id.tv_jp_title);
            viewHolder.tv_ben_jp = convertView.findViewById(R.id.tv_ben_jp);
            viewHolder.pb_jp = convertView.findViewById(R.id.pb_jp);

            viewHolder.iv_jp_djq = convertView.findViewById(R.id.iv_jp_djq);
            viewHolder.iv_jp_sq = convertView.findViewById(R.id.iv_jp_sq);
            viewHolder.tv_jp_name = convertView.findViewById(R.id.tv_jp_name);
            viewHolder.tv_jp_er = convertView.findViewById(R.id.tv_jp_er);

            viewHolder.tv_jp_lq = convertView.findViewById(R.id.tv_jp_lq);
            viewHolder.pb_jp = convertView.findViewById(R.id.pb_jp);
            viewHolder.tv_jp_jd = convertView.findViewById(R.id.tv_jp_jd);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final BenefitsData.DataBean item = dataList.get(position);
        GlideUtils.loadImage(mContext, item.getImage(), viewHolder.iv_jp);

        //设置顶部
        viewHolder.tv_jp_title.setText(item.getName());
        viewHolder.tv_ben_jp.setText(item.getTitle());

        // TextUtils.equals compares the type string null-safely, so a null type falls into the
        // non-voucher branch.
        if (TextUtils.equals("1",item.getType())){//代金券

            viewHolder.iv_jp_djq.setVisibility(View.VISIBLE);
            // Set on each bind so the captured position matches the item now shown in this
            // recycled row. The null check lets the adapter run without a listener.
            viewHolder.iv_jp_djq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onAdapterClick(position,view,0);
                }
            });
            viewHolder.iv_jp_sq.setVisibility(View.GONE);
            viewHolder.tv_jp_name.setText("代金券");
            // The threshold is one invite. If CommonUtil.getInt yields 3 for the count, the row
            // reads 已邀请3人,可领取3份, one claim per invite. The progress views are hidden and the
            // claimable badge is used.
            if (CommonUtil.getInt(item.getInvite_num(),0) >= 1){//可以领取
                viewHolder.tv_jp_er.setText("邀请人数达1人,可领取一份");
                viewHolder.tv_jp_lq.setText("已邀请"+item.getInvite_num()+"人,可领取"+CommonUtil.getInt(item.getInvite_num(),0)+"份");
                viewHolder.pb_jp.setVisibility(View.GONE);
                viewHolder.tv_jp_jd.setVisibility(View.GONE);
                viewHolder.tv_jp_lq.setVisibility(View.VISIBLE);
                viewHolder.iv_jp_djq.setBackgroundResource(R.mipmap.benefits_djq_lq);
            }else{
                // Below the threshold, a count of 0 gives 还差1人 and 0/1. The progress bar is shown
                // at 0 and the not-yet-claimable badge is used.
                viewHolder.tv_jp_er.setText("还差"+(1-CommonUtil.getInt(item.getInvite_num(),0))+"人,可领取");
                viewHolder.tv_jp_jd.setText(item.getInvite_num()+"/"+1);
                viewHolder.pb_jp.setVisibility(View.VISIBLE);
                viewHolder.tv_jp_jd.setVisibility(View.VISIBLE);
                viewHolder.tv_jp_lq.setVisibility(View.GONE);
                viewHolder.iv_jp_djq.setBackgroundResource(R.mipmap.benefits_djq_lqh);
                viewHolder.pb_jp.setProgress(0);
            }
        }else{
            // Non-voucher rows clear the texts, hide the voucher views and drop the listener. A
            // row recycled from a voucher item therefore neither shows that item's state nor
            // forwards taps.
            viewHolder.iv_jp_djq.setVisibility(View.GONE);
            viewHolder.iv_jp_djq.setOnClickListener(null);
            viewHolder.iv_jp_sq.setVisibility(View.GONE);
            viewHolder.tv_jp_name.setText("");
            viewHolder.tv_jp_er.setText("");
            viewHolder.tv_jp_lq.setText("");
            viewHolder.tv_jp_jd.setText("");
            viewHolder.pb_jp.setVisibility(View.GONE);
            viewHolder.tv_jp_jd.setVisibility(View.GONE);
            viewHolder.tv_jp_lq.setVisibility(View.GONE);
        }

        return convertView;
    }

    final static class ViewHolder {

        ImageView iv_jp;

        TextView tv_jp_title;
        TextView tv_ben_jp;
        ProgressBar pb_jp;

        ImageView iv_jp_djq;
        ImageView iv_jp_sq;
        TextView tv_jp_name;
        TextView tv_jp_er;

        TextView tv_jp_lq;
        TextView tv_jp_jd;

    }

}
