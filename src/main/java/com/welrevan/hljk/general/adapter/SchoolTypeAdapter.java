/*
 * Binds SchoolTypeBean tabs through BaseQuickAdapter. convert sets the title, then styles the tab
 * as selected (red, bold, indicator line shown) or not, based on item.isSelect(). Changing the
 * selection therefore means updating the flags and letting the adapter rebind.
 */
package com.welrevan.hljk.general.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.SchoolTypeBean;

/**
 * 学堂一级分类横向标签; the item's select flag (set by SchoolFragment) decides the highlight.
 */
public class SchoolTypeAdapter extends BaseQuickAdapter<SchoolTypeBean, BaseViewHolder> {

    /**
     * Kept to resolve colour resources in convert.
     */
    private Context mContext;

    public SchoolTypeAdapter(Context context) {
        // Only the layout is passed, so the adapter starts without data until items are supplied.
        super(R.layout.item_school_type);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolTypeBean item) {
        TextView tvType = helper.getView(R.id.tv_school_type);
        tvType.setText(item.getTitle());
        // Both branches set colour, weight and indicator, so a recycled tab never keeps the old state.
        if (item.isSelect()) {
            tvType.setTextColor(ContextCompat.getColor(mContext, R.color.cr_red));
            tvType.setTypeface(Typeface.DEFAULT_BOLD);
            helper.getView(R.id.view_school_type_line).setVisibility(View.VISIBLE);
        } else {
            tvType.setTextColor(ContextCompat.getColor(mContext, R.color.cr_black));
            tvType.setTypeface(Typeface.DEFAULT);
            // INVISIBLE rather than GONE keeps the line's space, so tabs keep the same height
            // whichever one is selected.
            helper.getView(R.id.view_school_type_line).setVisibility(View.INVISIBLE);
        }
    }
}
