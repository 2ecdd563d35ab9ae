/*
 * Binds one DeviceManageTaskInfo per row of a task list. The title is built from a numeral for the
 * row's position plus the task's start and end texts. The row also shows the amount reached
 * against a final target with a progress bar, a status text and an optional status image. The
 * status code decides the text colour and whether a replenish or notes view appears. A divider is
 * hidden under the last row.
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
import com.welrevan.hljk.nine.entity.DeviceManageTaskInfo;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

public class DeviceTaskAdapter extends BaseQuickAdapter<DeviceManageTaskInfo, BaseViewHolder> {

    public DeviceTaskAdapter(List data) {
        super(R.layout.device_item_manage_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceManageTaskInfo item) {
        TextView tv_item_device_notes = helper.getView(R.id.tv_item_device_notes);
        TextView tv_item_device_replenish = helper.getView(R.id.tv_item_device_replenish);
        TextView tv_item_device_status = helper.getView(R.id.tv_item_device_status);
        // The numeral comes from getNumber on the layout position, so the first row reads as task
        // one, the second as two, and so on.
        helper.setText(R.id.tv_item_device_title, String.format(getContext().getResources().getString(R.string.text_device_task),
                getNumber(helper.getLayoutPosition()), item.getStart_time_text(), item.getEnd_time_text()));
        helper.setText(R.id.tv_item_device_target_num, item.getNumber() + "");
        helper.setText(R.id.tv_manage_target_total, "元/目标" + item.getFinal_target() + "元");
        ProgressBar prb_item_device_target = helper.getView(R.id.prb_item_device_target);
        // This uses the same rounded percentage as elsewhere: 450 of 1000 gives round(45.0) = 45.
        prb_item_device_target.setProgress(Math.round(item.getNumber() / (float) item.getFinal_target() * 100));
        tv_item_device_status.setText(item.getStatus_text());
        ImageView tv_manage_progress_status = helper.getView(R.id.tv_manage_progress_status);
        String imgUrl = item.getStatus_img();
        if (TextUtils.isEmpty(imgUrl)) {
            tv_manage_progress_status.setVisibility(View.GONE);
        } else {
            tv_manage_progress_status.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(getContext(), imgUrl, tv_manage_progress_status);
        }
        // Both optional views are reset to GONE first so that a recycled row from a status-20 or
        // status-30 item does not keep them visible.
        tv_item_device_replenish.setVisibility(View.GONE);
        tv_item_device_notes.setVisibility(View.GONE);
        // Status 20 shows the replenish view only when polish is 1, and status 30 shows the notes
        // view only when xxz_finish_num is non-zero; other statuses leave the text colour
        // untouched.
        switch (item.getStatus()) {
            case 10:
                tv_item_device_status.setTextColor(Color.parseColor("#FF2202"));
                break;
            case 20:
                if (item.getPolish() == 1) {
                    tv_item_device_replenish.setVisibility(View.VISIBLE);
                }
                tv_item_device_status.setTextColor(Color.parseColor("#FF2202"));
                break;
            case 30:
                if (item.getXxz_finish_num() != 0) {
                    tv_item_device_notes.setVisibility(View.VISIBLE);
                }
                tv_item_device_status.setTextColor(Color.parseColor("#333333"));
                break;
        }
        // BaseViewHolder.setVisible switches between VISIBLE and INVISIBLE, so the last row keeps
        // the divider's space but does not draw it.
        helper.setVisible(R.id.view_line, helper.getLayoutPosition() != getData().size() - 1);
    }

    /**
     * Maps a zero-based position to the Chinese numeral one higher: 1 gives 二 and 9 gives 十.
     * Position 0, negatives and anything above 9 fall through to 一.
     */
    public String getNumber(int index) {
        switch (index) {
            case 1: {
                return "二";
            }
            case 2: {
                return "三";
            }
            case 3: {
                return "四";
            }
            case 4: {
                return "五";
            }
            case 5: {
                return "六";
            }
            case 6: {
                return "七";
            }
            case 7: {
                return "八";
            }
            case 8: {
                return "九";
            }
            case 9: {
                return "十";
            }
        }
        return "一";
    }
}
