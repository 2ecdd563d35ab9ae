/*
 * Shows one device management task passed in through the fragment arguments. The task's name,
 * total target, status and review times fill the header, and its id keys a pull-to-refresh list of
 * sub-tasks. Presenter replies come back through showData by code: 0 carries the sub-task list, 1
 * the replenish notes text, and 2 a created VIP order, which opens PayActivity. Each row offers a
 * view action that opens DeviceTaskVipActivity and a replenish action that opens a dialog to
 * request payment for a chosen count. The isToPay flag links the payment launch to onResume, so
 * the list reloads once after returning.
 */
package com.welrevan.hljk.nine.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.fendelio.common.view.nicedialog.BaseNiceDialog;
import com.fendelio.common.view.nicedialog.NiceDialog;
import com.fendelio.common.view.nicedialog.ViewConvertListener;
import com.fendelio.common.view.nicedialog.ViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.nine.adapter.DeviceTaskAdapter;
import com.welrevan.hljk.nine.entity.DeviceManageTaskInfo;
import com.welrevan.hljk.nine.entity.VipOrderCreateInfo;
import com.welrevan.hljk.nine.presenter.PresenterDevice;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.nine.ui.PayActivity;
import com.welrevan.hljk.nine.ui.business.DeviceTaskVipActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/*
 *  设备端-我的任务-健康管家
 * */
public class DeviceManageFragment extends BaseFragment implements OnRefreshListener {

    @BindView(R.id.tv_manage_title)
    TextView tvManageTitle;
    @BindView(R.id.tv_item_device_task_total)
    TextView tvItemDeviceTaskTotal;
    @BindView(R.id.tv_manage_status)
    TextView tvManageStatus;
    @BindView(R.id.tv_manage_start_time)
    TextView tvManageStartTime;
    @BindView(R.id.tv_manage_expire_time)
    TextView tvManageExpireTime;
    @BindView(R.id.tv_manage_progress_title)
    TextView tvManageProgressTitle;
    @BindView(R.id.rlv_device_task)
    RecyclerView rlvPublicAll;
    @BindView(R.id.srl_device_task)
    SmartRefreshLayout srlDeviceTask;

    /**
     * The parent task read from the arguments; setInitView dereferences it for the header and
     * onRefresh uses its id, so it must be set before either runs.
     */
    private DeviceManageTaskInfo deviceManageTaskInfo;
    /**
     * Notes text from the code 1 reply, shown in every replenish dialog; a dialog built before
     * that reply arrives gets the initial null.
     */
    private String replenishNotes;
    /**
     * Count sent with the replenish order; the dialog writes it from the row's this-cycle or
     * other-cycle value.
     */
    private int replenishNum = 0;
    private DeviceTaskAdapter deviceTaskAdapter;
    private PresenterDevice presenterDevice;
    private PresenterNine presenterNine;
    /**
     * Set when the payment screen is launched and cleared by onResume after one reload.
     */
    private boolean isToPay = false;

    /**
     * Stores the task under the key "deviceManageNewInfo", which handIntent reads back; the two
     * keys must stay identical.
     */
    public static DeviceManageFragment getInstance(DeviceManageTaskInfo deviceManageTaskInfo) {
        Bundle bundle = new Bundle();
        DeviceManageFragment fragment = new DeviceManageFragment();
        bundle.putSerializable("deviceManageNewInfo", deviceManageTaskInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handIntent(Bundle bundle) {
        deviceManageTaskInfo = (DeviceManageTaskInfo) bundle.getSerializable("deviceManageNewInfo");
    }

    @Override
    public void setInitView() {
        presenterDevice = new PresenterDevice(this);
        presenterNine = new PresenterNine(this);
        deviceTaskAdapter = new DeviceTaskAdapter(null);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPublicAll.setAdapter(deviceTaskAdapter);
        srlDeviceTask.setOnRefreshListener(this);
        // The sub-task request sends no page argument, so load-more is off; content is disabled
        // while refreshing so rows cannot be tapped mid-reload.
        srlDeviceTask.setEnableLoadMore(false);
        srlDeviceTask.setDisableContentWhenRefresh(true);
        srlDeviceTask.setDisableContentWhenLoading(true);
        // Loads the first list directly, without a pull gesture; the code 0 branch of showData
        // calls finishRefresh afterwards.
        onRefresh(srlDeviceTask);
        //初始化页面数据
        tvManageTitle.setText(deviceManageTaskInfo.getName());
        tvItemDeviceTaskTotal.setText("总任务量" + " " + deviceManageTaskInfo.getFinal_target());
        tvManageStatus.setText(deviceManageTaskInfo.getStatus_text());
        tvManageStartTime.setText("审核开始时间：" + deviceManageTaskInfo.getStart_time_text());
        tvManageExpireTime.setText("审核结束时间：" + deviceManageTaskInfo.getEnd_time_text());
        // Requests the replenish notes; the leading 1 matches the code 1 branch of showData.
        presenterDevice.getDeviceReplenishInfo(1);
    }

    @Override
    public void setOthers() {
        deviceTaskAdapter.addChildClickViewIds(R.id.tv_item_device_look, R.id.tv_item_device_replenish);
        deviceTaskAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // This is the tapped row's task, not the parent field, so the VIP screen and the
            // dialog use the row's own id, name and cycle values.
            DeviceManageTaskInfo deviceTask = deviceTaskAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_item_device_look://查看
                    DeviceTaskVipActivity.actionStart(mContext, deviceTask.getName(), deviceTask.getId());
                    break;
                case R.id.tv_item_device_replenish://补齐
                    showReplenish(deviceTask);
                    break;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_fragment_manage;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Tagged 0 for showData and always keyed by the parent task id; onResume calls this with a
        // null layout, which this body never reads.
        presenterDevice.getDeviceTaskInfo(0, deviceManageTaskInfo.getId());
    }

    @Override
    public void showData(int code, Object object) {
        // Replies that land after the host activity is finishing or destroyed are dropped, so no
        // view is touched on a dying screen.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (code) {
            case 0:
                List<DeviceManageTaskInfo> deviceManageNewInfoList = (List<DeviceManageTaskInfo>) object;
                // An empty list clears the adapter and shows the "no records" empty view.
                if (deviceManageNewInfoList.size() == 0) {
                    deviceTaskAdapter.setNewInstance(null);
                    deviceTaskAdapter.setEmptyView(new EmptyView(getContext(), R.drawable.empty_ic_record, "暂无记录"));
                } else {
                    deviceTaskAdapter.setNewInstance(deviceManageNewInfoList);
                }
                // Ends the pull animation for gesture refreshes as well as for the direct calls
                // from setInitView and onResume.
                if (srlDeviceTask != null) {
                    srlDeviceTask.finishRefresh();
                }
                break;
            case 1:
                replenishNotes = (String) object;
                break;
            case 2:
                // The flag is set before launching PayActivity, so the onResume on return reloads
                // the list.
                isToPay = true;
                VipOrderCreateInfo vipOrderCreateInfo = (VipOrderCreateInfo) object;
                PayActivity.actionStart(mContext, vipOrderCreateInfo);
                mContext.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads once per return from payment and clears the flag so ordinary resumes do not
        // refetch.
        if (isToPay) {
            onRefresh(null);
            isToPay = false;
        }
    }

    /**
     * The parameter shadows the field of the same name, so everything inside the dialog refers to
     * the tapped row. Confirm sends replenishNum and the row's device_cycle_id as strings with
     * request code 2, and the reply arrives in showData code 2. For example, with
     * this_cycle_polish 3 and other_cycle_polish 10, choosing the all-cycles button sends "10",
     * while confirming without touching the radio group sends "3".
     */
    public void showReplenish(DeviceManageTaskInfo deviceManageTaskInfo) {
        NiceDialog mDialog = NiceDialog.init();
        mDialog.setLayoutId(R.layout.device_dialog_replenish)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvRetroactiveNotes = (TextView) holder.getView(R.id.tv_dialog_replenish_notes);//补签须知
                        RadioGroup rgRetroactiveNumber = (RadioGroup) holder.getView(R.id.rg_dialog_replenish_number);//补签数字
                        RadioButton rbRetroactiveNumberOne = (RadioButton) holder.getView(R.id.rb_dialog_replenish_week);//本周期
                        RadioButton rbRetroactiveNumberTwo = (RadioButton) holder.getView(R.id.rb_dialog_replenish_all);//全部
                        ImageView ivClose = (ImageView) holder.getView(R.id.iv_dialog_close);//关闭图标
                        TextView tvCancel = (TextView) holder.getView(R.id.tv_dialog_cancel);//取消
                        TextView tvConfirm = (TextView) holder.getView(R.id.tv_dialog_confirm);//确定
                        tvRetroactiveNotes.setText(replenishNotes);
                        // Reset each time the dialog view is built, so a choice made in an earlier
                        // dialog does not carry over.
                        replenishNum = deviceManageTaskInfo.getThis_cycle_polish();
                        rbRetroactiveNumberOne.setText("补齐本周期未满足任务（" + deviceManageTaskInfo.getThis_cycle_polish_money() + "）");
                        rbRetroactiveNumberTwo.setText("补齐全部周期未满足任务（" + deviceManageTaskInfo.getOther_cycle_polish_money() + "）");
                        rgRetroactiveNumber.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                switch (checkedId) {
                                    case R.id.rb_dialog_replenish_week:
                                        replenishNum = deviceManageTaskInfo.getThis_cycle_polish();
                                        break;
                                    case R.id.rb_dialog_replenish_all:
                                        replenishNum = deviceManageTaskInfo.getOther_cycle_polish();
                                        break;
                                }
                            }
                        });
                        // The close icon and the cancel text only dismiss the dialog; no request
                        // is sent.
                        ivClose.setOnClickListener(view -> {
                            mDialog.dismiss();
                        });
                        tvCancel.setOnClickListener(view -> {
                            mDialog.dismiss();
                        });
                        tvCancel.setOnClickListener(view -> {
                            mDialog.dismiss();
                        });
                        tvConfirm.setOnClickListener(view -> {
                            // Sends the request before dismissing; concatenating with an empty
                            // string turns both numbers into strings.
                            presenterNine.getVipPaymentInfo(2, replenishNum + "", deviceManageTaskInfo.getDevice_cycle_id() + "", "");
                            mDialog.dismiss();
                        });
                    }
                }).setOutCancel(false).show(getActivity().getSupportFragmentManager());
    }
}
