/*
 * Shows a paged list of study items in a pull-to-refresh list, loading the pages of one type from
 * the server. handIntent reads the "type" argument, initView builds the list and adapter and
 * starts an automatic pull-down refresh, and the refresh listener sends pull-down to a reload of
 * page 1 and pull-up to the next page through _requestStudyList. The response callback replaces or
 * extends dataList. It then compares the adapter count with the server's rowCount to turn further
 * loading on or off, and adds a footer once all rows are shown. Tapping an item opens
 * PermissDetailActivity with that item's id and title.
 */
package com.welrevan.hljk.general.ui.fragment;

import android.content.Intent;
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
import com.welrevan.hljk.general.adapter.StudyAdapter;
import com.welrevan.hljk.general.api.ApiImpl;
import com.welrevan.hljk.general.entity.RespStudyList;
import com.welrevan.hljk.general.entity.VoStudyInfo;
import com.welrevan.hljk.general.entity.VoStudyList;
import com.welrevan.hljk.general.listener.OnStudyListener;
import com.welrevan.hljk.general.ui.PermissDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class StudyFragment extends BaseFragment {

    /**
     * The list shown by the adapter; a pull refresh replaces this reference with the server's list
     * and hands it back through setData.
     */
    private List<VoStudyInfo> dataList = new ArrayList<>();
    private PullToRefreshListView plv_data;
    private ListView lv_data;
    // 列表尾部视图
    View footerView;
    private TextView tv_nodata;

    private StudyAdapter adapter;
    /**
     * Sent with every request; handIntent replaces it with the bundle's "type" value, which is
     * null if that argument is absent.
     */
    private String type = "";
    /**
     * One-based page counter: a pull resets it to 1, a load-more raises it before the request, and
     * a failed load-more lowers it again.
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
    protected void handIntent(Bundle bundle) {
        // The bundle must not be null here, since getString is called on it directly.
        type = bundle.getString("type");
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        // The views and adapter must exist before the automatic refresh, because the request
        // callbacks use plv_data, lv_data and adapter.
        initPullRefreshView(view);
        //request
        plv_data.doPullRefreshing(true, 300);

    }

    private void initPullRefreshView(View view) {
        tv_nodata = (TextView) view.findViewById(R.id.tv_nodata);
        plv_data = (PullToRefreshListView) view.findViewById(R.id.pl_data);
        plv_data.setPullRefreshEnabled(true);
        // Loading more starts off and is switched on only after a response shows that rows remain.
        plv_data.setScrollLoadEnabled(false);
        plv_data.setPullLoadEnabled(false);
        plv_data.setOnRefreshListener(mRefreshListener);
        lv_data = plv_data.getRefreshableView();
        lv_data.setDivider(null);
        // With the divider drawable removed, the 10dp height leaves an empty gap between items
        // instead of a drawn line.
        lv_data.setDividerHeight(DensityUtil.dip2px(getActivity(), 10));
        lv_data.setCacheColorHint(0);
        // A transparent selector and a zero cache hint mean nothing is drawn behind a pressed or
        // scrolled item.
        lv_data.setSelector(new ColorDrawable(0));
        lv_data.setVerticalScrollBarEnabled(false);
        adapter = new StudyAdapter(getActivity(), dataList);
        adapter.setListener(onStudyListener);
        lv_data.setAdapter(adapter);
    }

    private void _requestStudyList(final boolean isPull) {
        if (isPull) {
            page = 1;
        } else {
            page++;
        }
        // The footer is removed only on a pull, so a reloaded list can add it again once it is
        // complete.
        if (isPull) {
            removeFooterView();
        }
        ApiImpl.getStudyList(getActivity(), false, page, type, new ApiCallBack<RespStudyList>() {

            @Override
            public void onFinish() {
                // Both indicators are stopped whichever direction started the request, and on
                // success or failure alike.
                plv_data.onPullDownRefreshComplete();
                plv_data.onPullUpRefreshComplete();
                //是否有数据？
                if (adapter == null) {
                    // 显示提示语
                    tv_nodata.setVisibility(View.VISIBLE);
                } else {
                    // The empty message shows only while the adapter has zero rows, for example
                    // after a pull that returned an empty list.
                    tv_nodata.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(RespStudyList data) {

                //确保后台返回时FragmentActivity 是存活的
                if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing()) {
                    return;
                }
                //数据处理
                if (data == null) {
                    // A missing body leaves the list, the page counter and the load settings
                    // unchanged.
                    return;
                }
                VoStudyList lists = data.getData();
                if (lists == null) {
                    return;
                }
                List<VoStudyInfo> list = lists.getStudyList();
                // rowCount is the server's total for this type; a null total counts as 0, which
                // turns load-more off below.
                int rowCount = lists.getRowCount() == null ? 0 : lists.getRowCount();
                //数据追加
                if (list == null) {
                    return;
                }
                if (isPull) {
                    dataList = list;
                } else {
                    // Rows are appended only while fewer are shown than the total: with rowCount
                    // 45 and 20 shown, a new page is added, but once 45 are shown a further page
                    // is dropped.
                    if (adapter != null && adapter.getCount() < rowCount) {
                        dataList.addAll(list);
                    }
                }
                //是否有数据？
                if (adapter == null) {
                    adapter = new StudyAdapter(getActivity(), dataList);
                    adapter.setListener(onStudyListener);
                    lv_data.setAdapter(adapter);
                } else {
                    adapter.setData(dataList);
                }
                //设置加载项
                if (adapter.getCount() < rowCount) {
                    plv_data.setPullRefreshEnabled(true);
                    plv_data.setScrollLoadEnabled(true);
                    plv_data.setPullLoadEnabled(true);
                } else {
                    plv_data.setPullRefreshEnabled(true);
                    plv_data.setScrollLoadEnabled(false);
                    plv_data.setPullLoadEnabled(false);
                    //添加尾部显示
                    if (rowCount > 0) {
                        addFooterView();
                    }
                }
            }

            @Override
            public void onHandle(RespStudyList data, int code) {

            }

            @Override
            public void onFail(int code) {
                // Undoes the increment made before the request: if loading page 3 fails, page
                // returns to 2, so the next pull-up asks for page 3 again.
                if (!isPull && page > 1) {
                    page--;
                }

            }

            @Override
            public void onUpProgress(long total, long current, float progress, long speed) {

            }

            @Override
            public void onHandJson(String data) {

            }
        });
    }

    private void addFooterView() {
        // Inflated with no parent, and the reference is kept so removeFooterView can detach this
        // same view.
        footerView = getLayoutInflater().inflate(R.layout.view_list_foot, null);

        lv_data.addFooterView(footerView);
    }

    /**
     * 移除列表尾部视图
     */
    private void removeFooterView() {
        // Does nothing when no footer is attached; clearing the field lets the next complete load
        // add a fresh one.
        if (null != footerView) {
            lv_data.removeFooterView(footerView);
            footerView = null;
        }
    }


    /**
     * Pull刷新监听
     */
    private PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            _requestStudyList(true);

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            _requestStudyList(false);
        }
    };

    /**
     * 点击课程详情
     */
    private OnStudyListener onStudyListener = new OnStudyListener() {
        @Override
        public void onStudyClick(int position, VoStudyInfo studyInfo) {
            // The detail screen receives the item under the extras "id" and "title".
            Intent intent = new Intent(mContext, PermissDetailActivity.class);
            intent.putExtra("id", studyInfo.getId());
            intent.putExtra("title", studyInfo.getTitle());
            startActivity(intent);
        }
    };
}
