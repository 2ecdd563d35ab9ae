/*
 * Shows a paged list of member records for one device passed in the launch intent, inside a
 * pull-to-refresh layout. handIntent reads the device, setInitView builds the adapter and refresh
 * layout and then loads the first page. Refresh resets the inherited pagePos to 1 and load-more
 * increments it; both ask the presenter for that page using the device id. Results come back
 * through showData, which replaces the list on page 1, appends on later pages, and turns off
 * load-more once a page returns fewer than pageNum items.
 */
package com.welrevan.hljk.nine.ui.business;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.nine.adapter.DeviceVipAdapter;
import com.welrevan.hljk.nine.entity.DeviceManageInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 设备的会员列表
 */
public class DeviceVipActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;

    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;

    private PresenterNine presenterNine;

    private DeviceVipAdapter deviceVipAdapter;

    private DeviceManageInfo deviceManageInfo;

    @Override
    public void handIntent(Intent intent) {
        // Null when the extra is absent; setInitView then falls back to a generic title.
        deviceManageInfo = (DeviceManageInfo) intent.getSerializableExtra("deviceManageInfo");
    }

    @Override
    public int getLayoutId() {
        return R.layout.public_srl_recycler;
    }

    @Override
    public void setInitView() {
        if (deviceManageInfo != null) {
            setTopBarTitle(deviceManageInfo.getDevice_name() + "会员明细");
        } else {
            setTopBarTitle("设备会员明细");
        }
        presenterNine = new PresenterNine(this);
        // Starts with no data; showData fills it in once the presenter answers.
        deviceVipAdapter = new DeviceVipAdapter(null);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(this));
        rlvPublicAll.setAdapter(deviceVipAdapter);

        srlPublic.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        srlPublic.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        srlPublic.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        srlPublic.setOnRefreshLoadMoreListener(this);
        // Requests page 1 directly instead of waiting for a pull gesture.
        onRefresh(srlPublic);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes showData replace the list rather than append to it.
        pagePos = 1;
        presenterNine.getDeviceVipAll(0, pagePos, deviceManageInfo.getId());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is advanced before the request, so showData sees the new page and
        // appends.
        pagePos++;
        presenterNine.getDeviceVipAll(0, pagePos, deviceManageInfo.getId());
    }

    @Override
    public void showData(int flag, Object obj) {
        // Drops results that arrive after the activity has started finishing, so no views of a
        // dead screen are touched.
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }

        List normalInfoList = (List) obj;
        if (pagePos == 1) {
            if (normalInfoList.size() == 0) {
                deviceVipAdapter.setNewInstance(normalInfoList);
                // An empty first page shows the "no records" placeholder instead of a blank list.
                deviceVipAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_record, "暂无记录"));
            } else {
                deviceVipAdapter.setNewInstance(normalInfoList);
            }
        } else {
            // Later pages are added under the rows already shown.
            deviceVipAdapter.addData(normalInfoList);
        }

        // For example, with a pageNum of 10, a page of 7 rows disables further load-more, while a
        // full page of 10 re-enables it.
        if (normalInfoList.size() < pageNum) {
            srlPublic.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
        } else {
            srlPublic.resetNoMoreData();//重置没有数据状态
        }
        // Both indicators are stopped because the same callback serves both refresh and load-more.
        srlPublic.finishRefresh();
        srlPublic.finishLoadMore();
    }

}
