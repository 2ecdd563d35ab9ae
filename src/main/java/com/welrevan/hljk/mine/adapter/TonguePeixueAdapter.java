/*
 * A BaseQuickAdapter that binds TongueResultDiseases entries into tongue_peixue_item rows. The
 * name is shown as plain text and the content is rendered as rich text through RichText. The
 * constructor passes no data, so rows appear only once a list is set through the base class.
 */
package com.welrevan.hljk.mine.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.TongueResultDiseases;
import com.zzhoujay.richtext.RichText;

public class TonguePeixueAdapter extends BaseQuickAdapter<TongueResultDiseases,BaseViewHolder> {

    public TonguePeixueAdapter() {
        super(R.layout.tongue_peixue_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, TongueResultDiseases tongueResultDiseases) {
        holder.setText(R.id.tv_text_item,tongueResultDiseases.getName());

        // TextUtils.isEmpty treats null and "" alike, so either one clears the content view
        // instead of rendering, which also resets recycled rows.
        if (!TextUtils.isEmpty(tongueResultDiseases.getContent())) {
            RichText.from(tongueResultDiseases.getContent()).bind(this)
                    .showBorder(false)
                    .size(Integer.MAX_VALUE, Integer.MIN_VALUE)//宽度铺满，高度自适应
                    .into((TextView) holder.getView(R.id.tv_text_content));
        } else {
            holder.setText(R.id.tv_text_content, "");
        }

    }
}
