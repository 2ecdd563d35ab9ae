/*
 * Lists service-provider information in a pull-to-refresh list. initViews sets up the list and
 * starts a refresh, whose pull-down callback calls _requestServerInfo. That request swaps in the
 * returned list, creating the adapter on the first success and reusing it afterwards. A footer
 * view is removed when each request starts and added again after each successful load, so at most
 * one is attached. onFinish ends the refresh state and shows the empty-state text when no adapter
 * exists or it has no rows, and tapping an item's open image opens a one-picture preview.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.preview.PreviewActivity;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshBase;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.api.ApiCallBack;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.adapter.ServiceListAdapter;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespServiceInfoList;
import com.welrevan.hljk.mine.entity.VoServiceInfo;
import com.welrevan.hljk.mine.listener.OnServiceInfoListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务商信息
 */
public class ServiceInfoActivity extends BaseActivity {

    private static final String TAG = "plugin-user:ServiceInfoActivity";

    private PullToRefreshListView pl_data;
    private ListView lv_data;
    private TextView tv_nodata;

    private ServiceListAdapter adapter;
    /**
     * Replaced wholesale by each successful response, so only the latest list is kept.
     */
    private List<VoServiceInfo> dataList;
    /**
     * Null whenever no footer is attached; removeFooterView depends on that.
     */
    View footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void handIntent(Intent intent) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pull_refresh_list;
    }

    @Override
    protected void initViews() {
        setTopBarTitle("服务商信息");
        initPullRefreshView();
        // Starts a refresh at once, so the list loads without the user having to pull.
        pl_data.doPullRefreshing(true, 100);
    }

    private void initPullRefreshView() {
        pl_data = (PullToRefreshListView) findViewById(R.id.pl_data);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);

        // Only pull-down is enabled; there is no paging, which is why onPullUpToRefresh stays
        // empty.
        pl_data.setPullRefreshEnabled(true);
        pl_data.setScrollLoadEnabled(false);
        pl_data.setPullLoadEnabled(false);

        pl_data.setOnRefreshListener(mRefreshListener);

        lv_data = pl_data.getRefreshableView();
        // The transparent cache hint and selector remove the default scroll tint and press
        // highlight. With no divider drawable, the 10 dp divider height leaves plain gaps between
        // items.
        lv_data.setCacheColorHint(0x00000000);
        lv_data.setDivider(null);
        lv_data.setDividerHeight(DensityUtil.dip2px(mContext, 10));
        lv_data.setSelector(new ColorDrawable(0x00000000));
        lv_data.setVerticalScrollBarEnabled(false);
    }

    private PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            _requestServerInfo();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        }
    };

    /**
     * 服务商信息列表
     */
    private void _requestServerInfo() {
        MineApiImpl.getServiceInfo(mContext, false, new ApiCallBack<RespServiceInfoList>() {
            @Override
            public void onStart() {
                // Dropping the old footer before each request keeps repeated refreshes from
                // stacking footers.
                removeFooterView();
            }

            @Override
            public void onHandle(RespServiceInfoList respServiceInfoList, int msgId) {

            }

            @Override
            public void onSuccess(RespServiceInfoList respServiceInfoList) {
                // The reply can land after the activity has started closing; nothing is touched
                // then.
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                // A null response or null data keeps the old rows and skips the footer; onFinish
                // still decides whether the empty view shows.
                if (respServiceInfoList == null) {
                    return;
                }
                dataList = respServiceInfoList.getData();
                if (dataList == null) {
                    return;
                }

                // The adapter is built and attached only once; later loads just hand it the new
                // list.
                if (adapter == null) {
                    adapter = new ServiceListAdapter(mContext, dataList);
                    adapter.setListener(onServiceInfoListener);
                    lv_data.setAdapter(adapter);
                } else {
                    adapter.setData(dataList);
                }

                // The pull settings are applied again as in initPullRefreshView, keeping pull-down
                // as the only gesture.
                pl_data.setPullRefreshEnabled(true);
                pl_data.setScrollLoadEnabled(false);
                pl_data.setPullLoadEnabled(false);

                // The footer is added after the adapter is set, so it sits below the rows.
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
                // Both completion calls run, even though only pull-down can be active.
                pl_data.onPullDownRefreshComplete();
                pl_data.onPullUpRefreshComplete();
                // No adapter means no load has yet succeeded with data, so the empty text is
                // shown.
                if (adapter == null) {
                    tv_nodata.setVisibility(View.VISIBLE);
                } else {
                    tv_nodata.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onUpProgress(long current, long total, float progress, long speed) {

            }

            @Override
            public void onHandJson(String s) {

            }
        });
    }

    private OnServiceInfoListener onServiceInfoListener = new OnServiceInfoListener() {
        @Override
        public void onServiceInfoClick(int position, VoServiceInfo bean) {

        }

        @Override
        public void onServiceOpenImageClick(int position, VoServiceInfo bean) {
            // An item without an open image is ignored.
            String openimage = bean.getOpenimage();
            if (TextUtils.isEmpty(openimage)) {
                return;
            }
            // The preview gets a one-element list, the value of ConfigPrefs.getOssUrl() and a
            // starting position of 0.
            ArrayList<String> urlList = new ArrayList<>();
            urlList.add(openimage);
            Intent intent = new Intent(mContext, PreviewActivity.class);
            intent.putStringArrayListExtra("urls", urlList);
            intent.putExtra("ossUrl", ConfigPrefs.getOssUrl());
            intent.putExtra("currentPosition", 0);
            startActivity(intent);
        }
    };

    private void addFooterView() {
        // A fresh footer view is inflated on each call, because removeFooterView drops the
        // previous one.
        footerView = getLayoutInflater().inflate(R.layout.view_list_foot, null);
        lv_data.addFooterView(footerView);
    }

    private void removeFooterView() {
        if (footerView != null) {
            // Clearing the field keeps a second call from trying to remove a view that is already
            // gone.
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
