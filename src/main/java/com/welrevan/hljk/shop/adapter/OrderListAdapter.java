/*
 * Binds each order card with its order number, total amount, a nested grid of its goods, a
 * coloured status label and the action buttons that fit that status. The status code picks one
 * switch branch, which sets the label text and colour and shows or hides each of nine action
 * buttons. For some codes, evaluate_status and type refine that choice. The goods grid gets a new
 * OrderGoodListAdapter on every bind, along with this card's layout position and the shared
 * listener, so a goods tap can be traced back to its order. One further button, tv_xiu_gai,
 * depends only on the show_store flag.
 */
package com.welrevan.hljk.shop.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.melvalix.library.baseui.stub.FullGridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.entity.VoOrder;
import com.welrevan.hljk.shop.listener.OnOrderGoodListener;

public class OrderListAdapter extends BaseQuickAdapter<VoOrder, BaseViewHolder> {
    /**
     * Passed on to every nested goods adapter; this adapter never calls it itself.
     */
    private OnOrderGoodListener listener;
    public OrderListAdapter(OnOrderGoodListener listener) {
        // Every order card inflates the single view_lv_item_order layout; there is no other item
        // type.
        super(R.layout.view_lv_item_order);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoOrder item) {
        helper.setText(R.id.tv_mch_name,"订单编号：" + item.getOrderNo())
                .setText(R.id.tv_total_price,"总金额：" + item.getPayPrice());
        TextView tv_status = helper.getView(R.id.tv_status);
        FullGridView gv_goods = helper.getView(R.id.gv_goods);
        // A new goods adapter is built on each bind because the card may have been recycled from
        // another order. Clearing the cache colour hint and using a transparent selector means a
        // tapped goods cell shows no highlight.
        if(item.getOrder_goods()!=null){
            gv_goods.setCacheColorHint(0);
            gv_goods.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gv_goods.setAdapter(new OrderGoodListAdapter(getContext(),item.getOrder_goods(),helper.getLayoutPosition(),listener));
        }else{
            // Removing the adapter keeps a recycled card from still listing the goods of the order
            // it showed before.
            gv_goods.setAdapter(null);
        }

        // A null or empty status hides the label and leaves the action buttons as they were. This
        // check also keeps null out of the string switch below.
        if(TextUtils.isEmpty(item.getStatus())){
            tv_status.setVisibility(View.GONE);
        }else{
            tv_status.setVisibility(View.VISIBLE);
            // In BaseViewHolder.setGone, true hides the view and false shows it. Each branch below
            // sets all nine action buttons, so a recycled card never keeps buttons from an earlier
            // status. Example: status "1" shows only tv_tui_kuan and tv_fa_huo.
            switch (item.getStatus()){
                // Awaiting payment: a red label, with only tv_cancel and tv_pay shown.
                case "0":
                    tv_status.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f02f2e));
                    tv_status.setText("待付款");

                    helper.setGone(R.id.tv_cancel,false)
                            .setGone(R.id.tv_pay,false)
                            .setGone(R.id.tv_zai_mai,true)
                            .setGone(R.id.tv_delete,true)
                            .setGone(R.id.tv_logistics,true)
                            .setGone(R.id.tv_tui_kuan,true)
                            .setGone(R.id.tv_confirm,true)
                            .setGone(R.id.tv_fa_huo,true)
                            .setGone(R.id.tv_appraise,true);
                    break;
                case "1":
                    tv_status.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f02f2e));
                    tv_status.setText("待发货");

                    helper.setGone(R.id.tv_tui_kuan, false)
                            .setGone(R.id.tv_fa_huo, false)
                            .setGone(R.id.tv_zai_mai,true)
                            .setGone(R.id.tv_cancel,true)
                            .setGone(R.id.tv_pay,true)
                            .setGone(R.id.tv_delete,true)
                            .setGone(R.id.tv_logistics,true)
                            .setGone(R.id.tv_confirm,true)
                            .setGone(R.id.tv_appraise,true);
                    break;
                // Shipped: a red label, with only tv_logistics and tv_confirm shown.
                case "2":
                    tv_status.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f02f2e));
                    tv_status.setText("已发货");
                    helper.setGone(R.id.tv_logistics, false).setGone(R.id.tv_confirm, false)
                            .setGone(R.id.tv_tui_kuan,true)
                            .setGone(R.id.tv_zai_mai,true)
                            .setGone(R.id.tv_fa_huo,true)
                            .setGone(R.id.tv_cancel,true)
                            .setGone(R.id.tv_pay,true)
                            .setGone(R.id.tv_delete,true)
                            .setGone(R.id.tv_appraise,true);
                    break;
                case "3":
                    // Status "3" splits on evaluate_status. Exactly "1" means completed, with a
                    // grey label. Any other value means awaiting review, with a red label; this
                    // includes null, since TextUtils.equals handles null.
                    if(TextUtils.equals("1",item.getEvaluate_status())){
                        tv_status.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_gray_99));
                        tv_status.setText("已完成");
                        helper.setGone(R.id.tv_delete,false);

                        // Type "3" orders never show tv_zai_mai. The same rule is repeated for
                        // cancelled orders and for the closed fallback.
                        if(TextUtils.equals(item.getType(),"3")){
                            helper.setGone(R.id.tv_zai_mai,true);
                        }else{
                            helper.setGone(R.id.tv_zai_mai,false);
                        }

                        helper.setGone(R.id.tv_logistics,true)
                                .setGone(R.id.tv_confirm,true)
                                .setGone(R.id.tv_tui_kuan,true)
                                .setGone(R.id.tv_fa_huo,true)
                                .setGone(R.id.tv_cancel,true)
                                .setGone(R.id.tv_pay,true)
                                .setGone(R.id.tv_appraise,true);
                    }else {
                        tv_status.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f02f2e));
                        tv_status.setText("待评价");
                        // Awaiting review: only tv_delete and tv_appraise stay visible.
                        helper.setGone(R.id.tv_delete,false).setGone(R.id.tv_appraise,false)
                                .setGone(R.id.tv_zai_mai,true)
                                .setGone(R.id.tv_logistics,true)
                                .setGone(R.id.tv_confirm,true)
                                .setGone(R.id.tv_tui_kuan,true)
                                .setGone(R.id.tv_fa_huo,true)
                                .setGone(R.id.tv_cancel,true)
                                .setGone(R.id.tv_pay,true);
                    }
                    break;
                // Cancelled: a grey label and tv_delete shown, with tv_zai_mai depending on type
                // as in the completed case.
                case "4":
                    tv_status.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_gray_99));
                    tv_status.setText("已取消");
                    helper.setGone(R.id.tv_delete,false);

                    if(TextUtils.equals(item.getType(),"3")){
                        helper.setGone(R.id.tv_zai_mai,true);
                    }else{
                        helper.setGone(R.id.tv_zai_mai,false);
                    }

                    helper.setGone(R.id.tv_appraise,true)
                            .setGone(R.id.tv_logistics,true)
                            .setGone(R.id.tv_confirm,true)
                            .setGone(R.id.tv_tui_kuan,true)
                            .setGone(R.id.tv_fa_huo,true)
                            .setGone(R.id.tv_cancel,true)
                            .setGone(R.id.tv_pay,true);
                    break;
                // Refunding: every action button is hidden and only the grey label remains.
                case "5":
                    tv_status.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_gray_99));
                    tv_status.setText("退款中");
                    helper.setGone(R.id.tv_delete,true)
                            .setGone(R.id.tv_zai_mai,true)
                            .setGone(R.id.tv_appraise,true)
                            .setGone(R.id.tv_logistics,true)
                            .setGone(R.id.tv_confirm,true)
                            .setGone(R.id.tv_tui_kuan,true)
                            .setGone(R.id.tv_fa_huo,true)
                            .setGone(R.id.tv_cancel,true)
                            .setGone(R.id.tv_pay,true);
                    break;
                // Refunded: a red label, with only tv_delete left visible.
                case "6":
                    tv_status.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f02f2e));
                    tv_status.setText("已退款");
                    helper.setGone(R.id.tv_delete,false)
                            .setGone(R.id.tv_zai_mai,true)
                            .setGone(R.id.tv_appraise,true)
                            .setGone(R.id.tv_logistics,true)
                            .setGone(R.id.tv_confirm,true)
                            .setGone(R.id.tv_tui_kuan,true)
                            .setGone(R.id.tv_fa_huo,true)
                            .setGone(R.id.tv_cancel,true)
                            .setGone(R.id.tv_pay,true);
                    break;
                // Any other non-empty status code lands here and is shown as closed. It gets the
                // same buttons as a cancelled order: tv_delete, plus tv_zai_mai unless the type is
                // "3".
                default:
                    tv_status.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_gray_99));
                    tv_status.setText("已关闭");

                    if(TextUtils.equals(item.getType(),"3")){
                        helper.setGone(R.id.tv_zai_mai,true);
                    }else{
                        helper.setGone(R.id.tv_zai_mai,false);
                    }
                    helper.setGone(R.id.tv_delete,false)
                            .setGone(R.id.tv_appraise,true)
                            .setGone(R.id.tv_logistics,true)
                            .setGone(R.id.tv_confirm,true)
                            .setGone(R.id.tv_tui_kuan,true)
                            .setGone(R.id.tv_fa_huo,true)
                            .setGone(R.id.tv_cancel,true)
                            .setGone(R.id.tv_pay,true);


                    break;
            }
        }
        // tv_xiu_gai is set outside the status switch, so it is updated even when the status is
        // empty. Only the exact string "1" shows it; null or any other value hides it.
        if(TextUtils.equals("1",item.getShow_store())){
            helper.setGone(R.id.tv_xiu_gai,false);
        }else{
            helper.setGone(R.id.tv_xiu_gai,true);
        }

    }
}
