/*
 * Binds health articles to BaseQuickAdapter rows showing a title, a summary and a cover image
 * loaded through GlideUtils. The row layout is fixed in the constructor.
 */
package com.welrevan.hljk.general.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.VoHealthArtical;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class JkCuringOperatAdapter extends BaseQuickAdapter<VoHealthArtical, BaseViewHolder> {
    public JkCuringOperatAdapter(List<VoHealthArtical> data) {
        super(R.layout.view_lv_item_health_curingoperat, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoHealthArtical item) {
        TextView tv_health_tip = helper.getView(R.id.tv_health_tip);
        TextView tv_summary = helper.getView(R.id.tv_summary);
        ImageView mIvCover = helper.getView(R.id.iv_cover);
        
        tv_health_tip.setText(item.getTitle());
        tv_summary.setText(item.getSummary());
        GlideUtils.loadImage(getContext(), item.getCover(), mIvCover);
    }

    /**
     * Delegates to the base class unchanged, returning the article at that position.
     */
    @Override
    public VoHealthArtical getItem(int position) {
        return super.getItem(position);
    }
}
