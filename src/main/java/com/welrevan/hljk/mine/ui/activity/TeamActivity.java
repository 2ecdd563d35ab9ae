/*
 * Shows a pull-to-refresh list of team entries; the page title and the list type come from the
 * launching intent. A pull calls _requestTeamList, which fetches the list for type and, on a
 * non-empty success, gives it to a single TeamAdapter created by the first such response. Each
 * non-empty load removes and re-adds a footer view, so at most one is attached. onFinish ends the
 * pull state and shows the empty-data text when there is no adapter or it has no rows.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshBase;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.network.api.ApiCallBack;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.adapter.TeamAdapter;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespTeamList;
import com.welrevan.hljk.mine.entity.VoTeam;

import java.util.ArrayList;
import java.util.List;

public class TeamActivity extends BaseActivity {

    private static final String TAG = "plugin-user:AchievementsActivity";

    private PullToRefreshListView pl_data;
    private ListView lv_data;
    private TextView tv_nodata;
    private TeamAdapter adapter;
    /**
     * Replaced by each response rather than appended to.
     */
    private List<VoTeam> dataList = new ArrayList<>();
    private String title = "";
    /**
     * List kind sent with every request; it defaults to 1 when the intent has no "type" extra.
     */
    private int type = 1;

    private int page = 1;
    /**
     * Pull-down loads again from the first page and drops the footer; pull-up advances the page.
     */
    private PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener =
            new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    _requestTeamList(true);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    _requestTeamList(false);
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
        // A missing "title" extra leaves title null, and it is passed to the top bar as is.
        title = intent.getStringExtra("title");
        type = intent.getIntExtra("type", 1);
    }

    @Override
    protected void initViews() {
        setTopBarTitle(title);
        initPullRefreshView();
        // The first load starts through a pull refresh instead of a direct request.
        pl_data.doPullRefreshing(true, 200);
    }

    private void initPullRefreshView() {
        pl_data = (PullToRefreshListView) findViewById(R.id.pl_data);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        //设置可以刷新
        pl_data.setPullRefreshEnabled(true);
        // Only pull-down refresh is enabled; scroll loading and pull-up loading are off.
        pl_data.setScrollLoadEnabled(false);
        pl_data.setPullLoadEnabled(false);
        pl_data.setOnRefreshListener(mRefreshListener);
        lv_data = pl_data.getRefreshableView();
        lv_data.setCacheColorHint(Color.TRANSPARENT);
        lv_data.setDivider(null);
        // With the divider drawable removed, the 10 dp divider height leaves a blank gap between
        // rows.
        lv_data.setDividerHeight(DensityUtil.dip2px(mContext, 10));
        lv_data.setSelector(new ColorDrawable(Color.TRANSPARENT));
        lv_data.setVerticalScrollBarEnabled(false);
    }

    private void _requestTeamList(boolean isRefresh) {
        // For example, the first pull-down sets page to 1 and one pull-up then sets it to 2.
        if (isRefresh) {
            page = 1;
        } else {
            page = page + 1;
        }
        // The footer is removed before the request, so it is also gone when the response turns out
        // empty and returns early.
        if (isRefresh) {
            removeFooterView();
        }

        MineApiImpl.getAgentTeamList(mContext, false, type,
                new ApiCallBack<RespTeamList>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onUpProgress(long totalSize, long currentSize, float progress, long netSpeed) {

                    }

                    @Override
                    public void onHandJson(String json) {

                    }

                    @Override
                    public void onHandle(RespTeamList noData, int statusCode) {

                    }

                    @Override
                    public void onSuccess(RespTeamList noData) {
                        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                            return;
                        }
                        if (noData == null) return;
                        // Each response replaces the whole list. A null or empty list clears the
                        // previous rows and returns early, and no footer is added.
                        dataList = noData.getData();
                        if (dataList == null || dataList.size() <= 0) {
                            dataList = new ArrayList<>();
                            if (adapter != null) {
                                adapter.setData(dataList);
                            }
                            return;
                        }
                        // The adapter is created on the first non-empty response and given new
                        // data on later ones.
                        if (adapter == null) {
                            adapter = new TeamAdapter(mContext, dataList);
                            lv_data.setAdapter(adapter);
                        } else {
                            adapter.setData(dataList);
                        }
                        pl_data.setPullRefreshEnabled(true);//刷新
                        pl_data.setScrollLoadEnabled(false);
                        pl_data.setPullLoadEnabled(false);

                        // Removing before adding keeps a single footer across repeated loads.
                        removeFooterView();
                        addFooterView();
                    }

                    @Override
                    public void onFail(int errCode) {

                    }

                    @Override
                    public void onFinish() {
                        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                            return;
                        }
                        // Both pull states are completed, whichever one started the request.
                        pl_data.onPullDownRefreshComplete();
                        pl_data.onPullUpRefreshComplete();
                        // tv_nodata is shown until a non-empty response has created the adapter,
                        // and again whenever its row count drops to 0.
                        if (adapter == null) {
                            tv_nodata.setVisibility(View.VISIBLE);
                        } else {
                            tv_nodata.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    /**
     * The footer currently attached, or null. removeFooterView resets it to null, so a second
     * removal does nothing.
     */
    View footerView;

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

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}
