/*
 * Renders VipRightsInfo items in one of two modes fixed at construction. With isRights true, each
 * row shows a cover image, a title and its synopsis, plus a divider on every row except the last.
 * Otherwise, an item whose title is exactly "1" becomes a heading built from its content, and any
 * other item shows only its content.
 */
package com.welrevan.hljk.nine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.nine.entity.VipRightsInfo;

import java.util.List;

public class VipRightsAdapter extends BaseQuickAdapter<VipRightsInfo, BaseViewHolder> {
    boolean isRights;

    public VipRightsAdapter(int layoutResId, boolean isRights, List<VipRightsInfo> data) {
        super(layoutResId, data);
        this.isRights = isRights;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipRightsInfo item) {
        TextView tvTitle = (TextView) helper.getView(R.id.tv_item_title);
        TextView tvSynopsis = (TextView) helper.getView(R.id.tv_item_synopsis);
        tvSynopsis.setText(item.getContent());
        if (isRights) {
            ImageView iv = helper.getView(R.id.iv_item_cover);
            GlideUtils.loadImage(getContext(), item.getImg(), iv);
            // This compares the row's layout position with the last index of the data list. For 5
            // items, only position 4 hides its divider.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                helper.setVisible(R.id.view_line, false);
            } else {
                helper.setVisible(R.id.view_line, true);
            }
            // A title that holds a literal backslash followed by n gets a real line break there,
            // so "A\nB" as typed text shows on two lines. The title must be non-null, since
            // contains and equals are called on it.
            if (item.getTitle().contains("\\n")) {
                tvTitle.setText(item.getTitle().replace("\\n", "\n"));
            } else {
                tvTitle.setText(item.getTitle());
            }
            tvSynopsis.setVisibility(View.VISIBLE);
        } else if (item.getTitle().equals("1")) {
            tvTitle.setText("| " + item.getContent());
            tvTitle.setVisibility(View.VISIBLE);
            tvSynopsis.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.GONE);
            tvSynopsis.setVisibility(View.VISIBLE);
        }
    }
}
