/*
 * Shows the user's addresses as a paged, pull-to-refresh list, where a tapped address either opens
 * the editor or is handed back to the caller as a result. handIntent reads the launch extras
 * first. setInitView then builds the adapter and starts the first load, and setOthers wires the
 * refresh layout and the clicks. Each presenter call passes a first argument that matches a
 * funType branch in showData: 0 for a page of addresses, 1 for a finished delete. A delete, or any
 * RESULT_OK coming back from the editor, reloads from page one.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fendelio.common.view.AlertDialog;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.mine.adapter.AddressManageAdapter;
import com.welrevan.hljk.mine.entity.AddressManageInfo;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址 列表
 */
public class UserAddressActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.rlv_address)
    RecyclerView rlvAddress;
    @BindView(R.id.srl_address)
    SmartRefreshLayout srlAddress;
    @BindView(R.id.tv_address_add)
    TextView tvAddressAdd;

    private PresenterMine presenterMine;
    private AddressManageAdapter addressManageAdapter;
    /**
     * True sends item taps to the editor; false returns the tapped address as a RESULT_OK result
     * and closes the screen.
     */
    private boolean isFromUser = false;
    /**
     * Holds only the latest page received in showData; the adapter keeps the rows gathered across
     * pages.
     */
    private List<AddressManageInfo> addressManageInfoList;
    /**
     * Address passed in by actionStart; only its id is given to the adapter, and -1 is used when
     * none was passed.
     */
    private AddressManageInfo addressManageInfo;

    /**
     * Starts for a result with request code 1000; isFromUser is not set, so it reads false and a
     * tapped item is returned as the selection.
     */
    public static void actionStart(Activity activity,AddressManageInfo addressManageInfo) {
        Intent intent = new Intent(activity, UserAddressActivity.class);
        intent.putExtra("addressManageInfo",addressManageInfo);
        activity.startActivityForResult(intent,1000);
    }

    /**
     * Starts without expecting a result; isMine true makes item taps open the editor instead of
     * returning an address.
     */
    public static void userActionStart(Activity context, boolean isMine) {
        Intent intent = new Intent(context, UserAddressActivity.class);
        intent.putExtra("isFromUser", isMine);
        context.startActivity(intent);
    }

    /**
     * Stores isSelAddr under the same isFromUser key, so true here also routes taps to the editor.
     */
    public static void actionSelAddrStart(Activity context, boolean isSelAddr) {
        Intent intent = new Intent(context, UserAddressActivity.class);
        intent.putExtra("isFromUser", isSelAddr);
        context.startActivity(intent);
    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        // A missing extra gives false here and null for the address below.
        isFromUser = intent.getBooleanExtra("isFromUser", false);
        addressManageInfo = (AddressManageInfo) intent.getSerializableExtra("addressManageInfo");
    }

    @Override
    public void setInitView() {
        setTopBarTitle("地址管理", view -> {
            // Only an empty or never-loaded list returns RESULT_OK with an empty intent. Otherwise
            // the screen closes with no result set.
            if (addressManageAdapter == null || addressManageAdapter.getData().size()==0){
                setResult(Activity.RESULT_OK, new Intent());
            }
            finish();
        });

        addressManageInfoList = new ArrayList<>();
        presenterMine = new PresenterMine(this);
        // The adapter starts with no data; rows arrive later through showData.
        addressManageAdapter = new AddressManageAdapter(null, addressManageInfo!=null?addressManageInfo.getId():-1);
        rlvAddress.setLayoutManager(new LinearLayoutManager(this));
        rlvAddress.setAdapter(addressManageAdapter);
        // A direct call that only resets pagePos and requests page one; it does not need the
        // listener that setOthers registers.
        onRefresh(srlAddress);//刷新一下
    }

    @Override
    public void setOthers() {
        tvAddressAdd.setOnClickListener(this);

        // Content is locked while refreshing or loading more, and load-more stays off while the
        // rows don't fill the screen.
        srlAddress.setEnableScrollContentWhenLoaded(true);
        srlAddress.setEnableLoadMoreWhenContentNotFull(false);
        srlAddress.setDisableContentWhenRefresh(true);
        srlAddress.setDisableContentWhenLoading(true);
        srlAddress.setOnRefreshLoadMoreListener(this);
        // Only these two child ids raise child clicks; a tap elsewhere in a row goes to the item
        // click listener below.
        addressManageAdapter.addChildClickViewIds(R.id.tv_item_address_del, R.id.tv_item_address_edit);
        addressManageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AddressManageInfo item = addressManageAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_item_address_edit://编辑
                    UserAddressEditActivity.actionStart(this,item);
                    break;
                case R.id.tv_item_address_del://删除
                    // The delete is sent only from the dialog's confirm button; its reply arrives
                    // as funType 1, which reloads page one.
                    new AlertDialog(this).builder()
                            .setTitle("确认删除")
                            .setContent("您确认要删除当前地址吗？")
                            .setConfirmButton("删除", v -> presenterMine.deleteUserAddress(1,item.getId()))
                            .show(true);
                    break;
                default:
                    break;
            }
        });
        addressManageAdapter.setOnItemClickListener(new OnItemClickListener() {//选择地址
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                AddressManageInfo item = addressManageAdapter.getItem(position);
                if (isFromUser){
                    UserAddressEditActivity.actionStart(mContext,item);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("addressManageInfo",item);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // pagePos is inherited state shared with onLoadMore and showData; setting it to 1 makes
        // showData replace the rows instead of appending.
        pagePos = 1;
        presenterMine.getUserAddressList(0, pagePos,true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request so that showData sees the new page and appends, e.g.
        // after page 1 this asks for page 2.
        pagePos++;
        presenterMine.getUserAddressList(0, pagePos,true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.address_activity_manage;
    }

    @Override
    public void onClick(View v) {
        // tvAddressAdd is the only view given this listener, so a click opens the editor with no
        // address, in add mode.
        UserAddressEditActivity.actionStart(this,null);
    }

    @Override
    public void showData(int funType, Object data) {
        // Replies that arrive after the screen has closed are dropped so they don't touch released
        // views.
        if(mContext==null || mContext.isDestroyed() || mContext.isFinishing()){
            return;
        }
        switch (funType) {
            case 0:
                addressManageInfoList = (List<AddressManageInfo>) data;
                if (addressManageInfoList != null) {
                    if (pagePos == 1) {//第一页
                        if (addressManageInfoList.size() == 0) {
                            // An empty first page clears the adapter and shows the empty-state
                            // view.
                            addressManageAdapter.setNewInstance(null);
                            addressManageAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_record, "暂无记录"));
                        } else {
                            addressManageAdapter.setNewInstance(addressManageInfoList);//刷新
                            rlvAddress.scrollToPosition(0);
                        }
                    } else {//加载更多
                        addressManageAdapter.addData(addressManageInfoList);
                    }

                    // A page of fewer than 20 rows counts as the last, e.g. 20 rows keep load-more
                    // open and 7 rows mark no more data; a full final page needs one more empty
                    // reply to close.
                    if (addressManageInfoList.size() < 20) {
                        srlAddress.finishLoadMoreWithNoMoreData();
                    } else {
                        srlAddress.resetNoMoreData();
                    }
                } else {
                    // A null page leaves the current rows in place and only sets the empty view.
                    addressManageAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_record, "暂无记录"));
                }

                if (srlAddress != null) {//关闭页面手动关闭刷新
                    // Both are finished on each funType 0 reply, so neither indicator keeps
                    // spinning, whichever gesture started the load.
                    srlAddress.finishRefresh();
                    srlAddress.finishLoadMore();
                }
                break;
            case 1://删除
                onRefresh(srlAddress);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads, whatever the request code; the editor returns OK after a save.
        if (resultCode==Activity.RESULT_OK){
            onRefresh(srlAddress);
        }
    }
}
