/*
 * Binds JiangJinGood items to bonus goods rows. Each row shows a rounded image and name from the
 * nested goods object, the quantity with an x prefix and the price with a ￥ prefix. The tv_jj_tk
 * view is shown only for goods status "6".
 */
package com.welrevan.hljk.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.JiangJinGood;
import com.welrevan.hljk.sub.GlideUtils;

/**
 * 奖金商品适配器
 */

public class BonusGoodAdapter extends BaseQuickAdapter<JiangJinGood,BaseViewHolder> {

    public BonusGoodAdapter() {
        super(R.layout.item_bonus_good);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiangJinGood item) {

        // The image and name are set only when the nested goods object exists; otherwise this call
        // does not touch those views.
        if(item.getGoods() != null){
            GlideUtils.loadImageRounded(getContext(),item.getGoods().getMain_image(), (ImageView) helper.getView(R.id.iv_jj_sp),5);
            helper.setText(R.id.tv_jj_sp,item.getGoods().getGoods_name());
        }
        // The status is compared as a string, so only exactly "6" shows tv_jj_tk; a null status
        // hides it.
        if (TextUtils.equals("6",item.getGoods_status())){
            helper.setGone(R.id.tv_jj_tk,false);
        }else{
            helper.setGone(R.id.tv_jj_tk,true);
        }
        helper.setText(R.id.tv_jj_sl,"x"+item.getGoods_num())
                .setText(R.id.tv_jj_jg,"￥"+ item.getGoods_price());

    }
}
