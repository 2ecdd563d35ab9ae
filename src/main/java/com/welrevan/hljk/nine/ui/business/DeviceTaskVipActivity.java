/*
 * Lists, page by page, the member entries for the id the screen is started with, with
 * pull-to-refresh and load-more. Each refresh resets the inherited pagePos to 1 and each load-more
 * advances it, and both ask PresenterDevice for that page of the same id. showData then replaces
 * or appends rows and ends the refresh layout state.
 */
package com.welrevan.hljk.nine.ui.business;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.nine.adapter.DeviceTaskVipAdapter;
import com.welrevan.hljk.nine.presenter.PresenterDevice;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class DeviceTaskVipActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;
    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    private DeviceTaskVipAdapter deviceTaskVipAdapter;
    private String titleStr;
    private PresenterDevice presenterDevice;
    /**
     * Comes from actionStart; it is 0 when the extra is absent and is sent unchanged with every
     * page request.
     */
    private int id;

    public static void actionStart(Context context, String titleStr, int id) {
        Intent intent = new Intent(context, DeviceTaskVipActivity.class);
        intent.putExtra("titleStr", titleStr);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void handIntent(Intent intent) {
        titleStr = intent.getStringExtra("titleStr");
        id = intent.getIntExtra("id", 0);
    }

    @Override
    public void setInitView() {
        // A non-empty title gets the member-details suffix; otherwise a fixed default title is
        // used.
        if (!TextUtils.isEmpty(titleStr)) {
            setTopBarTitle(titleStr + "会员明细");
        } else {
            setTopBarTitle("设备会员明细");
        }
        presenterDevice = new PresenterDevice(this);
        deviceTaskVipAdapter = new DeviceTaskVipAdapter(null);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(this));
        rlvPublicAll.setAdapter(deviceTaskVipAdapter);
        srlPublic.setEnableScrollContentWhenLoaded(true);
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);
        // Fetches page 1 as soon as the screen opens.
        onRefresh(srlPublic);
    }

    @Override
    public void setOthers() {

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
        presenterDevice.getDeviceTaskVipInfo(0, id, pagePos);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pagePos++;
        presenterDevice.getDeviceTaskVipInfo(0, id, pagePos);
    }

    @Override
    public void showData(int flag, Object obj) {
        if (mContext != null && !mContext.isDestroyed() && !mContext.isFinishing()) {
            // A raw list: rows go to the adapter without a type check.
            List result = (List) obj;
            if (pagePos == 1) {
                if (result.size() == 0) {
                    // An empty first page clears the adapter and shows the no-records placeholder.
                    deviceTaskVipAdapter.setNewInstance(null);
                    deviceTaskVipAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_record, "暂无记录"));
                } else {
                    deviceTaskVipAdapter.setNewInstance(result);
                }
            } else {
                deviceTaskVipAdapter.addData(result);
            }
            // Fewer rows than pageNum means the last page. With pageNum 10, a page of 3 rows shows
            // no-more-data, while 10 rows resets it so load-more works again.
            if (result.size() < pageNum) {
                srlPublic.finishLoadMoreWithNoMoreData();
            } else {
                srlPublic.resetNoMoreData();
            }
            // Both are called because this method serves refresh and load-more alike.
            srlPublic.finishRefresh();
            srlPublic.finishLoadMore();

        }
    }
}
