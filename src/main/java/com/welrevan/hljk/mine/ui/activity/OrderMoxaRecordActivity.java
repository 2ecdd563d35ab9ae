/*
 * Paged list of order records that shows either store orders or the user's own verification
 * records, as chosen by the isShop extra read in handIntent. Refresh, load-more and onResume each
 * ask PresenterMine for page pagePos. The presenter answers through showData, which replaces,
 * clears or appends rows and then settles the refresh layout. The rows live in the adapter, and
 * both onActivityResult and the evaluate button look rows up there by id or position.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.mine.adapter.OrderMoxaAdapter;
import com.welrevan.hljk.mine.entity.OrderMoxaRecordInfo;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.welrevan.hljk.nine.ui.customer.OrderEvaluateActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class OrderMoxaRecordActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;
    private OrderMoxaAdapter orderMoxaAdapter;
    private PresenterMine presenterMine;
    /**
     * Defaults to false, so a launch without the extra shows the verification records.
     */
    private boolean isShop = false;

    /**
     * Starts this screen with isShop stored as a boolean extra for handIntent to read.
     */
    public static void actionStart(Context mContext, boolean isShop) {
        Intent intent = new Intent(mContext, OrderMoxaRecordActivity.class);
        intent.putExtra("isShop", isShop);
        mContext.startActivity(intent);
    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        isShop = intent.getBooleanExtra("isShop", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.public_srl_recycler;
    }


    @Override
    public void setInitView() {
        setTopBarTitle(isShop ? "订单管理" : "核销记录");
        // Starts empty, and the first showData call fills it.
        orderMoxaAdapter = new OrderMoxaAdapter(null, isShop);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(this));
        rlvPublicAll.setAdapter(orderMoxaAdapter);
        presenterMine = new PresenterMine(this);

        // Content is locked while a refresh or load is running, and load-more stays off while the
        // list does not fill the screen.
        srlPublic.setEnableScrollContentWhenLoaded(true);
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);
        // Requests page 1 right away, and onResume sends the same request again.
        onRefresh(srlPublic);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes showData replace the rows rather than append them.
        pagePos = 1;
        if (isShop) {
            presenterMine.getOrderMoxaSotreInfo(0, pagePos);
        } else {
            presenterMine.getOrderMoxaRecordInfo(0, pagePos);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, so showData sees a page above 1 and appends.
        pagePos++;
        if (isShop) {
            presenterMine.getOrderMoxaSotreInfo(0, pagePos);
        } else {
            presenterMine.getOrderMoxaRecordInfo(0, pagePos);
        }
    }

    // 评价完成后标记对应记录为已评价
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 3355 is handled, and the returned id selects the row to update.
        switch (resultCode) {
            case 3355:
                int id = data.getIntExtra("id", 0);
                int position = 0;
                List<OrderMoxaRecordInfo> moxaRecordInfos = orderMoxaAdapter.getData();
                OrderMoxaRecordInfo orderMoxaRecordInfo = null;
                // Linear scan for the first row with a matching id. If no row matches, the list is
                // left unchanged.
                for (int i = 0; i < moxaRecordInfos.size(); i++) {
                    if (moxaRecordInfos.get(i).getId() == id) {
                        orderMoxaRecordInfo = moxaRecordInfos.get(i);
                        position = i;
                        break;
                    }
                }
                if (orderMoxaRecordInfo != null) {
                    orderMoxaRecordInfo.setIs_evaluate(1);
                    // Writing the row back through setData redraws that single item with its new
                    // evaluate state.
                    orderMoxaAdapter.setData(position, orderMoxaRecordInfo);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads page 1, so rows appended by load-more are replaced.
        pagePos = 1;
        if (isShop) {
            presenterMine.getOrderMoxaSotreInfo(0, pagePos);
        } else {
            presenterMine.getOrderMoxaRecordInfo(0, pagePos);
        }
    }

    @Override
    public void showData(int type, Object data) {
        // Drops late presenter callbacks once the activity is finishing or destroyed, so they
        // never touch a dying screen.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }

        List<OrderMoxaRecordInfo> vipGoodsRecordList = (List<OrderMoxaRecordInfo>) data;
        if (vipGoodsRecordList != null) {
            // Page 1 replaces the list and scrolls to the top, while an empty page 1 clears the
            // list and sets the empty view. Later pages append.
            if (pagePos == 1) {
                if (vipGoodsRecordList.size() == 0) {
                    orderMoxaAdapter.setNewInstance(null);
                    orderMoxaAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_record, "暂无记录"));
                } else {
                    orderMoxaAdapter.setNewInstance(vipGoodsRecordList);
                    rlvPublicAll.scrollToPosition(0);
                }
            } else {
                orderMoxaAdapter.addData(vipGoodsRecordList);
            }

            // Registered again on every response. The listener reads rows from the adapter at
            // click time, so it sees the current list.
            orderMoxaAdapter.addChildClickViewIds(R.id.tv_item_record_evaluate);
            orderMoxaAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    int id = view.getId();
                    if (id == R.id.tv_item_record_evaluate) {
                        // position 是整个列表中的位置，须从适配器的全部数据中取
                        OrderMoxaRecordInfo info = orderMoxaAdapter.getData().get(position);
                        if (info == null) {
                            return;
                        } else {
                            Log.i("跳转", "跳转");
                            Intent intent = new Intent(mContext, OrderEvaluateActivity.class);
                            intent.putExtra("reserveId", info.getId());
                            intent.putExtra("shopName", info.getStore_title());
                            // Started from mContext with request code 1. The record id goes out as
                            // reserveId and the store title as shopName.
                            mContext.startActivityForResult(intent, 1);
                        }

                    }
                }
            });

            // A page of fewer than 10 rows, say 7, ends paging with no more data, while a page of
            // exactly 10 re-enables load-more.
            if (vipGoodsRecordList.size() < 10) {
                srlPublic.finishLoadMoreWithNoMoreData();
            } else {
                srlPublic.resetNoMoreData();
            }
        } else {
            // A null response on page 1 clears the list and shows the empty view; later pages keep
            // the rows already loaded.
            if (pagePos == 1) {
                orderMoxaAdapter.setNewInstance(null);
                orderMoxaAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_record, "暂无记录"));
            }
        }
        // Both spinners stop on every path that reaches this point, including a null response.
        if (srlPublic != null) {
            srlPublic.finishRefresh();
            srlPublic.finishLoadMore();
        }
    }
}
