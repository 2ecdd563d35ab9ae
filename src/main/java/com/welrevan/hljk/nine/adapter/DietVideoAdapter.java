/*
 * Binds each SportVideo to a list row showing its name, description and cover image. A marker view
 * appears only when the video has a URL, and new and hot badges are driven by integer flags.
 */
package com.welrevan.hljk.nine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.SportVideo;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class DietVideoAdapter extends BaseQuickAdapter<SportVideo, BaseViewHolder> {

    public DietVideoAdapter(List<SportVideo> data) {
        super(R.layout.diet_video_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportVideo item) {
        SelectableRoundedImageView ivCover = helper.getView(R.id.iv_item_record_cover);
        TextView tv_sport_video_name = helper.getView(R.id.tv_sport_video_name);
        TextView tv_desc = helper.getView(R.id.tv_desc);
        ImageView iv_label_new = helper.getView(R.id.iv_label_new);
        ImageView iv_label_hot = helper.getView(R.id.iv_label_hot);
        tv_sport_video_name.setText(item.getVideo_name());
        tv_desc.setText(item.getContent());
        // A blank cover clears the drawable so a recycled row does not keep the previous video's
        // cover.
        if (!TextUtils.isEmpty(item.getVideo_cover())) {
            GlideUtils.loadImage(getContext(), item.getVideo_cover(), ivCover);
        } else {
            ivCover.setImageDrawable(null);
        }
        // setGone(id, true) hides the view; a non-empty video URL makes it visible again.
        if (TextUtils.isEmpty(item.getVideo_url())) {
            helper.setGone(R.id.iv_shi_liao, true);
        } else {
            helper.setGone(R.id.iv_shi_liao, false);
        }
        // Only a flag of exactly 1 shows a badge; 0 or any other value hides it.
        iv_label_new.setVisibility(item.getIs_new() == 1 ? View.VISIBLE : View.GONE);
        iv_label_hot.setVisibility(item.getIs_hot() == 1 ? View.VISIBLE : View.GONE);
    }
}
