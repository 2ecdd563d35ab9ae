/*
 * Shows one paged list of team wallet records, chosen by the status argument, in a
 * SmartRefreshLayout around a RecyclerView. Pull-to-refresh resets pagePos to 1 and load-more
 * increments it, and each calls the matching PresenterWallet request. Results come back to
 * showData, which replaces the list on page 1 and appends on later pages; a page of fewer than 10
 * items ends load-more. It also listens on EventBus for WalletExtractEvent and then reloads from
 * page 1, registering in setInitView and unregistering in onDestroy.
 */
package com.welrevan.hljk.mine.ui.activity.team;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.general.event.WalletExtractEvent;
import com.welrevan.hljk.mine.adapter.WalletRecordAdapter;
import com.welrevan.hljk.mine.presenter.PresenterWallet;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class TeamWalletRecordFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    private PresenterWallet presenterWallet;
    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;
    private WalletRecordAdapter walletRecordAdapter;
    private int status = 0;// 0收益记录 ，1提现记录

    /**
     * The page index becomes the status argument; TeamWalletActivity passes 0 and 1.
     */
    public static TeamWalletRecordFragment getInstance(int mPage) {

        Bundle bundle = new Bundle();
        TeamWalletRecordFragment teamWalletRecordFragment = new TeamWalletRecordFragment();

        bundle.putInt("status", mPage);
        teamWalletRecordFragment.setArguments(bundle);
        return teamWalletRecordFragment;
    }

    @Override
    public void handIntent(@NotNull Bundle bundle) {
        // status keeps its default 0 if the bundle lacks the key.
        status = bundle.getInt("status", status);
    }

    @Override
    public int getLayoutId() {
        return R.layout.public_srl_recycler_fragment;
    }

    @Override
    public void setInitView() {
        // Registered here and unregistered only in onDestroy, so the fragment keeps receiving
        // WalletExtractEvent while its pager page is off screen.
        EventBus.getDefault().register(this);
        presenterWallet = new PresenterWallet(this);
        // The adapter starts with no data; its boolean argument is true only for the status 1
        // list.
        walletRecordAdapter = new WalletRecordAdapter(null, status == 1);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPublicAll.setAdapter(walletRecordAdapter);

        srlPublic.setEnableScrollContentWhenLoaded(true);
        // Load-more stays off while the list does not fill the screen.
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        // Content is disabled while a refresh or load runs, so the user cannot act on a list that
        // is about to change.
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);
        // Loads page 1 at once; onRefresh does not read its layout argument.
        onRefresh(srlPublic);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showData(int type, Object object) {
        // Drops results that arrive once the host activity is finishing or destroyed.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }

        // The presenter's object is taken as a raw List of records for the adapter; a null object
        // goes to the empty branch below.
        List walletRecordList = (List) object;

        if (walletRecordList != null) {
            // pagePos tells which request this result answers: page 1 replaces the list and any
            // later page appends. After one load-more, pagePos is 2, so 10 new items are added
            // after the first 10.
            if (pagePos == 1) {
                if (walletRecordList.size() == 0) {
                    // An empty first page clears the adapter and shows the empty placeholder.
                    walletRecordAdapter.setNewInstance(null);
                    walletRecordAdapter.setEmptyView(new EmptyView(getContext(),R.drawable.empty_ic_record,"暂无记录"));
                } else {
                    walletRecordAdapter.setNewInstance(walletRecordList);
                    // After a reload, jumps back to the top so the new first item is visible.
                    rlvPublicAll.scrollToPosition(0);
                }
            } else {
                walletRecordAdapter.addData(walletRecordList);
            }

            // 10 acts as the page size. A full page of 10 leaves load-more open, while a page of 7
            // marks the end. When the total is an exact multiple of 10, one more request returning
            // 0 items is needed to stop.
            if (walletRecordList.size() < 10) {
                srlPublic.finishLoadMoreWithNoMoreData();
            } else {
                // Re-enables load-more after a refresh that follows an earlier no-more-data state.
                srlPublic.resetNoMoreData();
            }
        } else {
            walletRecordAdapter.setNewInstance(null);
            walletRecordAdapter.setEmptyView(new EmptyView(getContext(),R.drawable.empty_ic_record,"暂无记录"));

        }


        // Both finish calls run for every result, so whichever of refresh or load-more is in
        // progress stops its indicator.
        if (srlPublic != null) {
            srlPublic.finishRefresh();
            srlPublic.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes showData replace the list rather than append to it.
        pagePos = 1;
        if (status == 0) {
            presenterWallet.getTeamWalletIncomeRecordInfo(0, pagePos);
        } else {
            presenterWallet.getTeamWalletExtractRecordInfo(0, pagePos);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, and showData reads it to decide whether to
        // append.
        pagePos = pagePos + 1;
        // 收益记录
        if (status == 0) {
            presenterWallet.getTeamWalletIncomeRecordInfo(0, pagePos);
        } else {
            presenterWallet.getTeamWalletExtractRecordInfo(0, pagePos);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletExtractEvent(WalletExtractEvent walletExtractEvent) {
        // Passing null works because onRefresh ignores its argument; this reloads page 1 after a
        // withdrawal.
        onRefresh(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in setInitView.
        EventBus.getDefault().unregister(this);
    }

}
