/*
 * Binds each product review to a row with the reviewer's name, time, text, star rating, round
 * avatar and up to four review pictures in a nested grid. A badge gives the number of pictures
 * left out. Picture taps go to the OnCommentListener given at construction, along with the
 * review's full picture list rather than only the shown pictures.
 */
package com.welrevan.hljk.shop.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;

import cn.melvalix.library.baseui.stub.FullGridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendelio.common.utils.CommonUtil;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.shop.entity.GoodEvaluate;
import com.welrevan.hljk.shop.entity.GoodEvaluateImage;
import com.welrevan.hljk.shop.listener.OnCommentListener;

import java.util.ArrayList;
import java.util.List;

public class GoodEvaluateAdapter extends BaseQuickAdapter<GoodEvaluate, BaseViewHolder> {

    private OnCommentListener mListener;

    public GoodEvaluateAdapter(OnCommentListener listener) {
        super(R.layout.view_lv_item_appraise);
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodEvaluate item) {

        // Concatenating with an empty string turns a null field into the text null instead of
        // failing.
        helper.setText(R.id.tv_nickname, "" + item.getUsername())
                .setText(R.id.tv_time, "" + item.getCreate_time())
                .setText(R.id.tv_appraise, "" + item.getContent());

        ((RatingBar) helper.getView(R.id.rbr_item_store_star)).setRating(CommonUtil.getFloat(item.getStart(), 0f));

        GlideUtils.loadImageCircle(getContext(), item.getAvatar(),
                (ImageView) helper.getView(R.id.iv_avatar), R.drawable.ic_avatar_default);
        FullGridView gv_media = helper.getView(R.id.gv_media);
        final List<GoodEvaluateImage> picList = item.getImageslist();

        // The cache hint and selector are fully transparent, so scrolling or tapping the grid
        // draws no colored highlight.
        gv_media.setCacheColorHint(0);
        gv_media.setSelector(new ColorDrawable(0));
        // Only the first four pictures go to the grid. With seven pictures the grid gets four and
        // the badge text is +3; with four or fewer the badge text is empty.
        if (picList != null && picList.size() > 0) {
            List<GoodEvaluateImage> data = new ArrayList<>();
            for (int i = 0; i < picList.size(); i++) {
                if (i < 4) {
                    data.add(picList.get(i));
                }
            }
            GoodsCommentMediaAdapter adapter = new GoodsCommentMediaAdapter(getContext(), data);
            if (picList.size() > data.size()) {
                adapter.setTotalCount("+" + (picList.size() - 4));
            } else {
                adapter.setTotalCount("");
            }
            gv_media.setAdapter(adapter);

            // The grid holds a prefix of picList, so the tapped index i names the same picture in
            // the full list.
            gv_media.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    mListener.onCommentPicClick(i, picList);
                }
            });
        } else {
            // An empty adapter is still set, so a recycled row drops the pictures of the review it
            // showed before.
            List<GoodEvaluateImage> data = new ArrayList<>();
            GoodsCommentMediaAdapter adapter = new GoodsCommentMediaAdapter(getContext(), data);
            gv_media.setAdapter(adapter);
        }
    }
}
