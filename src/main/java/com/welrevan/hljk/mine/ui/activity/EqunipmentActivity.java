/*
 * Device-management screen that shows a pull-to-refresh list filled by TestAdapter from the
 * achievements row layout; no data is requested from anywhere. Both refresh callbacks end the
 * refresh animations immediately, so a pull gesture finishes without changing the list.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshBase;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;
import cn.melvalix.library.baseui.test.TestAdapter;
import cn.melvalix.library.baseui.util.DensityUtil;

import com.welrevan.hljk.R;

public class EqunipmentActivity extends BaseActivity {

    private static final String TAG = "plugin-user:AchievementsActivity";

    private PullToRefreshListView pl_data;
    private ListView lv_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void handIntent(Intent intent) {

    }

    @Override
    protected void initViews() {
        setTopBarTitle("设备管理");
        initPullRefreshView();
    }

    private void initPullRefreshView() {
        pl_data = findViewById(R.id.pl_data);
        pl_data.setPullRefreshEnabled(true);
        pl_data.setScrollLoadEnabled(false);
        // Only pull-down refresh is enabled here; scroll loading and pull-up loading are switched
        // off.
        pl_data.setPullLoadEnabled(false);
        pl_data.setOnRefreshListener(mRefreshListener);
        lv_data = pl_data.getRefreshableView();
        lv_data.setCacheColorHint(0);
        lv_data.setDivider(null);
        lv_data.setDividerHeight(DensityUtil.dip2px(mContext, 10));
        // The rows come from TestAdapter and the achievements item layout, not from server data.
        lv_data.setAdapter(new TestAdapter(mContext, R.layout.view_lv_item_achievements, 10));
    }

    private PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Both refresh states are completed at once, so the gesture ends with no reload.
            pl_data.onPullDownRefreshComplete();
            pl_data.onPullUpRefreshComplete();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            pl_data.onPullDownRefreshComplete();
            pl_data.onPullUpRefreshComplete();
        }
    };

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
        // The achievements layout must contain the pl_data view that initPullRefreshView looks up.
        return R.layout.activity_achievements;
    }
}
