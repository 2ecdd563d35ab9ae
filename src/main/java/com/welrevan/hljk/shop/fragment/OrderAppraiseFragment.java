/*
 * Lists goods awaiting evaluation page by page and opens OrderAppraisePubActivity for the tapped
 * item. Page 1 is requested from lazyLoad, onResume, refresh or initPullRefreshView. onRefresh and
 * onLoadMore move the inherited pagePos and call presenterShop.waiteval. showData uses the same
 * pagePos to replace or append rows and reports the total to the host OrderAppraiseActivity. Taps
 * read the row at the clicked adapter position, so the adapter data must be current.
 */
package com.welrevan.hljk.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.shop.adapter.OrderAppraiseAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.GoodEvaluateModel;
import com.welrevan.hljk.shop.entity.VoShopCart;
import com.welrevan.hljk.shop.ui.activity.OrderAppraiseActivity;
import com.welrevan.hljk.shop.ui.activity.OrderAppraisePubActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城评价页面
 */
public class OrderAppraiseFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;
    @BindView(R.id.tv_order_recommend)
    TextView recoText;
    @BindView(R.id.rv_good_detail)
    RecyclerView goodView;

    private PresenterShop presenterShop;
    private OrderAppraiseAdapter listAdapter;//待评价列表

    @Override
    public int getLayoutId() {
        return R.layout.activity_vp_order;
    }

    @Override
    public void handIntent(Bundle bundle) {

    }

    @Override
    public void setInitView() {
        // These two views of the shared layout are unused here and are hidden.
        recoText.setVisibility(View.GONE);
        goodView.setVisibility(View.GONE);
        presenterShop = new PresenterShop(this);
        listAdapter = new OrderAppraiseAdapter();

        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPublicAll.setAdapter(listAdapter);

        // Blocks touches while loading and offers load-more only once the list fills the screen.
        srlPublic.setEnableScrollContentWhenLoaded(true);
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first page loads when the base class calls lazyLoad.
        onRefresh(srlPublic);
    }

    @Override
    public void setOthers() {
        // Packs the tapped row's images, name, attribute, price and count into a single VoShopCart
        // inside a one-item list, then sends it with the row's ids.
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                VoShopCart sc = new VoShopCart();//封装数据过去
                sc.setImages(listAdapter.getData().get(position).getImages());
                sc.setGoods_name(listAdapter.getData().get(position).getGoods_name());
                sc.setGoods_attr(listAdapter.getData().get(position).getGoods_attr());
                sc.setGoods_price(listAdapter.getData().get(position).getGoods_price());
                sc.setTotal_num(listAdapter.getData().get(position).getTotal_num());
                ArrayList<VoShopCart> list = new ArrayList<>();
                list.add(sc);

                Intent intent = new Intent(mContext, OrderAppraisePubActivity.class);
                // "id" carries the row's order id, "good_id" its goods id, and "goods" the
                // one-item list.
                intent.putExtra("id", listAdapter.getData().get(position).getOrder_id());
                intent.putExtra("good_id", listAdapter.getData().get(position).getGoods_id());
                intent.putExtra("goods", list);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pagePos = 1;
        // The first argument 0 is the only type that showData handles.
        presenterShop.waiteval(0, refreshLayout != null, pagePos);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request, so showData appends this page.
        pagePos++;
        presenterShop.waiteval(0, refreshLayout != null, pagePos);
    }

    @Override
    public void showData(int type, Object obj) {
        if (srlPublic != null && mContext != null && !mContext.isDestroyed() && !mContext.isFinishing()) {
            // Only type 0 is handled; any other type changes nothing.
            switch (type) {
                //待评价列表
                case 0:
                    // A null result still ends both indicators before returning, so the layout
                    // does not stay in a loading state.
                    if (obj == null) {
                        srlPublic.finishRefresh();
                        srlPublic.finishLoadMore();
                        return;
                    }
                    // The host must be OrderAppraiseActivity, whose count slot 0 receives
                    // getTotal; with any other host the cast fails.
                    GoodEvaluateModel data = (GoodEvaluateModel) obj;
                    ((OrderAppraiseActivity) getActivity()).setNum(0, data.getTotal());

                    List<GoodEvaluateModel.GoodList> list = data.getData();
                    // Set on every response, so an emptied first page shows EmptyView.
                    listAdapter.setEmptyView(new EmptyView(mContext));
                    if (pagePos == 1) {
                        if (list.size() == 0) {
                            // An empty first page replaces the rows with an empty list, which lets
                            // the empty view appear.
                            listAdapter.setNewInstance(new ArrayList<>());
                        } else {
                            listAdapter.setNewInstance(list);
                        }
                    } else {
                        listAdapter.addData(list);
                    }
                    // With pageNum 10, a page of 10 rows keeps load-more enabled and a page of 4
                    // marks no more data.
                    if (list.size() < pageNum) {
                        srlPublic.finishLoadMoreWithNoMoreData();
                    } else {
                        srlPublic.resetNoMoreData();
                    }
                    if (srlPublic != null) {
                        srlPublic.finishRefresh();
                        srlPublic.finishLoadMore();
                    }
                    break;
            }
        }
    }

    public void initPullRefreshView() {
        // Reloads only when the inherited isLoad flag is set.
        if (isLoad)
            onRefresh(srlPublic);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes while isLoad and isVisible hold.
        if (isLoad && isVisible)
            onRefresh(srlPublic);
    }

    /**
     * 刷新页面
     */
    public void refresh() {
        // Lets code outside the fragment reload page 1.
        onRefresh(srlPublic);
    }

    @Override
    public void onClick(View view) {

    }
}
