/*
 * Shows a pull-to-refresh list of training items of type 2 and plays the tapped one in a video
 * screen. A pull-down resets page to 1 and replaces dataList; a pull-up asks for the next page and
 * appends to it. Both go through _requestPxList and MineApiImpl.getPxList. The callback pushes the
 * list to the adapter, turns load-more on after a non-empty first page and off after any empty
 * page, and adds an end-of-list footer when a later page comes back empty. onFinish closes the
 * refresh indicators and shows tv_nodata when no rows remain.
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
import com.welrevan.hljk.general.ui.JzVideoActivity;
import com.welrevan.hljk.mine.adapter.PxVideoAdapter;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespPxList;
import com.welrevan.hljk.mine.entity.VoPx;
import com.welrevan.hljk.mine.entity.VoPxList;
import com.welrevan.hljk.mine.listener.OnPxListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <P>
 * 视频培训列表
 */
public class PxVideoFragment extends BaseFragment {

    private PullToRefreshListView pl_data;
    private ListView lv_data;
    private TextView tv_nodata;
    private List<VoPx> dataList = new ArrayList<>();
    private PxVideoAdapter adapter;
    /**
     * Type value sent to the server on every request; the picture list sends 1.
     */
    private int type = 2;
    /**
     * Page last asked for, counted from 1.
     */
    private int page = 1;
    /**
     * Holds the attached end footer, or null when none is attached; removeFooterView clears it.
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
            // Jzvd视频播放
            Intent intent = new Intent(mContext, JzVideoActivity.class);
            // The item's files value becomes the playback url, passed with its cover and title to
            // JzVideoActivity.
            intent.putExtra("url", bean.getFiles());
            intent.putExtra("coverUrl", bean.getCover());
            intent.putExtra("title", bean.getTitle());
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

        // Runs after initPullRefreshView has registered the listener, so the first load follows
        // the pull-down path with page 1.
        pl_data.doPullRefreshing(true, 300L);
    }

    private void initPullRefreshView(View parentView) {
        tv_nodata = (TextView) parentView.findViewById(R.id.tv_nodata);
        pl_data = (PullToRefreshListView) parentView.findViewById(R.id.pl_data);
        // Only pull-down is enabled at the start; paging is enabled once a non-empty first page
        // arrives.
        pl_data.setPullRefreshEnabled(true);
        pl_data.setScrollLoadEnabled(false);
        pl_data.setPullLoadEnabled(false);
        pl_data.setOnRefreshListener(mRefreshListener);
        lv_data = pl_data.getRefreshableView();
        lv_data.setDivider(null);
        // A null divider plus a 10dp height gives a blank gap between rows.
        lv_data.setDividerHeight(DensityUtil.dip2px(getActivity(), 10.0F));     //设置分割线的高度
        lv_data.setCacheColorHint(0);
        lv_data.setSelector(new ColorDrawable(0));
        lv_data.setVerticalScrollBarEnabled(false);
        adapter = new PxVideoAdapter(getActivity(), dataList);
        adapter.setListener(onPxListener);
        lv_data.setAdapter(adapter);
    }

    private void _requestPxList(final boolean isPullDown) {
        if (isPullDown) {
            page = 1;
        } else {
            // The page is bumped before the call, restored on failure, and not restored on an empty page.
            page++;
        }

        if (isPullDown) {
            removeFooterView();
        }

        MineApiImpl.getPxList(getActivity(), false, page, type, new ApiCallBack<RespPxList>() {

            @Override
            public void onFinish() {
                // Both indicators are ended together, whichever direction started this request.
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
                // A null body or null data returns early; after a pull-up, page keeps its advanced
                // value.
                if (bean == null) {
                    return;
                }

                VoPxList voPxList = bean.getData();
                if (voPxList == null) {
                    return;
                }

                List<VoPx> list = voPxList.getPxList();
                // A null list and an empty list are handled the same way, as no more data.
                if (list == null || list.size() <= 0) {
                    removeFooterView();
                    if (isPullDown) {
                        pl_data.setPullRefreshEnabled(true);
                        pl_data.setScrollLoadEnabled(false);
                        pl_data.setPullLoadEnabled(false);
                        // Replacing dataList with a new empty list drops rows from any earlier
                        // load.
                        dataList = new ArrayList<>();
                        adapter.setData(dataList);
                    } else {
                        // An empty later page marks the end of the list: the footer is shown and
                        // load-more is turned off. Example: with page 2 loaded, a pull-up asks for
                        // page 3, and an empty reply leaves page at 3 until the next pull-down.
                        addFooterView();
                        pl_data.setPullRefreshEnabled(true);
                        pl_data.setScrollLoadEnabled(false);
                        pl_data.setPullLoadEnabled(false);
                    }
                } else {
                    if (isPullDown) {
                        // dataList takes the response list object itself, so later pull-ups append
                        // into it.
                        dataList = list;
                        removeFooterView();
                        pl_data.setPullRefreshEnabled(true);
                        pl_data.setScrollLoadEnabled(true);
                        // Load-more is enabled only on this branch, a non-empty first page.
                        pl_data.setPullLoadEnabled(true);
                    } else {
                        dataList.addAll(list);
                    }
                    if (adapter == null) {
                        adapter = new PxVideoAdapter(getActivity(), dataList);
                        adapter.setListener(onPxListener);
                        lv_data.setAdapter(adapter);
                    } else {
                        adapter.setData(dataList);
                    }
                }
            }

            @Override
            public void onFail(int what) {
                // A failed pull-up steps page back with no lower-bound check. Example: with page 1
                // loaded, a pull-up sets page to 2, and a failure restores 1.
                if (!isPullDown) {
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
        // Inflates a new footer on each call and keeps it in footerView for later removal.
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
