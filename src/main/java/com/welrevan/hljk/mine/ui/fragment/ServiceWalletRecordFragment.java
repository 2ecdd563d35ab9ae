/*
 * Shows a paged list of wallet records with pull-to-refresh and load-more, fetched through
 * PresenterWallet.getServiceWalletIncomeRecordInfo. setInitView registers with EventBus, builds
 * the presenter and adapter, configures the refresh layout and requests page 1. onLoadMore
 * increments pagePos and asks for the next page. showData unwraps a WalletServiceRecordData,
 * replaces or appends its list depending on pagePos, and decides from the page size whether more
 * pages remain. A WalletExtractEvent on the default bus reloads from page 1, and onDestroy
 * unregisters the fragment.
 */
package com.welrevan.hljk.mine.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.general.event.WalletExtractEvent;
import com.welrevan.hljk.mine.adapter.ServiceWalletRecordAdapter;
import com.welrevan.hljk.mine.entity.WalletServiceRecordData;
import com.welrevan.hljk.mine.entity.WalletServiceRecordInfo;
import com.welrevan.hljk.mine.presenter.PresenterWallet;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceWalletRecordFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;

    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;

    private PresenterWallet presenterWallet;
    private ServiceWalletRecordAdapter walletRecordAdapter;

    /**
     * Returns a new fragment that carries an empty argument bundle.
     */
    public static ServiceWalletRecordFragment getInstance() {
        Bundle args = new Bundle();
        ServiceWalletRecordFragment fragment = new ServiceWalletRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取布局文件
     *
     * @return 布局文件id
     */
    @Override
    public int getLayoutId() {
        return R.layout.public_srl_recycler_fragment;
    }

    /**
     * 处理intent传递的参数
     *
     * @param bundle 参数
     */
    @Override
    public void handIntent(Bundle bundle) {

    }

    /**
     * 设置点击时间源
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 初始化内部视图
     */
    @Override
    public void setInitView() {
        // Registration here is paired with unregister in onDestroy. EventBus throws if the same
        // instance registers twice.
        EventBus.getDefault().register(this);
        presenterWallet = new PresenterWallet(this);
        // The adapter starts with no rows until the first reply arrives.
        walletRecordAdapter = new ServiceWalletRecordAdapter(null, false);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPublicAll.setAdapter(walletRecordAdapter);

        srlPublic.setEnableScrollContentWhenLoaded(true);
        // Load-more is not offered while the rows do not fill the screen, so a short first page
        // cannot trigger onLoadMore.
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);
        // A fully transparent background lets whatever lies behind the list show through.
        srlPublic.setBackgroundColor(Color.parseColor("#00000000"));
        // The first page-1 request is made during view setup rather than on a lazy load.
        onRefresh(srlPublic);
    }

    /**
     * 其他设置操作
     */
    @Override
    public void setOthers() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.pagePos = 1;
        // pagePos is reset before the request so that showData replaces the list instead of
        // appending.
        this.presenterWallet.getServiceWalletIncomeRecordInfo(0, pagePos);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pagePos is advanced before the request, so after page 1 this call asks for page 2 and
        // showData appends the result.
        this.pagePos++;
        this.presenterWallet.getServiceWalletIncomeRecordInfo(0, pagePos);
    }

    @Override
    public void showData(int type, Object data) {
        // Replies are dropped once the host activity is gone or going away.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        // The indicators are stopped first, so they end even on the null and empty branches below.
        if (srlPublic != null) {
            srlPublic.finishRefresh();
            srlPublic.finishLoadMore();
        }

        // A null reply is shown the same way as an empty first page.
        if (data == null) {
            walletRecordAdapter.setNewInstance(null);
            walletRecordAdapter.setEmptyView(new EmptyView(getContext(), R.drawable.empty_ic_record, "暂无记录"));
            return;
        }

        // The records sit inside the WalletServiceRecordData wrapper, so any other non-null data
        // type fails this cast.
        List<WalletServiceRecordInfo> walletRecordInfos = ((WalletServiceRecordData) data).getData();
        if (walletRecordInfos != null) {
            if (pagePos == 1) {
                if (walletRecordInfos.size() == 0) {
                    walletRecordAdapter.setNewInstance(null);
                    walletRecordAdapter.setEmptyView(new EmptyView(getContext(), R.drawable.empty_ic_record, "暂无记录"));
                } else {
                    walletRecordAdapter.setNewInstance(walletRecordInfos);
                    // The list jumps back to the top, so a refreshed list is not left at the old
                    // scroll position.
                    rlvPublicAll.scrollToPosition(0);
                }
            } else {
                walletRecordAdapter.addData(walletRecordInfos);
            }

            // a page shorter than 10 items is the last one
            if (walletRecordInfos.size() < 10) {
                // For example, a reply of 10 items keeps load-more open, while a reply of 7 marks
                // the end. A later full page re-enables load-more through resetNoMoreData.
                this.srlPublic.finishLoadMoreWithNoMoreData();
            } else {
                this.srlPublic.resetNoMoreData();
            }
        } else {
            // A wrapper with no list clears every row, even when a later page was being loaded.
            walletRecordAdapter.setNewInstance(null);
            walletRecordAdapter.setEmptyView(new EmptyView(getContext(), R.drawable.empty_ic_record, "暂无记录"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event is delivered on the main thread, where the other refresh callbacks run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletExtractEvent(WalletExtractEvent event) {
        // Passing null is acceptable because onRefresh never reads its argument. The call reloads
        // from page 1.
        onRefresh(null);
    }

}
