/*
 * Shows the user's VIP order records in pages, with pull-to-refresh and load-more. Pages are
 * requested through PresenterNine using the inherited pagePos: onRefresh resets it to 1 and
 * onLoadMore raises it. showData then replaces or appends the rows and ends both refresh and
 * load-more animations. A page with fewer than ten records marks the end of data. Each row has a
 * copy button that puts the order's express number on the clipboard.
 */
package com.welrevan.hljk.nine.ui.customer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.EmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.nine.adapter.RechargeRecordAdapter;
import com.welrevan.hljk.nine.entity.VipOrderRecordInfo;
import com.welrevan.hljk.nine.entity.VipOrderRecordOrderInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class VipRechargeRecordActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;
    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    private PresenterNine presenterNine;
    private EmptyView emptyView;
    private RechargeRecordAdapter rechargeRecordAdapter;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, VipRechargeRecordActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.public_srl_recycler;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("开通记录");
        presenterNine = new PresenterNine(this);
        emptyView = new EmptyView(mContext);
        emptyView.setEmptyPic(R.drawable.empty_ic_record);
        emptyView.setEmptyText("暂无相关的记录 ~");
        rechargeRecordAdapter = new RechargeRecordAdapter(null);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(this));
        // Child clicks are only reported for ids registered here, so the copy button must be
        // listed for the listener below to fire.
        rechargeRecordAdapter.addChildClickViewIds(R.id.tv_item_recharge_express_no_copy);
        rechargeRecordAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                if (id == R.id.tv_item_recharge_express_no_copy) {
                    // A row without an item or without an order ends the click with no message.
                    VipOrderRecordInfo item = (VipOrderRecordInfo) adapter.getItem(position);
                    if (item == null) return;
                    VipOrderRecordOrderInfo order = item.getOrder();
                    if (order == null) return;
                    // Any exception thrown while reading the number or writing the clipboard is
                    // caught and ignored, so the tap then has no effect.
                    try {
                        String express_no = order.getExpress_no();
                        // A null or empty number shows a toast instead of copying blank text.
                        if (TextUtils.isEmpty(express_no)) {
                            BaseToast.showToast(mContext, "暂无运单号");
                            return;
                        }
                        ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        myClipboard.setPrimaryClip(ClipData.newPlainText(null, express_no));
                        BaseToast.showToast(mContext, "已复制到粘贴板");
                    } catch (Exception e) {

                    }

                }
            }
        });
        rlvPublicAll.setAdapter(rechargeRecordAdapter);
        // New rows scroll into view after loading, load-more stays off while the list does not
        // fill the screen, and the list cannot be touched during a refresh or load, so rows about
        // to be replaced cannot be tapped.
        srlPublic.setEnableScrollContentWhenLoaded(true);
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);
        // The first request uses pagePos as inherited, while onRefresh sets it to 1 explicitly.
        presenterNine.getVipOrderRecordInfo(0, pagePos);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pagePos = 1;
        presenterNine.getVipOrderRecordInfo(0, pagePos);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pagePos rises before the request. After the first page, a load-more asks for page 2, and
        // showData appends it because pagePos is no longer 1.
        pagePos++;
        presenterNine.getVipOrderRecordInfo(0, pagePos);
    }

    @Override
    public void showData(int pos, Object obj) {
        if (mContext != null && !mContext.isDestroyed() && !mContext.isFinishing()) {
            // A null result skips the paging logic and sets the empty view.
            List<VipOrderRecordInfo> vipOrderRecordInfos = (List<VipOrderRecordInfo>) obj;
            if (vipOrderRecordInfos != null) {
                if (pagePos == 1) {
                    if (vipOrderRecordInfos.size() == 0) {
                        // The rows are cleared first so that a refresh returning nothing does not
                        // leave the previous page's rows beside the empty view.
                        rechargeRecordAdapter.setNewInstance(null);
                        rechargeRecordAdapter.setEmptyView(emptyView);
                    } else {
                        rechargeRecordAdapter.setNewInstance(vipOrderRecordInfos);
                    }
                } else {
                    rechargeRecordAdapter.addData(vipOrderRecordInfos);
                }
                // Ten is taken as a full page. A page of 7 records turns off further load-more,
                // while a page of 10 calls resetNoMoreData to turn it back on, for example after a
                // refresh that follows an earlier end of data.
                if (vipOrderRecordInfos.size() < 10) {
                    srlPublic.finishLoadMoreWithNoMoreData();
                } else {
                    srlPublic.resetNoMoreData();
                }
            } else {
                rechargeRecordAdapter.setEmptyView(emptyView);
            }
            // Both finish calls run whichever gesture started the request, so the running
            // animation always stops, including on a null result.
            srlPublic.finishRefresh();
            srlPublic.finishLoadMore();
        }

    }
}
