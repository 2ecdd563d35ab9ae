/*
 * Shows HomeNewModel.YangSheng items as rounded cover images, each half of the screen width less
 * 62dp wide.
 */
package com.welrevan.hljk.general.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.melvalix.library.baseui.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.HomeNewModel;
import com.welrevan.hljk.sub.GlideUtils;

public class HomeYangShengAdapter extends BaseQuickAdapter<HomeNewModel.YangSheng, BaseViewHolder> {

    private int w;

    public HomeYangShengAdapter(@NonNull Context context) {
        super(R.layout.item_home_yang_sheng);
        int mW = DensityUtil.getScreenWidth(context);
        // Computed once at construction; on a 1080px screen where 62dp is 186px, w is (1080 - 186)
        // / 2 = 447.
        w = (mW - DensityUtil.dip2px(context, 62.0F)) / 2;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HomeNewModel.YangSheng yangSheng) {
        ImageView iv = baseViewHolder.getView(R.id.iv_home_yang_sheng);
        // Height is half the width (447 gives 223); the params type assumes the image's parent is
        // a LinearLayout.
        iv.setLayoutParams(new LinearLayout.LayoutParams(w, w / 2));
        GlideUtils.loadImageRounded(getContext(), yangSheng.getCover(), iv, 6, R.drawable.ic_logo);
    }
}
