/*
 * Shows a paged list of bonus records in a pull-to-refresh list, filtered by the user-name and
 * agent-name fields. initViews wires the search and reset buttons, builds the list and starts a
 * refresh. Pulling goes through _requestBonusList, while the search button goes through
 * _requestSearch with page 1 and a loading dialog. Both paths share page, dataList, adapter and
 * footerView. A first-page result replaces dataList and a later page is appended to it. Load-more
 * is switched off and a footer added once the server reports no further page, or a load-more
 * returns nothing.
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
import cn.melvalix.library.baseui.stub.InputEditText;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshBase;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.network.api.ApiCallBack;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.adapter.BonusListAdapter;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespBonusList;
import com.welrevan.hljk.mine.entity.VoBonus;
import com.welrevan.hljk.mine.entity.VoBonusList;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：奖金记录
 */
public class BonusRecordActivity extends BaseActivity {

    private static final String TAG = "plugin-user:BonusRecordActivity";
    /**
     * Page to request next: set to 1 on each refresh, raised by one for each load-more, and
     * stepped back by _requestBonusList when a load-more fails.
     */
    private int page = 1;

    private InputEditText edit_username,edit_agentname;

    private PullToRefreshListView pl_data;
    private ListView lv_data;
    private TextView tv_nodata;

    /**
     * Adapter data: a refresh swaps this reference for the server's list, and the adapter is
     * handed the new list through setData.
     */
    private List<VoBonus> dataList = new ArrayList<>();

    private BonusListAdapter adapter;

    /**
     * Filter values sent with every request. They change only when search is pressed or reset is
     * confirmed, so text typed into the fields is ignored by pull refresh until then.
     */
    private String userName="";
    private String agentName="";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bonus_record;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void handIntent(Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        setTopBarTitle("奖金记录");
        edit_username=findViewById(R.id.edit_username);
        edit_agentname=findViewById(R.id.edit_agentname);
        findViewById(R.id.btn_search).setOnClickListener(onClickListener);
        findViewById(R.id.btn_reset).setOnClickListener(onClickListener);
        initPullRefreshView();
        // Starts the first load. It must follow initPullRefreshView, since pl_data is only
        // assigned there.
        pl_data.doPullRefreshing(true,200);
    }

    //初始化列表
    private void initPullRefreshView() {
        pl_data = (PullToRefreshListView) this.findViewById(R.id.pl_data);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        //*******************使能下拉刷新和上拉加载*****************************
        pl_data.setPullRefreshEnabled(true);
        pl_data.setScrollLoadEnabled(true);
        pl_data.setPullLoadEnabled(true);
        pl_data.setOnRefreshListener(mRefreshListener);
        lv_data = pl_data.getRefreshableView();
        // A zero cache colour hint and a transparent selector stop ListView painting its default
        // backgrounds behind rows while scrolling or pressed.
        lv_data.setCacheColorHint(0);
        lv_data.setSelector(new ColorDrawable(0));
        lv_data.setVerticalScrollBarEnabled(false);
        // With the divider drawable removed, the 10 dp height, converted to pixels for the screen
        // density, leaves a blank gap between rows.
        lv_data.setDivider(null);
        lv_data.setDividerHeight(DensityUtil.dip2px(mContext, 10));
        // The adapter is built over the same dataList object, so requests made before any response
        // still find a non-null adapter.
        adapter = new BonusListAdapter(mContext, dataList,false);
        lv_data.setAdapter(adapter);
    }

    //刷新
    private PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            _requestBonusList(true);
        }
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            _requestBonusList(false);
        }
    };

    //请求奖金记录
    private void _requestBonusList(final boolean isByPull) {
        // Pull-down restarts at page 1. Pull-up pre-increments page and stores the result, e.g. 2
        // becomes 3.
        page = isByPull ? 1 : ++page;
        if (isByPull) {
            // A refresh drops the end-of-list footer, so it is shown again only if the new result
            // is again past the last page.
            removeFooterView();
        }
        MineApiImpl.getBonusList(mContext, false,"", 2,page,userName,agentName,new ApiCallBack<RespBonusList>() {
            @Override
            public void onFinish() {
                // The response can arrive after the activity has started closing, so views are
                // touched only while mContext is alive. Both indicators are stopped because either
                // gesture may have started this request, and the empty label shows whenever the
                // adapter has no rows.
                if (mContext != null && !mContext.isDestroyed() && !mContext.isFinishing()) {
                    pl_data.onPullDownRefreshComplete();
                    pl_data.onPullUpRefreshComplete();
                    if (adapter == null) {
                        tv_nodata.setVisibility(View.VISIBLE);
                    } else {
                        tv_nodata.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }

            @Override
            public void onSuccess(RespBonusList response) {
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                if (response == null) return;
                VoBonusList data = response.getData();
                if (data == null) return;
                List<VoBonus> list = data.getList();
                // Server's page count, compared with page below to decide whether to append and
                // whether load-more stays on.
                int total_page = data.getPage();
                if (list == null) {
                    return;
                } else {

                    // A refresh replaces dataList with the returned list. A load-more appends only
                    // while page is within total_page, e.g. page 3 of 3 appends and page 4 of 3
                    // does not.
                    if (isByPull) {
                        dataList = list;
                    } else if (page <= total_page) {//加載更多
                        dataList.addAll(list);
                    }
                    if (adapter == null) {
                        adapter = new BonusListAdapter(mContext, dataList,false);
                        lv_data.setAdapter(adapter);
                    } else {
                        adapter.setData(dataList);
                    }

                    // While page <= total_page, load-more stays on. Once past it, e.g. page 4 of
                    // 3, pull-up and scroll loading are switched off and the footer is added.
                    // Pull-down refresh stays on in both branches.
                    if(page <= total_page){
                        pl_data.setPullRefreshEnabled(true);
                        pl_data.setScrollLoadEnabled(true);
                        pl_data.setPullLoadEnabled(true);
                    }else {
                        pl_data.setPullRefreshEnabled(true);
                        pl_data.setScrollLoadEnabled(false);
                        pl_data.setPullLoadEnabled(false);
                        addFooterView();
                    }
                }
            }

            @Override
            public void onFail(int code) {
                // Undoes the increment from a failed load-more, so the same page is asked for next
                // time. A failed refresh leaves page at 1.
                if (!isByPull) {
                    page--;
                }
            }

            @Override
            public void onHandJson(String json) {

            }

            @Override
            public void onHandle(RespBonusList response, int code) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onUpProgress(long total, long current, float progress, long speed) {

            }

        });
    }


    /**
     * 点击监听
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            switch (viewId) {
                case R.id.btn_search:
                    // Copies the current field text into the filter values that both request paths
                    // send.
                    userName=edit_username.getText().toString();
                    agentName=edit_agentname.getText().toString();
                    BaseDialog.showDialogLoading(mContext, "请稍候...");
                    // Reloads from page 1. The loading dialog is closed in _requestSearch's
                    // onFinish.
                    _requestSearch(true);
                    break;
                case R.id.btn_reset:
                    // Fields and filters are cleared only on confirmation, and no reload follows,
                    // so the shown rows keep the old filter until the next search or refresh.
                    BaseDialog.showDialog(mContext, null, "确定要清空筛选条件吗？", "取消", "确定",
                            null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    userName="";
                                    agentName="";
                                    edit_username.setText("");
                                    edit_agentname.setText("");
                                }
                            }, false);
                    break;
            }
        }
    };

    /**
     * 按筛选条件加载奖金记录
     * @param isByPull true:刷新 false:加载更多
     */
    private void _requestSearch(final boolean isByPull) {
        // From the search button this is called with true, so page becomes 1. With false it moves
        // to the next page.
        if(isByPull){
            page = 1;
        }else{
            page +=1;
        }
        MineApiImpl.getBonusList(mContext, false, "",2,page, userName,agentName,new ApiCallBack<RespBonusList>() {
            @Override
            public void onFinish() {
                // The dialog is dismissed before the lifecycle check, so it is closed even when
                // the activity is finishing.
                BaseDialog.dismissDialog();
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                pl_data.onPullDownRefreshComplete();
                pl_data.onPullUpRefreshComplete();
                if (adapter == null) {
                    tv_nodata.setVisibility(View.VISIBLE);
                } else {
                    tv_nodata.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onSuccess(RespBonusList response) {
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                if (response == null) return;
                VoBonusList data = response.getData();
                if (data == null) return;
                List<VoBonus> list = data.getList();
                // A null or empty list ends here, with the footer removed first. On a fresh
                // search, dataList becomes a new empty list and load-more is switched off. On a
                // load-more, the footer is re-added to mark the end and loading more is switched
                // off.
                if (list == null || list.size() <= 0) {
                    removeFooterView();
                    if (isByPull) {
                        pl_data.setPullRefreshEnabled(true);
                        pl_data.setScrollLoadEnabled(false);
                        pl_data.setPullLoadEnabled(false);
                        dataList = new ArrayList<>();
                        // adapter was assigned in initPullRefreshView before any request, so it is
                        // set here.
                        adapter.setData(dataList);
                    } else {
                        addFooterView();
                        pl_data.setPullRefreshEnabled(true);
                        pl_data.setScrollLoadEnabled(false);
                        pl_data.setPullLoadEnabled(false);
                    }
                    return;
                }
                // A non-empty fresh search replaces the list, drops the footer and turns load-more
                // back on. This path does not read the server's page count.
                if (isByPull) {
                    dataList = list;
                    removeFooterView();
                    pl_data.setPullRefreshEnabled(true);
                    pl_data.setScrollLoadEnabled(true);
                    pl_data.setPullLoadEnabled(true);
                }else {
                    dataList.addAll(list);
                }
                if (adapter == null) {
                    adapter = new BonusListAdapter(mContext, dataList,false);
                    lv_data.setAdapter(adapter);
                } else {
                    adapter.setData(dataList);
                }
            }

            @Override
            public void onFail(int code) {

            }

            @Override
            public void onHandJson(String json) {

            }

            @Override
            public void onHandle(RespBonusList response, int code) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onUpProgress(long total, long current, float progress, long speed) {

            }

        });
    }


    /**
     * End-of-list footer under the last row. It is null when not attached, which removeFooterView
     * relies on.
     */
    View footerView;

    /**
     * 添加加载更多布局
     */
    private void addFooterView() {
        footerView = getLayoutInflater().inflate(R.layout.view_list_foot, null);
        lv_data.addFooterView(footerView);
    }

    /**
     * 移除加载更多布局
     */
    private void removeFooterView() {
        // The null check makes removal a no-op when no footer is attached. Clearing the field
        // stops a second removal of the same view.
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
