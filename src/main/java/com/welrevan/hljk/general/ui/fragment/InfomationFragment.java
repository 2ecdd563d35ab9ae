/*
 * Shows one category of information items as a pull-to-refresh list that is paged from the server.
 * A pull-down reloads page 1, and a pull-up or scroll load asks for the next page. getInfoList's
 * callback either replaces or extends dataList, hands the list to the adapter, and enables or
 * disables loading more by comparing the shown count with the server's total. Tapping an item
 * opens a web page for its id, and the like action flips the item's like state through a second
 * request.
 */
package com.welrevan.hljk.general.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseFragment;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshBase;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.network.api.ApiCallBack;
import cn.melvalix.library.network.entity.RespNoData;
import cn.melvalix.library.network.entity.VoPage;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.adapter.InfomationAdapter;
import com.welrevan.hljk.general.api.ApiImpl;
import com.welrevan.hljk.general.entity.RespInfomationList;
import com.welrevan.hljk.general.entity.VoInformation;
import com.welrevan.hljk.general.entity.VoInformationList;
import com.welrevan.hljk.general.listener.OnInfomationListener;
import com.welrevan.hljk.general.ui.IndexWebActivity;

import java.util.ArrayList;
import java.util.List;

public class InfomationFragment extends BaseFragment{

    private ListView lv_data;
    private TextView tv_nodata;
    private InfomationAdapter adapter;

    private PullToRefreshListView plv_data;
    private List<VoInformation> dataList;

    private String cateId;
    /**
     * One-based page number. It is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int page = 1;
    View footerView;

    /**
     * Starts with an empty list so the adapter built in initPullRefreshView has data to show
     * before the first response.
     */
    public InfomationFragment() {
        dataList = new ArrayList<>();
        cateId = "";
        page = 1;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void handIntent(Bundle data) {
        // Bundle.getString gives null when "cateId" is absent, and that value is then sent as the
        // category in every list request.
        cateId = data.getString("cateId");
    }


    protected int getLayoutId() {
        return R.layout.activity_pull_refresh_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initPullRefreshView(view);
        // Starts a refresh right after setup, so the first page loads without any user action.
        plv_data.doPullRefreshing(true, 300);
    }

    private void initPullRefreshView(View view) {
        tv_nodata = (TextView) view.findViewById(R.id.tv_nodata);
        plv_data = (PullToRefreshListView) view.findViewById(R.id.pl_data);
        plv_data.setPullRefreshEnabled(true);
        // Loading more stays off until a response shows that the server holds more items than are
        // shown.
        plv_data.setScrollLoadEnabled(false);
        plv_data.setPullLoadEnabled(false);
        plv_data.setOnRefreshListener(mRefreshListener);
        lv_data = plv_data.getRefreshableView();
        // setDivider resets the divider height, so the 10dp height must be set after it. The
        // result is blank gaps between rows with no line.
        lv_data.setDivider(null);
        lv_data.setDividerHeight(DensityUtil.dip2px(getActivity(), 10));
        // A transparent cache hint and selector stop rows from being tinted while scrolling or
        // pressed.
        lv_data.setCacheColorHint(0);
        lv_data.setSelector(new ColorDrawable(Color.TRANSPARENT));
        lv_data.setVerticalScrollBarEnabled(false);

        adapter = new InfomationAdapter(getActivity(), dataList);
        adapter.setListener(infomationListener);
        lv_data.setAdapter(adapter);
    }

    /**
     * 下拉刷新listener
     *
     */
    private PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            _requestInfoList(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            _requestInfoList(false);
        }

    };


    /**
     * 资讯列表
     *
     */
    private void _requestInfoList(final boolean isPull) {
        // For example, after page 2 has loaded a pull-up asks for page 3, while a pull-down always
        // goes back to page 1.
        page = isPull ? 1 : page + 1;
        if (isPull) {
            // A refresh starts the list over, so the end-of-list footer from an earlier full load
            // must go.
            removeFooterView();
        }
        ApiImpl.getInfoList(getActivity(), false, page, cateId, new ApiCallBack<RespInfomationList>() {

            @Override
            public void onFinish() {
                // Both completions are called because the callback does not know which gesture
                // started the request.
                plv_data.onPullDownRefreshComplete();
                plv_data.onPullUpRefreshComplete();
                if(null == adapter) {
                    tv_nodata.setVisibility(View.VISIBLE);
                } else{
                    // The empty label also shows after a failed or ignored response whenever the
                    // adapter holds no rows.
                    tv_nodata.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(RespInfomationList response) {
                // Responses that arrive after the host activity is finishing or destroyed are
                // dropped.
                if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing()) {
                    return;
                }
                if (response == null) {
                    return;
                }
                VoInformationList datas = response.getData();
                if (datas == null) {
                    return;
                }
                List<VoInformation> infoList = datas.getInformationList();
                VoPage voPage = datas.getPages();
                int totaCount = 0;
                // totaCount stays 0 when the page info or its count is missing, which later turns
                // loading more off.
                if (voPage != null && !TextUtils.isEmpty(voPage.getTotalCount())) {
                    totaCount = Integer.parseInt(voPage.getTotalCount());
                }
                if (infoList != null) {
                    if (isPull) {
                        // A refresh adopts the response's list object itself, and later pages are
                        // appended to that same list.
                        dataList = infoList;
                    } else {
                        // Pages are appended only while fewer than the total are shown. With total
                        // 25 and 20 rows shown, the next 5 are added; with 25 already shown, a
                        // further page is discarded.
                        if(null != adapter && (adapter.getCount() < totaCount)) {
                            dataList.addAll(infoList);
                        }
                    }

                    if(null == adapter) {
                        adapter = new InfomationAdapter(getActivity(), dataList);
                        adapter.setListener(infomationListener);
                        lv_data.setAdapter(adapter);
                    } else{
                        adapter.setData(dataList);
                    }

                    // For example, with total 25 and pages of 10: after page 1, 10 < 25 keeps
                    // load-more on; once 25 rows are shown it turns off and the footer is added. A
                    // total of 0 adds no footer.
                    if((adapter.getCount() < totaCount)) {
                        plv_data.setPullRefreshEnabled(true);
                        plv_data.setScrollLoadEnabled(true);
                        plv_data.setPullLoadEnabled(true);
                    } else {
                        plv_data.setPullRefreshEnabled(true);
                        plv_data.setScrollLoadEnabled(false);
                        plv_data.setPullLoadEnabled(false);
                        if(totaCount>0) {
                            addFooterView();
                        }
                    }
                }
            }

            @Override
            public void onHandle(RespInfomationList response, int method) {
            }

            @Override
            public void onHandJson(String json) {

            }

            @Override
            public void onFail(int code) {
                // Undoes the increment from _requestInfoList, so a failed request for page 3
                // leaves page at 2 and the next pull-up asks for page 3 again.
                if (!isPull) {
                    page--;
                }
            }

            @Override
            public void onUpProgress(long bytesWritten, long totalSize, float percent, long speed) {
            }
        });
    }

    private void addFooterView() {
        // The footer is inflated without a parent and is kept in footerView, so removeFooterView
        // can take off this exact view.
        footerView = getLayoutInflater().inflate(R.layout.view_list_foot, null);
        lv_data.addFooterView(footerView);
    }
    private void removeFooterView() {
        if (footerView != null) {
            lv_data.removeFooterView(footerView);
            // Clearing the field makes a second removal a no-op.
            footerView = null;
        }
    }

    private OnInfomationListener infomationListener = new OnInfomationListener() {

        @Override
        public void onInfoClick(int pos, VoInformation info) {
            final Intent intent = new Intent(getActivity(), IndexWebActivity.class);
            // The page address is fixed, and the item is identified only by the separate "id"
            // extra.
            intent.putExtra("url", "http://shop.example/web-ys/#/aiheadLineDetails");
            intent.putExtra("id", info.getId());
            startActivity(intent);
        }

        @Override
        public void onPlay(int pos, VoInformation info) {

        }

        @Override
        public void onZan(int pos, VoInformation info) {
            // pos is the row index in dataList, and _requestSetInfoZan writes the updated item
            // back at that index.
            _requestSetInfoZan(pos, info);
        }

    };

    /**
     * 资讯点赞
     *
     */
    private void _requestSetInfoZan(final int pos, final VoInformation vo) {
        // Toggles the like on the server, with a blocking loading dialog shown from onStart until
        // onFinish.
        ApiImpl.setInfoZan(getActivity(), false, vo.getId(), new ApiCallBack<RespNoData>() {

            @Override
            public void onFinish() {
                BaseDialog.dismissDialog();
            }

            @Override
            public void onStart() {
                BaseDialog.showDialogLoading(getActivity(), "请稍候...");
            }

            @Override
            public void onSuccess(RespNoData response) {
                if (response == null) {
                    return;
                }
                // The new state is the local flag flipped and is not read from the response, so
                // local and server state stay in step only if each request toggles exactly once.
                vo.setLike(!vo.isLike);
                dataList.set(pos, vo);
                adapter.setData(dataList);
                BaseToast.showToast(getActivity(), vo.isLike ? "已点赞" : "已取消点赞");

            }

            @Override
            public void onHandle(RespNoData response, int method) {
            }

            @Override
            public void onHandJson(String json) {
            }

            @Override
            public void onFail(int code) {
            }

            @Override
            public void onUpProgress(long bytesWritten, long totalSize, float percent, long speed) {

            }
        });
    }

}
