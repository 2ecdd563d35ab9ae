/*
 * Binds each ProvinceCityInfo entry to a one-line row, writing only its name into the row's text
 * view; no checked state or separator is handled here.
 */
package com.welrevan.hljk.nine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.ProvinceCityInfo;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<ProvinceCityInfo, BaseViewHolder> {

    public AddressAdapter(List<ProvinceCityInfo> data) {
        super(R.layout.address_dialog_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceCityInfo item) {
        TextView textView = helper.getView(R.id.tv_item_address);
        textView.setText(item.getName());
    }
}
