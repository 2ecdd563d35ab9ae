/*
 * Shows goods as square, image-only tiles, sized so three and a half fit the screen width after a
 * 40dp margin. One LayoutParams computed in the constructor is reused for every image. convert
 * only loads the main image with corner radius 5; no text is bound.
 */
package com.welrevan.hljk.general.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.melvalix.library.baseui.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.shop.entity.VoGoodsData;

public class GroupGoodAdapter extends BaseQuickAdapter<VoGoodsData, BaseViewHolder> {

    private LinearLayout.LayoutParams params;

    public GroupGoodAdapter(Context context) {
        super(R.layout.item_shop_miao_sha);
        // For example, a 1080px width at 3x density gives (1080 - 120) / 3.5 = 274px per side.
        int dp = (int) ((DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context,40)) / 3.5);
        params = new LinearLayout.LayoutParams(dp, dp);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VoGoodsData goodsData) {
        ImageView mImg = baseViewHolder.getView(R.id.iv_shop_ms);
        mImg.setLayoutParams(params);
        GlideUtils.loadImageRounded(getContext(), goodsData.getMain_image(), mImg, 5);
    }

}
