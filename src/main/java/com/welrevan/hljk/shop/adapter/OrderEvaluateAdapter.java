/*
 * Binds review rows: nickname, time, content, star rating, a round avatar and a grid of up to four
 * media thumbnails. The grid gets a fresh GoodsCommentMediaAdapter on every bind. When a review
 * has more than four items, the extra count is passed to setTotalCount and drawn over the fourth
 * cell. Tapping a thumbnail passes its grid position and the full, untrimmed media list to the
 * OnCommentListener.
 */
package com.welrevan.hljk.shop.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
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

public class OrderEvaluateAdapter extends BaseQuickAdapter<GoodEvaluate, BaseViewHolder> {

    private OnCommentListener mListener;

    public OrderEvaluateAdapter(OnCommentListener listener) {
        super(R.layout.view_lv_item_appraise);
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodEvaluate item) {
        // Each value is concatenated onto "", so a null field shows as the text "null".
        helper.setText(R.id.tv_nickname, "" + item.getNickname()).setText(R.id.tv_time, "" + item.getCreate_time()).setText(R.id.tv_appraise, "" + item.getContent());

        RatingBar rbrItemStoreStar = helper.getView(R.id.rbr_item_store_star);
        // The star value arrives as a string and is converted with CommonUtil.getFloat(…, 0)
        // before it reaches the RatingBar.
        float start = CommonUtil.getFloat(item.getStart(), 0);
        rbrItemStoreStar.setRating(start);

        GlideUtils.loadImageCircle(getContext(), item.getAvatar_url(), helper.getView(R.id.iv_avatar), R.drawable.ic_avatar_default);

        FullGridView gv_media = helper.getView(R.id.gv_media);
        // The transparent cache hint and selector stop the grid from painting a highlight behind
        // tapped cells.
        gv_media.setCacheColorHint(0);
        gv_media.setSelector(new ColorDrawable(0x00000000));
        final List<GoodEvaluateImage> picList = item.getImageslist();
        if (picList != null && picList.size() > 0) {
            List<GoodEvaluateImage> dataList = new ArrayList<>();
            // Copies only the first four entries for display, although the loop still walks the
            // whole list.
            for (int i = 0; i < picList.size(); i++) {
                if (i < 4) {
                    dataList.add(picList.get(i));
                }
            }
            GoodsCommentMediaAdapter mediaAdapter = new GoodsCommentMediaAdapter(getContext(), dataList);
            // Example: six items keep four and set "+2"; with four or fewer, the count is set to
            // empty and no overflow label appears.
            if (picList.size() > dataList.size()) {
                mediaAdapter.setTotalCount("+" + (picList.size() - 4));
            } else {
                mediaAdapter.setTotalCount("");
            }

            gv_media.setAdapter(mediaAdapter);
            gv_media.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid position maps directly into picList, because the four displayed
                    // entries are picList's first four.
                    mListener.onCommentPicClick(position, picList);
                }
            });
        } else {
            // An empty adapter still replaces the recycled row's previous grid, so no thumbnails
            // from another review remain.
            List<GoodEvaluateImage> dataList = new ArrayList<>();
            GoodsCommentMediaAdapter mediaAdapter = new GoodsCommentMediaAdapter(getContext(), dataList);
            gv_media.setAdapter(mediaAdapter);
        }
    }
}
