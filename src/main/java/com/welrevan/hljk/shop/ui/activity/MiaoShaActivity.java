/*
 * Shows a vertical list of MiaoShaGood items that PresenterShop fetches for the "id" string taken
 * from the launching intent. setInitView builds the list and refresh layout and requests page 1.
 * The presenter answers through showData, which replaces or appends adapter data depending on the
 * inherited pagePos counter that onRefresh resets to 1. Every resume after the first requests page
 * 1 again, and tapping a row opens MiaoShaGoodActivity with that row's goods_id and the same id.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.shop.adapter.MiaoShaAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.MiaoShaGood;
import com.welrevan.hljk.utils.ItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MiaoShaActivity extends BaseActivity implements OnRefreshLoadMoreListener {


    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;
    private PresenterShop presenterShop;
    private MiaoShaAdapter miaoShaAdapter;
    private String id;
    /**
     * Stays true until the first onResume, so that call does not repeat the page-1 request already
     * made in setInitView.
     */
    private boolean first = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_good;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("团购列表");
        presenterShop = new PresenterShop(this);
        id = getIntent().getStringExtra("id");
        miaoShaAdapter = new MiaoShaAdapter();
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rlvPublicAll.addItemDecoration(new ItemDecoration(mContext, R.drawable.shape_recycler_divider_tr_10));
        rlvPublicAll.setAdapter(miaoShaAdapter);
        srlPublic.setEnableScrollContentWhenLoaded(true);
        // Taps on the list are blocked while a refresh or load is running, and load-more is turned
        // off, so only pull-to-refresh reaches this listener.
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setEnableLoadMore(false);
        srlPublic.setOnRefreshLoadMoreListener(this);
        onRefresh(srlPublic);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (first) {
            first = false;
        } else {
            // Null is passed because onRefresh ignores its argument; this reloads page 1 each time
            // the user returns to the screen.
            onRefresh(null);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void setOthers() {
        miaoShaAdapter.setOnItemClickListener((adapter, view, position) -> MiaoShaGoodActivity.actionStart(mContext, miaoShaAdapter.getData().get(position).getGoods_id(), id));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //首页
        pagePos = 1;
        presenterShop.getKillGoods(0, true, pagePos, id);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pagePos++;
    }

    @Override
    public void showData(int what, Object object) {

        // Results that arrive after the activity is finishing or destroyed are dropped, so no view
        // is touched.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        if (null != object) {
            List<MiaoShaGood> list = (List<MiaoShaGood>) object;
            //如果是第一页，就初始化，不是就加载更多
            if (pagePos == 1) {
                if (list.size() == 0) {
                    // The list is emptied before the empty view is set, so an empty page 1 shows
                    // that placeholder instead of old rows.
                    miaoShaAdapter.setNewInstance(null);
                    miaoShaAdapter.setEmptyView(new EmptyView(mContext));
                } else {
                    miaoShaAdapter.setNewInstance(list);
                }
            } else {
                miaoShaAdapter.addData(list);
            }

            // A page shorter than pageNum marks the end. With pageNum 10, a page of 7 items sets
            // no-more-data, while a full page of 10 clears that mark.
            if (list.size() < pageNum) {
                srlPublic.finishLoadMoreWithNoMoreData();
            } else {
                srlPublic.resetNoMoreData();
            }
            if (null != srlPublic) {
                srlPublic.finishRefresh();
                srlPublic.finishLoadMore();
            }
        }
    }
}
