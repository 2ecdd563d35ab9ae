/*
 * Shows two lists fed by one PresenterHost: a grid of repair modules and a pull-to-refresh list of
 * repair problems. A pull-down refresh, triggered once from initView, sends two getWorkOrderList
 * requests tagged 0 and 1, and showData uses the returned code to choose which list the result
 * replaces before notifying both adapters. Each adapter holds the very list this fragment fills,
 * so lists are changed in place, never reassigned, and both share one click listener.
 */
package com.welrevan.hljk.host.device;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import cn.melvalix.library.baseui.basic.BaseFragment;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.FullGridView;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshBase;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.network.entity.DeviceFaultInfo;

import com.fendelio.common.base.BaseView;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.presenter.PresenterHost;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment implements BaseView {

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_index;
    }

    private FullGridView gv_modules;

    /**
     * Filled by showData for code 0; the grid adapter holds this same instance, so it must be
     * changed in place.
     */
    public List<DeviceFaultInfo> moduleList = new ArrayList<>();

    private ListView lv_data;
    private PullToRefreshListView pls_data;

    private RepairListAdapter repairListAdapter;

    private RepairModuleAdapter repairModuleAdapter;

    /**
     * Filled by showData for any code other than 0; the list adapter holds this same instance.
     */
    private List<DeviceFaultInfo> repairList = new ArrayList<>();

    private String token = "";

    /**
     * Built with this fragment as its view, so results come back through showData, showToast and
     * exitLogin.
     */
    private PresenterHost presenterHost = new PresenterHost(this);

    @Override
    protected void handIntent(Bundle bundle) {
        if (bundle != null) {
            // A missing token key yields null.
            this.token = bundle.getString("token");
        }
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        gv_modules = rootView.findViewById(R.id.gv_modules);//模块

        // A transparent cache hint keeps scrolling from drawing a solid background behind grid
        // items.
        gv_modules.setCacheColorHint(0);
        gv_modules.setSelector(new ColorDrawable(0));//去底色
        // 10dp between grid rows, converted to pixels for the screen density.
        gv_modules.setVerticalSpacing(DensityUtil.dip2px(getActivity(), 10));
        repairModuleAdapter = new RepairModuleAdapter(getActivity(), moduleList);
        repairModuleAdapter.setListener(onRepairListener);
        gv_modules.setAdapter(repairModuleAdapter);

        initPullRefreshView(rootView);

        // Starts the pull-down refresh from code, so both lists load without the user pulling.
        pls_data.doPullRefreshing(true, 100);
    }

    private void initPullRefreshView(View rootView) {
        pls_data = rootView.findViewById(R.id.pls_data);
        pls_data.setPullRefreshEnabled(true);
        // Only pull-down is enabled, which is why onPullUpToRefresh is empty.
        pls_data.setScrollLoadEnabled(false);
        pls_data.setPullLoadEnabled(false);

        pls_data.setOnRefreshListener(mRefreshListener);
        lv_data = pls_data.getRefreshableView();
        // 1dp dividers in the body background color separate the problem rows.
        ColorDrawable e = new ColorDrawable(ContextCompat.getColor(mContext, R.color.cr_bg_body));
        lv_data.setDivider(e);
        lv_data.setDividerHeight(DensityUtil.dip2px(getActivity(), 1));
        lv_data.setCacheColorHint(0);
        lv_data.setSelector(new ColorDrawable(0));//去底色

        lv_data.setVerticalScrollBarEnabled(false);

        repairListAdapter = new RepairListAdapter(getActivity(), repairList);
        repairListAdapter.setListener(onRepairListener);
        lv_data.setAdapter(repairListAdapter);
    }

    private PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            //下拉刷新数据
            _requestRepairModules();
            // The two requests answer separately, and whichever arrives first ends the refresh
            // indicator in showData.
            _requestRepairList();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        }
    };

    private void _requestRepairModules() {
        // Tag 0 comes back to showData as code and selects moduleList.
        presenterHost.getWorkOrderList(0, "repair_module");
    }

    private void _requestRepairList() {
        // Tag 1 comes back to showData as code and selects repairList.
        presenterHost.getWorkOrderList(1, "repair_problem");
    }

    @Override
    public void showData(int code, Object data) {
        // For example, code 1 clears repairList and adds the new items while moduleList is
        // untouched; data is cast unchecked to a list of DeviceFaultInfo.
        List<DeviceFaultInfo> list = code == 0 ? moduleList : repairList;
        list.clear();
        list.addAll((List<DeviceFaultInfo>) data);
        // Both adapters are notified no matter which list changed.
        repairModuleAdapter.notifyDataSetChanged();
        repairListAdapter.notifyDataSetChanged();
        pls_data.onPullDownRefreshComplete();
    }

    @Override
    public void showToast(String title) {
        BaseToast.showToast(getActivity(), title);
        // A failed request also ends the refresh indicator, so the list does not stay in its
        // loading state.
        pls_data.onPullDownRefreshComplete();
    }

    @Override
    public void exitLogin(int code) {
        BaseToast.showToast(getActivity(), "请先登录");
    }


    private OnRepairListener onRepairListener = new OnRepairListener() {

        @Override
        public void onRepairClick(int position, DeviceFaultInfo repairInfo) {


        }

        @Override
        public void onRepairModlueClick(int position, DeviceFaultInfo repairInfo) {

        }
    };
}
