/*
 * Lists the user's feedback entries page by page in a pull-to-refresh list and opens the detail
 * screen for a tapped entry. Refresh resets page to 1 and load-more increments it, and both call
 * _getFeedbackList. Its callbacks replace or append data, mark the end when a page comes back
 * short, and step the page back on failure. The list type comes from the launching intent.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.network.api.ApiCallBack;

import com.welrevan.hljk.R;
import com.welrevan.hljk.host.base.BaseActivityNew;
import com.welrevan.hljk.mine.adapter.FeedbackRecordAdapter;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespFeedList;
import com.welrevan.hljk.mine.entity.VoFeed;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class FeedbackRecordActivity extends BaseActivityNew implements OnRefreshLoadMoreListener {

    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;
    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    private FeedbackRecordAdapter feedbackRecordAdapter;

    /**
     * 启动本activity
     */
    public static void actionStart(Context context, int feedType) {
        Intent intent = new Intent(context, FeedbackRecordActivity.class);
        intent.putExtra("feedType", feedType);
        context.startActivity(intent);
    }

    @Override
    protected void handIntent(Intent intent) {
        // Keeps the field's default of 0 when the extra is missing.
        feedType = intent.getIntExtra("feedType", feedType);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.public_srl_recycler;
    }

    private int feedType = 0;

    @Override
    protected void initViews() {
        setTopBarTitle("反馈列表");
        feedbackRecordAdapter = new FeedbackRecordAdapter(null);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(this));
        rlvPublicAll.setAdapter(feedbackRecordAdapter);
        feedbackRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Passes the tapped VoFeed on to the detail screen.
            FeedbackDetailActivity.actionStart(FeedbackRecordActivity.this, feedbackRecordAdapter.getItem(position));
        });

        // Load-more stays off until the content fills the screen, and the list cannot be used
        // while a refresh or load is running.
        srlPublic.setEnableScrollContentWhenLoaded(true);
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);
        // Loads the first page straight away.
        onRefresh(srlPublic);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        _getFeedbackList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; onFail steps it back so the next load-more asks for the
        // same page again.
        page++;
        _getFeedbackList();
    }

    @Override
    public void onClick(View v) {

    }

    private void _getFeedbackList() {
        MineApiImpl.feedList(mContext, feedType, page, new ApiCallBack<RespFeedList>() {

            @Override
            public void onSuccess(RespFeedList resp) {//请求成功回调
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                // A response without a list shows the empty view and leaves the current items in
                // place.
                if (resp == null || resp.getData() == null || resp.getData().getData() == null) {
                    feedbackRecordAdapter.setEmptyView(new EmptyView(mContext));
                    return;
                }

                List<VoFeed> list = resp.getData().getData();
                // Page 1 replaces the list, and an empty first page shows the empty view; later
                // pages are appended.
                if (page == 1) {//刷新列表
                    if (list.size() == 0) {
                        feedbackRecordAdapter.setNewInstance(null);
                        feedbackRecordAdapter.setEmptyView(new EmptyView(mContext));
                    } else {
                        feedbackRecordAdapter.setNewInstance(list);
                    }
                } else {
                    feedbackRecordAdapter.addData(list);
                }
                // A page shorter than row marks the end; with row 10 and 7 items, load-more stops.
                // A full page resets that state so load-more works again after a refresh.
                if (list.size() < row) {
                    srlPublic.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
                } else {
                    srlPublic.resetNoMoreData();
                }
            }

            @Override
            public void onHandle(RespFeedList resp, int totalNum) {
            }

            @Override
            public void onFail(int apiErrorCode) {//请求失败回调
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFinish() {//请求结束回调（成功or失败）
                // Runs after success or failure and stops both refresh and load-more indicators,
                // unless the screen is gone.
                hideLoading();
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                srlPublic.finishLoadMore();//加载完成
                srlPublic.finishRefresh();//刷新完成
            }

            @Override
            public void onHandJson(String json) {
            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onUpProgress(long totalSize, long remainingSize, float percent, long netSpeed) {
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
