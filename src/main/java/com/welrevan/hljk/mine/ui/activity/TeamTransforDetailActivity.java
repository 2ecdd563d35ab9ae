/*
 * Shows a paged list fetched with MineApiImpl.getTeamTransforDetail for the date passed in by the
 * caller. handIntent stores the "date" extra, and every page request sends it along with the page
 * number. Pull-down reloads page 1 and pull-up asks for the next page, both through
 * _requestSearch. The callback replaces or extends dataList, and enables or disables further
 * loading by comparing page with pageCount. It adds an end-of-list footer on the last page. Rows
 * have no click handling.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshBase;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.network.api.ApiCallBack;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.adapter.TeamTransDetailAdapter;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespTeamTransforDetail;
import com.welrevan.hljk.mine.entity.VoTeamTransforDetail;
import com.welrevan.hljk.mine.entity.VoTeamTransforDetailChild;

import java.util.ArrayList;
import java.util.List;

public class TeamTransforDetailActivity extends BaseActivity {
    private static final String TAG = "plugin-user:TeamTransforDetailActivity";

    private PullToRefreshListView pl_data;
    private ListView lv_data;
    View footerView;

    private TextView tv_nodata;
    private TeamTransDetailAdapter adapter;

    /**
     * Page last requested, starting at 1. It is updated before each request, so the callback sees
     * the page it is answering.
     */
    private int page = 1;
    /**
     * Date filter sent with every request. handIntent overwrites the empty default with the "date"
     * extra, which getStringExtra returns as null when the extra is absent.
     */
    private String date = "";
    /**
     * Replaced rather than cleared on refresh, so each replacement is passed on through
     * adapter.setData.
     */
    private List<VoTeamTransforDetailChild> dataList = new ArrayList<>();

    private PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            _requestSearch(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            _requestSearch(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pull_refresh_list;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void handIntent(Intent intent) {
        date = intent.getStringExtra("date");
    }

    @Override
    protected void initViews() {
        setTopBarTitle("转化明细");
        initPullRefreshView();
        // The initial load is triggered as a pull-down refresh, sharing the path of a user's
        // refresh.
        pl_data.doPullRefreshing(true, 200);
    }

    //--------------------------------------------------接口-------------------------------------------------------

    /**
     * 初始化下拉刷新
     */
    private void initPullRefreshView() {
        pl_data = (PullToRefreshListView) findViewById(R.id.pl_data);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);

        pl_data.setPullRefreshEnabled(true);
        pl_data.setScrollLoadEnabled(true);
        pl_data.setPullLoadEnabled(true);
        pl_data.setOnRefreshListener(mRefreshListener);
        lv_data = pl_data.getRefreshableView();
        lv_data.setCacheColorHint(0);
        lv_data.setSelector(new ColorDrawable(0));
        lv_data.setVerticalScrollBarEnabled(false);
        // The divider is removed before its height is set, because setDivider resets the height;
        // the result is a plain 10 dp gap between rows.
        lv_data.setDivider(null);
        lv_data.setDividerHeight(DensityUtil.dip2px(mContext, 10));//设置间距

        // Created around the empty dataList, so the callback's adapter == null branches are only a
        // fallback.
        adapter = new TeamTransDetailAdapter(mContext, dataList);
        lv_data.setAdapter(adapter);
    }

    /**
     * 获取列表数据
     */
    private void _requestSearch(boolean pull) {
        // Example: after page 2 has loaded, a pull-up requests page 3, and a pull-down goes back
        // to 1.
        page = pull ? 1 : page + 1;
        // The footer is removed on refresh because the reloaded data may have more pages.
        if (pull) removeFooterView();
        // The same date goes with every page, so paging stays within that date's records.
        MineApiImpl.getTeamTransforDetail(this.mContext, false, page, date, new ApiCallBack<RespTeamTransforDetail>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onHandJson(String json) {

            }

            @Override
            public void onHandle(RespTeamTransforDetail respVoTeamTransfor, int id) {

            }

            @Override
            public void onSuccess(RespTeamTransforDetail detail) {

                // Results that arrive after the activity has finished or been destroyed are
                // ignored.
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing())
                    return;

                // On refresh, a null response or null data clears the list, and onFinish then shows
                // the no-data text.
                if (detail == null) {
                    // For load-more, a null response keeps the rows already shown.
                    if (!pull) return;
                    dataList = new ArrayList<VoTeamTransforDetailChild>();
                    if (adapter == null) {
                        adapter = new TeamTransDetailAdapter(mContext, dataList);
                        lv_data.setAdapter(adapter);
                    } else {
                        adapter.setData(dataList);
                    }
                    return;
                }

                VoTeamTransforDetail data = detail.getData();
                if (data == null) {
                    if (!pull) return;
                    dataList = new ArrayList<VoTeamTransforDetailChild>();
                    if (adapter == null) {
                        adapter = new TeamTransDetailAdapter(mContext, dataList);
                        lv_data.setAdapter(adapter);
                    } else {
                        adapter.setData(dataList);
                    }
                    return;
                }

                List<VoTeamTransforDetailChild> list = data.getList();
                int pageCount = data.getPageCount();

                // When the list is null, the rows and the loading controls stay as they were.
                if (list != null) {
                    if (pull) {
                        dataList = list;
                    } else {
                        // Rows are appended only while page is at most pageCount.
                        if (page <= pageCount) {
                            dataList.addAll(list);
                        }
                    }

                    if (adapter == null) {
                        adapter = new TeamTransDetailAdapter(mContext, dataList);
                        lv_data.setAdapter(adapter);
                    } else {
                        adapter.setData(dataList);
                    }

                    // Example with pageCount 2: page 1 keeps load-more on. Page 2 turns off scroll
                    // and pull-up loading and adds the footer, while pull-down stays on for a full
                    // reload.
                    if (page < pageCount) {
                        pl_data.setPullRefreshEnabled(true);
                        pl_data.setScrollLoadEnabled(true);
                        pl_data.setPullLoadEnabled(true);
                    } else {
                        pl_data.setPullRefreshEnabled(true);
                        pl_data.setScrollLoadEnabled(false);
                        pl_data.setPullLoadEnabled(false);
                        addFooterView();
                    }
                }
            }

            @Override
            public void onUpProgress(long total, long current, float percent, long speed) {

            }

            @Override
            public void onFail(int errorCode) {
                // A failed load-more rolls page back by one so the next pull-up retries it; a
                // failed request for page 2 returns page to 1.
                if (!pull) page--;
            }

            @Override
            public void onFinish() {

                // Dismissal comes before the lifecycle check, so it runs even when the activity is
                // finishing.
                BaseDialog.dismissDialog();
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing())
                    return;

                // Both refresh indicators are reset no matter which gesture started the request.
                pl_data.onPullDownRefreshComplete();
                pl_data.onPullUpRefreshComplete();

                // The no-data text is shown whenever the adapter holds no rows, including after a
                // failed first load.
                if (adapter == null) {
                    tv_nodata.setVisibility(View.VISIBLE);
                } else {
                    tv_nodata.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    //-----------------------------------------------------事件----------------------------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 11 triggers a reload from page 1.
        if (resultCode == 11) {
            pl_data.doPullRefreshing(true, 100);
        }
    }

    //-----------------------------------------------------额外----------------------------------------------------------

    //添加footerview
    private void addFooterView() {
        // Each call inflates a new footer and keeps it in footerView so the next refresh can
        // detach it.
        footerView = getLayoutInflater().inflate(R.layout.view_list_foot, null);
        lv_data.addFooterView(footerView);
    }

    //删除footerview
    private void removeFooterView() {
        // Removal does nothing when no footer is attached; nulling the field stops a repeated
        // removal.
        if (footerView != null) {
            lv_data.removeFooterView(footerView);
            footerView = null;
        }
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
