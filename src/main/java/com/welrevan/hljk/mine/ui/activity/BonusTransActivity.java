/*
 * Shows a paged list of bonus conversion records for the kind given by the "type" intent extra,
 * and opens a detail screen when a row is tapped. initViews builds the list and starts a refresh.
 * Pull-down calls _requestBonusTrans(true) for page 1 and pull-up calls it with false for the next
 * page. Results replace or extend dataList, and the server's page count decides whether load-more
 * stays on or a footer marks the end.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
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
import com.welrevan.hljk.mine.adapter.BonusTransAdapter;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespBonusTransList;
import com.welrevan.hljk.mine.entity.VoBonusTrans;
import com.welrevan.hljk.mine.entity.VoBonusTransList;
import com.welrevan.hljk.mine.listener.OnBonusTransListener;

import java.util.ArrayList;
import java.util.List;

public class BonusTransActivity extends BaseActivity {

    private static final String TAG = "plugin-user:BonusTransActivity";

    private PullToRefreshListView pl_data;
    private ListView lv_data;
    private TextView tv_nodata;

    private List<VoBonusTrans> dataList = new ArrayList<>();
    private BonusTransAdapter adapter;

    /**
     * Next page to request: reset to 1 on refresh, advanced on load-more, and stepped back if that
     * load fails.
     */
    private int page = 1;

    /**
     * Record kind sent with every request, read from the "type" extra and 1 when the extra is
     * absent.
     */
    private int type = 1;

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
        type = intent.getIntExtra("type",1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        setTopBarTitle("奖金转化记录");
        initPullRefreshView();
        pl_data.doPullRefreshing(true, 100);
    }

    //初始化列表
    private void initPullRefreshView() {
        pl_data = (PullToRefreshListView) this.findViewById(R.id.pl_data);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        //*******************使能下拉刷新和上拉加载*****************************
        pl_data.setPullRefreshEnabled(true);
        // Loading more starts switched off and is turned on only after a response shows further
        // pages.
        pl_data.setScrollLoadEnabled(false);
        pl_data.setPullLoadEnabled(false);
        pl_data.setOnRefreshListener(mRefreshListener);
        lv_data = pl_data.getRefreshableView();
        lv_data.setCacheColorHint(0);
        lv_data.setDivider(null);
        lv_data.setDividerHeight(DensityUtil.dip2px(mContext, 10));
        lv_data.setSelector(new ColorDrawable(0));
        lv_data.setVerticalScrollBarEnabled(false);
        adapter = new BonusTransAdapter(mContext, dataList);
        // The listener opens the detail screen for a tapped row. onSuccess sets it again whenever
        // it builds a new adapter.
        adapter.setListener(onBonusTransListener);
        lv_data.setAdapter(adapter);
    }

    //刷新
    private PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            _requestBonusTrans(true);
        }
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            _requestBonusTrans(false);
        }
    };

    //请求奖金转化记录
    private void _requestBonusTrans(final boolean isByPull) {
        // Refresh starts at page 1, and load-more moves to the next page, e.g. 2 becomes 3.
        page = isByPull ? 1 : page + 1;
        if (isByPull) {
            // Dropping the footer on refresh lets it be re-added only if the new first page is
            // also the last.
            removeFooterView();
        }
        MineApiImpl.getBonusTrans(mContext, false, page, type, new ApiCallBack<RespBonusTransList>() {
            @Override
            public void onFinish() {
                // Views are touched only while the activity is alive. Both indicators are stopped
                // because either gesture may have started the request.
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
            public void onSuccess(RespBonusTransList response) {
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                if (response == null) return;
                VoBonusTransList data = response.getData();
                if (data == null) return;
                List<VoBonusTrans> list = data.getList();
                int total_page = data.getPage();
                if (list == null) {
                    return;
                } else {

                    // A refresh takes the server list as dataList. A load-more appends without
                    // checking total_page.
                    if (isByPull) {
                        dataList = list;
                    } else {//加載更多
                        dataList.addAll(list);
                    }
                    if (adapter == null) {
                        adapter = new BonusTransAdapter(mContext, dataList);
                        adapter.setListener(onBonusTransListener);
                        lv_data.setAdapter(adapter);
                    } else {
                        adapter.setData(dataList);
                    }

                    // Load-more stays on only while page < total_page. On the last page, e.g. page
                    // 3 of 3, it is switched off and the end footer added.
                    if(page < total_page){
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
                // Undoes the load-more increment so the same page is asked for again. A refresh
                // keeps page at 1.
                if (!isByPull) page--;
            }

            @Override
            public void onHandJson(String json) {

            }

            @Override
            public void onHandle(RespBonusTransList response, int code) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onUpProgress(long total, long current, float progress, long speed) {

            }

        });
    }

    private OnBonusTransListener onBonusTransListener = new OnBonusTransListener() {
        @Override
        public void onBonusTransClick(int position, VoBonusTrans vo) {
            // The tapped record's id goes to the detail screen under the "id" extra.
            Intent intent = new Intent(mContext,BonusTransDetailActivity.class);
            intent.putExtra("id",vo.getId());
            startActivity(intent);
        }
    };



    /**
     * End-of-list footer. It is null when not attached, which removeFooterView checks.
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
        // The null check makes removal a no-op when no footer is attached, and clearing the field
        // stops a second removal.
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
