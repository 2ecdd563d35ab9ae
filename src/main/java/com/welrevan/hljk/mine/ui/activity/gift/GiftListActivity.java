/*
 * Shows a paged, pull-to-refresh list of gifts along with a summary of how many gifts are picked
 * against the allowed total. setInitView wires the adapter and refresh layout and starts the first
 * load. onRefresh and onLoadMore set the shared pagePos and ask PresenterMine for that page under
 * request id 0, and showData handles that request id. showData updates the count texts and the
 * confirm button, replaces or appends list data depending on pagePos, and tells the refresh layout
 * whether more pages may exist. Tapping an item opens GiftGoodActivity for that item's id.
 */
package com.welrevan.hljk.mine.ui.activity.gift;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fendelio.common.utils.CommonUtil;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.mine.adapter.GiftAdapter;
import com.welrevan.hljk.mine.entity.GiftListBean;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class GiftListActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;
    @BindView(R.id.tv_gift_num)
    TextView tv_gift_num;
    @BindView(R.id.tv_gift_sl)
    TextView tv_gift_sl;
    @BindView(R.id.tv_gift_qr)
    TextView tv_gift_qr;
    @BindView(R.id.iv_gift)
    ImageView iv_gift;

    private PresenterMine presenterMine;

    private GiftAdapter giftAdapter;
    /**
     * Starts the screen with no extras, since everything it shows is requested through the
     * presenter.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, GiftListActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void setInitView() {
        setTopBarTitle("礼品清单");
        presenterMine = new PresenterMine(this);
        giftAdapter = new GiftAdapter();
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPublicAll.setAdapter(giftAdapter);
        // Load-more is not offered while the list is shorter than the screen. The content also
        // ignores touches while a refresh or load runs, so a tap cannot reach an item that is
        // about to be replaced.
        srlPublic.setEnableScrollContentWhenLoaded(true);
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);

        // The first load goes through onRefresh, so pagePos starts at 1 and the first page
        // replaces the adapter data.
        onRefresh(srlPublic);
    }

    @Override
    public void setOthers() {
        giftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The click position indexes the adapter's current data list, which showData
                // fills.
                GiftListBean.DataBean dataBean = giftAdapter.getData().get(i);
                GiftGoodActivity.actionStart(mContext,dataBean.getId());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void showData(int requestId, Object data) {
        // Results can arrive after the activity is finishing or destroyed, and returning early
        // avoids touching its views then.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) return;
        switch (requestId) {
            case 0:
                if (data != null) {
                    GiftListBean giftListBean = (GiftListBean) data;
                    // The total and picked counts are read through CommonUtil.getInt, with 0
                    // passed as the default.
                    int maxCount = CommonUtil.getInt(giftListBean.getTotal(), 0);
                    int selectCount = CommonUtil.getInt(giftListBean.getNum(), 0);
                    // For example, with total 5 and picked 3, the badge is shown, the text says 2
                    // more can be chosen, and confirm is disabled. With total 3 and picked 3, the
                    // text shows 3 in total and confirm is enabled. With picked 0, the badge is
                    // hidden.
                    if (selectCount > 0) {
                        tv_gift_num.setVisibility(View.VISIBLE);
                        tv_gift_num.setText(giftListBean.getNum());
                        if (maxCount > selectCount) {
                            tv_gift_sl.setText("还可选择" + (maxCount - selectCount) + "个商品");
                            tv_gift_qr.setBackgroundResource(R.drawable.shape_round_right_gray_50);
                            tv_gift_qr.setEnabled(false);
                        } else {
                            tv_gift_sl.setText("共计" + giftListBean.getNum() + "件");
                            tv_gift_qr.setBackgroundResource(R.drawable.shape_round_right_jian);
                            tv_gift_qr.setEnabled(true);
                        }
                    } else {
                        tv_gift_num.setVisibility(View.GONE);
                        tv_gift_sl.setText("还可选择" + maxCount + "个商品");
                        tv_gift_qr.setBackgroundResource(R.drawable.shape_round_right_gray_50);
                        tv_gift_qr.setEnabled(false);
                    }

                    // Page 1 replaces the adapter data and shows an EmptyView when the list is
                    // null or empty. Later pages append, and a null list adds nothing.
                    if (pagePos == 1) {
                        if (giftListBean.getData() == null || giftListBean.getData().size() == 0) {
                            giftAdapter.setNewInstance(null);
                            giftAdapter.setEmptyView(new EmptyView(mContext));
                        } else {
                            giftAdapter.setNewInstance(giftListBean.getData());
                        }
                    } else if (giftListBean.getData() != null) {
                        giftAdapter.addData(giftListBean.getData());
                    }
                    // A page with at least pageNum items means more may follow, so no-more-data is
                    // reset. A shorter or null page marks the end. For example, with pageNum 10
                    // and 7 items returned, load-more stops.
                    if (giftListBean.getData() != null && giftListBean.getData().size() >= pageNum) {
                        srlPublic.resetNoMoreData();
                    } else {
                        srlPublic.finishLoadMoreWithNoMoreData();
                    }
                } else if (pagePos > 1) {
                    // When a later page returns null, pagePos steps back so the next load-more
                    // asks for the same page again. For example, if page 3 fails, pagePos returns
                    // to 2 and the next onLoadMore requests 3.
                    pagePos = pagePos - 1;
                }
                // Both indicators are finished whether the call came from refresh or from
                // load-more, including when data is null.
                if (srlPublic != null) {
                    srlPublic.finishRefresh();
                    srlPublic.finishLoadMore();
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_gift,R.id.tv_gift_qr})
    public void onclick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pagePos = pagePos + 1;
        // pagePos is raised before the request, so showData sees the page it is handling. The
        // second argument is true whenever the layout passes itself in.
        presenterMine.getGiftList(0, refreshLayout != null, pagePos);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting pagePos to 1 makes showData replace the list rather than append to it.
        pagePos = 1;
        presenterMine.getGiftList(0, refreshLayout != null, pagePos);
    }
}
