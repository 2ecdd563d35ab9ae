/*
 * Lists devices with pull-to-refresh and paged loading through PresenterNine, using the inherited
 * pagePos as the page cursor. setInitView configures the list and loads page 1. showData replaces
 * the list on page 1, appends later pages and then ends the refresh layout state. Each row has two
 * buttons: one opens ApplyDeviceActivity in re-apply mode, and the other opens DeviceVipActivity
 * with that row's data.
 */
package com.welrevan.hljk.nine.ui.business;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.nine.adapter.DeviceManageAdapter;
import com.welrevan.hljk.nine.entity.DeviceManageInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class DeviceManageActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;
    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    private DeviceManageAdapter deviceManageAdapter;
    private PresenterNine presenterNine;

    @Override
    public void setInitView() {
        setTopBarTitle("设备管理");
        presenterNine = new PresenterNine(this);
        deviceManageAdapter = new DeviceManageAdapter(null);
        // A plain placeholder until the first response; an empty first page swaps it for the
        // no-records image and text.
        deviceManageAdapter.setEmptyView(new EmptyView(this));
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(this));
        rlvPublicAll.setAdapter(deviceManageAdapter);
        srlPublic.setEnableScrollContentWhenLoaded(true);
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);
        // Loads page 1 on open without a pull gesture.
        onRefresh(srlPublic);
    }

    @Override
    public void setOthers() {
        deviceManageAdapter.addChildClickViewIds(R.id.tv_manage_device,R.id.tv_manage_look_vip);
        deviceManageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DeviceManageInfo deviceManageInfo = deviceManageAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_manage_device://重新启用
                    // Only the isAgain flag is passed; the row itself is not sent to
                    // ApplyDeviceActivity.
                    Intent intent = new Intent(this, ApplyDeviceActivity.class);
                    intent.putExtra("isAgain",true);
                    startActivity(intent);
                    break;
                case R.id.tv_manage_look_vip://查看vip
                    // Reuses the intent declared in the first case, since it is in scope across
                    // the whole switch block. The row is sent as an extra, so DeviceManageInfo has
                    // to be Parcelable or Serializable.
                    intent = new Intent(this, DeviceVipActivity.class);
                    intent.putExtra("deviceManageInfo",deviceManageInfo);
                    startActivity(intent);
                    break;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.public_srl_recycler;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pagePos = 1;
        // showData does not check the flag, so every result it receives is treated as a
        // DeviceManageInfo list.
        presenterNine.getDeviceRecordAll(0, pagePos);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pagePos += 1;
        presenterNine.getDeviceRecordAll(0, pagePos);
    }

    @Override
    public void showData(int flag, Object obj) {
        if (mContext != null && !mContext.isDestroyed() && !mContext.isFinishing()) {
            List<DeviceManageInfo> result = (List<DeviceManageInfo>) obj;
            // Page 1 replaces the list and scrolls back to the top, so a refreshed list is not
            // left mid-scroll.
            if (pagePos == 1) {
                if (result.size() == 0) {
                    deviceManageAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_record, "暂无记录"));
                    deviceManageAdapter.setNewInstance(result);
                } else {
                    deviceManageAdapter.setNewInstance(result);
                    rlvPublicAll.scrollToPosition(0);
                }
            } else {
                deviceManageAdapter.addData(result);
            }
            // A page with fewer than pageNum rows ends paging. With pageNum 10, a page of 4 rows
            // shows the no-more-data footer, while a page of 10 clears it.
            if (result.size() < pageNum) {
                srlPublic.finishLoadMoreWithNoMoreData();
            } else {
                srlPublic.resetNoMoreData();
            }
            // Finishing both ends whichever of refresh or load-more started this request.
            srlPublic.finishRefresh();
            srlPublic.finishLoadMore();

        }
    }
}
