/*
 * Shows square categories, each with an image loaded through loadImageRounded with the argument 6
 * and its title below it.
 */
package com.welrevan.hljk.square.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.square.entity.SquareType;

public class SquareHomeTypeAdapter extends BaseQuickAdapter<SquareType, BaseViewHolder> {
    public SquareHomeTypeAdapter() {
        super(R.layout.item_square_home_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, SquareType item) {
        ImageView iv = (ImageView) helper.getView(R.id.iv_square_home_type);
        GlideUtils.loadImageRounded(getContext(), item.getImage(), iv, 6, R.drawable.empty_ic_data);
        helper.setText(R.id.tv_square_home_type, item.getTitle());
    }
}
