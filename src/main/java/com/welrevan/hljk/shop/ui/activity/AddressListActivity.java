/*
 * Lists the user's saved addresses page by page and lets the caller pick, add, edit or delete one.
 * What a row tap does depends on intent extras: from the user center it opens the editor, in kill
 * mode it asks for a price using the address province, with a cart_id it asks for freight, and
 * otherwise it returns the address at once. Every presenterShop reply comes back through showData,
 * keyed by request code: 0 list page, 1 delete, 2 freight, 3 price. Results from the editor arrive
 * in onActivityResult, which reloads the list and may repeat the price or freight request for the
 * saved address.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fendelio.common.view.AlertDialog;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.mine.entity.VoAddr;
import com.welrevan.hljk.mine.ui.activity.UserAddressActivity;
import com.welrevan.hljk.shop.adapter.AddressListAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.AddressEvent;
import com.welrevan.hljk.shop.entity.OrderSureMoney;
import com.welrevan.hljk.shop.entity.VoOrderPre;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地址管理
 */
public class AddressListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.rlv_address)
    RecyclerView rlvAddress;
    @BindView(R.id.srl_address)
    SmartRefreshLayout srlAddress;
    @BindView(R.id.tv_address_add)
    TextView tvAddressAdd;

    /**
     * Address the caller marked as current; only its id is used, and -1 is used when none was
     * passed.
     */
    private VoAddr addressInfo;
    /**
     * Holds only the most recent page returned; the adapter keeps the accumulated rows.
     */
    private List<VoAddr> addressManageInfoList;
    private AddressListAdapter addressManageAdapter;
    /**
     * When true, a row tap opens the editor instead of returning a choice.
     */
    private boolean isFromUser = false;
    /**
     * A non-empty cart_id sends a chosen address through a freight request before the screen
     * returns.
     */
    private String cart_id;
    /**
     * Passed unchanged to both the freight request and the price request.
     */
    private String djq;
    /**
     * When true, any OK result from a child screen simply closes this one.
     */
    private boolean good;
    /**
     * Kill mode prices a chosen address through killOrderPrice using orderPre, so orderPre must be
     * present whenever this is true.
     */
    private boolean kill;
    private VoOrderPre orderPre;

    /**
     * 启动地址列表界面
     */
    public static void actionStart(Activity activity, VoAddr addressInfo) {
        // Starts UserAddressActivity for result with request code 1000, passing the current
        // address under the same key handIntent reads.
        Intent intent = new Intent(activity, UserAddressActivity.class);
        intent.putExtra("addressManageInfo", addressInfo);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * 启动地址列表界面 从个人中心跳转
     */
    public static void userActionStart(Activity activity, boolean isFromUser) {
        // Starts UserAddressActivity without a result, so a choice made there is not returned to
        // the caller.
        Intent intent = new Intent(activity, UserAddressActivity.class);
        intent.putExtra("isFromUser", isFromUser);
        activity.startActivity(intent);
    }

    /**
     * 启动地址列表界面
     */
    public static void actionSelAddrStart(Activity activity, boolean isFromUser) {
        // Same launch and extra as userActionStart.
        Intent intent = new Intent(activity, UserAddressActivity.class);
        intent.putExtra("isFromUser", isFromUser);
        activity.startActivity(intent);
    }

    @Override
    public void handIntent(Intent intent) {
        // Missing extras fall back to false or null, which gives plain mode, where a tap returns
        // the address.
        super.handIntent(intent);
        isFromUser = intent.getBooleanExtra("isFromUser", false);
        kill = intent.getBooleanExtra("kill", false);
        orderPre = (VoOrderPre) intent.getSerializableExtra("orderPre");
        addressInfo = (VoAddr) intent.getSerializableExtra("addressManageInfo");
        cart_id = intent.getStringExtra("cart_id");
        djq = intent.getStringExtra("djq");
        good = intent.getBooleanExtra("good", false);
    }

    private PresenterShop presenterShop;


    @Override
    public int getLayoutId() {
        return R.layout.address_activity_manage;
    }

    @Override
    public void setInitView() {
        // The back action finishes without setting a result.
        setTopBarTitle("地址管理", view -> {
            if (addressManageInfoList == null || addressManageInfoList == null || addressManageInfoList.size() == 0) {
                //没有地址信息
            }
            finish();
        });

        addressManageInfoList = new ArrayList<>();
        presenterShop = new PresenterShop(this);
        // The caller's address id, or -1 if none was passed, is handed to the adapter.
        addressManageAdapter = new AddressListAdapter(null, addressInfo != null ? addressInfo.getId() : -1);
        rlvAddress.setLayoutManager(new LinearLayoutManager(this));
        rlvAddress.setAdapter(addressManageAdapter);
        // The first page is requested here, so presenterShop must be created above this line.
        onRefresh(srlAddress);
        tvAddressAdd.setBackgroundResource(R.drawable.shape_round_f02_50);
    }

    /**
     * Remembered from the delete click so the delete reply can name the removed address in its
     * event.
     */
    private int id;

    @Override
    public void setOthers() {
        tvAddressAdd.setOnClickListener(this);
        // Content is locked while refreshing or loading, and load more stays off while the list
        // does not fill the screen.
        srlAddress.setEnableScrollContentWhenLoaded(true);
        srlAddress.setEnableLoadMoreWhenContentNotFull(false);
        srlAddress.setDisableContentWhenRefresh(true);
        srlAddress.setDisableContentWhenLoading(true);
        srlAddress.setOnRefreshLoadMoreListener(this);
        // Only these two child ids report through the child click listener below.
        addressManageAdapter.addChildClickViewIds(R.id.tv_item_address_del, R.id.tv_item_address_edit);
        addressManageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            VoAddr item = addressManageAdapter.getItem(position);
            switch (view.getId()) {
                // Edit opens the editor for result; its OK reply lands in onActivityResult.
                case R.id.tv_item_address_edit:
                    // 编辑点击
                    AddressEditActivity.actionStart(this, item);
                    break;

                // The id is stored before the dialog shows; the request is sent only if the user
                // confirms, and its reply is showData case 1.
                case R.id.tv_item_address_del:
                    // 删除点击
                    id = item.getId();
                    new AlertDialog(this).builder().setTitle("确认删除")
                            .setContent("您确认要删除当前地址吗？")
                            .setConfirmButton("删除", view1 -> {
                                presenterShop.deleteUserAddress(1, item.getId());
                            }).show(true);
                    break;
            }
        });
        addressManageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Kept in a field because the freight and price replies arrive later in showData
                // and need the chosen address.
                voAddr = addressManageAdapter.getItem(position);
                // Modes are checked in this order, so isFromUser wins over kill, and kill wins
                // over cart_id.
                if (isFromUser) {
                    AddressEditActivity.actionStart(mContext, voAddr);
                    return;
                }
                if (kill) {
                    // The reply comes back as showData case 3; the address province is part of the
                    // request.
                    presenterShop.killOrderPrice(3, "" + orderPre.getGoods_id(),
                            orderPre.getSeckill_id(),
                            orderPre.getNum(), voAddr.getProvince(), djq);
                    return;
                }
                if (!TextUtils.isEmpty(cart_id)) {
                    // The reply comes back as showData case 2; for example, address id 7 is sent
                    // as the string 7.
                    presenterShop.freight(2, "" + voAddr.getId(), cart_id, djq);
                } else {
                    // Plain mode: the address goes straight back to the caller under
                    // addressManageInfo.
                    Intent intent = new Intent();
                    intent.putExtra("addressManageInfo", voAddr);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to the first page, which showData treats as a full replace.
        pagePos = 1;
        presenterShop.getUserAddressList(0, pagePos, true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page counter before asking; showData appends the reply.
        pagePos++;
        presenterShop.getUserAddressList(0, pagePos, true);
    }

    /**
     * Only the add button registers this listener, so any click opens an empty editor for result.
     */
    @Override
    public void onClick(View view) {
        // 添加地址
        AddressEditActivity.actionStart(this, null);
    }

    private VoAddr voAddr;

    @Override
    public void showData(int what, Object object) {
        // Replies that arrive while the screen is closing are dropped.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (what) {
            case 0:
                addressManageInfoList = (List<VoAddr>) object;
                // A null reply sets the empty view but leaves any existing rows in place.
                if (addressManageInfoList != null) {
                    // Page 1 replaces the rows, or clears them and shows the empty view; later
                    // pages are appended.
                    if (pagePos == 1) {
                        if (addressManageInfoList.size() == 0) {
                            addressManageAdapter.setNewInstance(null);
                            addressManageAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_record, "暂无记录"));
                        } else {
                            addressManageAdapter.setNewInstance(addressManageInfoList);
                            rlvAddress.scrollToPosition(0);
                        }
                    } else {
                        addressManageAdapter.addData(addressManageInfoList);
                    }
                    // A short page is taken as the last one: 12 rows stops load more, 20 rows
                    // keeps it on, and a later full page turns it back on.
                    if (addressManageInfoList.size() < 20) {
                        srlAddress.finishLoadMoreWithNoMoreData();
                    } else {
                        srlAddress.resetNoMoreData();
                    }
                } else {
                    addressManageAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_record, "暂无记录"));
                }
                // Both the refresh and load-more indicators are stopped on every path above, since
                // this code does not track which action asked.
                if (srlAddress != null) {
                    srlAddress.finishRefresh();
                    srlAddress.finishLoadMore();
                }
                break;

            // After a confirmed delete, the event carries the removed id with a null address, then
            // page 1 is reloaded.
            case 1:
                // 删除
                EventBus.getDefault().post(new AddressEvent(id, null));
                onRefresh(srlAddress);
                break;

            case 2:
                // The freight reply is returned along with the chosen address; a null reply leaves
                // the screen open.
                if (object != null) {
                    OrderSureMoney orderSureMoney = (OrderSureMoney) object;
                    Intent intent = new Intent();
                    intent.putExtra("addressManageInfo", voAddr);
                    intent.putExtra("money", orderSureMoney);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;

            case 3:
                // The price reply gets the chosen address attached and is returned as orderPre; a
                // null reply leaves the screen open.
                if (object != null) {
                    VoOrderPre price = (VoOrderPre) object;
                    price.setAddress(voAddr);
                    Intent intent = new Intent();
                    intent.putExtra("orderPre", price);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is handled whatever its request code, including results from the editor
        // opened by edit or add.
        if (resultCode == RESULT_OK) {
            // In good mode the screen closes without setting its own result.
            if (good) {
                finish();
                return;
            }
            // The list is reloaded so a new or changed address shows up.
            onRefresh(srlAddress);
            if (data != null) {
                // The editor returns the saved address under data, and it becomes the chosen
                // address for the follow-up request.
                VoAddr mAddr = (VoAddr) data.getSerializableExtra("data");
                voAddr = mAddr;
                // Kill mode repeats the price request and cart mode repeats the freight request,
                // each finishing through showData; with neither mode, the screen stays open on the
                // refreshed list.
                if (kill) {
                    presenterShop.killOrderPrice(3, "" + orderPre.getGoods_id(),
                            orderPre.getSeckill_id(),
                            orderPre.getNum(), voAddr.getProvince(), djq);
                } else {
                    if (!TextUtils.isEmpty(cart_id)) {
                        presenterShop.freight(2, "" + mAddr.getId(), cart_id, djq);
                    }
                }
            }
        }
    }
}
