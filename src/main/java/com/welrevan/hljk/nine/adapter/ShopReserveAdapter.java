/*
 * Binds each StoreReserveInfo into a store row. It shows the head photo loaded through GlideUtils,
 * the title, the distance, the address and the star score as both text and a RatingBar.
 */
package com.welrevan.hljk.nine.adapter;

import android.widget.RatingBar;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.StoreReserveInfo;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

/**
 * 商店预约列表界面适配器
 */
public class ShopReserveAdapter extends BaseQuickAdapter<StoreReserveInfo, BaseViewHolder> {
    public ShopReserveAdapter(List data) {
        super(R.layout.view_lv_item_reserve, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreReserveInfo item) {
        RatingBar rbrItemReserveStar = helper.getView(R.id.rbr_item_reserve_star);
        SelectableRoundedImageView ivItemReserveCover = helper.getView(R.id.iv_item_reserve_cover);
        GlideUtils.loadImage(getContext(), item.getHead_photo(), ivItemReserveCover);
        helper.setText(R.id.tv_item_reserve_title, item.getTitle());
        // The distance text is prefixed with 距您 and otherwise used as the server sends it.
        helper.setText(R.id.tv_item_reserve_location, "距您" + item.getJuli());
        helper.setText(R.id.tv_item_reserve_address, item.getAddress());
        // The score text adds the 分 suffix to the same star value that sets the RatingBar below.
        helper.setText(R.id.tv_item_reserve_score, item.getStar() + "分");
        rbrItemReserveStar.setRating(item.getStar());
    }
}
