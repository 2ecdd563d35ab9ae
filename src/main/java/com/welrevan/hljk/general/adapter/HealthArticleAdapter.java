/*
 * Binds health article cards in one of two modes chosen at construction. With isMine set, convert
 * only reshapes the cover: the first item gets an "h,2:3" ratio and every other item "h,1:1".
 * Otherwise it fills the author avatar, name, featured tag, update time and a #-wrapped label.
 * Both modes then load the cover and set the title, read count and like count.
 */
package com.welrevan.hljk.general.adapter;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.HealthArticleInfo;
import com.welrevan.hljk.host.sub.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HealthArticleAdapter extends BaseQuickAdapter<HealthArticleInfo, BaseViewHolder> {

    /**
     * Fixed after construction, so switching modes needs a new adapter.
     */
    boolean isMine;

    public HealthArticleAdapter(int layoutResId, boolean isMine, @Nullable List<HealthArticleInfo> data) {
        super(layoutResId, data);
        this.isMine = isMine;
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthArticleInfo item) {
        ConstraintLayout cl = helper.getView(R.id.cl_root);
        if (isMine) {
            // The ratio is set on every bind, not once, because holders are recycled. A holder
            // last used at position 0 must be reset to 1:1 when it shows a later item.
            if (helper.getAdapterPosition() == 0) {

                // Cloning the layout's current constraints before changing one ratio keeps all the
                // other constraints intact when applyTo writes them back.
                ConstraintSet cs = new ConstraintSet();
                cs.clone(cl);
                cs.setDimensionRatio(R.id.riv_item_health_cover, "h,2:3");
                cs.applyTo(cl);

            } else {

                ConstraintSet cs = new ConstraintSet();
                cs.clone(cl);
                cs.setDimensionRatio(R.id.riv_item_health_cover, "h,1:1");
                cs.applyTo(cl);

            }

        } else {

            CircleImageView authorImg = helper.getView(R.id.civ_item_health_author);
            GlideUtils.loadImageCC(getContext(), item.getAuthor_img(), authorImg);

            helper.setText(R.id.tv_item_health_author, item.getAuthor());
            // Only a choice value of 1 shows the featured tag. Any other value hides it, which
            // also clears the tag on a recycled row.
            if (item.getChoice() == 1) {
                helper.setVisible(R.id.tv_item_health_featured, true);
            } else {
                helper.setVisible(R.id.tv_item_health_featured,false);
            }
            helper.setText(R.id.tv_item_health_update, item.getUpdated_at());
            // For example, the label Sleep is shown as #Sleep#.
            helper.setText(R.id.tv_item_health_label, "#" + item.getLabel() + "#");

        }
        SelectableRoundedImageView coverImg = helper.getView(R.id.riv_item_health_cover);
        GlideUtils.loadImageCC(getContext(), item.getCover(), coverImg);

        helper.setText(R.id.tv_item_health_title, item.getTitle());
        // Concatenating with "" turns the count into text, so setText does not take the number as
        // a string resource id.
        helper.setText(R.id.tv_item_health_see, "" + item.getRead_num());
        helper.setText(R.id.tv_item_health_like, ""+ item.getLikes_num());

    }

}
