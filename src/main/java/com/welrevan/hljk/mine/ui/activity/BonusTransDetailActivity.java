/*
 * Shows a paged list of bonus conversion records for the id from the launching intent, in a
 * pull-to-refresh list. initViews sets up the list and starts a refresh, and the refresh listener
 * calls _requestBonusList. That method picks the page number, calls
 * MineApiImpl.getBonusTransDetail and, in the callback, replaces or appends to dataList, hands it
 * to the adapter and turns load-more on or off against the server's total page count. An
 * end-of-list footer is added when the last page arrives and removed at the start of each
 * pull-down. onFinish ends the refresh animations and shows the empty-state text when the adapter
 * has no rows.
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
import com.welrevan.hljk.mine.adapter.BonusListAdapter;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespBonusList;
import com.welrevan.hljk.mine.entity.VoBonus;
import com.welrevan.hljk.mine.entity.VoBonusList;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包转化明细
 */
public class BonusTransDetailActivity extends BaseActivity {

    private static final String TAG = "plugin-user:BonusTransActivity";

    private PullToRefreshListView pl_data;
    private ListView lv_data;
    private TextView tv_nodata;
    private BonusListAdapter adapter;
    /**
     * Rows shown by the adapter. A pull-down swaps this field for the server's list object, so the
     * adapter is re-pointed with setData after each response.
     */
    private List<VoBonus> dataList = new ArrayList<>();
    View footerView;
    /**
     * Replaced by the "id" intent extra in handIntent, which is null if the extra is absent; it is
     * sent unchanged with every page request.
     */
    private String id = "";
    /**
     * 1-based index of the last page requested: reset to 1 by a pull-down, raised by a pull-up,
     * and lowered again when a pull-up fails.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void handIntent(Intent intent) {
        id = intent.getStringExtra("id");
    }

    @Override
    protected void initViews() {
        setTopBarTitle("转化明细");
        initPullRefreshView();
        // Starts the first load as a pull-down, through mRefreshListener, so page 1 is fetched
        // when the screen opens.
        pl_data.doPullRefreshing(true, 100);
    }

    private void initPullRefreshView() {
        pl_data = findViewById(R.id.pl_data);
        tv_nodata = findViewById(R.id.tv_nodata);
        pl_data.setPullRefreshEnabled(true);
        // Load-more starts disabled and is switched on in onSuccess only when the response reports
        // more pages than the current one.
        pl_data.setScrollLoadEnabled(false);
        pl_data.setPullLoadEnabled(false);
        pl_data.setOnRefreshListener(mRefreshListener);
        lv_data = pl_data.getRefreshableView();
        lv_data.setCacheColorHint(0);
        lv_data.setDivider(null);
        lv_data.setDividerHeight(DensityUtil.dip2px(mContext, 10));
        lv_data.setSelector(new ColorDrawable(0));
        lv_data.setVerticalScrollBarEnabled(false);
        // The adapter starts with the same list instance held in dataList.
        adapter = new BonusListAdapter(mContext, dataList, true);
        lv_data.setAdapter(adapter);
    }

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

    /**
     * isPull true means refresh from page 1 and replace the rows; false means fetch the next page
     * and append.
     */
    private void _requestBonusList(final boolean isPull) {
        // After pages 1 and 2 have loaded, a pull-up asks for page 3, while a pull-down asks for
        // page 1 again.
        page = isPull ? 1 : page + 1;
        if (isPull) {
            // Dropping the footer before reloading keeps a refresh from adding a second footer
            // when the last page arrives again.
            removeFooterView();
        }
        MineApiImpl.getBonusTransDetail(mContext, false, id, page, new ApiCallBack<RespBonusList>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onHandJson(String jsonString) {

            }

            @Override
            public void onSuccess(RespBonusList data) {
                // The response can arrive after the screen is closing, so no view is touched then.
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                if (data == null) {
                    return;
                }
                VoBonusList voData = data.getData();
                if (voData == null) {
                    return;
                }
                List<VoBonus> records = voData.getList();
                int totalPage = voData.getPage();
                if (records != null) {
                    if (isPull) {
                        dataList = records;
                    } else if (page <= totalPage) {
                        dataList.addAll(records);
                    }
                    if (BonusTransDetailActivity.this.adapter == null) {
                        BonusTransDetailActivity.this.adapter = new BonusListAdapter(mContext, dataList, true);
                        lv_data.setAdapter(adapter);
                    } else {
                        BonusTransDetailActivity.this.adapter.setData(dataList);
                    }
                    // With page 2 of 3, load-more stays on; with page 3 of 3, loading is switched
                    // off and the footer marks the end of the list.
                    if (page < totalPage) {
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
            public void onFail(int status) {
                // Only a pull-up advanced page, so it is rolled back to retry the same page; a
                // failed pull-down stays at 1.
                if (!isPull) {
                    page--;
                }
            }

            @Override
            public void onHandle(RespBonusList data, int status) {

            }

            @Override
            public void onFinish() {
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                // Runs after both success and failure, ending whichever refresh animation is
                // active.
                pl_data.onPullDownRefreshComplete();
                pl_data.onPullUpRefreshComplete();
                if (adapter == null) {
                    tv_nodata.setVisibility(View.VISIBLE);
                } else {
                    // An empty first page gives a count of 0 and shows the no-data text. A null
                    // records list leaves the old rows and visibility in place.
                    tv_nodata.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onUpProgress(long totalSize, long currentSize, float netSpeed, long progress) {

            }

        });
    }

    private void addFooterView() {
        footerView = BonusTransDetailActivity.this.getLayoutInflater().inflate(R.layout.view_list_foot, null);
        lv_data.addFooterView(footerView);
    }

    private void removeFooterView() {
        // Setting the field to null below makes a repeated call do nothing.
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

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pull_refresh_list;
    }
}
