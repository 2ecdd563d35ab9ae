/*
 * Shows a paged voucher list in one of two modes picked by the "type" argument: "0" uses the
 * selectable VouchersAdapter, and any other value uses VouchersUsedAdapter. setInitView builds the
 * list and the pull-to-refresh layout, then starts the first load. onRefresh and onLoadMore ask
 * PresenterMine for a page, and the answer comes back through showData, which replaces or appends
 * rows depending on pagePos. In choose mode a confirm button collects the selected rows and
 * returns their ids and summed amount to the calling activity as its result. Every later method
 * reads type again, so it always matches the adapter that setInitView created.
 */
package com.welrevan.hljk.mine.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.baseui.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.fendelio.common.utils.CommonUtil;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.general.event.MainTabEvent;
import com.welrevan.hljk.mine.adapter.VouchersAdapter;
import com.welrevan.hljk.mine.adapter.VouchersUsedAdapter;
import com.welrevan.hljk.mine.entity.VouchersBean;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

public class VouchersFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;
    @BindView(R.id.tv_choose_sure)
    TextView tv_choose_sure;

    /**
     * Defaults to "0", but handIntent overwrites it with the bundle value. A missing "type" key
     * therefore leaves it null, which each equals check treats as the non-"0" branch.
     */
    private String type = "0";
    private String goods_id;
    /**
     * When true, rows can be selected and the confirm button is shown.
     */
    private boolean choose;
    private PresenterMine presenterMine;
    /**
     * Only one of these two adapters is created, depending on type, so the other stays null for
     * the fragment's lifetime.
     */
    private VouchersAdapter wsyAdapter;
    private VouchersUsedAdapter ysyAdapter;

    @Override
    public void handIntent(Bundle bundle) {
        goods_id = bundle.getString("goods_id");
        type = bundle.getString("type");
        choose = bundle.getBoolean("choose",false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.school_fragment_content;
    }

    @Override
    public void setInitView() {
        presenterMine = new PresenterMine(this);
        // 10dp is converted to pixels and used as the left, right and bottom padding. The top
        // padding stays 0.
        int i = DensityUtil.dip2px(mContext, 10);
        rlvPublicAll.setPadding(i, 0, i, i);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        if (TextUtils.equals("0", type)) {
            wsyAdapter = new VouchersAdapter(choose);
            rlvPublicAll.setAdapter(wsyAdapter);
        } else{
            ysyAdapter = new VouchersUsedAdapter();
            rlvPublicAll.setAdapter(ysyAdapter);
        }

        srlPublic.setEnableScrollContentWhenLoaded(true);
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        // Touches on the list are blocked while a refresh or load-more is running.
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);
        // Calls the refresh handler directly to fetch page 1. A non-null layout is passed, so the
        // presenter's boolean argument is true.
        onRefresh(srlPublic);

        if(choose == true){
            tv_choose_sure.setVisibility(View.VISIBLE);
            tv_choose_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Joins the ids of selected rows with commas and sums their amounts as floats,
                    // with 0 passed as the fallback to CommonUtil.getFloat. For example, selected
                    // ids 3 and 7 give "3,7," before trimming.
                    String djq = "";
                    float djqmoney = 0;
                    for(int x=0;x<wsyAdapter.getData().size();x++){
                        if(wsyAdapter.getData().get(x).isSelect()) {
                            djq += wsyAdapter.getData().get(x).getId()+",";
                            djqmoney += CommonUtil.getFloat(wsyAdapter.getData().get(x).getMoney(),0);
                        }
                    }
                    // An empty string means no row was selected. A toast asks the user to choose,
                    // and the activity stays open.
                    if(TextUtils.isEmpty(djq)){
                        BaseToast.showToast(mContext,"请选择代金券");
                        return;
                    }
                    // Drops the trailing comma, so "3,7," becomes "3,7".
                    djq = djq.substring(0,djq.length()-1);

                    Intent intent = new Intent();
                    intent.putExtra("djq",djq);
                    // The total is sent as a string built from the float. For example, 5.0f plus
                    // 10.0f gives "15.0".
                    intent.putExtra("djq_price",djqmoney+"");
                    mContext.setResult(Activity.RESULT_OK,intent);
                    mContext.finish();
                }
            });
        }
    }

    @Override
    public void setOthers() {
        if (TextUtils.equals("0", type)) {
            // Only these two row views are registered, so taps elsewhere in a row never reach the
            // listener below.
            wsyAdapter.addChildClickViewIds(R.id.iv_djq_wsy_sy,R.id.iv_djq_wsy_xz);
            wsyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                    if(view.getId() == R.id.iv_djq_wsy_sy){
                        // The use icon posts a MainTabEvent to EventBus subscribers and then
                        // finishes the host activity.
                        EventBus.getDefault().post(new MainTabEvent(2));
                        mContext.finish();
                    }else if(view.getId() == R.id.iv_djq_wsy_xz){
                        // The selection flag lives on the data object, which is where the confirm
                        // button reads it later. The whole list is then redrawn.
                        wsyAdapter.getData().get(i).setSelect(!wsyAdapter.getData().get(i).isSelect());
                        wsyAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void showData(int tag, Object o) {
        // Drops results that arrive after the host activity is finishing or destroyed, so its
        // views are not touched.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) return;
        if (o != null) {
            VouchersBean hgtVouchersBean = (VouchersBean) o;
            // Page 1 means a refresh. A null or empty result clears the rows and shows EmptyView,
            // and otherwise the rows are replaced. Later pages append.
            if (pagePos == 1) {
                if (hgtVouchersBean.getData() == null || hgtVouchersBean.getData().size() == 0) {
                    if (TextUtils.equals("0", type)) {
                        wsyAdapter.setNewInstance(null);
                        wsyAdapter.setEmptyView(new EmptyView(mContext));
                    } else{
                        ysyAdapter.setNewInstance(null);
                        ysyAdapter.setEmptyView(new EmptyView(mContext));
                    }
                } else {
                    if (TextUtils.equals("0", type)) {
                        wsyAdapter.setNewInstance(hgtVouchersBean.getData());
                    } else{
                        ysyAdapter.setNewInstance(hgtVouchersBean.getData());
                    }
                }
            } else {
                if (TextUtils.equals("0", type)) {
                    wsyAdapter.addData(hgtVouchersBean.getData());
                } else{
                    ysyAdapter.addData(hgtVouchersBean.getData());
                }
            }
            // A null page or one shorter than pageNum marks the end and stops load-more. A full
            // page re-enables it. For example, if pageNum were 10 and 7 rows came back, load-more
            // would stop.
            if (hgtVouchersBean.getData() == null || hgtVouchersBean.getData().size() < pageNum) {
                srlPublic.finishLoadMoreWithNoMoreData();
            } else {
                srlPublic.resetNoMoreData();
            }
        }
        // Runs even when o is null, so both indicators always stop.
        if (srlPublic != null) {
            srlPublic.finishRefresh();
            srlPublic.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes showData replace the list instead of appending.
        pagePos = 1;
        presenterMine.youhuiquan(0, refreshLayout != null, pagePos, type,goods_id);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request, so showData sees the new number and appends.
        pagePos++;
        presenterMine.youhuiquan(0, refreshLayout != null, pagePos, type,goods_id);
    }

    @Override
    public void onClick(View v) {

    }
}
