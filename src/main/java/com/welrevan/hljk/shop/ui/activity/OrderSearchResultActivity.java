/*
 * Shows the orders matching a search keyword as a paged, pull-to-refresh list, and lets the user
 * act on each order through its row buttons. The keyword arrives in the "key" extra and can be
 * changed from the search box. Each new search is saved to the order search history and reloads
 * page 1. Requests go through PresenterShop with a numeric code, and showData handles each
 * response by that same code. A delete result is posted as a GoodActionEvent that this activity
 * also receives to drop the row, while some other event types trigger a full reload.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.baseui.stub.InputEditText;
import cn.melvalix.library.db.DBOrderSearchHelper;
import cn.melvalix.library.db.Search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.shop.adapter.OrderListAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.GoodActionEvent;
import com.welrevan.hljk.shop.entity.VoOrder;
import com.welrevan.hljk.shop.entity.VoOrderPre;
import com.welrevan.hljk.shop.listener.OnOrderGoodListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderSearchResultActivity extends BaseActivity implements OnRefreshLoadMoreListener, OnOrderGoodListener {

    /**
     * The current search keyword. Every list request sends it, and a search from the box
     * overwrites it.
     */
    private String key;
    /**
     * True until the first onResume, which is skipped because setInitView has already requested
     * page 1.
     */
    private boolean first = true;
    private PresenterShop presenterShop;

    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;
    /**
     * Holds the VoOrder rows. Every click handler looks up its order in this adapter's data by
     * position.
     */
    private OrderListAdapter listAdapter;

    private TextView searchText, backText, rightText;
    private InputEditText editText;


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_search;
    }

    @Override
    public void setInitView() {
        // Registered here and unregistered in onDestroy, so events reach onGoodActionEvent from
        // setup until the activity is destroyed.
        EventBus.getDefault().register(this);
        key = getIntent().getStringExtra("key");
        presenterShop = new PresenterShop(this);
        editText = findViewById(R.id.edit_search);
        backText = findViewById(R.id.tv_search_bar_back);
        searchText = findViewById(R.id.tv_bar_search);
        rightText = findViewById(R.id.tv_search_bar_more);
        // The static title view is hidden and the editable box is shown instead, prefilled with
        // the incoming keyword.
        searchText.setVisibility(View.GONE);
        editText.setVisibility(View.VISIBLE);
        editText.setText(key);
        backText.setOnClickListener(this);
        rightText.setOnClickListener(this);

        listAdapter = new OrderListAdapter(this);

        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPublicAll.setAdapter(listAdapter);

        srlPublic.setEnableScrollContentWhenLoaded(true);
        // Load-more stays off while the rows do not fill the screen, so a short result list never
        // requests page 2 by scrolling.
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        // 刷新时内容不可点击 加载数据时内容不可点击
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);
        // Requests page 1 at once. This is why onResume skips its first call, which would
        // otherwise send a second identical request.
        onRefresh(srlPublic);
    }

    @Override
    public void setOthers() {

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled. The key is assigned before the empty
                // check, so an empty box triggers no reload now, but a later refresh (for example
                // from onResume) sends the empty keyword.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    key = editText.getText().toString();
                    if (!TextUtils.isEmpty(key)) {
                        updateHistory(key);
                        onRefresh(srlPublic);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("id", listAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });

        // Only these row views report child clicks. A new case in the switch below needs its id
        // registered here as well.
        listAdapter.addChildClickViewIds(R.id.tv_cancel, R.id.tv_pay, R.id.tv_delete, R.id.tv_tui_kuan, R.id.tv_fa_huo,
                R.id.tv_logistics, R.id.tv_confirm, R.id.tv_appraise,R.id.tv_zai_mai);
        listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // One Intent is shared by the branches that start an activity directly. The
                // branches that call the presenter leave it unused.
                Intent intent = new Intent();
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        OrderCancleActivity.actionStart(mContext, listAdapter.getData().get(position).getId());
                        break;
                    case R.id.tv_pay:
                        // The response arrives in showData as code 2, which opens
                        // OrderConfirmActivity with the returned VoOrderPre.
                        presenterShop.checkorder(2, listAdapter.getData().get(position).getId(), listAdapter.getData().get(position).getOrderNo());
                        break;
                    case R.id.tv_delete:
                        // The dialog's confirm button sends delorder with code 3. Its result
                        // removes the row through the EventBus path in onGoodActionEvent.
                        showDialogDelete(listAdapter.getData().get(position).getId());
                        break;
                    case R.id.tv_tui_kuan:
                        intent.setClass(mContext, OrderTkActivity.class);
                        intent.putExtra("id", listAdapter.getData().get(position).getId());
                        intent.putExtra("price", listAdapter.getData().get(position).getPayPrice());
                        intent.putExtra("goods",listAdapter.getData().get(position).getOrder_goods());
                        // Type "1" is the same value OrderShActivity sends for its tv_sh_tk
                        // choice.
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        break;
                    case R.id.tv_fa_huo:
                        presenterShop.remind(4, listAdapter.getData().get(position).getId());
                        break;
                    case R.id.tv_logistics:
                        intent.setClass(mContext, OrderLogisticsActivity.class);
                        intent.putExtra("express_company", listAdapter.getData().get(position).getExpress_company());
                        intent.putExtra("express_no", listAdapter.getData().get(position).getExpress_no());
                        intent.putExtra("createtime", listAdapter.getData().get(position).getCreatetime());
                        intent.putExtra("freight_time", listAdapter.getData().get(position).getFreight_time());
                        startActivity(intent);
                        break;
                    case R.id.tv_confirm:
                        showDialogConfirm(listAdapter.getData().get(position).getId());
                        break;
                    case R.id.tv_appraise:
                        intent.setClass(mContext, OrderDetailActivity.class);
                        intent.putExtra("id", listAdapter.getData().get(position).getId());
                        startActivity(intent);
                        break;
                    case R.id.tv_zai_mai:
                        // The order type is stored in a field because the code 6 response carries
                        // only the VoOrderPre. showData reads this field to pick the
                        // OrderConfirmActivity call.
                        type = listAdapter.getData().get(position).getType();
                        presenterShop.another(6, listAdapter.getData().get(position).getId());
                        break;

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1. showData checks pagePos to decide whether to replace the rows or
        // append them.
        pagePos = 1;
        presenterShop.getOrderList(0, refreshLayout != null, pagePos, "-1", key);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pagePos is advanced before the request, so showData sees the new page number and appends
        // when the response arrives.
        pagePos++;
        presenterShop.getOrderList(0, refreshLayout != null, pagePos, "-1", key);
    }

    @Override
    public void showData(int code, Object data) {
        // Responses that arrive while the activity is finishing or destroyed, or before the list
        // views are bound, are dropped.
        if (srlPublic == null || mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (code) {
            case 0:
                if (data != null) {
                    List<VoOrder> list = (List<VoOrder>) data;
                    // Page 1 replaces the adapter's list. An empty page 1 installs an empty list
                    // plus an EmptyView, and later pages are appended.
                    if (pagePos == 1) {
                        if (list.size() == 0) {
                            listAdapter.setNewInstance(new ArrayList<VoOrder>());
                            listAdapter.setEmptyView(new EmptyView(mContext));
                        } else {
                            listAdapter.setNewInstance(list);
                        }
                    } else {
                        listAdapter.addData(list);
                    }
                    // A page shorter than pageNum ends paging. For example, with pageNum 10 and 7
                    // rows returned, load-more shows no more data. A full page resets that state
                    // so the next page can load.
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
                break;
            case 3:
                if (data != null) {
                    // Code 3 is the delete result, and its data is the order id. Posting it as
                    // event type 5 makes onGoodActionEvent remove that row here.
                    EventBus.getDefault().post(new GoodActionEvent(data.toString(), 5));

                }
                break;
            case 5:
                // Code 5 is the confirm-receipt result, and the whole list is reloaded from page
                // 1.
                onRefresh(srlPublic);
                break;
            case 2:
                if (data != null) {
                    VoOrderPre voOrderPre = (VoOrderPre) data;
                    OrderConfirmActivity.actionStart(mContext, voOrderPre, 2);
                }
                break;
            case 6:
                if (data != null) {
                    VoOrderPre voOrderPre = (VoOrderPre) data;
                    // Orders of type "2" use the overload with the extra true argument. Both calls
                    // pass 0 where the pay flow passes 2.
                    if (TextUtils.equals(type, "2")) {
                        OrderConfirmActivity.actionStart(mContext, voOrderPre, 0, true);
                    } else {
                        OrderConfirmActivity.actionStart(mContext, voOrderPre, 0);
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume after the first reloads page 1, so the list is fetched again whenever the
        // user returns from another screen.
        if (first) {
            first = false;
        } else {
            onRefresh(srlPublic);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_bar_back:
                finish();
                break;
            case R.id.tv_search_bar_more:
                // Same as the keyboard search: the key is overwritten before the empty check.
                key = editText.getText().toString();
                if (!TextUtils.isEmpty(key)) {
                    updateHistory(key);
                    onRefresh(srlPublic);
                }
                break;
        }
    }
    private void showDialogConfirm(String id){
        BaseDialog.showDelDialog(mContext, "确定收到货物了吗？", "取消",
                "确定", null, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        presenterShop.confirmreceipt(5, id);
                    }
                }, false);
    }
    private void showDialogDelete(String id) {
        BaseDialog.showDelDialog(mContext, "确定删除订单吗？", "取消",
                "确定", null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                presenterShop.delorder(3, id);
            }
        }, false);
    }
    /**
     * Keeps one history row per keyword. Every stored row matching the keyword is deleted, then a
     * new row stamped with the current time is added, so a repeated search leaves a single row
     * with the latest time.
     */
    private void updateHistory(String key) {
        List<Search> list = DBOrderSearchHelper.querySearchListByKeyword(key);
        if (null != list) {
            for (Search search : list) {
                DBOrderSearchHelper.del(search.getId());
            }
        }
        Search search = new Search();
        search.setName(key);
        search.setSearchTime(System.currentTimeMillis());
        DBOrderSearchHelper.add(search);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodActionEvent(GoodActionEvent event) {
        // Types 4 and 9 reload page 1. Type 5 removes the order whose id matches, which is how a
        // code 3 deletion reaches this list.
        switch (event.getType()) {
            case 4:
            case 9:
                onRefresh(srlPublic);
                break;
            case 5:
                for (VoOrder voClassify : listAdapter.getData()) {
                    if (TextUtils.equals(event.getId(), voClassify.getId())) {
                        // The loop breaks right after remove, so the for-each iterator is never
                        // advanced over the changed list. Only the first matching row is removed.
                        listAdapter.getData().remove(voClassify);
                        listAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onGoodsAppraise(int pos, int type) {
        Intent intent = new Intent(mContext, OrderDetailActivity.class);
        intent.putExtra("id", listAdapter.getData().get(pos).getId());
        startActivity(intent);
    }
    /**
     * Set by the tv_zai_mai click and read when the code 6 response arrives.
     */
    private String type;
}
