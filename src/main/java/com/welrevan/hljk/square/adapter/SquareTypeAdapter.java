/*
 * Binds each square category to a row that shows its icon, loaded through GlideUtils, with its
 * title and its description; the adapter keeps no state of its own.
 */
package com.welrevan.hljk.square.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.square.entity.SquareType;

public class SquareTypeAdapter extends BaseQuickAdapter<SquareType, BaseViewHolder> {

    public SquareTypeAdapter() {
        super(R.layout.item_square_type);
    }

    @Override
    protected void convert(BaseViewHolder holder, SquareType item) {
        GlideUtils.loadImage(getContext(), item.getIcon(), (ImageView) holder.getView(R.id.iv_square_type));
        holder.setText(R.id.tv_square_type, item.getTitle())
                .setText(R.id.tv_square_type_hint, item.getDescribe());
    }
}
