/*
 * Shows a paged list of exchange records loaded through PresenterMine, with pull-to-refresh and
 * load-more handled by a SmartRefreshLayout. onRefresh resets pagePos to 1 and onLoadMore
 * increments it. Each then calls getExchangeVipList with type 0, and showData takes the returned
 * ExchangeVipList: it replaces the list on page 1 and appends to it on later pages. Tapping an
 * item's copy view puts that record's express number on the clipboard. setInitView starts the
 * first load itself, so the presenter, adapter and listeners must be set up before that call.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.EmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.mine.adapter.VipTransforRecordAdapter;
import com.welrevan.hljk.mine.entity.ExchangeVipInfo;
import com.welrevan.hljk.mine.entity.ExchangeVipList;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class VipTransforRecordActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;

    /**
     * Created with no data in setInitView; showData fills it page by page.
     */
    private VipTransforRecordAdapter recordAdapter;

    /**
     * Starts the screen with no extras, which is why handIntent reads nothing.
     */
    public static void actionStart(Activity mContext) {
        Intent intent = new Intent(mContext, VipTransforRecordActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.public_srl_recycler;
    }

    @Override
    public void handIntent(Intent intent) {

    }

    private PresenterMine presenterMine;

    @Override
    public void setInitView() {
        setTopBarTitle("兑换记录");

        presenterMine = new PresenterMine(this);
        recordAdapter = new VipTransforRecordAdapter(null);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(this));
        // The copy view must be registered here, or onItemChildClick never fires for it.
        recordAdapter.addChildClickViewIds(R.id.tv_item_express_no_copy);
        recordAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_item_express_no_copy) {
                    ExchangeVipInfo item = (ExchangeVipInfo) adapter.getItem(position);
                    // A tap on a row with no item behind it does nothing.
                    if (item == null) {
                        return;
                    }
                    try {
                        String express_no = item.getExpress_no();
                        // A null or empty express number shows a toast and skips the clipboard.
                        if (TextUtils.isEmpty(express_no)) {
                            BaseToast.showToast(mContext, "暂无运单号");
                            return;
                        }
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context
                                .CLIPBOARD_SERVICE);
                        // The clip has no label and holds only the express number text.
                        ClipData mClipData = ClipData.newPlainText(null, express_no);
                        cm.setPrimaryClip(mClipData);
                        BaseToast.showToast(mContext, "已复制到粘贴板");
                    } catch (Exception e) {
                    }
                }
            }
        });
        rlvPublicAll.setAdapter(recordAdapter);

        // Content scrolls to show newly loaded rows, load-more stays off while the list is shorter
        // than the screen, and taps on the list are blocked while a refresh or load is running.
        srlPublic.setEnableScrollContentWhenLoaded(true);
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);
        // Loads page 1 at once; presenterMine must already exist here.
        onRefresh(srlPublic);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pages are numbered from 1, and showData treats 1 as a full replacement.
        pagePos = 1;
        presenterMine.getExchangeVipList(0, pagePos);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; showData steps it back if the response is null.
        pagePos++;
        presenterMine.getExchangeVipList(0, pagePos);
    }

    @Override
    public void showData(int type, Object data) {
        // Skips all view updates once the activity is destroyed or finishing.
        if (mContext != null && !mContext.isDestroyed() &&
                !mContext.isFinishing()) {
            ExchangeVipList list = (ExchangeVipList) data;
            // A null response stops both indicators and rolls back the page. For example, if
            // loading page 3 fails, pagePos goes back to 2, so the next load-more asks for page 3
            // again.
            if (list == null) {
                recordAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_msg
                        , "暂无消息"));
                srlPublic.finishRefresh();
                srlPublic.finishLoadMore();
                if (pagePos > 1) {
                    pagePos--;
                }
                return;
            }
            List<ExchangeVipInfo> page = list.getData();
            // On page 1 an empty result clears the list and shows the no-records empty view. A
            // non-empty result replaces the list.
            if (pagePos == 1) {
                if (page.size() == 0) {
                    recordAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_record
                            , "暂无记录"));
                    recordAdapter.setNewInstance(null);
                } else {
                    recordAdapter.setNewInstance(page);
                }
            } else {
                recordAdapter.addData(page);
            }
            // A page shorter than pageNum marks the end of the data. With a pageNum of 10 and 7
            // records, load-more is turned off. A full page clears that flag, so load-more works
            // again after a refresh.
            if (page.size() < pageNum) {
                srlPublic.finishLoadMoreWithNoMoreData();
            } else {
                srlPublic.resetNoMoreData();
            }
            // Both indicators are finished because this method does not know whether a refresh or
            // a load-more started the request.
            if (srlPublic != null) {
                srlPublic.finishRefresh();
                srlPublic.finishLoadMore();
            }
        }
    }
}
