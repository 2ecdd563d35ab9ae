/*
 * Binds the fragment's view fields. The constructor finds each view by id in the given root and
 * assigns it, and unbind clears the same fields so the fragment stops holding views.
 * findRequiredViewAsType throws when an id is missing or has the wrong type, with the quoted field
 * name in the message.
 */
package com.welrevan.hljk.nine.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DeviceManageFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a second unbind sees null and throws.
     */
    private DeviceManageFragment target;

    public DeviceManageFragment_ViewBinding(DeviceManageFragment target, View source) {
        this.target = target;

        // Each field and id pair must match the @BindView annotations in DeviceManageFragment.
        target.tvManageTitle = Utils.findRequiredViewAsType(source, R.id.tv_manage_title, "field 'tvManageTitle'", TextView.class);
        target.tvItemDeviceTaskTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_device_task_total, "field 'tvItemDeviceTaskTotal'", TextView.class);
        target.tvManageStatus = Utils.findRequiredViewAsType(source, R.id.tv_manage_status, "field 'tvManageStatus'", TextView.class);
        target.tvManageStartTime = Utils.findRequiredViewAsType(source, R.id.tv_manage_start_time, "field 'tvManageStartTime'", TextView.class);
        target.tvManageExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_manage_expire_time, "field 'tvManageExpireTime'", TextView.class);
        target.tvManageProgressTitle = Utils.findRequiredViewAsType(source, R.id.tv_manage_progress_title, "field 'tvManageProgressTitle'", TextView.class);
        target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_device_task, "field 'rlvPublicAll'", RecyclerView.class);
        target.srlDeviceTask = Utils.findRequiredViewAsType(source, R.id.srl_device_task, "field 'srlDeviceTask'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DeviceManageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; the fragment's other state is left as it is.
        target.tvManageTitle = null;
        target.tvItemDeviceTaskTotal = null;
        target.tvManageStatus = null;
        target.tvManageStartTime = null;
        target.tvManageExpireTime = null;
        target.tvManageProgressTitle = null;
        target.rlvPublicAll = null;
        target.srlDeviceTask = null;
    }
}
