/*
 * Renders tongue-diagnosis items through BaseQuickAdapter: title, state text, an image loaded into
 * a ShapeableImageView and a rich-text content body. The hosting TongueDiagnosisLogInfoActivity is
 * kept only to bind each RichText render to it.
 */
package com.welrevan.hljk.mine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.mine.entity.TongueShexiang;
import com.welrevan.hljk.mine.ui.activity.TongueDiagnosisLogInfoActivity;
import com.zzhoujay.richtext.RichText;

public class SheZhenSheXiangAdapter extends BaseQuickAdapter<TongueShexiang, BaseViewHolder> {

    /**
     * Passed to RichText.bind for every item with content, so the adapter must be built with the
     * live activity that shows the list.
     */
    private TongueDiagnosisLogInfoActivity ac;

    public SheZhenSheXiangAdapter(TongueDiagnosisLogInfoActivity activity) {
        super(R.layout.tongue_jx_item);
        ac = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, TongueShexiang item) {
        // Title and state are both set on every bind through the chained helper calls.
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_status, item.getThisState());
        ShapeableImageView imageView = (ShapeableImageView) holder.getView(R.id.iv_imageUrl);
        GlideUtils.loadImageCC(getContext(), item.getUrl(), imageView);
        // A null content clears the TextView. Any other value is rendered as rich text
        // without image borders.
        if (item.getContent() != null) {
            TextView textView = (TextView) holder.getView(R.id.l_item_content);
            // The content string is parsed and drawn into the TextView with borders off. This
            // happens on each bind, so a recycled row is redrawn with the current item's content.
            RichText.from(item.getContent())
                    .bind(ac)
                    .showBorder(false)
                    .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                    .into(textView);
        } else {
            holder.setText(R.id.l_item_content, "");
        }
    }
}
