/*
 * Binds each StoreCustomerInfo into a store_item_customer row, showing the nickname, the avatar
 * loaded by GlideUtils into a CircleImageView, the phone binding, a VIP badge, an expiry text and
 * the confirmed-use count.
 */
package com.welrevan.hljk.nine.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.nine.entity.StoreCustomerInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StoreCustomerAdapter extends BaseQuickAdapter<StoreCustomerInfo, BaseViewHolder> {
    public StoreCustomerAdapter(List<StoreCustomerInfo> data) {
        super(R.layout.store_item_customer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreCustomerInfo item) {
        helper.setText(R.id.tv_item_customer_name, item.getNickname());
        CircleImageView headView = helper.getView(R.id.civ_item_customer_cover);
        GlideUtils.loadImageCC(getContext(), item.getAvatar_url(), headView);
        // The badge shows only when getIs_nine_vip() is exactly 1, and any other value hides it.
        // Both branches set visibility, so a recycled row never keeps the previous item's badge.
        if (item.getIs_nine_vip() == 1) {
            helper.setVisible(R.id.iv_item_customer_vip, true);
        } else {
            helper.setVisible(R.id.iv_item_customer_vip, false);
        }

        helper.setText(R.id.tv_item_customer_phone, item.getBinding());
        String vipEndTime = "--";
        // TextUtils.isEmpty treats both null and "" as empty, so either case shows "--" instead of
        // a blank cell.
        if (!TextUtils.isEmpty(item.getNine_vip_expire_text())) {
            vipEndTime = item.getNine_vip_expire_text();
        }
        helper.setText(R.id.tv_item_customer_time, vipEndTime);
        // The count gets the 次 suffix, so 3 becomes "3次".
        helper.setText(R.id.tv_item_customer_hexiao, item.getConfirmed_vip() + "次");
    }
}
