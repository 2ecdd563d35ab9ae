/*
 * Binds exchange-VIP records to rows through BaseQuickAdapter, which calls convert for each item
 * it shows. Each row shows the creation time. The address block appears only when the record
 * carries a nonzero address id, and a status image is loaded from its URL when one is present.
 */
package com.welrevan.hljk.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.ExchangeVipInfo;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

/**
 * 兑换VIP记录列表
 */
public class VipTransforRecordAdapter extends BaseQuickAdapter<ExchangeVipInfo, BaseViewHolder> {
    public VipTransforRecordAdapter(@Nullable List data) {
        super(R.layout.view_lv_item_vip_transfor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeVipInfo info) {
        ImageView iv_item_status = helper.getView(R.id.iv_item_status);
        LinearLayout ll_addr_info = helper.getView(R.id.ll_addr_info);

        helper.setText(R.id.tv_item_time, info.getCreate_at());

        // An address id of 0 hides the whole address block. Any other id shows the recipient,
        // phone, address and express number.
        if (info.getAddress_id() == 0) {
            ll_addr_info.setVisibility(View.GONE);
        }else{
            ll_addr_info.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_person, info.getAddress_user());
            helper.setText(R.id.tv_item_mobile, info.getAddress_phone());
            helper.setText(R.id.tv_item_address, info.getAddress_detail());
            // A null or empty express number is written as an empty string, so a recycled row
            // never keeps the previous record's number.
            helper.setText(R.id.tv_item_express_no, TextUtils.isEmpty(info.getExpress_no())?"":info.getExpress_no());
        }

        String status_img = info.getStatus_img();
        // With no status image the view is hidden rather than loaded, which also clears a recycled
        // row's earlier image from sight.
        if(TextUtils.isEmpty(status_img)){
            iv_item_status.setVisibility(View.GONE);
        }else {
            iv_item_status.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(getContext(), status_img, iv_item_status);
        }

    }
}
