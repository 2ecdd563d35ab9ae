/*
 * Shows a pull-to-refresh list of training items fetched page by page with type 1, and opens a web
 * page for the tapped item. initView builds the list and starts a pull-down. Both pull directions
 * go through _requestPxList, which sets page and passes it to MineApiImpl.getPxList. The callback
 * either replaces dataList on a pull-down or appends to it on a pull-up, then pushes it to the
 * adapter and toggles load-more and the end-of-list footer. onFinish ends both refresh indicators
 * and shows tv_nodata when the adapter is empty.
 */
package com.welrevan.hljk.mine.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseFragment;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshBase;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.network.api.ApiCallBack;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.adapter.PxPicAdapter;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespPxList;
import com.welrevan.hljk.mine.entity.VoPx;
import com.welrevan.hljk.mine.entity.VoPxList;
import com.welrevan.hljk.mine.listener.OnPxListener;
import com.welrevan.hljk.mine.ui.activity.UserH5Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * <P>
 * 图片培训列表
 */
public class PxPicFragment extends BaseFragment {

    private PullToRefreshListView pl_data;
    private ListView lv_data;
    private TextView tv_nodata;
    private List<VoPx> dataList = new ArrayList<>();
    private PxPicAdapter adapter;
    /**
     * Category sent with every request; the video list sends 2 to the same endpoint.
     */
    private int type = 1;
    /**
     * 1-based number of the last requested page; each pull-down resets it to 1.
     */
    private int page = 1;
    /**
     * Non-null only while the end-of-list footer is attached, so repeat calls to removeFooterView
     * do nothing.
     */
    View footerView;
    private PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            _requestPxList(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            _requestPxList(false);
        }
    };
    private OnPxListener onPxListener = new OnPxListener() {

        @Override
        public void onPxItemClick(int position, VoPx bean) {
            // 打开H5培训页
            Intent intent = new Intent(mContext, UserH5Activity.class);
            // Every item opens the same address; only the id extra differs between items.
            intent.putExtra("url", "http://shop.example/web-ys/#/trainIndex");
            intent.putExtra("id", bean.getId());
            startActivity(intent);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pull_refresh_list;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void handIntent(Bundle getIntent) {

    }

    @Override
    protected void initView(View parentView, Bundle savedInstanceState) {
        initPullRefreshView(parentView);

        // Must follow initPullRefreshView, which registers mRefreshListener; this starts the first
        // load through the pull-down path.
        pl_data.doPullRefreshing(true, 300L);
    }

    private void initPullRefreshView(View parentView) {
        tv_nodata = (TextView) parentView.findViewById(R.id.tv_nodata);
        pl_data = (PullToRefreshListView) parentView.findViewById(R.id.pl_data);
        pl_data.setPullRefreshEnabled(true);
        // Load-more starts off and is switched on only after a pull-down returns a non-empty page,
        // so the user cannot page through an empty list.
        pl_data.setScrollLoadEnabled(false);
        pl_data.setPullLoadEnabled(false);
        pl_data.setOnRefreshListener(mRefreshListener);
        lv_data = pl_data.getRefreshableView();
        // With no divider drawable, the 10dp divider height leaves an empty gap between rows.
        lv_data.setDivider(null);
        lv_data.setDividerHeight(DensityUtil.dip2px(getActivity(), 10.0F));     //设置分割线的高度
        lv_data.setCacheColorHint(0);
        lv_data.setSelector(new ColorDrawable(0));
        lv_data.setVerticalScrollBarEnabled(false);
        adapter = new PxPicAdapter(getActivity(), dataList);
        adapter.setListener(onPxListener);
        lv_data.setAdapter(adapter);
    }

    private void _requestPxList(final boolean isPullDown) {
        if (isPullDown) {
            page = 1;
        } else {
            // The page advances before the request is sent and is stepped back only if the request
            // fails, not if it comes back empty.
            page++;
        }

        if (isPullDown) {
            removeFooterView();
        }

        MineApiImpl.getPxList(getActivity(), false, page, type, new ApiCallBack<RespPxList>() {

            @Override
            public void onFinish() {
                // Both indicators are closed because this callback does not record which direction
                // started the request.
                pl_data.onPullDownRefreshComplete();
                pl_data.onPullUpRefreshComplete();

                if (adapter == null) {
                    tv_nodata.setVisibility(View.VISIBLE);
                } else {
                    tv_nodata.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onSuccess(RespPxList bean) {
                // A null response or null data returns without touching the list, the load-more
                // flags or page.
                if (bean == null) {
                    return;
                }

                VoPxList voPxList = bean.getData();
                if (voPxList == null) {
                    return;
                }

                List<VoPx> list = voPxList.getPxList();
                if (list == null || list.size() <= 0) {
                    removeFooterView();
                    if (isPullDown) {
                        pl_data.setPullRefreshEnabled(true);
                        pl_data.setScrollLoadEnabled(false);
                        pl_data.setPullLoadEnabled(false);
                        // A fresh empty list clears rows left from an earlier load, and load-more
                        // stays off.
                        dataList = new ArrayList<>();
                        adapter.setData(dataList);
                    } else {
                        // An empty later page leaves page at its advanced value, adds the end
                        // footer and disables load-more. Example: after page 2 has loaded, a
                        // pull-up sends page 3; an empty reply leaves page at 3 until the next
                        // pull-down resets it.
                        addFooterView();
                        pl_data.setPullRefreshEnabled(true);
                        pl_data.setScrollLoadEnabled(false);
                        pl_data.setPullLoadEnabled(false);
                    }
                } else {
                    if (isPullDown) {
                        // dataList now refers to the response list itself, so later pull-ups
                        // addAll into that same object.
                        dataList = list;
                        removeFooterView();
                        pl_data.setPullRefreshEnabled(true);
                        // A non-empty first page enables loading more, both by scrolling and by
                        // pulling up.
                        pl_data.setScrollLoadEnabled(true);
                        pl_data.setPullLoadEnabled(true);
                    } else {
                        dataList.addAll(list);
                    }
                    if (adapter == null) {
                        adapter = new PxPicAdapter(getActivity(), dataList);
                        adapter.setListener(onPxListener);
                        lv_data.setAdapter(adapter);
                    } else {
                        adapter.setData(dataList);
                    }
                }
            }

            @Override
            public void onFail(int what) {
                // Only a failed pull-up is rolled back, and the page > 1 guard keeps page from
                // going below 1.
                if (!isPullDown && page > 1) {
                    page--;
                }
            }

            @Override
            public void onHandJson(String json) {

            }

            @Override
            public void onHandle(RespPxList bean, int what) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onUpProgress(long total, long current, float progress, long speed) {

            }
        });
    }

    private void addFooterView() {
        // Each call inflates a new footer and stores it in footerView so that removeFooterView can
        // detach that exact instance.
        footerView = getLayoutInflater().inflate(R.layout.view_list_foot, null);
        lv_data.addFooterView(footerView);
    }

    private void removeFooterView() {
        if (footerView != null) {
            lv_data.removeFooterView(footerView);
            footerView = null;
        }
    }
}
