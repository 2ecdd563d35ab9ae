/*
 * Shows a pull-to-refresh list of store applications, filtered by a status string taken from the
 * fragment's arguments. initView sets up the list and its adapter, then starts a pull-down refresh
 * in code, which reaches _requestInfoList(true) through mRefreshListener. refresh() does the same
 * for outside callers. On success the API callback swaps the adapter's data, and onFinish stops
 * the refresh indicators and shows the empty-state text when the adapter has no rows. Tapping a
 * row opens UserH5Activity with that row's id and status.
 */
package com.welrevan.hljk.mine.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseFragment;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshBase;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.network.api.ApiCallBack;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.adapter.StoreApplyAdapter;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespStoreApplyList;
import com.welrevan.hljk.mine.entity.VoStoreApply;
import com.welrevan.hljk.mine.listener.OnStoreApplyListener;
import com.welrevan.hljk.mine.ui.activity.UserH5Activity;

import java.util.ArrayList;
import java.util.List;

public class StoreApplyFragment extends BaseFragment {

    private ListView lv_data;
    private TextView tv_nodata;
    private PullToRefreshListView plv_data;
    private StoreApplyAdapter adapter;

    private List<VoStoreApply> dataList = new ArrayList<>();

    /**
     * Starts empty and is overwritten by handIntent. Bundle.getString yields null if the "status"
     * key is absent, and that value is passed to the request unchanged.
     */
    private String status = "";
    /**
     * Reset to 1 by a pull-down refresh and advanced by one on a pull-up.
     */
    private int page = 1;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pull_refresh_list;
    }

    @Override
    protected void handIntent(Bundle intent) {
        status = intent.getString("status");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initPullRefreshView(view);
        // The first load runs through the same listener path as a user pull, after a 100 ms delay.
        plv_data.doPullRefreshing(true, 100L);
    }

    /**
     * 初始化ListView
     */
    private void initPullRefreshView(View view) {
        tv_nodata = (TextView) view.findViewById(R.id.tv_nodata);
        plv_data = (PullToRefreshListView) view.findViewById(R.id.pl_data);
        plv_data.setPullRefreshEnabled(true);
        plv_data.setScrollLoadEnabled(false);
        plv_data.setPullLoadEnabled(false);
        plv_data.setOnRefreshListener(mRefreshListener);
        lv_data = plv_data.getRefreshableView();
        lv_data.setDivider(null);
        // The divider drawable is cleared and only a height is kept: 10 dp converted to pixels for
        // this screen's density.
        lv_data.setDividerHeight(DensityUtil.dip2px(getActivity(), 10));
        lv_data.setCacheColorHint(Color.TRANSPARENT);
        lv_data.setSelector(new ColorDrawable(Color.TRANSPARENT));
        lv_data.setVerticalScrollBarEnabled(false);
        // The adapter is created over the current dataList instance. Later results reach it
        // through setData, not through this list.
        adapter = new StoreApplyAdapter(getActivity(), dataList);
        adapter.setListener(infomationListener);
        lv_data.setAdapter(adapter);
    }

    /**
     * Depends on initView having run, since plv_data is only assigned there.
     */
    public void refresh() {
        plv_data.doPullRefreshing(true, 100L);
    }

    private PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            _requestInfoList(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            _requestInfoList(false);
        }
    };

    /**
     * 加载门店申请列表
     */
    private void _requestInfoList(final boolean isRefresh) {
        // For example, a refresh gives page 1, and two pull-ups after it give 2 and then 3.
        page = isRefresh ? 1 : page + 1;
        if (isRefresh) {
            // Removing the footer on refresh returns the list to its plain form. removeFooterView
            // does nothing when no footer is attached.
            removeFooterView();
        }
        MineApiImpl.getStoreApplyList(getActivity(), false, status, new ApiCallBack<RespStoreApplyList>() {
            @Override
            public void onHandle(RespStoreApplyList data, int flag) {
            }

            @Override
            public void onSuccess(RespStoreApplyList data) {
                // A null body or a null list returns early, so the rows already on screen stay as
                // they were.
                if (data == null) {
                    return;
                }
                dataList = data.getData();
                if (dataList == null) {
                    return;
                }

                // initView normally creates the adapter; this branch only builds one if it is
                // still missing.
                if (adapter == null) {
                    adapter = new StoreApplyAdapter(getActivity(), dataList);
                    adapter.setListener(infomationListener);
                    lv_data.setAdapter(adapter);
                } else {
                    adapter.setData(dataList);
                }
            }

            @Override
            public void onFail(int errorCode) {
            }

            @Override
            public void onUpProgress(long current, long total, float progress, long speed) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Both completion calls are made so that whichever indicator was started gets
                // stopped.
                plv_data.onPullDownRefreshComplete();
                plv_data.onPullUpRefreshComplete();

                if (adapter == null) {
                    tv_nodata.setVisibility(View.VISIBLE);
                } else {
                    // For example, a successful response with zero items leaves a count of 0, so
                    // the empty text shows; any rows hide it.
                    tv_nodata.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onHandJson(String json) {

            }
        });
    }

    /**
     * The inflated footer is kept in footerView so removeFooterView can later detach the same
     * view.
     */
    private void addFooterView() {
        footerView = getLayoutInflater().inflate(R.layout.view_list_foot, null);
        lv_data.addFooterView(footerView);
    }

    private void removeFooterView() {
        if (footerView != null) {
            lv_data.removeFooterView(footerView);
            footerView = null;
        }
    }

    View footerView;

    /**
     * Each click opens the web page with the clicked row's id and status, plus showTitle and
     * isCheck flags fixed to true.
     */
    private OnStoreApplyListener infomationListener = new OnStoreApplyListener() {
        @Override
        public void onStoreApplyClick(int position, VoStoreApply info) {
            Intent intent = new Intent(mContext, UserH5Activity.class);
            intent.putExtra("url", "http://store.example/web-ys/#/appstoreDetail");
            intent.putExtra("id", info.getId());
            intent.putExtra("showTitle",true);
            intent.putExtra("isCheck", true);
            intent.putExtra("status", info.getStatus());
            startActivity(intent);
        }
    };
}
