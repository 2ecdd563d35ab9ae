/*
 * Fills one member row per DeviceVipInfo with a round avatar loaded from its URL and the nickname.
 * The binding, membership time and device name each appear behind a fixed label.
 */
package com.welrevan.hljk.nine.adapter;

import cn.melvalix.library.baseui.stub.CircleImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.DeviceVipInfo;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class DeviceVipAdapter extends BaseQuickAdapter<DeviceVipInfo, BaseViewHolder> {

    /**
     * The raw list is passed on unchecked; its elements must be DeviceVipInfo for convert to
     * receive them.
     */
    public DeviceVipAdapter(List data) {
        super(R.layout.view_lv_item_device_vip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceVipInfo item) {
        CircleImageView circleImageView = helper.getView(R.id.civ_vip_cover);
        GlideUtils.loadImage(getContext(), item.getAvatar_url(),circleImageView);
        helper.setText(R.id.civ_vip_name, item.getNickname());
        helper.setText(R.id.tv_vip_phone, "手机号：" + item.getBinding());
        helper.setText(R.id.tv_vip_time, "开通时间：" + item.getVip_at());
        helper.setText(R.id.tv_vip_owner, "所属设备：" + item.getDevice_name());
    }
}
