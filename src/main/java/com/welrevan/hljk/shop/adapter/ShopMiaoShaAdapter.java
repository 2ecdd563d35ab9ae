/*
 * Shows flash-sale goods as square thumbnails with rounded corners, all sized once from the screen
 * width.
 */
package com.welrevan.hljk.shop.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.melvalix.library.baseui.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.shop.entity.MiaoShaGood;

public class ShopMiaoShaAdapter extends BaseQuickAdapter<MiaoShaGood, BaseViewHolder> {
    private LinearLayout.LayoutParams params;

    public ShopMiaoShaAdapter(Context context) {
        super(R.layout.item_shop_miao_sha);
        // The tile side is (screen width minus 40dp in px) / 3.5, used for both width and height.
        // For example, a 1080 px screen at density 3 gives (1080 − 120) / 3.5 = 274.28, cast to
        // 274 px, so about three and a half tiles fit across.
        params = new LinearLayout.LayoutParams((int) ((DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 40)) / 3.5), (int) ((DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 40)) / 3.5));
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MiaoShaGood miaoShaGood) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_shop_ms);
        // The same params object is set on every bound image, so all tiles share one size.
        imageView.setLayoutParams(params);
        GlideUtils.loadImageRounded(getContext(), miaoShaGood.getMain_image(), imageView, 5);
    }

}
