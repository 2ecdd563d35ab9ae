/*
 * Shows the user's saved addresses as a paged, pull-to-refresh list and returns the row the user
 * taps to the caller as the chosen address. The caller starts it through actionStart for a result
 * and may pass the current address, whose id is given to the adapter, or -1 when there is none.
 * Loading and deleting go through PresenterMine with type codes, 0 for the list and 1 for a
 * delete, and each result comes back through showData. The inherited pagePos decides whether a
 * page replaces the list or is appended to it. A finished delete, or any RESULT_OK from the
 * editor, reloads the list from page 1.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.welrevan.hljk.mine.adapter.AddressManageAdapter;
import com.welrevan.hljk.mine.entity.AddressManageInfo;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AddressManageActivity extends BaseActivity  implements OnRefreshLoadMoreListener{


    @BindView(R.id.rlv_address)
    RecyclerView      rlvAddress;
    @BindView(R.id.srl_address)
    SmartRefreshLayout srlAddress;

    @BindView(R.id.tv_address_add)
    TextView tvAddressAdd;

    private PresenterMine         presenterMine;
    private List<AddressManageInfo> addressManageInfoList;
    private AddressManageAdapter  addressManageAdapter;
    private AddressManageInfo  addressManageInfo;

    /**
     * Uses request code 1000 and puts the address under the "addressManageInfo" key. onItemClick
     * sends the chosen address back to the caller under the same key.
     */
    public static void actionStart(Activity activity, AddressManageInfo addressManageInfo) {
        Intent intent = new Intent(activity, AddressManageActivity.class);
        intent.putExtra("addressManageInfo", addressManageInfo);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        addressManageInfo = (AddressManageInfo) intent.getSerializableExtra("addressManageInfo");
    }

    @Override
    public void setInitView() {
        // Back returns RESULT_OK with an empty intent only when the adapter holds no addresses.
        // Otherwise the activity finishes with the default result.
        setTopBarTitle("地址管理",(view -> {
            if (addressManageAdapter.getData().isEmpty()){
                setResult(Activity.RESULT_OK,new Intent());
            }
            finish();
        }));
        addressManageInfoList = new ArrayList<AddressManageInfo>();
        presenterMine = new PresenterMine(this);

        // The adapter starts with no rows; rows arrive later in showData.
        addressManageAdapter = new AddressManageAdapter(null,addressManageInfo!=null?addressManageInfo.getId():-1);
        rlvAddress.setLayoutManager(new LinearLayoutManager(this));
        rlvAddress.setAdapter(addressManageAdapter);

        onRefresh(srlAddress);
    }

    @Override
    public void setOthers() {
        // The activity itself handles this click, and onClick always opens the editor with no
        // address.
        tvAddressAdd.setOnClickListener(this);

        srlAddress.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        // When the first page does not fill the screen, pull-up does not trigger onLoadMore.
        srlAddress.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        srlAddress.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        srlAddress.setDisableContentWhenLoading(true);//是否在加载更多的时候禁止列表的操作
        srlAddress.setOnRefreshLoadMoreListener(this);

        //item中的元素的点击事件监听
        addressManageAdapter.addChildClickViewIds(R.id.tv_item_address_del, R.id.tv_item_address_edit);

        //item的子控件的点击监听
        addressManageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // This row is captured when the click happens, and it is the row the dialog's confirm
            // button later deletes.
            AddressManageInfo info=addressManageAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_item_address_del:
                    new AlertDialog(this).builder().setTitle("确认删除")
                            .setContent("您确认要删除当前地址吗？")
                            .setConfirmButton("删除", (View.OnClickListener) v -> {
                                // The presenter reports this delete as typePos 1, and showData
                                // then reloads page 1.
                                presenterMine.deleteAddressInfo(1,info.getId());
                            }).show(true);
                    break;
                case R.id.tv_item_address_edit:
                    // Nothing is refreshed here; onActivityResult reloads the list when the editor
                    // returns RESULT_OK.
                    AddressEditActivity.actionStart(this,info);
                    break;
            }
        });

        //item点击监听
        addressManageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                AddressManageInfo info=addressManageAdapter.getItem(position);
                Intent intent=new Intent();
                intent.putExtra("addressManageInfo",info);
                // Returns RESULT_OK with the tapped row under the same key that actionStart used.
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes showData replace the adapter contents instead of appending.
        pagePos=1;
        presenterMine.getAddressManageInfo(0,pagePos,true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // pagePos is raised before the request, so showData sees a value above 1 and appends the
        // page.
        pagePos++;
        presenterMine.getAddressManageInfo(0,pagePos,true);
    }

    @Override
    public void onClick(View v) {
        AddressEditActivity.actionStart(this,null);
    }

    @Override
    public void showData(int typePos, Object objects) {
        // Drops results that arrive while the activity is finishing or destroyed, so no views are
        // touched after that point.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) return;
        switch (typePos) {
            case 0: //获取地址管理列表
                // The presenter is expected to deliver a List for type 0; a different type here
                // would throw ClassCastException.
                addressManageInfoList = (List<AddressManageInfo>) objects;
                if (addressManageInfoList != null) {
                    if (pagePos == 1) {
                        // An empty first page clears the rows and shows the "暂无记录" placeholder.
                        if (addressManageInfoList.size()==0){
                            addressManageAdapter.setNewInstance(null);
                            addressManageAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_record, "暂无记录"));
                        }else {
                            addressManageAdapter.setNewInstance(addressManageInfoList);
                            rlvAddress.scrollToPosition(0);
                        }
                    } else {
                        addressManageAdapter.addData(addressManageInfoList);
                    }
                    // 20 is the page size. A page of 7 rows ends paging, and a full page of 20
                    // keeps paging on. If no rows follow a full page, the next request appends an
                    // empty list and then ends paging.
                    if (addressManageInfoList.size() < 20) {
                        srlAddress.finishLoadMoreWithNoMoreData(); //将不会再次触发加载更多事件
                    } else {
                        srlAddress.resetNoMoreData();
                    }
                }else {
                    // A null list shows the placeholder but keeps any rows already loaded.
                    addressManageAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_record, "暂无记录"));
                }

                // Both finish calls are made, so whichever indicator is active, refresh or load
                // more, stops.
                if (srlAddress != null) {
                    srlAddress.finishRefresh();
                    srlAddress.finishLoadMore();
                }
                break;
            case 1: //删除地址信息
                onRefresh(srlAddress);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so RESULT_OK from any child activity reloads page 1.
        if (resultCode==Activity.RESULT_OK){
            onRefresh(srlAddress);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.address_activity_manage;
    }
}
