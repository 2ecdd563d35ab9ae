/*
 * Binds health list items: a cover image with empty_ic_data as its placeholder, a read count
 * prefixed with a play-count label, and a like count. No title is bound here.
 */
package com.welrevan.hljk.general.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.HealthArticleList;
import com.welrevan.hljk.host.sub.GlideUtils;

public class HealthArticleListAdapter extends BaseQuickAdapter<HealthArticleList.HealthListBean, BaseViewHolder> {
    public HealthArticleListAdapter() {
        super(R.layout.item_health_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, HealthArticleList.HealthListBean item) {
        GlideUtils.loadImage(getContext(), item.getCover(), (ImageView) holder.getView(R.id.iv_health_list), R.drawable.empty_ic_data);
        // For example, a read_num of 12 shows as 播放次数:12.
        holder.setText(R.id.tv_item_health_see, "播放次数:"+item.getRead_num());
        holder.setText(R.id.tv_item_health_like, ""+item.getLikes_num());
    }
}
