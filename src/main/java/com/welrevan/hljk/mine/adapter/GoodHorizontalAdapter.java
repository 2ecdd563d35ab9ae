/*
 * Binds each TongueRpContent.GoodBean into an item_good_horizontal view, showing its main image
 * through GlideUtils with a rounding value of 5 and its goods name.
 */
package com.welrevan.hljk.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.mine.entity.TongueRpContent;

public class GoodHorizontalAdapter extends BaseQuickAdapter<TongueRpContent.GoodBean, BaseViewHolder> {
    public GoodHorizontalAdapter() {
        super(R.layout.item_good_horizontal);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TongueRpContent.GoodBean goodBean) {
        GlideUtils.loadImageRounded(getContext(), goodBean.getMain_image(), (ImageView) baseViewHolder.getView(R.id.iv_good_hor), 5);
        baseViewHolder.setText(R.id.tv_good_hor, goodBean.getGoods_name());
    }
}
