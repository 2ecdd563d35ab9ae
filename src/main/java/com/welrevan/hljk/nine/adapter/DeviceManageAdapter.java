/*
 * Binds one DeviceManageInfo per row: device name, status text, progress count against target,
 * start and end times, and an optional status image loaded by URL. A progress bar is filled to the
 * percentage reached. The numeric status code then picks the status colour and whether the extra
 * device view is shown.
 */
package com.welrevan.hljk.nine.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.DeviceManageInfo;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class DeviceManageAdapter extends BaseQuickAdapter<DeviceManageInfo, BaseViewHolder> {

    public DeviceManageAdapter(List data) {
        super(R.layout.view_lv_item_device_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceManageInfo item) {
        helper.setText(R.id.tv_manage_title, item.getDevice_name());
        helper.setText(R.id.tv_manage_status, item.getStatus());
        helper.setText(R.id.tv_manage_target_num, item.getTask_process() + "");
        helper.setText(R.id.tv_manage_target_total, "人/目标" + item.getTask_target() + "人");
        helper.setText(R.id.tv_manage_start_time, "开始时间：" + item.getTask_start_at());
        helper.setText(R.id.tv_manage_expire_time, "审核到期时间：" + item.getTask_end_at());
        ProgressBar prb_manage_target = helper.getView(R.id.prb_manage_target);
        TextView tv_manage_device = helper.getView(R.id.tv_manage_device);
        TextView tv_manage_status = helper.getView(R.id.tv_manage_status);
        ImageView tv_manage_progress_status = helper.getView(R.id.tv_manage_progress_status);
        String imgUrl = item.getStatus_img();
        // An empty or null URL hides the image view instead of loading it, so a recycled row does
        // not show another item's image.
        if (TextUtils.isEmpty(imgUrl)) {
            tv_manage_progress_status.setVisibility(View.GONE);
        } else {
            tv_manage_progress_status.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(getContext(), imgUrl, tv_manage_progress_status);
        }
        // The percentage is process divided by target, times 100, rounded: 30 of 120 gives 25. A
        // target of 0 makes the float quotient infinite or NaN, which Math.round turns into
        // Integer.MAX_VALUE or 0.
        prb_manage_target.setProgress(Math.round(item.getTask_process() / (float) item.getTask_target() * 100));
        tv_manage_status.setText(item.getStatus());
        // Codes 0 and 1 share one colour and hide the device view; code 2 uses another colour and
        // shows it; other codes change neither.
        switch (item.getStatus_int()) {
            case 0:
                tv_manage_status.setTextColor(Color.parseColor("#FF2202"));
                tv_manage_device.setVisibility(View.GONE);
                break;
            case 1:
                tv_manage_status.setTextColor(Color.parseColor("#FF2202"));
                tv_manage_device.setVisibility(View.GONE);
                break;
            case 2:
                tv_manage_status.setTextColor(Color.parseColor("#666666"));
                tv_manage_device.setVisibility(View.VISIBLE);
                break;
        }
    }
}
