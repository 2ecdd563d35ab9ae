/*
 * Binds each VoAddr to a row: a check image that is on only for addressId, the name and mobile, a
 * default label shown only when is_default is 1, and the joined address text.
 */
package com.welrevan.hljk.shop.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.VoAddr;

import java.util.List;

/**
 * 商城收货地址列表：选中标记、姓名电话、默认标签、完整地址，以及编辑/删除按钮。
 */
public class AddressListAdapter extends BaseQuickAdapter<VoAddr, BaseViewHolder> {

    /**
     * Set once in the constructor and compared with each item's id. Changing the selection needs a
     * new adapter.
     */
    private int addressId;

    public AddressListAdapter(List<VoAddr> data, int addressId) {
        super(R.layout.item_shop_address, data);
        this.addressId = addressId;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoAddr item) {
        ImageView ivStatus = helper.getView(R.id.iv_item_address_status);
        // 当前选中的地址打勾
        if (addressId == item.getId()) {
            ivStatus.setImageResource(R.drawable.ic_goods_checked);
        } else {
            ivStatus.setImageResource(R.drawable.ic_goods_unchecked);
        }
        helper.setText(R.id.tv_item_address_title, "" + item.getName() + " " + item.getMobile());
        // setGone with true hides the label, so it shows only for is_default == 1.
        helper.setGone(R.id.tv_item_address_default, item.getIs_default() != 1);
        // Parts are joined with spaces, and the town is left out when empty. For example, province
        // A, city B, district C, an empty town and a null detail give "A B C ".
        String details = "" + item.getProvince() + " " + item.getCity() + " " + item.getDistrict()
                + (TextUtils.isEmpty(item.getTown()) ? "" : " " + item.getTown())
                + " " + (item.getDetail() == null ? "" : item.getDetail());
        helper.setText(R.id.tv_item_address_details, details);
    }
}
