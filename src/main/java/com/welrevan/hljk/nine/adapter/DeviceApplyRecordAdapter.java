/*
 * Fills one row per DeviceApplyInfo with its apply type, its creation time behind a fixed label,
 * and its status text, then colours the status by its numeric code.
 */
package com.welrevan.hljk.nine.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.DeviceApplyInfo;

import java.util.List;

public class DeviceApplyRecordAdapter extends BaseQuickAdapter<DeviceApplyInfo, BaseViewHolder> {

    /**
     * The raw list goes to the base adapter unchecked, so every element must be a DeviceApplyInfo
     * or binding it throws ClassCastException.
     */
    public DeviceApplyRecordAdapter(List data) {
        super(R.layout.view_lv_item_device_apply_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceApplyInfo item) {
        helper.setText(R.id.tv_apply_title, item.getApply_type());
        helper.setText(R.id.tv_apply_time, "申领时间：" + item.getCreated_at());
        TextView tv_apply_status = helper.getView(R.id.tv_apply_status);
        tv_apply_status.setText(item.getApply_status());
        // Only codes 0, 1 and 2 set a colour; any other code leaves whatever colour the recycled
        // view last had.
        switch (item.getApply_status_int()) {
            case 0:
                tv_apply_status.setTextColor(Color.parseColor("#0091FF"));
                break;

            case 1:
                tv_apply_status.setTextColor(Color.parseColor("#666666"));
                break;

            case 2:
                tv_apply_status.setTextColor(Color.parseColor("#FF2202"));
                break;
        }
    }
}
