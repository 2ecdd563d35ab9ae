/*
 * Lists cards to withdraw to. An id of -1 marks an add-card entry, which shows a local add icon
 * and only the bank_name text. Real cards load their bank icon through GlideUtils and append the
 * last four characters of the card number to the bank name.
 */
package com.welrevan.hljk.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.mine.entity.WalletCardInfo;

import java.util.List;

public class WalletExtractCardAdapter extends BaseQuickAdapter<WalletCardInfo, BaseViewHolder> {

    public WalletExtractCardAdapter(@Nullable List data) {
        super(R.layout.wallet_item_extract_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletCardInfo info) {
        ImageView iv_item_card_logo = helper.getView(R.id.iv_item_card_logo);

        String title;
        if(info.getId()==-1){
            iv_item_card_logo.setImageResource(R.drawable.wallet_ic_cart_add);
            title = info.getBank_name();
        }else{
            GlideUtils.loadImageCI(getContext(),info.getBank_icon(), iv_item_card_logo);
            // Takes the last four characters, so a card number 12345678 gives the bank name
            // followed by 5678 in brackets. The number must have at least four characters, or
            // substring throws.
            title = info.getBank_name()+"（"+info.getCard_num().substring(info.getCard_num().length()-4)+"）";
        }

        helper.setText(R.id.tv_item_card_title, title);
    }
}
