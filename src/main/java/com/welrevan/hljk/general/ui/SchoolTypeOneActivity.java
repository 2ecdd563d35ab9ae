/*
 * Shows the school section's first-level categories as a pull-to-refresh list that is loaded in
 * one request, with no paging. initViews sets up the list view and then starts a pull-down
 * refresh, which reaches _requestTypeOneList through mRefreshListener. On success the callback
 * replaces dataList and either builds the adapter or hands it the new data. onFinish stops the
 * refresh indicator and shows or hides the empty-state text. Tapping a category opens
 * SchoolTypeTwoActivity with that category's id and name.
 */
package com.welrevan.hljk.general.ui;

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
import cn.melvalix.library.network.api.ApiCallBack;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.adapter.SchoolTypeOneListAdapter;
import com.welrevan.hljk.general.api.ApiImpl;
import com.welrevan.hljk.general.entity.RespSchoolTypeOneList;
import com.welrevan.hljk.general.entity.VoSchoolInfo;
import com.welrevan.hljk.general.entity.VoSchoolType;
import com.welrevan.hljk.general.listener.OnSchoolTypeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 千年学院-一级分类
 */
public class SchoolTypeOneActivity extends BaseActivity {

    private PullToRefreshListView plv_data;
    private ListView lv_data;
    private SchoolTypeOneListAdapter adapter;
    private TextView tv_nodata;
    /**
     * Replaced as a whole by each successful response; this initial empty list is never given to
     * an adapter, because the adapter is only built in onSuccess.
     */
    private List<VoSchoolType> dataList = new ArrayList<>();

    private int page = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pull_refresh_list;
    }

    @Override
    protected void handIntent(Intent intent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void initViews() {
        setTopBarTitle("千年学院");
        // The views must be looked up and the refresh listener attached first, because
        // doPullRefreshing is what triggers the first request through mRefreshListener.
        initPullRefreshView();
        plv_data.doPullRefreshing(true, 200);
    }

    //初始化下拉刷新控件
    private void initPullRefreshView() {
        tv_nodata = findViewById(R.id.tv_nodata);
        plv_data = findViewById(R.id.pl_data);
        plv_data.setPullRefreshEnabled(true);
        //设置是否启用滚动到底部自动加载
        plv_data.setScrollLoadEnabled(false);
        //设置是否启用上拉加载
        plv_data.setPullLoadEnabled(false);
        plv_data.setOnRefreshListener(mRefreshListener);
        lv_data = plv_data.getRefreshableView();
        // Removes row dividers and the tap highlight, so only the adapter's own row layouts draw
        // anything.
        lv_data.setDivider(null);
        lv_data.setCacheColorHint(0);
        lv_data.setSelector(new ColorDrawable(Color.TRANSPARENT));
        lv_data.setVerticalScrollBarEnabled(false);
    }

    /**
     * Only pull-down does real work here; it always reloads the whole category list.
     */
    private PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            _requestTypeOneList();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull-up loading is switched off in initPullRefreshView, so if a pull-up ever fires
            // it just closes both indicators without sending a request.
            plv_data.onPullDownRefreshComplete();
            plv_data.onPullUpRefreshComplete();
        }
    };

    /**
     * 学院一级分类列表
     */
    private void _requestTypeOneList() {
        ApiImpl.getSchoolTypeOneList(mContext, false, new ApiCallBack<RespSchoolTypeOneList>() {

            @Override
            public void onFinish() {
                // The response can arrive after the screen has been closed; returning early keeps
                // the callback from touching views of a finished activity.
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                plv_data.onPullDownRefreshComplete();
                plv_data.onPullUpRefreshComplete();
                // The adapter stays null until the first response with a non-null data list, so a
                // failure before that shows the empty text; after that, the text is shown only
                // when the adapter has zero rows.
                if (adapter == null) {
                    tv_nodata.setVisibility(View.VISIBLE);
                } else
                    tv_nodata.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onHandJson(String s) {

            }

            @Override
            public void onHandle(RespSchoolTypeOneList respSchoolTypeOneList, int i) {

            }

            @Override
            public void onUpProgress(long bytesWritten, long totalSize, float progress, long networkSpeed) {

            }

            @Override
            public void onSuccess(RespSchoolTypeOneList respSchoolTypeOneList) {
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                // A null response or null list keeps the rows already shown; stopping the refresh
                // indicator is left to onFinish.
                if (respSchoolTypeOneList == null)
                    return;

                dataList = respSchoolTypeOneList.getData();
                if (dataList == null) {
                    return;
                }
                // The first usable response creates the adapter and attaches the click listener;
                // later refreshes reuse the same adapter and only swap its data.
                if (adapter == null) {
                    adapter = new SchoolTypeOneListAdapter(mContext, dataList);
                    adapter.setListener(onSchoolListener);
                    lv_data.setAdapter(adapter);
                } else
                    adapter.setData(dataList);

                // Applies the same settings as initPullRefreshView again, so after every load only
                // pull-down refresh is enabled.
                plv_data.setPullRefreshEnabled(true);
                //设置是否启用滚动到底部自动加载
                plv_data.setScrollLoadEnabled(false);
                //设置是否启用上拉加载
                plv_data.setPullLoadEnabled(false);
            }

            // A failed request leaves the current rows in place; only onFinish reacts, by stopping
            // the indicator and updating the empty text.
            @Override
            public void onFail(int i) {

            }
        });
    }

    private OnSchoolTypeListener onSchoolListener = new OnSchoolTypeListener() {
        @Override
        public void onSchoolTypeClick(int position, VoSchoolType item) {
            // The extras "id" and "title" are the keys that SchoolTypeTwoActivity reads in
            // handIntent.
            Intent intent = new Intent(mContext, SchoolTypeTwoActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("title", item.getName());
            startActivity(intent);
        }

        @Override
        public void onSchoolInfoClick(int position, VoSchoolInfo item) {

        }
    };
}
