/*
 * Lists the spec groups of a flash-sale good, each with its own flex-wrapped list of options drawn
 * by KillGoodSpecContentAdapter. Both adapters work on the same option objects, so the checked
 * flag set here is what the inner adapter renders as selected. Whenever a group is bound or an
 * option is tapped, the chosen option's item id is posted on the default EventBus as a
 * GoodActionEvent with code 1. Subscribers therefore see the current choice for each group.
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
import com.welrevan.hljk.shop.entity.KillGoodSpec;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KillGoodSpecAdapter extends BaseQuickAdapter<KillGoodSpec, BaseViewHolder> {

    public KillGoodSpecAdapter(List<KillGoodSpec> data) {
        super(R.layout.view_item_goods_size, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, KillGoodSpec killGoodSpec) {
        baseViewHolder.setText(R.id.tv_action_goods_size_title, killGoodSpec.getGroup_name());

        // Each time a group row is bound, its checked option (the first one if none is checked
        // yet) has its item id posted with code 1. A null or empty list posts nothing.
        if (killGoodSpec.getList() != null && killGoodSpec.getList().size() > 0) {
            // Keeps the first checked option found; if several are checked, the later ones are
            // ignored.
            KillGoodSpec.KillGoodSpecList checkedItem = null;
            for (KillGoodSpec.KillGoodSpecList item : killGoodSpec.getList()) {
                if (item.isChecked()) {
                    checkedItem = item;
                    break;
                }
            }
            if (checkedItem == null) {
                // Marks the first option as checked on the shared object, so the next bind finds
                // it and the inner adapter shows it as selected.
                checkedItem = killGoodSpec.getList().get(0);
                checkedItem.setChecked(true);
            }
            EventBus.getDefault().post(new GoodActionEvent(checkedItem.getItem_id() + "", 1));
        }

        // A fresh inner adapter and layout manager are created on each bind. The adapter wraps the
        // group's own list rather than a copy, so taps change the group's data directly.
        final KillGoodSpecContentAdapter contentAdapter = new KillGoodSpecContentAdapter(killGoodSpec.getList());
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rlv_action_goods_size_content);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(contentAdapter);
        contentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Tapping the option that is already selected does nothing and posts no event.
                if (contentAdapter.getData().get(position).isChecked()) {
                    return;
                }
                // Clears every option in the group first, so at most one option stays checked.
                for (KillGoodSpec.KillGoodSpecList killGoodSpecList : contentAdapter.getData()) {
                    killGoodSpecList.setChecked(false);
                }

                contentAdapter.getData().get(position).setChecked(true);
                EventBus.getDefault().post(new GoodActionEvent(contentAdapter.getData().get(position).getItem_id() + "", 1));
                // Redraws the whole inner list so that both the old and the new selection update.
                contentAdapter.notifyDataSetChanged();
            }
        });
    }

}
