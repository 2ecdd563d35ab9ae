/*
 * Shows one of two wallet record lists chosen by status. 0 loads income records, and any other
 * value loads extract records, both as paged requests through PresenterWallet. setInitView
 * registers with EventBus, sets up the adapter and refresh layout, and loads page 1. showData then
 * replaces or appends rows, using a fixed page size of 10 to decide when load-more ends. A
 * WalletExtractEvent reloads page 1 until onDestroy unregisters the fragment.
 */
package com.welrevan.hljk.mine.ui.fragment;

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

public class WalletRecordFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;

    private WalletRecordAdapter walletRecordAdapter;
    private PresenterWallet presenterWallet;

    /*0:收益明细   1:提取记录*/
    private int status = 0;

    /**
     * Stores status in the arguments under "status", which handIntent reads back.
     */
    public static WalletRecordFragment getInstance(int status){
        WalletRecordFragment walletRecordFragment = new WalletRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status",status);
        walletRecordFragment.setArguments(bundle);
        return walletRecordFragment;
    }

    @Override
    public void handIntent(Bundle bundle) {
        // If the key is absent, the current value, 0, is kept.
        status = bundle.getInt("status", status);
    }

    @Override
    public int getLayoutId() {
        return R.layout.public_srl_recycler_fragment;
    }

    @Override
    public void setInitView() {
        // This registration pairs with the unregister call in onDestroy. Without it,
        // onWalletExtractEvent would never be called.
        EventBus.getDefault().register(this);
        presenterWallet = new PresenterWallet(this);
        // The adapter starts with no rows. Its second argument is true only when status is 1.
        walletRecordAdapter = new WalletRecordAdapter(null,status == 1);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPublicAll.setAdapter(walletRecordAdapter);

        srlPublic.setEnableScrollContentWhenLoaded(true);
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);
        onRefresh(srlPublic);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void showData(int tag, Object o) {
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) return;
        // The presenter's result is cast to a raw List, and a null result takes the else branch
        // below.
        List listData = (List) o;
        if (listData != null) {
            if (pagePos == 1) {
                /*刷新*/
                if (listData.size() == 0) {
                    walletRecordAdapter.setNewInstance(null);
                    walletRecordAdapter.setEmptyView(new EmptyView(getContext(), R.drawable.empty_ic_record, "暂无记录"));
                } else {
                    walletRecordAdapter.setNewInstance(listData);
                    // After the rows are replaced on refresh, the list jumps back to the top.
                    rlvPublicAll.scrollToPosition(0);
                }
            } else {
                /*加载更多*/
                walletRecordAdapter.addData(listData);
            }
            // Uses a fixed page size of 10. For example, 4 rows mark no more data, while exactly
            // 10 re-enable load-more.
            if (listData.size() < 10) {
                srlPublic.finishLoadMoreWithNoMoreData();
            } else {
                srlPublic.resetNoMoreData();
            }
        } else {
            /*展示空界面*/
            walletRecordAdapter.setNewInstance(null);
            // A null result clears all rows on any page, including rows from earlier pages during
            // a load-more.
            walletRecordAdapter.setEmptyView(new EmptyView(getContext(), R.drawable.empty_ic_record, "暂无记录"));
        }
        if (srlPublic != null) {
            srlPublic.finishRefresh();
            srlPublic.finishLoadMore();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Any status other than 0 goes to the extract request.
        pagePos = 1;
        if(status == 0) {
            presenterWallet.getWalletIncomeRecordInfo(0, pagePos);
        }else{
            presenterWallet.getWalletExtractRecordInfo(0, pagePos);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pagePos++;
        if(status == 0) {
            presenterWallet.getWalletIncomeRecordInfo(0, pagePos);
        }else{
            presenterWallet.getWalletExtractRecordInfo(0, pagePos);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletExtractEvent(WalletExtractEvent walletExtractEvent){
        // Reloads from page 1. The null layout has no effect because onRefresh ignores its
        // argument.
        onRefresh(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this call, the fragment receives no further WalletExtractEvent posts.
        EventBus.getDefault().unregister(this);
    }
}
