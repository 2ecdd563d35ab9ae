/*
 * Lists the store's customers in a paged, pull-to-refresh list with a search mode, and opens a
 * donation screen or a result log for a tapped customer. Every load goes through
 * PresenterNine.getStoreCustomerAll with the current query and the page counter pagePos: onRefresh
 * resets the counter to 1 and onLoadMore advances it. showData takes the reply, replaces the list
 * on page 1 or appends later pages, and uses the page size to decide whether more pages exist.
 * makeSearchModel switches the title bar between its normal and search states, and leaving search
 * clears the query and reloads the full list.
 */
package com.welrevan.hljk.nine.ui.business;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.fendelio.common.base.BaseModel;
import com.fendelio.common.view.ClearEditText;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.mine.ui.activity.TongueDiagnosisLogActivity;
import com.welrevan.hljk.nine.adapter.StoreCustomerAdapter;
import com.welrevan.hljk.nine.entity.StoreCustomerInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * @ClassName VipManageActivity
 * @Description 客户管理
 */
public class VipManageActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    //客户管理
    @BindView(R.id.tv_customer_num)
    TextView tvCustomerNum;
    @BindView(R.id.cet_customer_search_content)
    ClearEditText cetCustomerSearchContent;
    @BindView(R.id.tv_customer_search)
    TextView tvCustomerSearch;

    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;
    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.cl_customer_search)
    ConstraintLayout clCustomerSearch;


    private PresenterNine presenterNine;
    private StoreCustomerAdapter storeCustomerAdapter;

    //搜索用
    private boolean isSearch = false;
    /**
     * Query sent with every page request. Only onClick sets it from the input box and
     * makeSearchModel resets it, so typing alone does not change the list.
     */
    private String searchCustomer = "";

    @Override
    public void setInitView() {
        presenterNine = new PresenterNine(this);
        // Must come after presenterNine is created, because this method's non-search branch calls
        // onRefresh, which sends a request.
        makeSearchModel();
        storeCustomerAdapter = new StoreCustomerAdapter(null);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(this));
        rlvPublicAll.setAdapter(storeCustomerAdapter);
        srlPublic.setEnableScrollContentWhenLoaded(true);
        // Load-more stays off while the rows do not fill the screen, and the next two settings
        // block touches on the list while a request runs.
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);
        onRefresh(srlPublic);
    }

    @Override
    public void setOthers() {
        tvCustomerSearch.setOnClickListener(this);
        // Only these child ids fire the listener below, and the tapped row's customer is passed to
        // the screen each button opens.
        storeCustomerAdapter.addChildClickViewIds(R.id.tv_item_customer_look_suggest, R.id.tv_item_customer_donation);
        storeCustomerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            StoreCustomerInfo storeCustomerInfo = storeCustomerAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_item_customer_donation:
                    //捐献取仓
                    VipDonationActivity.actionStart(mContext, storeCustomerInfo);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
                case R.id.tv_item_customer_look_suggest:
                    //查看结果
                    TongueDiagnosisLogActivity.actionStart(mContext, storeCustomerInfo.getId());
                    break;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.store_activity_vip_manage;
    }

    @Override
    public void onClick(View v) {
        // tvCustomerSearch is the only view this class registers for clicks, so a click here runs
        // a search: the typed text becomes the query and the list restarts at page 1.
        searchCustomer = cetCustomerSearchContent.getText();
        onRefresh(srlPublic);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pagePos = 1;
        // The leading 0 is the type code that showData handles in its only case.
        presenterNine.getStoreCustomerAll(0, searchCustomer, "", pagePos);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the counter before asking, so after the first page the next call requests page
        // 2 with the same query.
        pagePos++;
        presenterNine.getStoreCustomerAll(0, searchCustomer, "", pagePos);
    }

    @Override
    public void showData(int type, Object result) {
        // Replies that arrive once the screen is finishing or destroyed are dropped.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (type) {
            case 0:
                if (result != null) {
                    BaseModel baseModel = (BaseModel) result;
                    if (baseModel == null) {
                        storeCustomerAdapter.setEmptyView(new EmptyView(mContext));
                        return;
                    }
                    tvCustomerNum.setText("总客户人数：" + baseModel.getCount()+"人");
                    List<StoreCustomerInfo> data = (List<StoreCustomerInfo>) baseModel.getData();
                    // pagePos is read when the reply arrives, so the reply counts as page 1 only
                    // if no load-more has advanced the counter since then.
                    if (pagePos == 1) {
                        //第一页数据，没有数据更新空布局
                        if (data == null || data.size() == 0) {
                            storeCustomerAdapter.setNewInstance(null);
                            storeCustomerAdapter.setEmptyView(new EmptyView(mContext));
                        } else {
                            //覆盖数据
                            storeCustomerAdapter.setNewInstance(data);
                        }
                    } else if (data != null) {
                        //追加数据
                        storeCustomerAdapter.addData(data);
                    }
                    // A short page marks the end. With a page size of, say, 10, a reply of 7 rows
                    // sets no-more-data, while exactly 10 rows re-enables load-more.
                    if (data == null || data.size() < pageNum) {
                        //已加载全部数据
                        srlPublic.finishLoadMoreWithNoMoreData();
                    } else {
                        //可以加载更多
                        srlPublic.resetNoMoreData();
                    }
                }
                // Both spinners stop on every type-0 reply, including a null result, so whichever
                // gesture started the request is closed.
                srlPublic.finishRefresh();
                srlPublic.finishLoadMore();
                break;
        }
    }
    //展示搜索界面内容
    public void makeSearchModel() {
        // Both branches toggle isSearch and call this method again to redraw the bar: search mode
        // offers a cancel action, and the normal mode shows a search icon.
        if (isSearch) {
            setTopBarTitle("会员搜索", "取消搜索", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSearch = !isSearch;
                    makeSearchModel();
                }
            });

        } else {
            setTopBarTitle("客户管理");
            setTopBarMoreLeft("", R.drawable.ic_top_bar_search_white, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSearch = !isSearch;
                    makeSearchModel();
                }
            });
            // Runs on the first call from setInitView and whenever search is cancelled, clearing
            // the query and reloading page 1 of all customers.
            cetCustomerSearchContent.setText("");
            searchCustomer = "";
            onRefresh(srlPublic);
        }
    }
}
