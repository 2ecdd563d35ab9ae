/*
 * Fills wallet record rows through BaseQuickAdapter, which inflates the record layout and calls
 * convert once per item. Records whose type is "6" hide the order-number and store-name fields.
 * Every record shows pay time, type name and amount.
 */
package com.welrevan.hljk.mine.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.WalletServiceRecordInfo;

import java.util.List;

public class ServiceWalletRecordAdapter extends BaseQuickAdapter<WalletServiceRecordInfo, BaseViewHolder> {

    private boolean isExtract; //是否提现

    /**
     * The raw List is handed to BaseQuickAdapter with the record layout. Its elements must be
     * WalletServiceRecordInfo for convert to run.
     */
    public ServiceWalletRecordAdapter(List data, boolean isExtract) {
        super(R.layout.wallet_item_service_record, data);
        this.isExtract = isExtract;
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletServiceRecordInfo item) {
        // TextUtils.equals accepts a null type and returns false for it, so those rows show all
        // fields. Both branches set visibility explicitly because a recycled row may carry the
        // previous record's state.
        if (TextUtils.equals("6", item.getType())) {
            helper.setGone(R.id.tv_item_record_orderno_label, true);
            helper.setGone(R.id.tv_item_record_orderno, true);
            helper.setGone(R.id.tv_item_storename_label, true);
            helper.setGone(R.id.tv_item_storename, true);
        } else {
            helper.setGone(R.id.tv_item_record_orderno_label, false);
            helper.setGone(R.id.tv_item_record_orderno, false);
            helper.setGone(R.id.tv_item_storename_label, false);
            helper.setGone(R.id.tv_item_storename, false);
        }
        // Text is filled even for hidden fields, so the views always hold the current record's
        // values.
        helper.setText(R.id.tv_item_record_orderno, item.getOrder_no());
        helper.setText(R.id.tv_item_storename, item.getStore_name());
        helper.setText(R.id.tv_item_paytime, item.getPay_time());
        helper.setText(R.id.tv_item_type, item.getType_name());
        helper.setText(R.id.tv_item_money, item.getShow_money());
    }
}
