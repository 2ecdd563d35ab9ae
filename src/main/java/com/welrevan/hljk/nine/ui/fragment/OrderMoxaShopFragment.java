/*
 * Shows a paged list of service reservations for one status, reloading on pull-to-refresh,
 * load-more and OrderMoxaEvent broadcasts. getInstance puts the status in the arguments,
 * handIntent reads it, and setInitView wires the list and loads page one. Every presenter answer
 * goes through showData to setData, which replaces the rows on page one and appends them on later
 * pages, based on pagePos. Tapping a row whose status is 1 opens OrderConsumeActivity.
 */
package com.welrevan.hljk.nine.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.general.event.OrderMoxaEvent;
import com.welrevan.hljk.nine.adapter.OrderMoxaShopAdapter;
import com.welrevan.hljk.nine.entity.OrderMoxaInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.nine.ui.business.OrderConsumeActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预约服务商家
 */
public class OrderMoxaShopFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;

    private OrderMoxaShopAdapter orderMoxaShopAdapter;
    private PresenterNine presenterNine;
    /**
     * Status filter passed with every list request; it stays 0 unless the arguments say otherwise.
     */
    private int status = 0;
    /**
     * Null until an event brings a non-empty keyword, then kept for all later requests.
     */
    private String searchStr;           //搜索关键字

    public static OrderMoxaShopFragment getInstance(int status) {
        Bundle bundle = new Bundle();
        OrderMoxaShopFragment fragment = new OrderMoxaShopFragment();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void handIntent(Bundle bundle) {
        // Keeps the current value when the key is absent.
        status = bundle.getInt("status", status);
    }

    @Override
    public void setInitView() {
        // Paired with the unregister in onDestroyView, so each view lifetime registers once.
        EventBus.getDefault().register(this);
        presenterNine = new PresenterNine(this);

        orderMoxaShopAdapter = new OrderMoxaShopAdapter(null);

        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPublicAll.setAdapter(orderMoxaShopAdapter);

        srlPublic.setEnableScrollContentWhenLoaded(true);
        // No load-more while the rows do not fill the screen, and touches on the content are
        // blocked during refresh and loading.
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);
        onRefresh(srlPublic);
    }

    @Override
    public void setOthers() {
        orderMoxaShopAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderMoxaInfo orderMoxaInfo = orderMoxaShopAdapter.getItem(position);
            // Only rows with status 1 react to taps; other rows do nothing.
            if (orderMoxaInfo.getStatus() == 1)
                OrderConsumeActivity.actionStart(mContext, true);
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pagePos = 1;
        //获取数据
        presenterNine.getOrderMoxaList(0, status, "","",searchStr, pagePos, refreshLayout != null);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Moves to the next page before asking, so setData appends the answer.
        pagePos = pagePos + 1;
        //获取数据
        presenterNine.getOrderMoxaList(0, status, "","",searchStr, pagePos, refreshLayout != null);
    }

    @Override
    public void showData(int type, Object responseBody) {
        // Ignores answers once the host activity is destroyed or finishing.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing())
            return;

        // The type is not checked; every answer is read as a list of orders.
        List<OrderMoxaInfo> data = (List<OrderMoxaInfo>) responseBody;
        if (data != null) {
            setData(data);
        } else {
            // A null answer clears the rows and shows the default placeholder, whatever the page.
            orderMoxaShopAdapter.setNewInstance(null);
            orderMoxaShopAdapter.setEmptyView(new EmptyView(getContext()));
        }

        // Stops both animations, since the answer may belong to either a refresh or a load-more.
        if (srlPublic != null) {
            srlPublic.finishRefresh();
            srlPublic.finishLoadMore();
        }
    }

    public void setData(List<OrderMoxaInfo> list) {
        if (pagePos == 1) {
            // An empty first page clears the rows and shows the placeholder.
            if (list.size() == 0) {
                orderMoxaShopAdapter.setNewInstance(null);
                orderMoxaShopAdapter.setEmptyView(new EmptyView(getContext()));
            } else {
                orderMoxaShopAdapter.setNewInstance(list);
                rlvPublicAll.scrollToPosition(0);
            }
        } else {
            orderMoxaShopAdapter.addData(list);
        }

        // Fewer than 10 rows marks the end: 4 rows turn load-more off, while a full 10 resets it
        // so another page can be requested.
        if (list.size() < 10)
            srlPublic.finishLoadMoreWithNoMoreData();
        else
            srlPublic.resetNoMoreData();
    }

    /**
     * 预约-订单变化
     *
     * @param orderMoxaEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderMoxaEvent(OrderMoxaEvent orderMoxaEvent) {
        // A non-empty keyword becomes the new filter and reloads page one; an empty one just
        // reloads with the old keyword kept.
        if (!TextUtils.isEmpty(orderMoxaEvent.getSearchStr())) {
            searchStr = orderMoxaEvent.getSearchStr();
            onRefresh(srlPublic);
        } else {
            onRefresh(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        // The layout must hold srl_public and rlv_public_all for the binding.
        return R.layout.public_srl_recycler_fragment;
    }

    @Override
    public void onClick(View view) {

    }
}
