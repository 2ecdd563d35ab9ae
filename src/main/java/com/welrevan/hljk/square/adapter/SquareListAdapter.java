/*
 * Binds each square post to one list row: the author's avatar, name, time, text, tag and counters,
 * the like icon, an optional image grid and an optional preview of the first comment with at most
 * one reply under it. The delete control is shown only when the post's user id equals the id read
 * from UserPrefs when the adapter is built. Tapping an image opens PreviewActivity with every
 * image URL of the post and the tapped index. Clicks on the reply row go to the
 * AdapterClickListener with the row's current layout position.
 */
package com.welrevan.hljk.square.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvalix.library.baseui.preview.PreviewActivity;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.UserPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendelio.common.utils.CommonUtil;
import com.fendelio.common.utils.GridSpacingItemDecoration;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.shop.entity.GoodEvaluateImage;
import com.welrevan.hljk.shop.listener.OnCommentListener;
import com.welrevan.hljk.square.entity.SquareComment;
import com.welrevan.hljk.square.entity.SquareList;
import com.welrevan.hljk.square.listener.AdapterClickListener;

import java.util.ArrayList;
import java.util.List;

public class SquareListAdapter extends BaseQuickAdapter<SquareList, BaseViewHolder> {

    private OnCommentListener mListener;
    /**
     * Holds the logged-in user's id as a String, read once in the constructor, so every row is
     * compared against the user known when the adapter was built.
     */
    private String userid;
    /**
     * Handed to each reply adapter and also called directly when a reply row is tapped.
     */
    private AdapterClickListener listener;

    public SquareListAdapter(OnCommentListener listener, AdapterClickListener listener2) {
        super(R.layout.item_square_list);
        this.mListener = listener;
        // Concatenating with "" turns the id into text, e.g. 42 becomes "42", so it can be
        // compared with the post's String user id.
        this.userid = "" + UserPrefs.getUserInfo().getId();
        this.listener = listener2;
    }

    @Override
    protected void convert(BaseViewHolder holder, SquareList item) {
        // setGone(id, false) shows the delete control and setGone(id, true) hides it;
        // TextUtils.equals also copes with a null user id on the post.
        if (TextUtils.equals(item.getUser_id(), userid)) {
            holder.setGone(R.id.tv_square_list_del, false);
        } else {
            holder.setGone(R.id.tv_square_list_del, true);
        }
        GlideUtils.loadImageCircle(getContext(), item.getAvatar(), (ImageView) holder.getView(R.id.iv_square_list), R.drawable.ic_avatar_default);
        holder.setText(R.id.tv_square_list_nick, item.getNickname())
                .setText(R.id.tv_square_list_time, item.getCreated_at())
                .setText(R.id.tv_square_list_content, item.getContent())
                .setText(R.id.et_square_tag, item.getLabel())
                .setText(R.id.tv_square_list_share, item.getForward_num())
                .setText(R.id.tv_square_list_comment, item.getComment_num())
                .setText(R.id.tv_square_list_zan, item.getGive_num());
        // Only the exact string "1" gives the red like icon; null or any other value gives the
        // grey one.
        if (TextUtils.equals("1", item.getIs_give())) {
            holder.setImageResource(R.id.iv_square_list_zan, R.mipmap.dian_zan_hong);
        } else {
            holder.setImageResource(R.id.iv_square_list_zan, R.mipmap.dian_zan_hui);
        }
        RecyclerView rv = (RecyclerView) holder.getView(R.id.rv_square_list_img);
        // A null or empty image list hides the grid entirely, so no adapter or layout manager is
        // set up for that row.
        if (item.getImageslist() == null || item.getImageslist().size() == 0) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            // recycled views keep decorations from earlier binds
            while (rv.getItemDecorationCount() > 0) {
                rv.removeItemDecorationAt(0);
            }
            // A fresh ImageAdapter is created on every bind, so a recycled view never shows images
            // left from the post it displayed before.
            ImageAdapter adapter = new ImageAdapter(getContext(), 50);
            // Column count follows the image count: 1 image gives one column with no spacing, 2 or
            // 4 give two columns (a 1x2 or 2x2 block), and 3 or 5 and more give three columns,
            // e.g. 5 images lay out as a row of 3 and a row of 2; spacing is 5dp converted to
            // pixels.
            if (item.getImageslist().size() == 1) {
                rv.setLayoutManager(new GridLayoutManager(getContext(), 1));
            } else if (item.getImageslist().size() == 2 || item.getImageslist().size() == 4) {
                rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
                rv.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(getContext(), 5.0F), false));
            } else {
                rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
                rv.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(getContext(), 5.0F), false));
            }
            rv.setAdapter(adapter);
            adapter.setNewInstance(item.getImageslist());
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The URL list is rebuilt from the same image list the adapter was given, so
                    // the clicked position is also the right index into photos.
                    final ArrayList<String> photos = new ArrayList<>();
                    for (GoodEvaluateImage img : item.getImageslist()) {
                        photos.add(img.getUrl());
                    }
                    // 预览图片
                    final Intent previewIntent = new Intent(getContext(), PreviewActivity.class);
                    previewIntent.putStringArrayListExtra("urls", photos);
                    previewIntent.putExtra("ossUrl", ConfigPrefs.getOssUrl());
                    previewIntent.putExtra("currentPosition", position);
                    getContext().startActivity(previewIntent);
                }
            });
        }

        // Without a first comment, both the comment block and the reply list are hidden, so a
        // recycled row keeps no comment from an earlier post.
        if (item.getFirst() == null) {
            holder.setGone(R.id.ll_square_list_comment_layout, true);
            holder.setGone(R.id.rv_square_list_er, true);
        } else {
            holder.setGone(R.id.ll_square_list_comment_layout, false);
            GlideUtils.loadImageCircle(getContext(), item.getFirst().getAvatar(), (ImageView) holder.getView(R.id.iv_square_comment), R.drawable.ic_avatar_default);
            if (TextUtils.equals("1", item.getFirst().getIs_give())) {
                holder.setImageResource(R.id.iv_square_comment_zan, R.mipmap.dian_zan_hong);
            } else {
                holder.setImageResource(R.id.iv_square_comment_zan, R.mipmap.dian_zan_hui);
            }
            holder.setText(R.id.tv_square_comment_nick, item.getFirst().getNickname())
                    .setText(R.id.tv_square_comment_zan, item.getFirst().getGive_num())
                    .setText(R.id.tv_square_comment_content, item.getFirst().getContent())
                    .setText(R.id.tv_square_comment_time, item.getFirst().getCreated_at());
            // A reply count above zero shows the expand row with the count put into its label,
            // e.g. "3" puts 3 into the text; zero or a missing count hides that row.
            if (CommonUtil.getInt(item.getFirst().getSecond_num(), 0) > 0) {
                holder.setGone(R.id.ll_square_list_comment, false);
                holder.setText(R.id.tv_square_comment_count, "展开其余" + item.getFirst().getSecond_num() + "条回复");
            } else {
                holder.setGone(R.id.ll_square_list_comment, true);
            }
            // Only the single reply returned by getSecond is shown, wrapped in a one-element list
            // for the reply adapter.
            if (item.getFirst().getSecond() == null) {
                holder.setGone(R.id.rv_square_list_er, true);
            } else {
                holder.setGone(R.id.rv_square_list_er, false);
                RecyclerView rv2 = (RecyclerView) holder.getView(R.id.rv_square_list_er);
                rv2.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                // The reply adapter gets this row's layout position from bind time as well as the
                // shared click listener.
                SquareCommentSeAdapter adapter2 = new SquareCommentSeAdapter(listener, holder.getLayoutPosition());
                rv2.setAdapter(adapter2);
                List<SquareComment.Comment> second = new ArrayList<>();
                second.add(item.getFirst().getSecond());
                adapter2.setNewInstance(second);
                adapter2.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        if (listener != null) {
                            // holder.getLayoutPosition() is read when the click happens, not when
                            // the row is bound, so it gives the row's position at that moment.
                            listener.onAdapterClick(holder.getLayoutPosition(), 0, 1, view);
                        }
                    }
                });
            }
        }
    }
}
