/*
 * Shows the second-level categories under one first-level category, loaded page by page.
 * handIntent takes the parent id and title from the starting intent, and initViews sets up the
 * list and starts a pull-down refresh. Both pull directions call _requestSchoolTypeTwoList, which
 * moves the shared page counter and then replaces or extends dataList from the response. The
 * reported row count decides whether pull-up loading stays on or a footer marks the end of the
 * list. Tapping a category opens SchoolInfoListActivity for it.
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
import com.welrevan.hljk.general.adapter.SchoolTypeTwoListAdapter;
import com.welrevan.hljk.general.api.ApiImpl;
import com.welrevan.hljk.general.entity.RespSchoolTypeTwoList;
import com.welrevan.hljk.general.entity.VoSchoolInfo;
import com.welrevan.hljk.general.entity.VoSchoolType;
import com.welrevan.hljk.general.entity.VoSchoolTypeTwoList;
import com.welrevan.hljk.general.listener.OnSchoolTypeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 千年学院-二级分类
 */
public class SchoolTypeTwoActivity extends BaseActivity {

    private PullToRefreshListView plv_data;
    private ListView lv_data;
    private SchoolTypeTwoListAdapter adapter;
    private TextView tv_nodata;
    private List<VoSchoolType> dataList = new ArrayList<>();
    /**
     * Sent with every page request; it is set from the "id" extra, so it becomes null when the
     * starting intent does not carry one.
     */
    private String typeId = "";
    /**
     * Page number starting at 1; pull-down resets it, load-more raises it before the request, and
     * a failed load-more lowers it again.
     */
    private int page = 1;
    private String title = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pull_refresh_list;
    }

    @Override
    protected void handIntent(Intent intent) {
        typeId = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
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
        setTopBarTitle(title);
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
        lv_data.setDivider(null);
        lv_data.setCacheColorHint(0);
        lv_data.setSelector(new ColorDrawable(Color.TRANSPARENT));
        lv_data.setVerticalScrollBarEnabled(false);
    }

    private PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull-down starts over from page 1; pull-up asks for the next page.
            _requestSchoolTypeTwoList(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            _requestSchoolTypeTwoList(false);
        }
    };

    /**
     * 学院二级分类列表
     */
    private void _requestSchoolTypeTwoList(final boolean isPull) {
        // For example, after pages 1 and 2 have loaded, a pull-up asks for page 3, while a
        // pull-down goes back to page 1.
        if (isPull) {
            page = 1;
        } else {
            page += 1;
        }
        // A fresh load drops the end-of-list footer, because the reloaded list may be paged again.
        if (isPull) {
            removeFooterView();
        }
        ApiImpl.getSchoolTypeTwoList(mContext, false, typeId, page,
                new ApiCallBack<RespSchoolTypeTwoList>() {
                    @Override
                    public void onFinish() {
                        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                            return;
                        }
                        // Both indicators are closed, because the same callback serves pull-down
                        // and pull-up requests.
                        plv_data.onPullDownRefreshComplete();
                        plv_data.onPullUpRefreshComplete();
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
                    public void onHandle(RespSchoolTypeTwoList respSchoolTypeTwoList, int i) {

                    }

                    @Override
                    public void onUpProgress(long l, long l1, float v, long l2) {

                    }

                    @Override
                    public void onSuccess(RespSchoolTypeTwoList data) {
                        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                            return;
                        }
                        if (data == null)
                            return;

                        // A null response or null payload keeps the current rows; the refresh
                        // indicators are still stopped in onFinish.
                        VoSchoolTypeTwoList schoolInfo = data.getData();
                        if (schoolInfo == null) {
                            return;
                        }

                        List<VoSchoolType> list = schoolInfo.getSchoolTypeList();
                        // totalCount is the full row count reported with the page; a null count
                        // counts as 0, which turns paging off and keeps the footer away.
                        int totalCount = 0;
                        {
                            if (schoolInfo.getRowCount() != null)
                                totalCount = schoolInfo.getRowCount();
                        }
                        if (list != null) {
                            // Pull-down replaces the rows; load-more appends only while fewer rows
                            // are shown than the total, e.g. 20 shown of 25 lets the next page be
                            // added.
                            if (isPull) {
                                dataList = list;
                            } else {
                                if (adapter != null && adapter.getCount() < totalCount) {
                                    dataList.addAll(list);
                                }
                            }
                            // The adapter is built on the first response with a list and only
                            // receives new data after that.
                            if (adapter == null) {
                                adapter = new SchoolTypeTwoListAdapter(mContext, dataList);
                                adapter.setListener(onSchoolListener);
                                lv_data.setAdapter(adapter);
                            } else
                                adapter.setData(dataList);
                            // With 25 rows in total and 20 shown, pull-up and scroll loading stay
                            // on; once all 25 are shown both are turned off and the footer is
                            // added.
                            if (adapter.getCount() < totalCount) {
                                plv_data.setPullRefreshEnabled(true);
                                plv_data.setScrollLoadEnabled(true);
                                plv_data.setPullLoadEnabled(true);
                            } else {
                                plv_data.setPullRefreshEnabled(true);
                                plv_data.setScrollLoadEnabled(false);
                                //设置是否启用上拉加载
                                plv_data.setPullLoadEnabled(false);
                                if (totalCount > 0) {
                                    addFooterView();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int i) {
                        // Undoes the increment from a failed load-more, so the next pull-up asks
                        // for the same page again; e.g. a failed request for page 3 leaves page at
                        // 2.
                        if (!isPull && page > 1) {
                            page -= 1;
                        }

                    }
                });
    }

    private OnSchoolTypeListener onSchoolListener = new OnSchoolTypeListener() {
        @Override
        public void onSchoolTypeClick(int position, VoSchoolType item) {
            // The category name becomes the next screen's title and its id is passed as "cateId".
            Intent intent = new Intent(mContext, SchoolInfoListActivity.class);
            intent.putExtra("title", item.getName());
            intent.putExtra("cateId", item.getId());
            startActivity(intent);
        }

        @Override
        public void onSchoolInfoClick(int position, VoSchoolInfo item) {

        }
    };

    //全部加载完成后的列表底部
    View footerView;

    /**
     * Inflates a new footer on each call and keeps it in footerView, so removeFooterView can later
     * detach that same view.
     */
    private void addFooterView() {
        footerView = getLayoutInflater().inflate(R.layout.view_list_foot, null);
        lv_data.addFooterView(footerView);
    }

    /**
     * Does nothing when no footer is attached, so each pull-down can call it; clearing the field
     * marks that no footer is attached anymore.
     */
    private void removeFooterView() {
        if (footerView != null) {
            lv_data.removeFooterView(footerView);
            footerView = null;
        }
    }
}
