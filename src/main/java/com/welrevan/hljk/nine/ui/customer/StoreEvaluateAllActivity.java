/*
 * Shows a paged list of evaluations for one shop, with pull-to-refresh and load-more. actionStart
 * puts the shop id into the launch intent, and handIntent reads it back. setInitView wires the
 * adapter and the refresh layout, then requests page 1. onRefresh and onLoadMore set the inherited
 * pagePos before asking PresenterNine, and showData reads that same pagePos to decide whether to
 * replace the list or append to it.
 */
package com.welrevan.hljk.nine.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.nine.adapter.ShopEvaluateAdapter;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class StoreEvaluateAllActivity extends BaseActivity implements OnRefreshLoadMoreListener {


    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;


    /**
     * Stays 0 when the intent has no shopId extra.
     */
    private int shopId = 0;
    /**
     * Never changed in this class, so every request sends 0 here.
     */
    private int label = 0;
    private PresenterNine presenterNine;
    private ShopEvaluateAdapter shopEvaluateAdapter;

    public static void actionStart(Context context, int shopId) {
        Intent intent = new Intent(context, StoreEvaluateAllActivity.class);
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }

    @Override
    public void handIntent(Intent intent) {
        shopId = intent.getIntExtra("shopId", shopId);
    }

    @Override
    public void setInitView() {
        setTopBarTitle("服务评价");
        presenterNine = new PresenterNine(this);
        // Starts with no data; showData fills the adapter later.
        shopEvaluateAdapter = new ShopEvaluateAdapter(null);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(this));
        rlvPublicAll.setAdapter(shopEvaluateAdapter);
        srlPublic.setEnableScrollContentWhenLoaded(true);
        // Load-more does not fire while the items do not fill the screen, so a short first page
        // cannot trigger a second request.
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);
        // Reuses the refresh path to fetch page 1 directly; this call does not go through the
        // header's pull gesture.
        onRefresh(srlPublic);
    }

    @Override
    public int getLayoutId() {
        return R.layout.public_srl_recycler;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void setOthers() {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes showData replace the list instead of appending to it.
        pagePos = 1;
        presenterNine.getStoreEvaluateList(0, label, pagePos, shopId);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, so showData sees the new page; after a refresh, the
        // first load-more asks for page 2 and appends it.
        pagePos++;
        presenterNine.getStoreEvaluateList(0, label, pagePos, shopId);
    }

    @Override
    public void showData(int type, Object o) {
        // Drops results that arrive after the activity is finishing or destroyed, so views are not
        // touched past that point.
        if (mContext != null && !mContext.isDestroyed() && !mContext.isFinishing()) {
            // The payload is cast to List without checking; the type argument is ignored.
            List list = (List) o;
            if (pagePos == 1) {
                // An empty first page clears the old list and shows the empty view.
                if (list.size() == 0) {
                    shopEvaluateAdapter.setEmptyView(new EmptyView(mContext));
                    shopEvaluateAdapter.setNewInstance(list);
                } else {
                    shopEvaluateAdapter.setNewInstance(list);
                }
            } else {
                shopEvaluateAdapter.addData(list);
            }
            // a page shorter than 10 items means the last page was reached
            if (list.size() < 10) {
                // For example, a page of 7 items shows the no-more-data footer, while a page of 10
                // keeps load-more enabled.
                srlPublic.finishLoadMoreWithNoMoreData();
            } else {
                srlPublic.resetNoMoreData();
            }
            // Both finish calls run whichever action started the request, ending whichever
            // indicator is active.
            srlPublic.finishLoadMore();
            srlPublic.finishRefresh();
        }
    }
}
