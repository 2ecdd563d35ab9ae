/*
 * Shows a fixed list of news items passed in the intent under the key "news", with pull-down
 * refresh that ends at once and no further loading. Tapping an item opens IndexWebActivity at the
 * study details page with the item's id. handIntent must fill dataList before initViews builds the
 * list, since the adapter is created from that list.
 */
package com.welrevan.hljk.general.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshBase;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;
import cn.melvalix.library.network.api.ApiConfig;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.adapter.NewsListAdapter;
import com.welrevan.hljk.general.entity.VoIndexNews;
import com.welrevan.hljk.general.listener.OnIndexNewsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 千年头条列表页面
 * ================================================
 */
public class NewsActivity extends BaseActivity {
    private static final String TAG = "plugin-user:BonusMineAgentActivity";

    private PullToRefreshListView pl_data;
    private ListView lv_data;
    private TextView tv_nodata;

    // -------------------------------------------------
    private List<VoIndexNews> dataList = new ArrayList<>();
    private NewsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void handIntent(Intent intent) {
        try {
            // Raw, unchecked cast; a value that is not an ArrayList throws, the exception is
            // swallowed, and the empty default is kept.
            dataList = (ArrayList) intent.getSerializableExtra("news");
        } catch (Exception e) {
        }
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
    protected void initViews() {
        setTopBarTitle("千年头条");

        initPullRefreshView();
    }

    private void initPullRefreshView() {
        pl_data = (PullToRefreshListView) findViewById(R.id.pl_data);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);

        // All loading is enabled first; it is narrowed below once data is present.
        pl_data.setPullRefreshEnabled(true);
        pl_data.setScrollLoadEnabled(true);
        pl_data.setPullLoadEnabled(true);
        pl_data.setOnRefreshListener(mRefreshListener);

        lv_data = pl_data.getRefreshableView();
        // Color 0 is fully transparent, which removes the cache hint and the press highlight.
        lv_data.setCacheColorHint(0);
        lv_data.setSelector(new ColorDrawable(0));
        lv_data.setVerticalScrollBarEnabled(false);
        lv_data.setDivider(null);

        // With null data no adapter is set, so the list stays empty and every loading mode stays
        // enabled.
        if (dataList != null) {
            adapter = new NewsListAdapter(mContext, dataList, newsListener);
            lv_data.setAdapter(adapter);
            // Load-more is turned off because the whole list arrives at once; the footer view is
            // then added below the items.
            pl_data.setPullRefreshEnabled(true);
            pl_data.setScrollLoadEnabled(false);
            pl_data.setPullLoadEnabled(false);
            addFooterView();
        }
    }

    private OnIndexNewsListener newsListener = new OnIndexNewsListener() {
        @Override
        public void onNewsClick(int tag, VoIndexNews news) {
            Intent intent = new Intent(mContext, IndexWebActivity.class);
            // The page URL is the H5 base plus "studyDetails"; the item id and the "index" source
            // are sent as separate extras.
            intent.putExtra("url", ApiConfig.API_H5 + "studyDetails");
            intent.putExtra("id", news.getId());
            intent.putExtra("from", "index");
            startActivity(intent);
        }
    };

    private PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Nothing is reloaded; both refresh states are closed right away so the indicators do
            // not stay visible.
            pl_data.onPullUpRefreshComplete();
            pl_data.onPullDownRefreshComplete();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            pl_data.onPullUpRefreshComplete();
            pl_data.onPullDownRefreshComplete();
        }
    };

    /**
     * Footer currently added to the list, or null once removed.
     */
    View footerView;

    //添加底部加载页面
    private void addFooterView() {
        footerView = getLayoutInflater().inflate(R.layout.view_list_foot, null);
        lv_data.addFooterView(footerView);
    }

    //移除底部加载页面
    private void removeFooterView() {
        // The null check makes a second removal do nothing.
        if (footerView != null) {
            lv_data.removeFooterView(footerView);
            footerView = null;
        }
    }
}
