/*
 * Renders wallet cards, cycling the card background through three colours by row position. A check
 * mark appears when the card is marked checked. The number shows in full or hidden form depending
 * on isShowNum, with a matching open or closed eye icon, and the bank name is always shown.
 */
package com.welrevan.hljk.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.WalletCardInfo;

import java.util.List;

public class WalletCardAdapter extends BaseQuickAdapter<WalletCardInfo, BaseViewHolder> {

    public WalletCardAdapter(@Nullable List data) {
        super(R.layout.wallet_item_card, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, WalletCardInfo info) {
        ConstraintLayout cl_item_card = helper.getView(R.id.cl_item_card);
        ImageView iv_item_card_number_look = helper.getView(R.id.iv_item_card_number_look);
        ImageView iv_item_card_check = helper.getView(R.id.iv_item_card_check);
        // Layout position modulo 3 picks the colour: positions 0, 3 and 6 are blue, 1 and 4
        // yellow, and 2 and 5 red. Any header items count toward the position and shift the cycle.
        if (helper.getLayoutPosition() % 3 == 0) {
            cl_item_card.setBackgroundResource(R.drawable.wallet_bg_blue);
        } else if (helper.getLayoutPosition() % 3 == 1) {
            cl_item_card.setBackgroundResource(R.drawable.wallet_bg_yellow);
        } else {
            cl_item_card.setBackgroundResource(R.drawable.wallet_bg_red);
        }
        // Visibility is set in both branches, so a recycled row never keeps an earlier card's
        // check mark.
        if (info.isCheck()) {
            iv_item_card_check.setVisibility(View.VISIBLE);
        } else {
            iv_item_card_check.setVisibility(View.GONE);
        }

        // Both number strings come from the entity, so the masking itself is decided outside this
        // adapter.
        if(info.isShowNum()){
            iv_item_card_number_look.setImageResource(R.drawable.wallet_ic_open);
            helper.setText(R.id.tv_item_card_number, info.getCard_num());
        }else{
            iv_item_card_number_look.setImageResource(R.drawable.wallet_ic_close);
            helper.setText(R.id.tv_item_card_number, info.getCard_num_hide());
        }

        helper.setText(R.id.tv_item_card_name, info.getBank_name());
    }
}
