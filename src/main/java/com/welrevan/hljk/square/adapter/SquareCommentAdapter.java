/*
 * Binds the top-level comments of a square post. Each row shows the avatar, the like state, the
 * text fields, and an expander reading 展开其余N条回复 when the reply count is above zero. If the comment
 * carries a second reply, the row builds a nested list with a SquareCommentSeAdapter that holds
 * just that one reply. Taps and long presses in the nested list go to the shared
 * AdapterClickListener as the parent row position, the child position and an action code: 1 for a
 * tap and 2 for a long press. The nested adapter itself reports like taps with code 0.
 */
package com.welrevan.hljk.square.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendelio.common.utils.CommonUtil;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.square.entity.SquareComment;
import com.welrevan.hljk.square.listener.AdapterClickListener;

import java.util.ArrayList;
import java.util.List;

public class SquareCommentAdapter extends BaseQuickAdapter<SquareComment, BaseViewHolder> {
    private AdapterClickListener listener;

    public SquareCommentAdapter(AdapterClickListener listener) {
        super(R.layout.item_square_detail_comment);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SquareComment item) {

        ImageView ivReal = (ImageView) baseViewHolder.getView(R.id.iv_square_comment);
        GlideUtils.loadImageCircle(getContext(), item.getAvatar(), ivReal, R.drawable.ic_avatar_default);
        // Only the exact string "1" counts as liked. Null or any other value shows the grey icon.
        if (TextUtils.equals("1", item.getIs_give())) {
            baseViewHolder.setImageResource(R.id.iv_square_comment_zan, R.mipmap.dian_zan_hong);
        } else {
            baseViewHolder.setImageResource(R.id.iv_square_comment_zan, R.mipmap.dian_zan_hui);
        }

        baseViewHolder.setText(R.id.tv_square_comment_nick, item.getNickname())
                .setText(R.id.tv_square_comment_zan, item.getGive_num())
                .setText(R.id.tv_square_comment_content, item.getContent())
                .setText(R.id.tv_square_comment_time, item.getCreated_at());

        // The count goes through CommonUtil.getInt with 0 as the default and must be positive to
        // show the expander. For example, "3" gives 展开其余3条回复, using the raw string in the text.
        if (CommonUtil.getInt(item.getSecond_num(), 0) > 0) {
            baseViewHolder.setGone(R.id.ll_square_list_comment, false);
            baseViewHolder.setText(R.id.tv_square_comment_count, ("展开其余" + item.getSecond_num() + "条回复"));

        } else {
            baseViewHolder.setGone(R.id.ll_square_list_comment, true);

        }
        // With no second reply, the nested list is hidden and none of the setup below runs.
        if (item.getSecond() == null) {
            baseViewHolder.setGone(R.id.rv_square_list_er, true);

        } else {
            baseViewHolder.setGone(R.id.rv_square_list_er, false);
            RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rv_square_list_er);
            // A new layout manager and adapter are created on every bind, so a recycled row never
            // keeps the nested list of another comment.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

            // The row position captured here is fixed inside the nested adapter and used for like
            // taps. The listeners below read the position again at click time instead.
            SquareCommentSeAdapter commentAdapter = new SquareCommentSeAdapter(listener, baseViewHolder.getLayoutPosition());
            recyclerView.setAdapter(commentAdapter);

            // Only one reply is wrapped in the list, so the nested list never shows more than one
            // row.
            List<SquareComment.Comment> secondList = new ArrayList<>();
            secondList.add(item.getSecond());

            commentAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (listener != null) {
                        listener.onAdapterClick(baseViewHolder.getLayoutPosition(), position, 1, view);
                    }
                }
            });

            commentAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    if (listener != null) {
                        listener.onAdapterClick(baseViewHolder.getLayoutPosition(), position, 2, view);
                    }
                    // The long press is consumed, so lifting the finger does not also start a
                    // reply over the delete popup.
                    return true;
                }
            });

            // The data is set last, after the listeners are attached.
            commentAdapter.setNewInstance(secondList);

        }


    }
}
