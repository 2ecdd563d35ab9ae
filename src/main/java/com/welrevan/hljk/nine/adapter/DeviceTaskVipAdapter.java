/*
 * Fills one member row per DeviceTaskVipInfo with a round avatar loaded from its URL, the
 * nickname, the binding text, the creation time, and the owning device name behind a fixed label.
 */
package com.welrevan.hljk.nine.adapter;

import cn.melvalix.library.baseui.stub.CircleImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.nine.entity.DeviceTaskVipInfo;

import java.util.List;

public class DeviceTaskVipAdapter extends BaseQuickAdapter<DeviceTaskVipInfo, BaseViewHolder> {

    public DeviceTaskVipAdapter(List data) {
        super(R.layout.device_item_task_vip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceTaskVipInfo item) {
        CircleImageView circleImageView = helper.getView(R.id.civ_vip_cover);
        GlideUtils.loadImageCC(getContext(), item.getAvatar_url(), circleImageView);
        helper.setText(R.id.civ_vip_name, item.getNickname());
        // Unlike the device name, the binding and creation time are shown bare, with no label
        // prefix.
        helper.setText(R.id.tv_vip_phone, item.getBinding());
        helper.setText(R.id.tv_vip_time, item.getCreated_at());
        helper.setText(R.id.tv_vip_owner, "所属设备：" + item.getDevice_name());
    }
}
