/*
 * Renders reply rows inside the nested list of a comment. Each row shows an optional reply-to
 * nickname with its icon, a circular avatar, the like state and the text fields. A tap on the like
 * area reports the parent row position, the reply's own position and action code 0 to the shared
 * listener.
 */
package com.welrevan.hljk.square.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.square.entity.SquareComment;
import com.welrevan.hljk.square.listener.AdapterClickListener;

public class SquareCommentSeAdapter extends BaseQuickAdapter<SquareComment.Comment, BaseViewHolder> {

    private AdapterClickListener listener;

    /**
     * This is the parent comment's row position from when this adapter was created. It only
     * changes when the parent row is bound again and builds a new adapter.
     */
    private int posi;

    public SquareCommentSeAdapter(AdapterClickListener listener, int pos) {
        super(R.layout.item_square_comment_er);
        this.listener = listener;
        this.posi = pos;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SquareComment.Comment item) {

        // The reply-to name and its icon are hidden or shown together. They are hidden when puser
        // is null or empty.
        if (TextUtils.isEmpty(item.getPuser())) {
            baseViewHolder.setGone(R.id.tv_square_comment_pnick, true);

            baseViewHolder.setGone(R.id.iv_square_comment_pnick, true);

        } else {
            baseViewHolder.setGone(R.id.tv_square_comment_pnick, false);

            baseViewHolder.setGone(R.id.iv_square_comment_pnick, false);


            baseViewHolder.setText(R.id.tv_square_comment_pnick, item.getPuser());
        }

        ImageView ivReal = (ImageView) baseViewHolder.getView(R.id.iv_square_comment_er);
        GlideUtils.loadImageCircle(getContext(), item.getAvatar(), ivReal, R.drawable.ic_avatar_default);

        // Only "1" shows the red like icon; anything else, null included, shows grey.
        if (TextUtils.equals("1", item.getIs_give())) {
            baseViewHolder.setImageResource(R.id.iv_square_comment_zan_er, R.mipmap.dian_zan_hong);
        } else {
            baseViewHolder.setImageResource(R.id.iv_square_comment_zan_er, R.mipmap.dian_zan_hui);
        }
        baseViewHolder.setText(R.id.tv_square_comment_nick_er, item.getNickname())
                .setText(R.id.tv_square_comment_time_er, item.getCreated_at())
                .setText(R.id.tv_square_list_content_er, item.getContent())
                .setText(R.id.tv_square_comment_zan_er, item.getGive_num());

        LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_square_comment_er_zan);
        // Each bind sets a new listener that replaces the old one on a recycled view. The row's
        // own position is read when the tap happens, not when the row is bound.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdapterClick(posi, baseViewHolder.getLayoutPosition(), 0, view);
                }
            }
        });
    }
}
