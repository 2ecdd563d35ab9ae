/*
 * Binds each HealthPlayInfo to a row that shows its creation time and hosts a nested vertical list
 * of its diseases through HealthPlayDiseaseAdapter. Tapping a disease's detail view opens
 * WebH5Activity with ApiConfig.HTTP_HEALTH_PLAN and that disease's acupoint_plan_id.
 */
package com.welrevan.hljk.nine.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvalix.library.network.api.ApiConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.HealthPlayInfo;
import com.welrevan.hljk.nine.ui.WebH5Activity;

import java.util.List;

public class HealthPlayAdapter extends BaseQuickAdapter<HealthPlayInfo, BaseViewHolder> {

    public HealthPlayAdapter(List data) {
        super(R.layout.health_item_play, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthPlayInfo item) {
        helper.setText(R.id.tv_item_play_time, item.getCreated_at());
        // A new inner adapter and layout manager are built on every bind, so the nested list
        // always reflects the current item's diseases list.
        HealthPlayDiseaseAdapter adapter = new HealthPlayDiseaseAdapter(item.getDiseases_list());
        RecyclerView rlv_item_play = helper.getView(R.id.rlv_item_play);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rlv_item_play.setLayoutManager(layoutManager);
        rlv_item_play.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.tv_item_disease_detail);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                    // The bound check skips a click whose position is no longer inside the inner
                    // list.
                    if (position < adapter.getData().size()) {
                        WebH5Activity.actionStart(getContext(), ApiConfig.HTTP_HEALTH_PLAN, adapter.getItem(position).getAcupoint_plan_id());
                    }
                }
        );
    }
}
