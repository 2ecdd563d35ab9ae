/*
 * Shows a paged list of device work orders, filtered by the status and evaluation flag from the
 * arguments and by an order number set through search. Every load goes through _requestOrderList:
 * a refresh resets page to 1, a load-more increments it, and the presenter reports back to
 * showData, which replaces the rows on page 1 and appends them otherwise. refresh and search both
 * restart from page 1 by triggering the pull-down refresh.
 */
package com.welrevan.hljk.host.device;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseFragment;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshBase;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;
import cn.melvalix.library.baseui.util.DensityUtil;

import com.fendelio.common.base.BaseView;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.entity.VoDeviceOrder;
import com.welrevan.hljk.host.presenter.PresenterHost;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单
 */

public class OrderFragment extends BaseFragment implements BaseView {

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_order;
    }

    private ListView lv_data;
    private PullToRefreshListView plv_data;

    private TextView tv_nodata;

    private OrderListAdapter adapter;

    private List<VoDeviceOrder> dataList = new ArrayList<>();

    /**
     * Filters sent with every request; search changes order_number, the other two come from the
     * arguments.
     */
    private String status = "", is_evaluate = "";
    /**
     * Last page requested; showData reads it to choose between replacing and appending, so it must
     * not change between a request and its answer.
     */
    private int page = 1;
    private String order_number = "";

    private String token = "";

    private PresenterHost presenterHost = new PresenterHost(this);

    @Override
    protected void handIntent(Bundle bundle) {
        // A missing key yields null for that filter.
        status = bundle.getString("status");
        is_evaluate = bundle.getString("is_evaluate");
        token = bundle.getString("token");
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        initPullRefreshView(rootView);
        // Loads page 1 as soon as the view is built.
        plv_data.doPullRefreshing(true, 300);
    }

    private void initPullRefreshView(View rootView) {
        tv_nodata = rootView.findViewById(R.id.tv_nodata);
        plv_data = rootView.findViewById(R.id.pl_data);
        plv_data.setPullRefreshEnabled(true);
        // Scroll and pull-up loading are off, so pull-down refresh is how the listener starts
        // requests here.
        plv_data.setScrollLoadEnabled(false);
        plv_data.setPullLoadEnabled(false);

        plv_data.setOnRefreshListener(mRefreshListener);
        lv_data = plv_data.getRefreshableView();
        lv_data.setDivider(null);
        // setDivider(null) resets the divider height, so the 10dp must be set after it; with no
        // drawable it shows as empty space between rows.
        lv_data.setDividerHeight(DensityUtil.dip2px(getActivity(), 10));
        lv_data.setCacheColorHint(0);
        lv_data.setSelector(new ColorDrawable(0));//去底色

        lv_data.setVerticalScrollBarEnabled(false);

        adapter = new OrderListAdapter(getActivity(), dataList);
        adapter.setListener(onOrderListener);
        lv_data.setAdapter(adapter);
    }

    private PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            _requestOrderList(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            _requestOrderList(false);
        }
    };

    public void refresh() {
        // Restarts from page 1 through the refresh listener.
        plv_data.doPullRefreshing(true, 100);
    }


    private OnOrderListener onOrderListener = new OnOrderListener() {

        @Override
        public void onOrderClick(int position, VoDeviceOrder order) {
        }

    };

    /**
     * @param isRefresh true：刷新，false：加载更多
     */
    private void _requestOrderList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            // A refresh also clears any footer left from an earlier load.
            removeFooterView();
        } else {
            // For example, once pages 1 and 2 are shown, a load-more requests page 3 and showData
            // appends it.
            page++;
        }
        // Tag 0 is passed through, but showData goes by page rather than the code.
        presenterHost.getDeviceFaultList(0, status, order_number, page, is_evaluate);
    }

    @Override
    public void showData(int code, Object data) {
        if (page == 1) {
            // On page 1 the old rows go first, so a refresh or new search replaces instead of
            // appending.
            dataList.clear();
        }
        dataList.addAll((List<VoDeviceOrder>) data);
        adapter.notifyDataSetChanged();
        // The empty-state text shows only when no rows remain after the update, such as a search
        // with no matches.
        tv_nodata.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
        // Both indicators are completed because one handler serves refresh and load-more.
        plv_data.onPullDownRefreshComplete();
        plv_data.onPullUpRefreshComplete();
    }

    @Override
    public void showToast(String title) {
        BaseToast.showToast(getActivity(), title);
        plv_data.onPullDownRefreshComplete();
        plv_data.onPullUpRefreshComplete();
    }

    @Override
    public void exitLogin(int code) {
        BaseToast.showToast(getActivity(), "请先登录");
    }

    public void search(String number) {
        // The number filters every later request until search is called again; an empty string is
        // sent as it is.
        order_number = number;
        plv_data.doPullRefreshing(true, 100);
    }

    View footerView;

    private void addFooterView() {
        this.footerView = getLayoutInflater().inflate(R.layout.view_list_foot, null);
        lv_data.addFooterView(footerView);
    }

    private void removeFooterView() {
        if (footerView != null) {
            lv_data.removeFooterView(footerView);
            // Clearing the field lets a later addFooterView inflate a fresh footer and keeps the
            // null check accurate.
            footerView = null;
        }
    }
}
