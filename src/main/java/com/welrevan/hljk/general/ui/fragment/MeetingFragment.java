/*
 * Shows a pull-to-refresh list of meetings loaded from the meeting index API, with a header whose
 * entries send logged-out users to the SMS login screen. initView wires the header and list first,
 * then either shows a tap-to-retry error view when offline or starts a request without a loading
 * dialog. Every load goes through _requestMeetingIndex, whose callback closes the dialog, ends
 * both refresh indicators and swaps the error view for the list. A successful non-empty result
 * replaces dataList; the adapter is built on the first such result and given new data with setData
 * after that.
 */
package com.welrevan.hljk.general.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseFragment;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshBase;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;
import cn.melvalix.library.network.SysHelper;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.api.ApiCallBack;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.adapter.MeetListAdapter;
import com.welrevan.hljk.general.api.ApiImpl;
import com.welrevan.hljk.general.entity.RespMeet;
import com.welrevan.hljk.general.entity.VoMeet;
import com.welrevan.hljk.general.entity.VoMeetList;
import com.welrevan.hljk.general.listener.OnMeetListener;
import com.welrevan.hljk.general.ui.LoginSmsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议
 */
public class MeetingFragment extends BaseFragment {

    /**
     * Inner ListView taken from pl_data in initPullRefreshView; the adapter is attached to it, not
     * to pl_data.
     */
    private ListView lv_data;
    private PullToRefreshListView pl_data;
    /**
     * Replaced as a whole by the response list on each successful load, never appended to.
     */
    private List<VoMeet> dataList = new ArrayList<>();
    private TextView tv_net_error;
    /**
     * Stays null until the first non-empty result, so null here means the list has no adapter yet.
     */
    private MeetListAdapter meetingListAdapter;

    private TextView tv_meeting_msgcount;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * 获取布局资源ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pull_refresh_sv_meeting;
    }


    @Override
    protected void handIntent(Bundle bundle) {

    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {

        // Looked up before the offline check because the retry listener and the request's onFinish
        // both use this view.
        tv_net_error = (TextView) root.findViewById(R.id.tv_net_error);
        // Must run before any request, since the request callbacks use pl_data and lv_data.
        initPullRefreshView(root);

        if (!SysHelper.isNetWorkConnected(getActivity())) {
            BaseToast.showToast(getActivity(), R.string.str_net_error);
            // Closes any loading dialog still open, because this early return skips the request
            // whose onFinish would close it.
            BaseDialog.dismissDialog();

            tv_net_error.setVisibility(View.VISIBLE);
            tv_net_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retrying passes true so a loading dialog is shown; if the device is still
                    // offline, the request only shows the toast again and this view stays visible.
                    _requestMeetingIndex(true);
                }
            });

            return;
        }

        // The first online load shows no loading dialog.
        _requestMeetingIndex(false);
    }

    /**
     * 跳转登录页
     */
    private void toLogin() {
        LoginSmsActivity.actionStart(getActivity());
    }

    private void initPullRefreshView(View root) {
        // All four header targets share one click listener that switches on the view id.
        root.findViewById(R.id.rl_meeting_mine).setOnClickListener(onClickListener);
        root.findViewById(R.id.tv_meet_invite).setOnClickListener(onClickListener);
        root.findViewById(R.id.rl_meeting_ding).setOnClickListener(onClickListener);
        tv_meeting_msgcount = (TextView) root.findViewById(R.id.tv_meeting_msgcount);

        tv_meeting_msgcount.setOnClickListener(onClickListener);

        pl_data = (PullToRefreshListView) root.findViewById(R.id.pl_data);
        // Only pull-down refresh is on; with scroll-load and pull-load off, the pull-up callback
        // just resets the indicators.
        pl_data.setPullRefreshEnabled(true);
        pl_data.setScrollLoadEnabled(false);
        pl_data.setPullLoadEnabled(false);
        pl_data.setOnRefreshListener(mRefreshListener);
        lv_data = pl_data.getRefreshableView();
        lv_data.setCacheColorHint(0); //设置缓存的颜色
        lv_data.setDivider(null); //去掉分割线
        lv_data.setSelector(new ColorDrawable(0)); //取消点击行的背景色
        lv_data.setVerticalScrollBarEnabled(false); //隐藏系统自带滚动条

    }

    public void refresh() {
        // Starts the list's own pull-refresh, unlike refreshShow, which requests directly and
        // shows the loading dialog.
        pl_data.doPullRefreshing(true, 100);
    }

    public void refreshShow() {
        _requestMeetingIndex(true);
    }


    private PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull-down loads without a dialog because the refresh header already shows progress.
            _requestMeetingIndex(false);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Ends both indicators so the header returns to rest without loading anything.
            pl_data.onPullDownRefreshComplete();
            pl_data.onPullUpRefreshComplete();
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // For the three ids other than tv_meet_invite, a logged-out user is sent to login and
            // the handler returns at once.
            int id = v.getId();
            switch (id) {
                case R.id.rl_meeting_ding: //顶部 "我的- tab条"
                    if (!UserPrefs.isLogin()) {
                        toLogin();
                        return;
                    }
                    break;
                case R.id.rl_meeting_mine: //上部"我的"按钮
                    if (!UserPrefs.isLogin()) {
                        toLogin();
                        return;
                    }
                    break;

                case R.id.tv_meet_invite: //发布会议
                    break;

                case R.id.tv_meeting_msgcount: //重症指导中的"我的-tab条"
                    if (!UserPrefs.isLogin()) {
                        toLogin();
                        return;
                    }
                    break;

            }
        }
    };


    /**
     * 请求会议列表
     *
     * @param show 是否显示加载框
     */
    private void _requestMeetingIndex(final boolean show) {
        // Checked again because this method is also reached from the retry view, refreshShow and
        // pull-down; when offline it returns before any callback runs.
        if (!SysHelper.isNetWorkConnected(getActivity())) {
            BaseToast.showToast(getActivity(), R.string.str_net_error);
            return;
        }

        ApiImpl.meetingIndex(mActivity, true, new ApiCallBack<RespMeet>() {
            @Override
            public void onStart() {
                // The dialog is shown only when show is true; onFinish dismisses it either way.
                if (show) {
                    BaseDialog.showDialogLoading(getActivity(), "请稍候...");
                }
            }

            @Override
            public void onFinish() {
                BaseDialog.dismissDialog();
                pl_data.onPullDownRefreshComplete();
                pl_data.onPullUpRefreshComplete();
                // Hides the error view so that, after a retry that reaches onFinish, the list
                // takes its place.
                tv_net_error.setVisibility(View.GONE);
                pl_data.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHandJson(String json) {
            }

            @Override
            public void onHandle(RespMeet response, int tag) {
            }

            @Override
            public void onSuccess(RespMeet response) {
                // A null response or null data returns early and leaves the list and adapter as
                // they were.
                if (response == null) {
                    return;
                }
                VoMeetList vo = response.getData();
                if (vo == null) {
                    return;
                }

                dataList = vo.getMeetList();

                // A null or empty list makes no adapter call, so the view keeps the rows it last
                // showed; for example, 5 meetings, then 0, still shows 5.
                if (dataList != null && dataList.size() > 0) {
                    if (meetingListAdapter == null) {
                        meetingListAdapter = new MeetListAdapter(getActivity(), dataList);
                        // The click listener is set once, when the adapter is built; later loads
                        // only call setData, and the listener stays in place.
                        meetingListAdapter.setLitener(onMeetListener);
                        lv_data.setAdapter(meetingListAdapter);
                    } else {
                        meetingListAdapter.setData(dataList);
                    }
                }
            }

            @Override
            public void onFail(int error) {

            }

            @Override
            public void onUpProgress(long current, long total, float progress, long speed) {

            }
        });

    }


    private OnMeetListener onMeetListener = new OnMeetListener() {
        @Override
        public void onMeetClick(int position, VoMeet meet) {

        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
