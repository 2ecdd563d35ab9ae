/*
 * Lists square types to choose from. A selected type shows the check icon and red text, and an
 * unselected one hides the icon and uses grey text.
 */
package com.welrevan.hljk.square.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.square.entity.SquareType;

public class SquareChooseTypeAdapter extends BaseQuickAdapter<SquareType, BaseViewHolder> {
    public SquareChooseTypeAdapter() {
        super(R.layout.item_square_choose_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, SquareType item) {
        TextView tv = (TextView) helper.getView(R.id.tv_choose_type);
        tv.setText(item.getTitle());
        // Both branches set the icon and the colour, because a recycled row would otherwise keep
        // the state of the item it showed before.
        if(item.isSelect()){
            helper.setVisible(R.id.iv_choose_type, true);
            tv.setTextColor(ContextCompat.getColor(getContext(),R.color.color_f02f2e));
        }else{
            helper.setVisible(R.id.iv_choose_type, false);
            tv.setTextColor(ContextCompat.getColor(getContext(),R.color.tv_gray_99));
        }
    }
}
