/*
 * Paged list of goods matching the keyword passed in the "key" extra, backed by a pull-to-refresh
 * layout. onRefresh and onLoadMore set the page counter and request goods under tag 0. showData
 * replaces the list on page 1, appends on later pages, and decides from the page size whether more
 * data may follow. Tapping an item opens its goods detail.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.adapter.IndexShopAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.VoGoodsData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 商品列表：搜索查列表。
 */

public class SearchGoodActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;

    private IndexShopAdapter indexShopAdapter;

    private PresenterShop presenterShop;

    /**
     * Keyword from the launching intent, reused unchanged for every page request.
     */
    private String key;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_good;
    }


    @Override
    public void setInitView() {
        setTopBarTitle("搜索");
        key = getIntent().getStringExtra("key");
        presenterShop = new PresenterShop(this);
        //商品列表适配器
        indexShopAdapter = new IndexShopAdapter(false, null);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPublicAll.setAdapter(indexShopAdapter);
        // After a load finishes, the content may scroll on to show the newly added items.
        srlPublic.setEnableScrollContentWhenLoaded(true);
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);//当内容不满一页时，不能上拉加载
        srlPublic.setDisableContentWhenRefresh(true);//当刷新时不允许滑动内容
        srlPublic.setDisableContentWhenLoading(true);//当加载时不允许滑动内容
        srlPublic.setOnRefreshLoadMoreListener(this);
        // The first page is requested at once with the bound layout, so the layout != null
        // argument is true for this call.
        onRefresh(srlPublic);

    }


    @Override
    public void setOthers() {
        // Opens the detail screen for the tapped item, passing its goods id as a string.
        indexShopAdapter.setOnItemClickListener((adapter, view, position) -> {
            VoGoodsData item = indexShopAdapter.getItem(position);
            GoodsDetailActivity.actionStart(mContext, item.getGoods_id() + "");
        });
    }


    @Override
    public void onRefresh(RefreshLayout layout) {
        // A refresh always restarts at page 1, which makes showData replace the list rather than
        // append.
        pagePos = 1;
        presenterShop.getGoodsList(0, layout != null, pagePos, 0, key);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        // The counter is advanced before the response arrives, and showData checks it to choose
        // between replacing and appending.
        pagePos++;
        presenterShop.getGoodsList(0, layout != null, pagePos, 0, key);
    }

    @Override
    public void showData(int id, Object object) {
        if(mContext!=null && !mContext.isDestroyed() && !mContext.isFinishing()) {
            if (object != null) {
                List<VoGoodsData> list = (List<VoGoodsData>) object;
                //页数
                if (pagePos == 1) {
                    if (list.size() == 0) {
                        // Clearing the data lets the adapter display the empty view set on the
                        // next line.
                        indexShopAdapter.setNewInstance(null);
                        //显示缺省页
                        EmptyView emptyView = new EmptyView(mContext);
                        indexShopAdapter.setEmptyView(emptyView);
                    } else {
                        indexShopAdapter.setNewInstance(list);
                    }
                } else {
                    indexShopAdapter.addData(list);
                }
                // A page shorter than pageNum, such as 7 items where pageNum is 10, marks the end
                // so load-more stops. A full page re-enables it.
                if (list.size() < pageNum) {
                    srlPublic.finishLoadMoreWithNoMoreData();
                } else {
                    srlPublic.resetNoMoreData();
                }
                // Both indicators are finished whichever action started the request. When object
                // is null, none of this block runs.
                if (srlPublic != null) {
                    srlPublic.finishRefresh();//结束刷新
                    srlPublic.finishLoadMore();//结束加载
                }
            }
        }
    }

    @Override
    public void onClick(View view) {

    }
}
