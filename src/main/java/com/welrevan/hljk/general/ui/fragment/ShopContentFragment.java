/*
 * Shows the goods of one shop category as a paged list, fetched through PresenterShop with the
 * category id taken from the fragment arguments and an optional search title. Every reload path
 * (lazyLoad, onResume, searchArticle, pull from the parent, HealthArticleEvent) goes through
 * onRefresh, which resets the inherited pagePos to 1. Load-more increments it. Results come back
 * in showData, which replaces the list for page 1 and appends otherwise. handIntent has to set
 * classifyId before the first request, and the EventBus registration made in setInitView is
 * released in onDestroyView.
 */
package com.welrevan.hljk.general.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.fendelio.common.utils.LogUtils;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.general.adapter.IndexShopAdapter;
import com.welrevan.hljk.general.event.HealthArticleEvent;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.VoGoodsData;
import com.welrevan.hljk.shop.ui.activity.GoodsDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 商品分类列表页面 */
public class ShopContentFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    /* 控件 */
    @BindView(R.id.srl_public) SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all) RecyclerView rlvPublicAll;

    /**
     * Category sent with every goods request; stays 0 if no arguments were supplied.
     */
    private int classifyId = 0;
    private IndexShopAdapter indexShopAdapter;
    private PresenterShop presenterShop;
    /**
     * Search text sent with every request, so later pages keep the same filter; replaced only by
     * searchArticle.
     */
    private String articleTitle = "";

    /**
     * Stores the id under "classifyId", the same key handIntent reads back when the fragment is
     * created.
     */
    public static ShopContentFragment getInstance(int id) {
        Bundle bundle = new Bundle();
        ShopContentFragment sjFragment = new ShopContentFragment();
        bundle.putInt("classifyId", id);
        sjFragment.setArguments(bundle);
        return sjFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.school_fragment_content;
    }

    @Override
    public void handIntent(Bundle bundle) {
        // A null bundle leaves classifyId at 0.
        if (bundle != null) {
            classifyId = bundle.getInt("classifyId");
        }
    }

    @Override
    public void setInitView() {

        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        presenterShop = new PresenterShop(this);
        indexShopAdapter = new IndexShopAdapter(false, null);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPublicAll.setAdapter(indexShopAdapter);

        srlPublic.setEnableScrollContentWhenLoaded(true);
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);
        // Pull-to-refresh is switched off here, so users only get the load-more gesture; page-1
        // reloads are started from code.
        srlPublic.setEnableRefresh(false);
    }

    @Override
    public void setOthers() {

        indexShopAdapter.setOnItemClickListener((adapter, view, position) -> {

            VoGoodsData good = indexShopAdapter.getItem(position);

            // The numeric goods id is turned into a String by concatenating it with "".
            GoodsDetailActivity.actionStart(mContext, good.getGoods_id() + "");
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // First fetch happens when lazyLoad runs, not at view creation.
        onRefresh(srlPublic);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetches page 1 on return only when both the isLoad and isVisible flags are set.
        if (isLoad && isVisible) {
            onRefresh(srlPublic);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pagePos = 1;
        // The second argument is true for every caller except onHealthArticleEvent, which passes
        // null.
        presenterShop.getGoodsList(0, refreshLayout != null, pagePos, classifyId, articleTitle);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pagePos is advanced before the request, so showData sees a value other than 1 and
        // appends instead of replacing.
        pagePos++;
        presenterShop.getGoodsList(0, refreshLayout != null, pagePos, classifyId, articleTitle);
    }

    @Override
    public void showData(int flag, Object object) {
        // Results that arrive after the host activity is finishing or destroyed are dropped.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        // A null result changes neither the list nor the refresh/load-more indicators.
        if (object != null) {
            List<VoGoodsData> list = (List<VoGoodsData>) object;
            if (pagePos == 1) {
                // An empty first page clears the adapter and installs an EmptyView; on later pages
                // an empty list only adds nothing.
                if (list.size() == 0) {
                    indexShopAdapter.setNewInstance(null);
                    indexShopAdapter.setEmptyView(new EmptyView(mContext));
                } else {
                    indexShopAdapter.setNewInstance(list);
                }
            } else {
                indexShopAdapter.addData(list);
            }
            // A short page marks the end. With pageNum 10, a page of 7 items stops further
            // load-more, while a page of 10 resets the flag so loading can continue.
            if (list.size() < pageNum) {
                srlPublic.finishLoadMoreWithNoMoreData();
            } else {
                srlPublic.resetNoMoreData();
            }
            if (srlPublic != null) {
                srlPublic.finishRefresh();
                srlPublic.finishLoadMore();
            }
        }
    }

    // 分享
    public void setSharePrice(int type) {
        // Returns when the adapter does not exist yet or holds no items.
        if (indexShopAdapter == null || indexShopAdapter.getData().size() == 0) {
            return;
        }
        for (int i = 0; i < indexShopAdapter.getData().size(); i++) {
            // Sets the share flag on every loaded item and redraws the list; ShopFragment sets 1
            // before taking a share screenshot and 0 afterwards.
            indexShopAdapter.getData().get(i).setShare(type);
        }
        indexShopAdapter.notifyDataSetChanged();
    }

    // 搜索
    public void searchArticle(String articleTitle) {
        this.articleTitle = articleTitle;
        // Reloads from page 1 so the new title replaces the old results instead of being appended
        // to them.
        onRefresh(srlPublic);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealthArticleEvent(HealthArticleEvent event) {
        LogUtils.LogD("主项-首页Event", "文章信息更新");
        // Passes null, so the second argument of getGoodsList is false for this reload.
        onRefresh(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

}
