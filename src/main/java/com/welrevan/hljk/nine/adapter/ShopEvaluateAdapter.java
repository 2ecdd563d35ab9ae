/*
 * Binds each StoreEvaluateInfo review into a row with avatar, star rating, score text, nickname,
 * time and content. The divider is hidden on the last row only. Picture paths from pic_arr are
 * turned into LocalMedia entries and shown in a three-column grid through a new
 * PictureShowAdapter. The grid is hidden when the review has no pictures.
 */
package com.welrevan.hljk.nine.adapter;

import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.nine.entity.StoreEvaluateInfo;
import com.welrevan.hljk.nine.stub.picture.PictureShowAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺评价适配器
 */
public class ShopEvaluateAdapter extends BaseQuickAdapter<StoreEvaluateInfo, BaseViewHolder> {

    public ShopEvaluateAdapter(List data) {
        super(R.layout.view_lv_item_shop_evaluate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreEvaluateInfo item) {
        CircleImageView civEvaluateCover = helper.getView(R.id.civ_evaluate_cover);
        RecyclerView rlvEvaluatePicture = helper.getView(R.id.rlv_evaluate_picture);
        RatingBar rbrEvaluateStar = helper.getView(R.id.rbr_evaluate_star);
        GlideUtils.loadImage(getContext(), item.getAvatar_url(), civEvaluateCover);
        // The same star value drives the RatingBar and the score text, shown as the number
        // followed by the 分 suffix.
        rbrEvaluateStar.setRating(item.getStar());
        helper.setText(R.id.tv_evaluate_star_title, item.getStar() + "分");
        helper.setText(R.id.tv_evaluate_name, item.getNickname());
        helper.setText(R.id.tv_evaluate_release_time, item.getCreated_at());
        helper.setText(R.id.tv_evaluate_content, item.getContent());
        // The divider is hidden only when this row's adapter position is the last data index. With
        // 5 reviews, position 4 hides it and positions 0 to 3 show it.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.view_line, false);
        } else {
            helper.setVisible(R.id.view_line, true);
        }


        // A new list is built on every bind. Each path is first passed through
        // GlideUtils.setPreviewPath before it is stored on a LocalMedia.
        List<LocalMedia> mData = new ArrayList<>();
        for (String s : item.getPic_arr()) {
            LocalMedia media = new LocalMedia();
            media.setPath(GlideUtils.setPreviewPath(s));
            mData.add(media);
        }
        // A new grid layout manager and picture adapter are attached on every bind, so a recycled
        // grid always shows the current review's pictures.
        if (mData.size() > 0) {
            PictureShowAdapter pictureShowAdapter = new PictureShowAdapter(mData);
            rlvEvaluatePicture.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rlvEvaluatePicture.setAdapter(pictureShowAdapter);
            rlvEvaluatePicture.setVisibility(View.VISIBLE);
        } else {
            rlvEvaluatePicture.setVisibility(View.GONE);
        }
    }
}
