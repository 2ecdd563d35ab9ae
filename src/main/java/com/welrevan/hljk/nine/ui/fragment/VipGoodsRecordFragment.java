/*
 * Shows a paged, pull-to-refresh list of VIP goods records for the status value passed in through
 * the fragment arguments. setInitView creates the two presenters, wires the adapter and refresh
 * layout, then loads page 1 at once through onRefresh. onRefresh and onLoadMore set the shared
 * page counter pagePos and ask PresenterNine for that page, and the rows come back through
 * showData with type 0. Row buttons open logistics tracking, confirm receipt through
 * PresenterDevice or copy the order number, and a type 1 result reloads the list from page 1.
 */
package com.welrevan.hljk.nine.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.EmptyView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.nine.adapter.VipGoodsRecordAdapter;
import com.welrevan.hljk.nine.entity.VipGoodsRecordInfo;
import com.welrevan.hljk.nine.presenter.PresenterDevice;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.nine.ui.LogisticsLocusActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class VipGoodsRecordFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;

    private VipGoodsRecordAdapter vipGoodsRecordAdapter;
    private PresenterNine presenterNine;
    private PresenterDevice presenterDevice;

    private int status = 0;

    /**
     * Builds the fragment with status stored under the "status" key, the same key handIntent reads
     * back.
     */
    public static VipGoodsRecordFragment getInstance(int status){
        Bundle bundle = new Bundle();
        VipGoodsRecordFragment fragment = new VipGoodsRecordFragment();
        bundle.putInt("status",status);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void handIntent(Bundle savedInstanceState) {
        // Uses the current field value, 0, as the default when the bundle has no "status" entry.
        status = savedInstanceState.getInt("status",status);
    }

    @Override
    public void setInitView() {
        presenterNine = new PresenterNine(this);
        presenterDevice = new PresenterDevice(this);

        // Starts with no rows; showData fills the adapter once the first page arrives.
        vipGoodsRecordAdapter = new VipGoodsRecordAdapter(null);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPublicAll.setAdapter(vipGoodsRecordAdapter);

        srlPublic.setEnableScrollContentWhenLoaded(true);
        // Load-more is not offered while the rows do not fill the screen, and the next two
        // settings block touches on the list during a refresh or a load.
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);

        srlPublic.setOnRefreshLoadMoreListener(this);
        // Must run after the presenter and adapter exist, because it requests page 1 and showData
        // writes into the adapter.
        onRefresh(srlPublic);
    }

    @Override
    public void setOthers() {
        // Only these registered child ids reach the listener below.
        vipGoodsRecordAdapter.addChildClickViewIds(R.id.tv_item_record_logistics, R.id.tv_item_record_receive, R.id.tv_item_record_copy);
        vipGoodsRecordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
              VipGoodsRecordInfo vipGoodsRecordInfo = vipGoodsRecordAdapter.getItem(position);

              switch (view.getId()){
                  case R.id.tv_item_record_logistics:
                      LogisticsLocusActivity.actionStart(mContext, vipGoodsRecordInfo.getExpress_no(), vipGoodsRecordInfo.getExpress_name());
                      break;
                  case R.id.tv_item_record_receive:
                      presenterDevice.confirmVipGoodsInfo(1, vipGoodsRecordInfo.getId());
                      break;
                  case R.id.tv_item_record_copy:
                      copy(vipGoodsRecordInfo.getOrder_no());
                      break;

              }
        });
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes showData replace the list instead of appending to it.
        pagePos = 1;
        presenterNine.getVipGoodsRecordInfo(0, status, pagePos);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter moves forward before the request, so the reply for page 2 is appended in
        // showData.
        pagePos++;
        presenterNine.getVipGoodsRecordInfo(0, status, pagePos);
    }

    @Override
    public void showData(int type, Object data) {
        // Drops results that arrive after the host activity has closed, so no view is touched once
        // it is gone.
        if (mContext ==null || mContext.isDestroyed() || mContext.isFinishing())
            return;
        switch (type){
            case 0:
                List<VipGoodsRecordInfo> vipGoodsRecordInfos = (List<VipGoodsRecordInfo>) data;
                // Page 1 replaces the whole list and later pages append to it.
                if (pagePos == 1){
                    if (vipGoodsRecordInfos.size() == 0){
                        // An empty first page clears the old rows and shows the empty placeholder
                        // in their place.
                        vipGoodsRecordAdapter.setNewInstance(null);
                        vipGoodsRecordAdapter.setEmptyView(new EmptyView(mContext,R.drawable.empty_ic_record,"暂无记录"));
                    }else {
                        vipGoodsRecordAdapter.setNewInstance(vipGoodsRecordInfos);
                    }
                }else {
                    vipGoodsRecordAdapter.addData(vipGoodsRecordInfos);
                }

                if (srlPublic != null){
                    // A page with fewer than 10 rows is taken as the last one: 7 rows shows the
                    // no-more-data footer, while 10 rows re-enables load-more. Both finish calls
                    // then run, whichever action started the request.
                    if (vipGoodsRecordInfos.size()<10){
                        srlPublic.finishLoadMoreWithNoMoreData();
                    }else {
                        srlPublic.resetNoMoreData();
                    }
                    srlPublic.finishRefresh();
                    srlPublic.finishLoadMore();
                }

                break;
            case 1:
                onRefresh(srlPublic);
                break;
        }
    }

    /**
     * 复制内容到剪贴板
     * @param content
     */
    private void copy(String content){
        // Puts the text on the system clipboard as plain text with no label, then shows a short
        // toast.
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, content));
        BaseToast.showToast(mContext, "已复制");
    }


    @Override
    public int getLayoutId() {
        return R.layout.public_srl_recycler_fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
