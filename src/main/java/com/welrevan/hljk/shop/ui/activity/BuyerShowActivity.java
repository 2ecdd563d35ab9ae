/*
 * Shows buyer photo reviews for one product in a two-column grid with pull-to-refresh and paged
 * load-more. setInitView reads goods_id from the launching intent, sets up the adapter and refresh
 * layout, then starts the first load through onRefresh. onRefresh and onLoadMore set the shared
 * pagePos counter and ask PresenterShop for that page. showData turns the BuyerShowList result
 * into adapter updates and refresh-layout state, and tapping an item opens BuyerShowDetailActivity
 * with that item as the "data" extra.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.baseui.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fendelio.common.utils.GridSpacingItemDecoration;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.shop.adapter.BuyerShowListAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.BuyerShowList;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;

public class BuyerShowActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;

    private BuyerShowListAdapter listAdapter;
    private String goods_id;
    private PresenterShop presenterShop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_good;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("买家秀");

        // Read once and reused for every page request; getStringExtra yields null when the
        // launching intent has no goods_id extra.
        goods_id = getIntent().getStringExtra("goods_id");
        presenterShop = new PresenterShop(this);

        srlPublic.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f5f5f5));
        listAdapter = new BuyerShowListAdapter();
        rlvPublicAll.setLayoutManager(new GridLayoutManager(mContext, 2));
        rlvPublicAll.setAdapter(listAdapter);
        rlvPublicAll.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(mContext, 10), true));

        srlPublic.setEnableScrollContentWhenLoaded(true);
        // Load-more is not offered while the items do not fill the screen, so a short first page
        // does not at once ask for page 2.
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        // The list content is disabled during refresh and load, so it cannot be scrolled or tapped
        // while its data is about to change.
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);

        // The first page is fetched by calling the refresh handler directly, which also sets
        // pagePos to 1 before showData sees a result.
        onRefresh(srlPublic);
    }

    @Override
    public void setOthers() {
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(mContext, BuyerShowDetailActivity.class);
                // Each item is sent as a Serializable extra, and BuyerShowDetailActivity reads it
                // back as a GoodEvaluate, so the adapter's items must be of that type.
                intent.putExtra("data", (Serializable) listAdapter.getData().get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pagePos = 1;
        presenterShop.getGoodsBuyer(0, pagePos, goods_id);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // pagePos is advanced before the request; if the result comes back null, showData steps it
        // back so the same page is asked for again.
        pagePos++;
        presenterShop.getGoodsBuyer(0, pagePos, goods_id);
    }

    @Override
    public void showData(int tag, Object result) {
        // Drops a result that arrives after the views were unbound or while the activity is
        // closing, since every branch below touches the adapter and the refresh layout.
        if (srlPublic == null || mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }

        if (result != null) {
            BuyerShowList response = (BuyerShowList) result;
            if (pagePos == 1) {
                // The total is shown only from the first page; later pages leave the title as it
                // is.
                setTopBarTitle("买家秀(" + response.getTotal() + ")");
                if (response.getData() == null || response.getData().size() == 0) {
                    listAdapter.setNewInstance(null);
                    listAdapter.setEmptyView(new EmptyView(mContext));
                } else {
                    listAdapter.setNewInstance(response.getData());
                }
            } else if (response.getData() != null) {
                listAdapter.addData(response.getData());
            }

            // A short page ends paging. With a pageNum of 10, a page of 7 items shows the
            // no-more-data footer, while a full page of 10 resets it so load-more keeps working.
            if (response.getData() == null || response.getData().size() < pageNum) {
                srlPublic.finishLoadMoreWithNoMoreData();
            } else {
                srlPublic.resetNoMoreData();
            }
            if (srlPublic != null) {
                srlPublic.finishRefresh();
                srlPublic.finishLoadMore();
            }
        } else {
            // A null result on page 1 clears the list and shows the empty view. On later pages,
            // the items already loaded are kept, the page number is stepped back so the same page
            // is asked for again, and the header and footer are finished.
            if (pagePos == 1) {
                setTopBarTitle("买家秀");
                listAdapter.setNewInstance(null);
                listAdapter.setEmptyView(new EmptyView(mContext));
                srlPublic.finishLoadMoreWithNoMoreData();
            } else {
                pagePos--;
            }
            if (srlPublic != null) {
                srlPublic.finishRefresh();
                srlPublic.finishLoadMore();
            }
        }
    }
}
