/*
 * Binds each MineOptionInfo to one item_mine_operate_module cell through BaseQuickAdapter, which
 * creates the holder and calls convert for every bound item. convert sets the name and has
 * GlideUtils.loadImageCC load the item's image url into the icon, using the adapter's context.
 */
package com.welrevan.hljk.general.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.entity.MineOptionInfo;
import com.welrevan.hljk.host.sub.GlideUtils;

import java.util.List;

/**
 * 我的-功能宫格（门店功能、基础功能），每格显示服务端下发的图标和名称
 */
public class OperateModuleAdapter extends BaseQuickAdapter<MineOptionInfo, BaseViewHolder> {

    public OperateModuleAdapter(List<MineOptionInfo> data) {
        super(R.layout.item_mine_operate_module, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineOptionInfo item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        GlideUtils.loadImageCC(getContext(), item.getImage(), iv_icon);
    }
}
