/*
 * Renders replies with the same row layout as top-level comments. It hides the nested list and the
 * expander, then binds the reply-to name, avatar, like state and text fields. It sets no click
 * handlers.
 */
package com.welrevan.hljk.square.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.square.entity.SquareComment;

public class SquareCommentSecAdapter extends BaseQuickAdapter<SquareComment.Comment, BaseViewHolder> {
    public SquareCommentSecAdapter() {
        super(R.layout.item_square_detail_comment);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SquareComment.Comment item) {

        // Both are hidden on every bind, because a reply row here never has its own replies or
        // expander.
        baseViewHolder.setGone(R.id.rv_square_list_er, true);
        baseViewHolder.setGone(R.id.ll_square_list_comment, true);

        // When puser is empty, the reply-to name and its icon are hidden together. Otherwise both
        // are shown and the name is filled in.
        if (TextUtils.isEmpty(item.getPuser())) {
            baseViewHolder.setGone(R.id.tv_square_comment_pnick, true);

            baseViewHolder.setGone(R.id.iv_square_comment_pnick, true);

        } else {
            baseViewHolder.setGone(R.id.tv_square_comment_pnick, false);

            baseViewHolder.setGone(R.id.iv_square_comment_pnick, false);


            baseViewHolder.setText(R.id.tv_square_comment_pnick, item.getPuser());
        }


        ImageView ivReal = (ImageView) baseViewHolder.getView(R.id.iv_square_comment);
        GlideUtils.loadImageCircle(getContext(), item.getAvatar(), ivReal, R.drawable.ic_avatar_default);

        // Only "1" marks the reply as liked. Every other value shows the grey icon.
        if (TextUtils.equals("1", item.getIs_give())) {
            baseViewHolder.setImageResource(R.id.iv_square_comment_zan, R.mipmap.dian_zan_hong);
        } else {
            baseViewHolder.setImageResource(R.id.iv_square_comment_zan, R.mipmap.dian_zan_hui);
        }


        baseViewHolder.setText(R.id.tv_square_comment_nick, item.getNickname())
                .setText(R.id.tv_square_comment_time, item.getCreated_at())
                .setText(R.id.tv_square_comment_content, item.getContent())
                .setText(R.id.tv_square_comment_zan, item.getGive_num());

    }
}
