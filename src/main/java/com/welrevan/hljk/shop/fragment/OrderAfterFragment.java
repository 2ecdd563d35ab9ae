/*
 * Lists after-sale orders page by page for the type passed in through the bundle, and lets the
 * user open an order's detail screen or withdraw a request. Page 1 is requested from lazyLoad, and
 * again from onResume, refresh and initPullRefreshView. onRefresh and onLoadMore move the
 * inherited pagePos and call presenterShop.afterOrder with first argument 0. showData fills or
 * extends the adapter for type 0, and for type 1, used by the confirm dialog's remokeOrder call,
 * drops the matching row. Rows are looked up by adapter position, so positions must match getData
 * when clicked.
 */
package com.welrevan.hljk.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.stub.EmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.shop.adapter.AfterOrderListAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.AfterOrderList;
import com.welrevan.hljk.shop.listener.OnOrderGoodListener;
import com.welrevan.hljk.shop.ui.activity.OrderTkDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后订单页面
 */
public class OrderAfterFragment extends BaseFragment implements OnRefreshLoadMoreListener, OnOrderGoodListener {
    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;
    @BindView(R.id.tv_order_recommend)
    TextView recoText;
    @BindView(R.id.rv_good_detail)
    RecyclerView goodView;
    private PresenterShop presenterShop;
    private AfterOrderListAdapter listAdapter;//售后订单列表
    /**
     * Sent with every afterOrder request; starts as "1" until handIntent overwrites it.
     */
    private String type = "1";

    @Override
    public int getLayoutId() {
        return R.layout.activity_vp_order;
    }

    @Override
    public void handIntent(Bundle bundle) {
        // Bundle.getString returns null when the key is absent, so the "1" default is lost for a
        // bundle without "type".
        type = bundle.getString("type");
    }

    @Override
    public void setInitView() {
        // The shared layout has two views this page does not use, and both are hidden.
        recoText.setVisibility(View.GONE);
        goodView.setVisibility(View.GONE);
        presenterShop = new PresenterShop(this);
        // Passes this fragment as the OnOrderGoodListener, so the adapter's callbacks arrive in
        // onGoodsAppraise.
        listAdapter = new AfterOrderListAdapter(this);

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
        // The first page loads when the base class calls lazyLoad, not in setInitView.
        onRefresh(srlPublic);
    }

    @Override
    public void setOthers() {
        // Tapping a row opens OrderTkDetailActivity with that row's id.
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(mContext, OrderTkDetailActivity.class);
                intent.putExtra("id", listAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        // Child clicks are delivered only for view ids registered here.
        listAdapter.addChildClickViewIds(R.id.tv_after_cx, R.id.tv_after_detail);
        listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The Intent is used only by the detail branch; any other id does nothing.
                switch (view.getId()) {
                    case R.id.tv_after_cx:
                        String id = listAdapter.getData().get(position).getId();
                        // Nothing is sent until the user confirms in the dialog.
                        showDialogDelete(id);
                        break;
                    case R.id.tv_after_detail:
                        intent.setClass(mContext, OrderTkDetailActivity.class);
                        intent.putExtra("id", listAdapter.getData().get(position).getId());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pagePos = 1;
        // Page 1 is requested together with the type taken from the bundle.
        presenterShop.afterOrder(0, refreshLayout != null, pagePos, type);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pagePos moves first, so the response for this page is appended.
        pagePos++;
        presenterShop.afterOrder(0, refreshLayout != null, pagePos, type);
    }

    @Override
    public void showData(int type, Object obj) {
        if (srlPublic != null && mContext != null && !mContext.isDestroyed() && !mContext.isFinishing()) {
            // This type is the showData parameter, which hides the type field used for requests.
            switch (type) {
                //售后订单列表
                case 0:
                    if(obj==null){
                        return;
                    }
                    List<AfterOrderList> list = (List<AfterOrderList>) obj;
                    if (pagePos == 1) {
                        // On an empty first page the rows are cleared and EmptyView is attached;
                        // this is the only path that attaches it.
                        if (list.size() == 0) {
                            listAdapter.setNewInstance(new ArrayList<>());
                            listAdapter.setEmptyView(new EmptyView(mContext));
                        } else {
                            listAdapter.setNewInstance(list);
                        }
                    } else {
                        listAdapter.addData(list);
                    }
                    // Fewer rows than pageNum marks the end. With pageNum 10, a page of 3 sets no
                    // more data, while a page of 10 keeps load-more enabled.
                    if (list.size() < pageNum) {
                        srlPublic.finishLoadMoreWithNoMoreData();
                    } else {
                        srlPublic.resetNoMoreData();
                    }
                    // Both the refresh and load-more indicators are ended.
                    if (srlPublic != null) {
                        srlPublic.finishRefresh();
                        srlPublic.finishLoadMore();
                    }
                    break;
                //撤销申请后移除该项
                case 1:
                    if(obj==null){
                        return;
                    }
                    // For type 1, obj is read as the id of the row to drop.
                    String delId = (String) obj;
                    // Compares each row's id with delId using TextUtils.equals and removes the
                    // match, then redraws the whole list.
                    for (int i = 0; i < listAdapter.getData().size(); i++) {
                        String orderId = listAdapter.getData().get(i).getId();
                        if(TextUtils.equals(delId,orderId)){
                            listAdapter.getData().remove(i);
                            listAdapter.notifyDataSetChanged();
                        }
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
        // Reloads page 1 each time the fragment resumes while isLoad and isVisible hold, including
        // after the user returns from another screen.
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

    /**
     * 显示撤销确认dialog
     *
     * @param id
     */
    private void showDialogDelete(String id) {
        String title = "确定撤销此次退款申请吗？";
        // Cancel gets no listener. Confirm calls remokeOrder with first argument 1, the type that
        // showData's removal case handles.
        BaseDialog.showDelDialog(mContext, title, "取消", "确定", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenterShop.remokeOrder(1, id);
            }
        }, false);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onGoodsAppraise(int position, int type) {
        // Opens the same detail screen as a row tap; the type argument is not used.
        Intent intent = new Intent(mContext, OrderTkDetailActivity.class);
        intent.putExtra("id", listAdapter.getData().get(position).getId());
        startActivity(intent);
    }
}
