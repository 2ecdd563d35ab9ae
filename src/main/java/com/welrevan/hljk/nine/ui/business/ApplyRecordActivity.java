/*
 * Shows a paged list of device apply records with pull-to-refresh and load-more. setInitView
 * builds the adapter and refresh layout, reports the message type from the launching intent when
 * one was given, and then fetches page 1. onRefresh and onLoadMore move the inherited pagePos and
 * ask PresenterNine for that page. showData then replaces or appends rows and settles the refresh
 * layout. Tapping a row's detail button opens a web page for that record.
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
import cn.melvalix.library.network.api.ApiConfig;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.msg.presenter.PresenterMsg;
import com.welrevan.hljk.nine.adapter.DeviceApplyRecordAdapter;
import com.welrevan.hljk.nine.entity.DeviceApplyInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.nine.ui.WebH5Activity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class ApplyRecordActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;
    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    private DeviceApplyRecordAdapter deviceApplyRecordAdapter;
    private PresenterMsg presenterMsg;
    /**
     * Set only from the launching intent; when it is null or empty, no read-info request is made.
     */
    private String msgType;
    private PresenterNine presenterNine;

    /**
     * The extra key must match the one read in handIntent.
     */
    public static void actionStart(Context context, String msgType) {
        Intent intent = new Intent(context, ApplyRecordActivity.class);
        intent.putExtra("msgType", msgType);
        context.startActivity(intent);
    }

    @Override
    public void handIntent(Intent intent) {
        msgType = intent.getStringExtra("msgType");

    }

    @Override
    public void setInitView() {
        setTopBarTitle("申领记录");
        presenterMsg = new PresenterMsg(this);
        presenterNine = new PresenterNine(this);
        deviceApplyRecordAdapter = new DeviceApplyRecordAdapter(null);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(this));
        rlvPublicAll.setAdapter(deviceApplyRecordAdapter);
        // Scrolls to new rows after a page loads, blocks load-more while the list is shorter than
        // the screen, and ignores touches on the list while either request runs.
        srlPublic.setEnableScrollContentWhenLoaded(true);
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);
        if (!TextUtils.isEmpty(msgType)) {
            presenterMsg.getMsgReadInfo(0, msgType);
        }
        // Called directly so page 1 loads on open without a pull gesture.
        onRefresh(srlPublic);
    }

    @Override
    public void setOthers() {
        // Uses the adapter made in setInitView, so it must run after that method.
        deviceApplyRecordAdapter.addChildClickViewIds(R.id.tv_apply_detail);
        deviceApplyRecordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DeviceApplyInfo itemData =deviceApplyRecordAdapter.getItem(position);
            WebH5Activity.actionStart(mContext, ApiConfig.HTTP_APPLY_DETAIL,itemData.getId());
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
        // Request flag 1 matches the only flag showData acts on.
        presenterNine.getApplyRecordInfo(1, pagePos);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pagePos++;
        presenterNine.getApplyRecordInfo(1, pagePos);
    }

    @Override
    public void showData(int flag, Object obj) {
        // Results can arrive after the screen has closed; the list is left alone then.
        if (mContext != null && !mContext.isDestroyed() && !mContext.isFinishing()) {
            if (flag == 1) {
                List<DeviceApplyInfo> result = (List<DeviceApplyInfo>) obj;
                // pagePos 1 means a refresh, so the list is replaced, while later pages append. An
                // empty first page also shows the no-records placeholder.
                if (pagePos == 1) {
                    if (result.size() == 0) {
                        deviceApplyRecordAdapter.setNewInstance(result);
                        deviceApplyRecordAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_record, "暂无记录"));
                    } else {
                        deviceApplyRecordAdapter.setNewInstance(result);
                    }
                } else {
                    deviceApplyRecordAdapter.addData(result);
                }
                // A short page marks the end. If pageNum were 10, a page of 7 rows stops further
                // load-more, while a full page of 10 turns it back on after an earlier end.
                if (result.size() < pageNum) {
                    srlPublic.finishLoadMoreWithNoMoreData();
                } else {
                    srlPublic.resetNoMoreData();
                }
                // showData cannot tell which gesture started the request, so finishing both stops
                // whichever animation is running.
                srlPublic.finishRefresh();
                srlPublic.finishLoadMore();
            }
        }
    }
}
