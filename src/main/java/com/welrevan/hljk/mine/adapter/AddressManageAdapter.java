/*
 * Renders AddressManageInfo entries as address rows, using BaseQuickAdapter's convert callback for
 * each item. Each row has a selection icon, the name and phone, a default tag and a full address
 * line. The addressId given at construction marks one address as selected, in addition to each
 * item's own checked flag.
 */
package com.welrevan.hljk.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.AddressManageInfo;

import java.util.List;

public class AddressManageAdapter extends BaseQuickAdapter<AddressManageInfo,BaseViewHolder> {

    private int addressId;
    public AddressManageAdapter(List<AddressManageInfo> data, int addressId) {
        super(R.layout.address_item_manage, data);
        this.addressId = addressId;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressManageInfo item) {

        ImageView ivStatus = helper.getView(R.id.iv_item_address_status);
        // Either condition checks the row. With addressId 5, the entry whose id is 5 shows the
        // checked icon even when isChecked is false.
        if (item.isChecked() || addressId == item.getId()) {
            ivStatus.setImageResource(R.drawable.ic_goods_checked);
        } else {
            ivStatus.setImageResource(R.drawable.ic_goods_unchecked);
        }

        helper.setText(R.id.tv_item_address_title, "" + item.getName() + " " + item.getMobile());
        // The default tag is visible only when is_default equals 1.
        helper.setVisible(R.id.tv_item_address_default, item.getIs_default() == 1);
        // Province, city and area are joined with hyphens, then a space follows, then street and
        // detail are joined with no separator between them.
        helper.setText(R.id.tv_item_address_details, "" + item.getProvince() +"-"+ item.getCity()+"-"+item.getArea() + " " + item.getStreet() + item.getDetail());

    }

}
