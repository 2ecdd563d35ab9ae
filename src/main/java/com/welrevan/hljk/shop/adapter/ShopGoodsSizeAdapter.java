/*
 * Lists a goods item's spec attributes as titled rows, each holding a flex-wrapped grid of values
 * drawn by ShopGoodsSizeContentAdapter. Choices are kept as isChecked flags on the value objects
 * themselves. Each new choice is announced over EventBus as a GoodActionEvent carrying the value
 * id as a string and type 1. Within a row, at most one value stays checked because a click clears
 * every flag before setting one.
 */
package com.welrevan.hljk.shop.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.entity.GoodActionEvent;
import com.welrevan.hljk.shop.entity.VoGoodsAtrrSpec;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopGoodsSizeAdapter extends BaseQuickAdapter<VoGoodsAtrrSpec, BaseViewHolder> {

    public ShopGoodsSizeAdapter(List<VoGoodsAtrrSpec> data) {
        super(R.layout.view_item_goods_size, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VoGoodsAtrrSpec goodsAtrrSpec) {
        baseViewHolder.setText(R.id.tv_action_goods_size_title, goodsAtrrSpec.getName());
        // When no value is checked yet, the bind marks the first value checked and posts its id
        // with type 1. A rebind, for example after scrolling or a data change, keeps the
        // existing choice.
        if (goodsAtrrSpec.getThree() != null && goodsAtrrSpec.getThree().size() > 0
                && !hasCheckedValue(goodsAtrrSpec.getThree())) {
            goodsAtrrSpec.getThree().get(0).setChecked(true);
            EventBus.getDefault().post(new GoodActionEvent(goodsAtrrSpec.getThree().get(0).getSpec_value_id() + "", 1));
        }
        // A fresh content adapter and layout manager are made on each bind, but they share the
        // model's value list. As a result, flags set by clicks survive rebinds.
        ShopGoodsSizeContentAdapter goodsSizeContentAdapter = new ShopGoodsSizeContentAdapter(goodsAtrrSpec.getThree());
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rlv_action_goods_size_content);
        FlexboxLayoutManager layout = new FlexboxLayoutManager(getContext());
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(goodsSizeContentAdapter);
        goodsSizeContentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the value already checked returns early, so no duplicate event is
                // posted.
                if (goodsSizeContentAdapter.getData().get(position).isChecked) {
                    return;
                }
                // Clears every flag in this row before checking the tapped value.
                // notifyDataSetChanged then redraws all chips so the old choice loses its selected
                // look.
                for (VoGoodsAtrrSpec spec : goodsSizeContentAdapter.getData()) {
                    spec.setChecked(false);
                }
                goodsSizeContentAdapter.getData().get(position).setChecked(true);
                goodsSizeContentAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new GoodActionEvent(goodsSizeContentAdapter.getData().get(position).getSpec_value_id() + "", 1));
            }
        });
    }

    /**
     * Returns on the first checked value found; an empty list yields false. Callers check for null
     * before calling.
     */
    private static boolean hasCheckedValue(List<VoGoodsAtrrSpec> values) {
        for (VoGoodsAtrrSpec value : values) {
            if (value.isChecked) {
                return true;
            }
        }
        return false;
    }

}
