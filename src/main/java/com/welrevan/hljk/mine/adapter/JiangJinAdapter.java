/*
 * Binds bonus records: the order number, the expected bonus time and amount, and the first goods
 * entry's price, image and name. The order status picks one of two looks. Statuses "4", "6" and
 * "7" get a grey rounded background, a visible tv_jj_ddqx label, black amount text and a grey
 * arrow. Every other status clears the background, hides that label, and uses red amount text,
 * orange detail text and an orange arrow.
 */
package com.welrevan.hljk.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.JiangJin;
import com.welrevan.hljk.mine.entity.JiangJinGood;
import com.welrevan.hljk.sub.GlideUtils;

public class JiangJinAdapter extends BaseQuickAdapter<JiangJin.DataBean, BaseViewHolder> {
    public JiangJinAdapter() {
        super(R.layout.item_jiang_jin);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, JiangJin.DataBean dataBean) {
        baseViewHolder.setText(R.id.tv_jj_ddh, "订单号:" + dataBean.getOrder_no())
                .setText(R.id.tv_jj_cssj, "预计奖金产生时间:" + dataBean.getShare_time())
                .setText(R.id.tv_jj_csje, "预计奖金金额:￥" + dataBean.getSum_price());
        ConstraintLayout cl = baseViewHolder.getView(R.id.cl_jj);
        TextView tv_xq = baseViewHolder.getView(R.id.tv_jj_xq);
        // Both branches set the same five properties, so a recycled row fully takes on its new
        // status's look; with no order or an empty status, none of them is touched.
        if (dataBean.getOrder() != null && !TextUtils.isEmpty(dataBean.getOrder().getStatus())) {
            switch (dataBean.getOrder().getStatus()) {
                case "4":
                case "6":
                case "7":
                    cl.setBackgroundResource(R.drawable.shape_round_eee_4);
                    baseViewHolder.setVisible(R.id.tv_jj_ddqx, true);
                    baseViewHolder.setTextColor(R.id.tv_jj_csje, ContextCompat.getColor(getContext(), R.color.black_text));
                    tv_xq.setTextColor(ContextCompat.getColor(getContext(), R.color.gray3));
                    baseViewHolder.setImageResource(R.id.iv_jj_xqjt, R.mipmap.jj_right_arrow);
                    break;
                default:
                    baseViewHolder.setImageResource(R.id.iv_jj_xqjt, R.mipmap.orange_right_arrow);
                    baseViewHolder.setVisible(R.id.tv_jj_ddqx, false);
                    baseViewHolder.setTextColor(R.id.tv_jj_csje, ContextCompat.getColor(getContext(), R.color.red_f02));
                    // Resource id 0 removes any background the first branch may have left on this
                    // recycled view.
                    cl.setBackgroundResource(0);
                    tv_xq.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                    break;
            }
        }
        if (dataBean.getGoods_list() != null && dataBean.getGoods_list().size() > 0) {
            // Only the first goods entry is shown, even when the list holds several.
            JiangJinGood goody = dataBean.getGoods_list().get(0);
            baseViewHolder.setText(R.id.tv_jj_jg, "￥" + goody.getGoods_price());
            // Without a goods object the price is still set, but the image and name are left
            // unchanged.
            if (goody.getGoods() != null) {
                GlideUtils.loadImageRounded(getContext(), goody.getGoods().getMain_image(),
                        (ImageView) baseViewHolder.getView(R.id.iv_jj_sp), 5);
                baseViewHolder.setText(R.id.tv_jj_sp, goody.getGoods().getGoods_name());
            }
        }
    }
}
