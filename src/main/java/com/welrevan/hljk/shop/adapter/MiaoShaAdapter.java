/*
 * Binds a flash-sale product card: image, name, price and sold count, plus a purchase-rate
 * progress bar with its percent text. It also shows the struck-through list price and a buy button
 * whose look depends on the rate and the stock.
 */
package com.welrevan.hljk.shop.adapter;

import android.graphics.Paint;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendelio.common.utils.CommonUtil;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.shop.entity.MiaoShaGood;

public class MiaoShaAdapter extends BaseQuickAdapter<MiaoShaGood, BaseViewHolder> {

    public MiaoShaAdapter() {
        super(R.layout.item_miao_sha);
    }

    @Override
    protected void convert(BaseViewHolder helper, MiaoShaGood item) {
        GlideUtils.loadImage(getContext(), item.getMain_image(), helper.getView(R.id.iv_ms_img));

        // The sold count is pay_num plus sell, each converted with CommonUtil.getInt(…, 0). For
        // example, "12" and "3" show 15.
        helper.setText(R.id.tv_ms_title, item.getName())
                .setText(R.id.tv_ms_price, item.getPrice())
                .setText(R.id.tv_ms_ys, "已售" + (CommonUtil.getInt(item.getPay_num(), 0) + CommonUtil.getInt(item.getSell(), 0)) + "件");

        // The same rate feeds both the progress bar and its label; for example, 40 gives a
        // progress of 40 and the text "40%".
        int bfb = CommonUtil.getInt(item.getBuy_rate(), 0);
        ProgressBar pbMs = helper.getView(R.id.pb_ms);
        pbMs.setProgress(bfb);
        TextView tvMs = helper.getView(R.id.tv_ms_bfb);
        tvMs.setText(bfb + "%");

        TextView tvMsOld = helper.getView(R.id.tv_ms_price_old);
        tvMsOld.setText("￥" + item.getLine_price());
        tvMsOld.getPaint().setAntiAlias(true);
        // setFlags replaces all of the paint's flags, so anti-aliasing is included again here
        // alongside strike-through.
        tvMsOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        TextView tvMsMsq = helper.getView(R.id.tv_ms_msq);
        // The button is active only while the rate is under 100 and the stock is positive. A rate
        // of 100 or a stock of 0 gives the gray sold-out style.
        if (bfb < 100 && CommonUtil.getInt(item.getStock(), 0) > 0) {
            tvMsMsq.setBackgroundResource(R.drawable.shape_round_red_50);
            tvMsMsq.setText("马上抢 >");
        } else {
            tvMsMsq.setBackgroundResource(R.drawable.shape_round_gray_50);
            tvMsMsq.setText("已抢光");
        }
    }

}
