/*
 * Shows a paged list of orders filtered by a status string, with action buttons on each order and,
 * for any status other than "-1", a two-column grid of recommended goods. Refresh, load-more,
 * dialogs and button taps call PresenterShop with a number as the first argument, and showData
 * switches on that same number when results arrive. pagePos is shared by onRefresh, onLoadMore and
 * showData, so a result replaces the list when pagePos is 1 and is appended otherwise. EventBus
 * events either reload the list or drop one order by id. setInitView creates the presenter and
 * adapters that every other method uses, so it has to run first.
 */
package com.welrevan.hljk.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.baseui.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fendelio.common.utils.StaggeredDividerItemDecoration;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.mine.ui.activity.StoreApplyEditActivity;
import com.welrevan.hljk.shop.adapter.GoodRecommendAdapter;
import com.welrevan.hljk.shop.adapter.OrderListAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.GoodActionEvent;
import com.welrevan.hljk.shop.entity.GoodRecommend;
import com.welrevan.hljk.shop.entity.VoOrder;
import com.welrevan.hljk.shop.entity.VoOrderPre;
import com.welrevan.hljk.shop.listener.OnOrderGoodListener;
import com.welrevan.hljk.shop.ui.activity.GoodsDetailActivity;
import com.welrevan.hljk.shop.ui.activity.OrderCancleActivity;
import com.welrevan.hljk.shop.ui.activity.OrderConfirmActivity;
import com.welrevan.hljk.shop.ui.activity.OrderDetailActivity;
import com.welrevan.hljk.shop.ui.activity.OrderLogisticsActivity;
import com.welrevan.hljk.shop.ui.activity.OrderTkActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment
        implements OnRefreshLoadMoreListener, OnOrderGoodListener {

    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;
    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rv_good_detail)
    RecyclerView recyclerView;
    @BindView(R.id.tv_order_recommend)
    TextView reText;

    /**
     * Filter passed to every getOrderList call; "-1" also hides the recommendation section and
     * makes event type 4 reload instead of removing one row.
     */
    private String status="-1";
    private OrderListAdapter listAdapter;
    private GoodRecommendAdapter recommendAdapter;
    private PresenterShop presenterShop;
    /**
     * Order type saved when "buy again" is tapped, because the presenter's answer reaches showData
     * case 6 later without the order, and this decides which OrderConfirmActivity.actionStart
     * overload runs.
     */
    private String type;

    @Override
    public void handIntent(Bundle bundle) {
        // Bundle.getString returns null when the key is absent, and TextUtils.equals("-1", null)
        // is false, so a missing status is treated like a real filter rather than "-1".
        status = bundle.getString("status");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vp_order;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void setInitView() {
        //注册事件订阅者
        EventBus.getDefault().register(this);

        presenterShop = new PresenterShop(this);

        listAdapter = new OrderListAdapter(OrderFragment.this);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPublicAll.setAdapter(listAdapter);

        reText.setVisibility(View.GONE);

        srlPublic.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        // Load-more is not offered while the list is shorter than the screen.
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        srlPublic.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        srlPublic.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        onRefresh(srlPublic);
        if (!TextUtils.equals("-1", status)) {
            presenterShop.getOrderRecommend(1, "0");
        } else {
            reText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOthers() {

        // Position i indexes the adapter's current data, so the detail screen gets the id of the
        // order actually tapped.
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {

                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("id", listAdapter.getData().get(i).getId());
                startActivity(intent);
            }
        });

        // Only these child view ids are routed to onItemChildClick; a new button in the item
        // layout must be added here too.
        listAdapter.addChildClickViewIds(R.id.tv_cancel, R.id.tv_pay, R.id.tv_delete, R.id.tv_tui_kuan, R.id.tv_fa_huo, R.id.tv_logistics
                , R.id.tv_confirm, R.id.tv_appraise, R.id.tv_zai_mai, R.id.tv_xiu_gai);
        listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                // Shared intent used only by the branches that call setClass; the others start
                // screens or requests on their own.
                Intent intent = new Intent();
                switch (view.getId()) {
                    case R.id.tv_cancel: //取消订单
                        OrderCancleActivity.actionStart(mContext, listAdapter.getData().get(i).getId());
                        break;
                    case R.id.tv_pay: //立即支付
                        // Code 2 sends the checked order back to showData case 2, which opens
                        // OrderConfirmActivity with the returned VoOrderPre.
                        presenterShop.checkorder(2, listAdapter.getData().get(i).getId(), listAdapter.getData().get(i).getOrderNo());
                        break;
                    case R.id.tv_delete: //删除订单
                        // Deletion waits for the dialog's confirm button before the request is
                        // sent.
                        showDialogDelete(listAdapter.getData().get(i).getId());
                        break;
                    case R.id.tv_tui_kuan: //售后
                        intent.setClass(mContext, OrderTkActivity.class);
                        intent.putExtra("id", listAdapter.getData().get(i).getId());
                        intent.putExtra("price", listAdapter.getData().get(i).getPayPrice());
                        intent.putExtra("goods", listAdapter.getData().get(i).getOrder_goods());
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        break;
                    case R.id.tv_fa_huo: //提醒发货
                        presenterShop.remind(4, listAdapter.getData().get(i).getId());
                        break;
                    case R.id.tv_logistics: //跟踪物流
                        intent.setClass(mContext, OrderLogisticsActivity.class);
                        intent.putExtra("express_company", listAdapter.getData().get(i).getExpress_company());
                        intent.putExtra("express_no", listAdapter.getData().get(i).getExpress_no());
                        intent.putExtra("createtime", listAdapter.getData().get(i).getCreatetime());
                        intent.putExtra("freight_time", listAdapter.getData().get(i).getFreight_time());
                        startActivity(intent);
                        break;
                    case R.id.tv_confirm: //确认收货
                        showDialogConfirm(listAdapter.getData().get(i).getId());
                        break;
                    case R.id.tv_appraise: //评价
                        intent.setClass(mContext, OrderDetailActivity.class);
                        intent.putExtra("id", listAdapter.getData().get(i).getId());
                        startActivity(intent);
                        break;
                    case R.id.tv_zai_mai: //再次购买
                        // Stored before the request because showData case 6 reads it to choose the
                        // confirm flow.
                        type = listAdapter.getData().get(i).getType();
                        presenterShop.another(6, listAdapter.getData().get(
                                i).getId());
                        break;
                    case R.id.tv_xiu_gai:
                        Intent intent1 = new Intent(getActivity(), StoreApplyEditActivity.class);
                        intent1.putExtra("id", listAdapter.getData().get(i).getStore_goods_id());
                        startActivity(intent1);
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册事件订阅者
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes showData replace the list instead of appending.
        pagePos = 1;
        if (!TextUtils.equals("-1", status)) {
            presenterShop.getOrderRecommend(1, "0");
        }
        // refreshLayout != null is passed as a flag; onResume, refresh() and events pass
        // srlPublic, which OrderFragment_ViewBinding.unbind sets to null.
        presenterShop.getOrderList(0, refreshLayout != null, pagePos, status, "0");
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is advanced before the request, so showData sees pagePos above 1 and
        // appends.
        pagePos++;
        presenterShop.getOrderList(0, refreshLayout != null, pagePos, status, "0");
    }

    @Override
    public void showData(int typeId, Object obj) {
        // After unbind the views are null, so late responses are dropped here rather than touching
        // cleared fields.
        if(srlPublic==null){
            return;
        }
        if(mContext == null || mContext.isDestroyed() ||mContext.isFinishing()){
            return;
        }
        switch (typeId) {
            case 0:
                if (obj != null) {
                    List<VoOrder> orderList = (List<VoOrder>) obj;
                    // Page 1 with no orders clears the list and shows EmptyView; a later page with
                    // three orders appends those three to what is already shown.
                    if (pagePos == 1) {
                        if (orderList.size() == 0) {
                            listAdapter.setNewInstance(new ArrayList<>());
                            listAdapter.setEmptyView(new EmptyView(mContext));
                        } else {
                            listAdapter.setNewInstance(orderList);
                        }
                    } else {
                        listAdapter.addData(orderList);
                    }
                    // A short page ends paging: if pageNum were 10, seven orders mark no more
                    // data, while ten re-enable load-more.
                    if (orderList.size() < pageNum) {
                        srlPublic.finishLoadMoreWithNoMoreData();
                    } else {
                        srlPublic.resetNoMoreData();
                    }
                    // Both indicators are finished because the request may have come from either a
                    // refresh or a load-more.
                    if (srlPublic != null) {
                        srlPublic.finishRefresh();//传入false表示刷新失败
                        srlPublic.finishLoadMore();//传入false表示加载失败
                    }

                }

                break;
            case 1:
                if (obj != null) {
                    initGoodRecommend((List<GoodRecommend>) obj);
                }
                break;
            case 2: //立即支付
                if (obj!=null){
                    VoOrderPre orderPre= (VoOrderPre) obj;
                    OrderConfirmActivity.actionStart(mContext,orderPre,2);
                }
                break;
            case 3: //订单删除
                if (obj!=null){
                    // Posts type 5 instead of editing the list directly, so this fragment and any
                    // other subscribed OrderFragment remove the order whose id equals
                    // obj.toString() in onGoodActionEvent.
                    EventBus.getDefault().post(new GoodActionEvent(obj.toString(), 5));
                }
                break;
            case 5: //确认收货
                // A confirmed receipt reloads page 1 so the order shows its new state.
                onRefresh(srlPublic);
                break;
            case 6: //再次购买
                if (obj!=null){
                    VoOrderPre orderPre= (VoOrderPre) obj;
                    // Orders of type "2" use the overload with an extra true argument; all others
                    // use the three-argument form.
                    if (TextUtils.equals(type,"2")){
                        OrderConfirmActivity.actionStart(mContext,orderPre, 0, true);
                    }else {
                        OrderConfirmActivity.actionStart(mContext, orderPre, 0);
                    }
                }
                break;
        }
    }

    /**
     * 好物推荐
     *
     * @param goodList
     */
    private void initGoodRecommend(List<GoodRecommend> goodList) {
        // Returns early when views are unbound, the host is destroyed, or the list is null or
        // empty, so the title becomes visible only when there are goods to show.
        if(recyclerView==null){
            return;
        }
        if(mContext.isDestroyed()){
            return;
        }
        if (goodList == null || goodList.size() == 0) {
            return;
        }
        reText.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are set on each call, replacing any grid from the
        // previous refresh.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // 每次刷新都会进入此处，只添加一次分隔线
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(mContext, 2, DensityUtil.dip2px(mContext, 10)));
        }

        recommendAdapter = new GoodRecommendAdapter();
        recyclerView.setAdapter(recommendAdapter);

        recommendAdapter.setNewInstance(goodList);

        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // The goods id is turned into a string by concatenating it with "".
                GoodsDetailActivity.actionStart(mContext, "" + recommendAdapter.getData().get(i).getGoods_id());
            }
        });
    }

    public void initPullRefreshView() {
        // Reloads page 1 only once the inherited isLoad flag is set.
        if (isLoad) {
            onRefresh(srlPublic);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume while both inherited flags are true, so changes made in screens
        // opened from here appear on return.
        if (isLoad && isVisible) {
            onRefresh(srlPublic);
        }
    }

    /**
     * 弹出确认收货对话框
     */
    private void showDialogConfirm(String id) {
        // Only the confirm button has a handler; it sends code 5, and showData case 5 then reloads
        // the list.
        BaseDialog.showDelDialog(mContext, "确定收到货物了吗？", "取消", "确定", null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenterShop.confirmreceipt(5,id);
                    }
                }, false);
    }

    /**
     * 刷新
     */
    public void refresh() {
        onRefresh(srlPublic);
    }

    /**
     * 弹出删除对话框
     */
    private void showDialogDelete(String id) {
        BaseDialog.showDelDialog(mContext, "确定删除订单吗？", "取消", "确定", null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Code 3 routes the result to showData case 3, which posts the removal
                        // event.
                        presenterShop.delorder(3,id);
                    }
                }, false);
    }

    /**
     * 接受事件方法
     *
     * @param goodActionEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodActionEvent(GoodActionEvent goodActionEvent) {
        // Type 4 reloads the full list when status is "-1" and otherwise drops the matching order;
        // type 5 always drops it; type 9 reloads; other types are ignored.
        switch (goodActionEvent.getType()) {
            case 4:
                if (TextUtils.equals("-1", status)) {
                    onRefresh(srlPublic);
                } else {
                    for (VoOrder voOrder : listAdapter.getData()) {
                        if (TextUtils.equals(goodActionEvent.getId(), voOrder.getId())) {
                            // The break is required: continuing a for-each loop after removing
                            // from its list would throw ConcurrentModificationException.
                            listAdapter.getData().remove(voOrder);
                            listAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
            case 5: //删除订单
                // Removes at most one order whose id matches the event id; if none matches,
                // nothing changes.
                for (VoOrder voOrder : listAdapter.getData()) {
                    if (TextUtils.equals(goodActionEvent.getId(), voOrder.getId())) {
                        listAdapter.getData().remove(voOrder);
                        listAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            case 9:
                onRefresh(srlPublic);
                break;
        }
    }

    @Override
    public void onGoodsAppraise(int position, int type) {
        Intent intent = new Intent(mContext, OrderDetailActivity.class);
        intent.putExtra("id", listAdapter.getData().get(position).getId());
        startActivity(intent);
    }
}
