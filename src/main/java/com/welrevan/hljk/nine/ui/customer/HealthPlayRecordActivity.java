/*
 * Shows a paged list of records for the member ID in the "customerUserId" extra. onRefresh and
 * onLoadMore set the shared pagePos and then request that page from PresenterNine. showData reads
 * the same pagePos to decide whether to replace the list or append to it. It then compares the
 * page size with pageNum to switch "no more data" on or off. Tapping a row opens
 * HealthPlayDetailActivity with that row's ID.
 */
package com.welrevan.hljk.nine.ui.customer;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.nine.adapter.HealthPlayRecordAdapter;
import com.welrevan.hljk.nine.entity.HealthRecordInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 配穴记录
 */
public class HealthPlayRecordActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;
    private PresenterNine presenterNine;
    private HealthPlayRecordAdapter playRecordAdapter; // 配穴列表
    /**
     * Stays 0 when the intent has no "customerUserId" extra, and 0 is then sent with every page
     * request.
     */
    private int customerUserId = 0; // 会员ID

    @Override
    public void handIntent(Intent intent) {
        customerUserId = intent.getIntExtra("customerUserId", customerUserId);
    }

    @Override
    public void setInitView() {
        setTopBarTitle("配穴记录");

        presenterNine = new PresenterNine(this);
        playRecordAdapter = new HealthPlayRecordAdapter(null);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(this));
        rlvPublicAll.setAdapter(playRecordAdapter);

        // 设置上拉加载更多
        srlPublic.setEnableScrollContentWhenLoaded(true);
        // Load-more is not offered while the rows do not fill the screen.
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        // Content is locked during refresh and load, so the list is not tapped while it is being
        // replaced or extended.
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);

        // 加载列表
        onRefresh(srlPublic);
    }

    @Override
    public void setOthers() {
        playRecordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The row object comes from the adapter's current data at the tapped position, and
                // its ID is passed to the detail screen.
                HealthRecordInfo recordInfo = playRecordAdapter.getItem(position);
                HealthPlayDetailActivity.actionStart(mContext, recordInfo.getId());
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before the request so that showData sees page 1 and replaces the list instead of
        // appending.
        pagePos = 1;
        presenterNine.getHealthRecordList(0, pagePos, customerUserId);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; showData uses this value to append rather than replace.
        pagePos++;
        presenterNine.getHealthRecordList(0, pagePos, customerUserId);
    }

    @Override
    public void showData(int type, Object obj) {
        // Skips all updates once the activity is finishing or destroyed.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        // Unchecked cast; the type argument is ignored.
        List<HealthRecordInfo> rowsList = (List<HealthRecordInfo>) obj;
        // Page 1 replaces the data; an empty first page also sets the empty view.
        if (pagePos == 1) {
            // The empty view is set only when the first page has no rows.
            if (rowsList.size() == 0) {
                playRecordAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_record, "暂无记录"));
                playRecordAdapter.setNewInstance(rowsList);
            } else {
                playRecordAdapter.setNewInstance(rowsList);
            }
        } else {
            // Later pages are appended after the rows already shown.
            playRecordAdapter.addData(rowsList);
        }

        // A short page is treated as the last one: with pageNum 10, 7 rows end loading, while 10
        // rows re-enable it.
        if (rowsList.size() < pageNum) {
            srlPublic.finishLoadMoreWithNoMoreData();
        } else {
            srlPublic.resetNoMoreData();
        }
        // Both are finished because showData cannot tell whether a refresh or a load-more
        // triggered it.
        srlPublic.finishRefresh();
        srlPublic.finishLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.public_srl_recycler;
    }

    /**
     * No view in this screen is given this listener, so the body is empty.
     */
    @Override
    public void onClick(View v) {

    }
}
