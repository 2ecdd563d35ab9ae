/*
 * Shows a paged list of reservation orders for one status, and lets each row dial the store, open
 * the reservation detail, open an evaluation screen or cancel the reservation. getInstance stores
 * the status in the arguments, handIntent reads it back, and setInitView wires the list and loads
 * the first page. Pull-to-refresh and load-more both call the presenter with the page counter
 * pagePos, and the presenter answers through showData, which replaces or appends rows. A cancel
 * answer posts an OrderMoxaEvent, which makes this fragment and any other subscriber, such as
 * OrderMoxaShopFragment, reload page one in onOrderMoxaEvent.
 */
package com.welrevan.hljk.nine.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.EmptyView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.general.event.OrderMoxaEvent;
import com.welrevan.hljk.nine.adapter.OrderMoxaCustomerAdapter;
import com.welrevan.hljk.nine.entity.OrderMoxaInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.nine.ui.customer.OrderEvaluateActivity;
import com.welrevan.hljk.nine.ui.customer.ReserveDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预约服务对象
 */
public class OrderMoxaCustomerFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;

    private OrderMoxaCustomerAdapter orderMoxaCustomerAdapter;
    private PresenterNine presenterNine;
    /**
     * Status filter sent with every list request; it stays 0 unless the arguments carry another
     * value.
     */
    private int status = 0;
    /**
     * Stays null until an event brings a non-empty keyword; after that the last keyword is kept
     * for every later request.
     */
    private String searchStr;           //搜索关键字

    /**
     * The key "status" must match the key read in handIntent.
     */
    public static OrderMoxaCustomerFragment getInstance(int status) {
        Bundle bundle = new Bundle();
        OrderMoxaCustomerFragment fragment = new OrderMoxaCustomerFragment();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void handIntent(Bundle bundle) {
        // Falls back to the current value, 0 by default, when the key is absent.
        status = bundle.getInt("status", status);
    }

    @Override
    public void setInitView() {
        // Registering here is paired with unregistering in onDestroyView, so each view lifetime
        // registers once; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        presenterNine = new PresenterNine(this);

        // Starts with no rows; showData fills it once the presenter answers.
        orderMoxaCustomerAdapter = new OrderMoxaCustomerAdapter(null);

        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPublicAll.setAdapter(orderMoxaCustomerAdapter);

        srlPublic.setEnableScrollContentWhenLoaded(true);
        // Load-more stays off while the rows do not fill the screen, and touches on the content
        // are blocked while a refresh or a load runs, so rows cannot be tapped while they are
        // being replaced.
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);
        // Loads page one right away; passing the layout makes the last presenter argument true.
        onRefresh(srlPublic);
    }

    @Override
    public void setOthers() {
        // Only these four child views report clicks, and the switch below handles exactly these
        // ids.
        orderMoxaCustomerAdapter.addChildClickViewIds(R.id.tv_item_record_call, R.id.tv_item_record_reserve_consume, R.id.tv_item_record_evaluate, R.id.tv_item_record_reserve_cancel);
        orderMoxaCustomerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderMoxaInfo orderMoxaInfo = orderMoxaCustomerAdapter.getItem(position);
            // Read for every button, but only the call case uses it.
            String mobile = orderMoxaInfo.getStore_phone();
            switch (view.getId()) {
                case R.id.tv_item_record_call:
                    // Only a non-empty number of exactly 11 characters is dialed; a 10-character
                    // number, for example, shows a toast and nothing else.
                    if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                        BaseToast.showToast(getActivity(), "商家号码错误");
                        return;
                    }
                    // ACTION_DIAL opens the dialer with the number filled in and leaves the call
                    // to the user, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + mobile));
                    startActivity(intent);
                    break;

                case R.id.tv_item_record_reserve_consume:
                    ReserveDetailActivity.actionStart(mContext, orderMoxaInfo.getId());
                    break;

                case R.id.tv_item_record_evaluate:
                    OrderEvaluateActivity.actionStart(mContext, orderMoxaInfo.getId(), orderMoxaInfo.getStore_title());
                    break;

                case R.id.tv_item_record_reserve_cancel:
                    // Cancelling asks for confirmation first; the request is only sent from the
                    // dialog's confirm button.
                    setCancelShow(orderMoxaInfo.getId());
                    break;
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Every refresh restarts at page one, which showData uses to decide between replacing and
        // appending rows.
        pagePos = 1;
        //获取数据
        presenterNine.getMineOrderMoxaList(0, status, searchStr, pagePos, refreshLayout != null);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before the request, so the answer is appended because pagePos is then
        // above 1.
        pagePos = pagePos + 1;
        //获取数据
        presenterNine.getMineOrderMoxaList(0, status, searchStr, pagePos, refreshLayout != null);
    }

    @Override
    public void showData(int type, Object responseBody) {
        // Drops answers that arrive after the host activity is destroyed or finishing, since its
        // views can no longer be updated.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing())
            return;

        switch (type) {
            // Type 0 is the list answer, the same type passed to getMineOrderMoxaList.
            case 0:
                List<OrderMoxaInfo> list = (List<OrderMoxaInfo>) responseBody;
                if (pagePos == 1) {
                    // An empty first page clears the rows and shows the no-orders placeholder.
                    if (list.size() == 0) {
                        orderMoxaCustomerAdapter.setNewInstance(null);
                        orderMoxaCustomerAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_order, "暂无订单"));
                    } else {
                        orderMoxaCustomerAdapter.setNewInstance(list);
                        // Scrolls back to the top so a fresh first page starts at its first row.
                        rlvPublicAll.scrollToPosition(0);
                    }
                } else {
                    orderMoxaCustomerAdapter.addData(list);
                }

                // A page shorter than 10 rows is treated as the last one: if page 3 brings 7 rows
                // the footer shows no more data, while 10 rows re-enables load-more.
                if (list.size() < 10)
                    srlPublic.finishLoadMoreWithNoMoreData();
                else
                    srlPublic.resetNoMoreData();

                // Ends whichever animation is running; calling both covers refresh and load-more
                // answers alike.
                if (srlPublic != null) {
                    srlPublic.finishRefresh();
                    srlPublic.finishLoadMore();
                }
                break;

            // Type 1 answers the cancel request sent from setCancelShow.
            case 1:
                //通知刷新订单列表
                EventBus.getDefault().post(new OrderMoxaEvent());
                break;
        }
    }

    /**
     * 订单取消
     *
     * @param orderId
     */
    public void setCancelShow(int orderId) {
        // Builds the confirmation dialog from the shared alert layout and fills in its title,
        // message and button text.
        View viewAlert = getLayoutInflater().inflate(R.layout.view_dialog_alert, null);
        viewAlert.findViewById(R.id.iv_alert_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog.dismissDialog();
            }
        });

        TextView tv_alert_title = viewAlert.findViewById(R.id.tv_alert_title);
        tv_alert_title.setText("预约取消");
        TextView tv_alert_content = viewAlert.findViewById(R.id.tv_alert_content);
        tv_alert_content.setText("您真的要取消预约吗");
        TextView tv_alert_confirm = viewAlert.findViewById(R.id.tv_alert_confirm);
        tv_alert_confirm.setText("确认取消");
        tv_alert_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 routes the answer to the showData case that broadcasts the order change.
                presenterNine.getOrderMoxaCancelInfo(1, orderId);
                BaseDialog.dismissDialog();
            }
        });

        BaseDialog.showDialogCenter(getActivity(), viewAlert);
    }

    /**
     * 预约-订单变化
     *
     * @param orderMoxaEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderMoxaEvent(OrderMoxaEvent orderMoxaEvent) {
        // A non-empty keyword replaces searchStr and reloads page one with the layout; an event
        // without one, such as the one posted after a cancel, reloads with null and keeps the last
        // keyword.
        if (!TextUtils.isEmpty(orderMoxaEvent.getSearchStr())) {
            searchStr = orderMoxaEvent.getSearchStr();
            onRefresh(srlPublic);
        } else {
            onRefresh(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters once the view is gone so no later event reaches views that no longer exist.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain srl_public and rlv_public_all, which the view binding looks up
        // by id.
        return R.layout.public_srl_recycler_fragment;
    }

    @Override
    public void onClick(View view) {

    }
}
