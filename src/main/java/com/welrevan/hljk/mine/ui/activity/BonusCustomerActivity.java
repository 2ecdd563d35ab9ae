/*
 * Shows a paged, searchable customer list inside a pull-to-refresh list view. Pulling down,
 * tapping the search button, and returning from the edit screen with result code 11 all reload
 * page 1 through _requestSearch(true), while pulling up loads the next page through
 * _requestSearch(false). The page, keywords, dataList and footerView fields are shared between the
 * listeners and the request callbacks, and each response hands the current list to the adapter.
 * Once the last page is reached, load-more is turned off and an end-of-list footer is appended,
 * and the next refresh removes that footer.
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
import com.welrevan.hljk.mine.adapter.CustomerListAdapter;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespCustomerList;
import com.welrevan.hljk.mine.entity.VoCustomer;
import com.welrevan.hljk.mine.entity.VoCustomerList;
import com.welrevan.hljk.mine.listener.OnCustomerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-我的客户
 */
public class BonusCustomerActivity extends BaseActivity {
    private static final String TAG = "plugin-user:BonusRecordActivity";
    private InputEditText edit_keywords;
    private TextView tv_nodata;
    private ListView lv_data;
    /**
     * One-based number of the page last requested: a refresh resets it to 1, a load-more request
     * raises it first, and onFail lowers it again for load-more.
     */
    private int page = 1;
    private PullToRefreshListView pl_data;
    /**
     * This list may be swapped for the server's list on refresh or for a new empty list on null
     * data, so every response passes the current reference to the adapter through setData.
     */
    private List<VoCustomer> dataList = new ArrayList<>();
    private CustomerListAdapter adapter;
    /**
     * Updated only when the search button is tapped, so pull refreshes reuse the last submitted
     * text rather than whatever is currently in the box.
     */
    private String keywords = "";
    /**
     * Non-null exactly while the end-of-list footer is attached; removeFooterView relies on this
     * to avoid removing a view that was never added.
     */
    View footerView;

    //============================================ base methods ========================================

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_customer;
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

    //============================================ init methods ========================================

    @Override
    protected void initViews() {
        setTopBarTitle("我的客户");
        edit_keywords = (InputEditText) findViewById(R.id.edit_search);
        findViewById(R.id.tv_search).setOnClickListener(onClickListener);
        initPullRefreshView();
        // The first load goes through the refresh view rather than a direct call, so it follows
        // the same completion handling as a manual pull.
        pl_data.doPullRefreshing(true, 200);
    }

    private void initPullRefreshView() {
        pl_data = (PullToRefreshListView) findViewById(R.id.pl_data);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        pl_data.setPullRefreshEnabled(true);
        pl_data.setScrollLoadEnabled(true);
        pl_data.setPullLoadEnabled(true);
        pl_data.setOnRefreshListener(mRefreshListener);
        lv_data = pl_data.getRefreshableView();
        lv_data.setCacheColorHint(0);
        // The literal 00000000 is an octal zero, which is a fully transparent color, so touched
        // rows show no selector highlight.
        lv_data.setSelector(new ColorDrawable(00000000));
        lv_data.setVerticalScrollBarEnabled(false);
        lv_data.setDivider(null);
        // With the divider drawable removed, the height only leaves a 10 dp gap between rows.
        lv_data.setDividerHeight(DensityUtil.dip2px(mContext, 10));
        adapter = new CustomerListAdapter(mContext, dataList);
        adapter.setListener(onCustomerListener);
        lv_data.setAdapter(adapter);
    }

    //============================================ network methods ========================================

    private void _requestSearch(final boolean isPull) {
        // For example, after pages 1 and 2 have loaded, page is 2; a pull-up then requests 3, and
        // a pull-down requests 1.
        page = isPull ? 1 : page + 1;
        if (isPull) {
            // Removing the footer on refresh means at most one footer is attached, because it is
            // added again only when the last page is reached.
            removeFooterView();
        }
        MineApiImpl.getCustomerList(mContext, false, page, keywords, new ApiCallBack<RespCustomerList>() {
            @Override
            public void onFinish() {
                // This closes the loading dialog that the search button opens; pull-driven
                // requests open none.
                BaseDialog.dismissDialog();
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                // Both completion calls are made whichever direction started the request, so
                // neither indicator is left spinning.
                pl_data.onPullDownRefreshComplete();
                pl_data.onPullUpRefreshComplete();
                // The empty-state text follows the adapter's row count after every outcome,
                // including failure and null data.
                if (adapter == null) {
                    tv_nodata.setVisibility(View.VISIBLE);
                } else {
                    tv_nodata.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onSuccess(RespCustomerList respResult) {
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                // A null response or null data clears the visible list but leaves page unchanged.
                if (respResult == null) {
                    dataList = new ArrayList<>();
                    if (adapter == null) {
                        adapter = new CustomerListAdapter(mContext, dataList);
                        adapter.setListener(onCustomerListener);
                        lv_data.setAdapter(adapter);
                    } else {
                        adapter.setData(dataList);
                    }
                    return;
                }
                VoCustomerList respData = respResult.getData();
                if (respData == null) {
                    dataList = new ArrayList<>();
                    if (adapter == null) {
                        adapter = new CustomerListAdapter(mContext, dataList);
                        adapter.setListener(onCustomerListener);
                        lv_data.setAdapter(adapter);
                    } else {
                        adapter.setData(dataList);
                    }
                    return;
                }
                List<VoCustomer> itemList = respData.getList();
                // The value is treated as the total page count when it is compared with page
                // below.
                int maxPage = respData.getPage();
                if (itemList != null) {
                    // A refresh takes over the server's list itself, and later load-more pages are
                    // appended to that same list.
                    if (isPull) {
                        dataList = itemList;
                    } else {
                        // A page beyond maxPage is dropped; for example, with maxPage 3, page 4 is
                        // not appended.
                        if (page <= maxPage) {
                            dataList.addAll(itemList);
                        }
                    }
                    if (adapter == null) {
                        adapter = new CustomerListAdapter(mContext, dataList);
                        adapter.setListener(onCustomerListener);
                        lv_data.setAdapter(adapter);
                    } else {
                        adapter.setData(dataList);
                    }
                    // For example, at page 2 of 3 load-more stays on, while at page 3 of 3 it is
                    // switched off and the footer is added; a null item list changes neither the
                    // flags nor the footer.
                    if (page < maxPage) {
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
            public void onFail(int code) {
                // This undoes the increment so the next pull-up asks for the same page again; a
                // refresh already sits at page 1.
                if (!isPull) {
                    page--;
                }
            }

            @Override
            public void onHandJson(String json) {
            }

            @Override
            public void onHandle(RespCustomerList respResult, int code) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onUpProgress(long current, long total, float progress, long speed) {
            }
        });
    }

    //============================================ notify methods ========================================


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; 11 is also the request code used when the edit screen
        // is opened.
        if (resultCode == 11) {
            pl_data.doPullRefreshing(true, 100);
        }
    }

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

    //============================================ listener ========================================

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_search:
                    keywords = edit_keywords.getText().toString();
                    // A loading dialog is shown only on this path, and the request's onFinish
                    // dismisses it.
                    BaseDialog.showDialogLoading(mContext, "请稍候...");
                    _requestSearch(true);
                    break;
            }
        }
    };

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

    private OnCustomerListener onCustomerListener = new OnCustomerListener() {
        @Override
        public void onCustomerEditClick(int position, VoCustomer vo) {
            Intent intent = new Intent(mContext, BonusCustomerEditActivity.class);
            // VoCustomer must be Serializable or Parcelable for this putExtra overload to compile;
            // request code 11 pairs with the result check in onActivityResult.
            intent.putExtra("vo", vo);
            startActivityForResult(intent, 11);
        }
    };

}
