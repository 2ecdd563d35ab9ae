/*
 * Builds feed cards. Each card shows optional media from the images field, a circular avatar, the
 * content as its title, and the nickname.
 */
package com.welrevan.hljk.square.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.square.entity.SquareHome;

public class SquareHomeAdapter extends BaseQuickAdapter<SquareHome, BaseViewHolder> {
    public SquareHomeAdapter() {
        super(R.layout.item_square_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, SquareHome item) {
        ImageView ivHelp = (ImageView) helper.getView(R.id.iv_square_home);

        // An empty or null images value removes the media view with GONE, so the card closes up.
        // Otherwise the view is made visible again for recycled cards.
        if (TextUtils.isEmpty(item.getImages())) {
            ivHelp.setVisibility(View.GONE);
        } else {
            ivHelp.setVisibility(View.VISIBLE);
            // file extension decides between video and image loading
            String kind = item.getImages().substring(item.getImages().lastIndexOf(".") + 1);
            // For example, "a/b.MP4" gives "MP4", which lowercases to "mp4" and loads as a video.
            // With no dot, lastIndexOf gives −1 and the whole string is compared. "x.mp4?t=1"
            // gives "mp4?t=1" and loads as an image.
            if (kind.toLowerCase().equals("mp4")) {
                GlideUtils.loadVideo(getContext(), item.getImages(), ivHelp, R.drawable.empty_ic_data);
            } else {
                GlideUtils.loadImage(getContext(), item.getImages(), ivHelp, R.drawable.empty_ic_data);
            }
        }
        ImageView iv = (ImageView) helper.getView(R.id.iv_square_home_head);
        GlideUtils.loadImageCircle(getContext(), item.getAvatar(), iv, R.drawable.ic_avatar_default);

        helper.setText(R.id.tv_square_home_title, item.getContent())
                .setText(R.id.tv_square_home_nick, item.getNickname());
    }
}
