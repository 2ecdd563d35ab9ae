/*
 * Shows a paged list fetched with MineApiImpl.getTeamTransfor in a pull-to-refresh list, and opens
 * a detail screen for a tapped row. initViews builds the list and starts a pull-down refresh.
 * Through mRefreshListener, pull-down calls _requestSearch(true) to reload page 1, and pull-up
 * calls _requestSearch(false) to load the next page. The response callback replaces or extends
 * dataList and pushes it to the adapter. It then turns further loading on or off by comparing page
 * with pageCount, and adds an end-of-list footer at the last page. page, dataList, adapter and
 * footerView are shared by the listener, the callback and the footer helpers.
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
import com.welrevan.hljk.mine.adapter.TeamTransAdapter;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespTeamTransfor;
import com.welrevan.hljk.mine.entity.VoTeamTransfor;
import com.welrevan.hljk.mine.entity.VoTeamTransforChild;
import com.welrevan.hljk.mine.listener.OnTeamTransListener;

import java.util.ArrayList;
import java.util.List;

public class TeamTransforActivity extends BaseActivity {
    private static final String TAG = "plugin-user:TeamTransforActivity";

    private PullToRefreshListView pl_data;
    private ListView lv_data;
    View footerView;

    private TextView tv_nodata;
    private TeamTransAdapter adapter;

    /**
     * 1-based number of the page last requested. _requestSearch sets it before the request goes
     * out, so inside the callback it already names the page being answered.
     */
    private int page = 1;
    /**
     * Backing list for the adapter. A refresh replaces it with the response list or a new empty
     * list rather than clearing it in place, so each replacement must be followed by
     * adapter.setData.
     */
    private List<VoTeamTransforChild> dataList = new ArrayList<>();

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

    /**
     * A row tap opens the detail screen and passes the row's check time under the key "date".
     * TeamTransforDetailActivity reads that key in handIntent and sends it with every request.
     */
    private OnTeamTransListener onTeamTransListener = new OnTeamTransListener() {
        @Override
        public void onTeamTransClick(int postion, VoTeamTransforChild child) {
            Intent intent = new Intent(mContext, TeamTransforDetailActivity.class);
            intent.putExtra("date", child.getCheckTime());
            startActivity(intent);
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

    }

    @Override
    protected void initViews() {
        setTopBarTitle("团队转化记录");
        initPullRefreshView();
        // The first load is started as a pull-down refresh, so it follows the same path as a
        // user's refresh.
        pl_data.doPullRefreshing(true, 200);
    }

    //--------------------------------------------------接口-------------------------------------------------------

    /**
     * 初始化下拉刷新
     */
    private void initPullRefreshView() {
        pl_data = (PullToRefreshListView) findViewById(R.id.pl_data);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);

        // All three loading modes start enabled; onSuccess switches scroll and pull-up loading off
        // once the last page has arrived.
        pl_data.setPullRefreshEnabled(true);
        pl_data.setScrollLoadEnabled(true);
        pl_data.setPullLoadEnabled(true);
        pl_data.setOnRefreshListener(mRefreshListener);
        lv_data = pl_data.getRefreshableView();
        lv_data.setCacheColorHint(0);
        lv_data.setSelector(new ColorDrawable(0));
        lv_data.setVerticalScrollBarEnabled(false);
        // setDivider(null) resets the divider height, so the 10 dp height must be set afterwards.
        // Together they leave a blank 10 dp gap between rows with no divider drawn.
        lv_data.setDivider(null);
        lv_data.setDividerHeight(DensityUtil.dip2px(mContext, 10));//设置间距

        // The adapter is created here around the still-empty dataList, so onSuccess normally takes
        // its setData branches. Its adapter == null branches only matter if this method has not
        // run.
        adapter = new TeamTransAdapter(mContext, dataList);
        adapter.setListener(onTeamTransListener);
        lv_data.setAdapter(adapter);
    }

    /**
     * 获取列表数据
     */
    private void _requestSearch(boolean pull) {
        // Example: with pages 1 and 2 loaded, page is 2; a pull-up makes it 3, and a pull-down
        // resets it to 1.
        page = pull ? 1 : page + 1;
        // A refresh drops the end-of-list footer because the reloaded data may have more pages;
        // onSuccess adds it again when the last page arrives.
        if (pull) removeFooterView();
        MineApiImpl.getTeamTransfor(this.mContext, false, page, new ApiCallBack<RespTeamTransfor>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onHandJson(String json) {

            }

            @Override
            public void onHandle(RespTeamTransfor respVoTeamTransfor, int id) {

            }

            @Override
            public void onSuccess(RespTeamTransfor teamTransfor) {

                // UI updates are skipped when the activity has finished or been destroyed while
                // the request was running.
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing())
                    return;

                // On refresh, a null response or null data clears the list, and onFinish then shows
                // the no-data text.
                if (teamTransfor == null) {
                    // During load-more, a null response leaves the rows already shown untouched.
                    if (!pull) return;
                    dataList = new ArrayList<VoTeamTransforChild>();
                    if (adapter == null) {
                        adapter = new TeamTransAdapter(mContext, dataList);
                        adapter.setListener(onTeamTransListener);
                        lv_data.setAdapter(adapter);
                    } else {
                        adapter.setData(dataList);
                    }
                    return;
                }

                VoTeamTransfor data = teamTransfor.getData();
                if (data == null) {
                    if (!pull) return;
                    dataList = new ArrayList<VoTeamTransforChild>();
                    if (adapter == null) {
                        adapter = new TeamTransAdapter(mContext, dataList);
                        adapter.setListener(onTeamTransListener);
                        lv_data.setAdapter(adapter);
                    } else {
                        adapter.setData(dataList);
                    }
                    return;
                }

                List<VoTeamTransforChild> list = data.getList();
                int pageCount = data.getPageCount();

                // A null list changes neither the rows nor the loading controls.
                if (list != null) {
                    if (pull) {
                        dataList = list;
                    } else {
                        // Rows are appended only while page is within pageCount.
                        if (page <= pageCount) {
                            dataList.addAll(list);
                        }
                    }

                    if (adapter == null) {
                        adapter = new TeamTransAdapter(mContext, dataList);
                        adapter.setListener(onTeamTransListener);
                        lv_data.setAdapter(adapter);
                    } else {
                        adapter.setData(dataList);
                    }

                    // Example with pageCount 3: pages 1 and 2 keep load-more on. Page 3 turns off
                    // scroll and pull-up loading and appends the footer. Pull-down stays on so the
                    // list can still be reloaded from page 1.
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
                // A failed load-more rolls page back so the next pull-up asks for the same page; a
                // failed request for page 3 leaves page at 2. The page > 1 check keeps page from
                // going below 1.
                if (!pull && page > 1) page--;
            }

            @Override
            public void onFinish() {

                // The dialog is dismissed before the lifecycle check, so dismissal happens even
                // when the activity is finishing.
                BaseDialog.dismissDialog();
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing())
                    return;

                // Both indicators are stopped whichever gesture started this request.
                pl_data.onPullDownRefreshComplete();
                pl_data.onPullUpRefreshComplete();

                // The no-data text follows the adapter's row count. It shows after an empty
                // refresh or a failed first load, and hides once any rows exist.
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
        // A result code of 11 reloads the list from page 1.
        if (resultCode == 11) {
            pl_data.doPullRefreshing(true, 100);
        }
    }

    //-----------------------------------------------------额外----------------------------------------------------------

    //添加footerview
    private void addFooterView() {
        // A new footer is inflated on each call and kept in footerView, which removeFooterView
        // uses to detach it on the next refresh.
        footerView = getLayoutInflater().inflate(R.layout.view_list_foot, null);
        lv_data.addFooterView(footerView);
    }

    //删除footerview
    private void removeFooterView() {
        // The null check makes this a no-op when no footer is attached. Clearing the field
        // afterwards stops a second call from removing the footer again.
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
