/*
 * Shows wallet records in one of two modes chosen at construction. Withdrawal mode prints the
 * amount with a minus sign, uses created_at and shows a status label. The other mode uses the
 * preformatted show_money and addtime and hides the label. The description is shown in both modes,
 * and the status code sets the label's text and colour.
 */
package com.welrevan.hljk.mine.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.WalletRecordInfo;

import java.util.List;

public class WalletRecordAdapter extends BaseQuickAdapter<WalletRecordInfo, BaseViewHolder> {

    /**
     * True when the list shows withdrawals. It is set only in the constructor.
     */
    private boolean isExtract = false;

    public WalletRecordAdapter(@Nullable List data,boolean is) {
        super(R.layout.wallet_item_record, data);
        this.isExtract = is;
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletRecordInfo info) {
        TextView tv_item_wallet_status = helper.getView(R.id.tv_item_wallet_status);

        if(isExtract){
            tv_item_wallet_status.setVisibility(View.VISIBLE);
            // A money value of 50 reads ￥-50.
            helper.setText(R.id.tv_item_wallet_money, "￥-"+info.getMoney());
            helper.setText(R.id.tv_item_wallet_time, info.getCreated_at());
        }else{
            tv_item_wallet_status.setVisibility(View.GONE);
            helper.setText(R.id.tv_item_wallet_money, info.getShow_money());
            helper.setText(R.id.tv_item_wallet_time, info.getAddtime());
        }

        helper.setText(R.id.tv_item_wallet_title, info.getDesc());

        // Status 1 shows pending in orange, 2 passed in blue and 3 rejected in red. Other codes
        // leave the label's text and colour as they were, which on a recycled row are the previous
        // record's. The switch runs even when the label is hidden.
        switch (info.getStatus()){
            case 1:
                tv_item_wallet_status.setText("审核中");
                tv_item_wallet_status.setTextColor(Color.parseColor("#FA9742"));
                break;
            case 2:
                tv_item_wallet_status.setText("已通过");
                tv_item_wallet_status.setTextColor(Color.parseColor("#0091FF"));
                break;
            case 3:
                tv_item_wallet_status.setText("已拒绝");
                tv_item_wallet_status.setTextColor(Color.parseColor("#E02020"));
                break;
        }
    }
}
