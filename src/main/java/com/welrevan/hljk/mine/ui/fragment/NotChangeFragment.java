/*
 * Lists rows that each carry a code, in a pull-to-refresh list, and lets the user copy a row's
 * code or send it to SendCodeActivity. Its refresh cycle matches ConverRecordFragment: a lazy
 * load, or a resume while loaded and visible, calls onRefresh. onRefresh sets pagePos to 1 and
 * calls PresenterMine.getCode, and showData fills the adapter from the type 0 reply. The request
 * differs only in passing "0" as its second argument. setOthers needs listAdapter, which is
 * created in setInitView.
 */
package com.welrevan.hljk.mine.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.EmptyView;

import com.fendelio.common.utils.CommonUtil;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.mine.adapter.NotChangeAdapter;
import com.welrevan.hljk.mine.entity.ConverRecordList;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.welrevan.hljk.mine.ui.activity.SendCodeActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NotChangeFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;

    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;

    private PresenterMine presenterMine;
    private NotChangeAdapter listAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_refresh;
    }

    @Override
    public void handIntent(Bundle intent) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setInitView() {
        // The presenter and adapter must exist before onRefresh or setOthers use them.
        presenterMine = new PresenterMine(this);
        listAdapter = new NotChangeAdapter();
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPublicAll.setAdapter(listAdapter);

        srlPublic.setOnRefreshLoadMoreListener(this);
        srlPublic.setEnableScrollContentWhenLoaded(true);
        srlPublic.setDisableContentWhenRefresh(true);
        // Only pull-to-refresh is offered, so each request asks for page 1.
        srlPublic.setEnableLoadMore(false);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        onRefresh(srlPublic);
    }

    @Override
    public void setOthers() {
        // Only these two child ids are reported to the listener, and the switch below handles each
        // of them.
        listAdapter.addChildClickViewIds(R.id.tv_con_fz,R.id.tv_con_zs);
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.tv_con_fz:
                    // The row is found by position in the adapter's current data, its code is
                    // copied through CommonUtil, and a toast confirms the copy.
                    CommonUtil.copy(mContext,listAdapter.getData().get(position).getCode());
                    BaseToast.showToast(mContext,"复制成功");
                    break;
                case R.id.tv_con_zs:
                    Intent zs = new Intent(mContext,SendCodeActivity.class);
                    // The code is passed to SendCodeActivity under the "code" key, so that key
                    // must match the one the activity reads.
                    zs.putExtra("code", listAdapter.getData().get(position).getCode());
                    startActivity(zs);
                    break;
            }
        });

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.pagePos = 1;
        // This is the same request ConverRecordFragment makes, but with "0". Setting pagePos to 1
        // first makes showData replace the list.
        this.presenterMine.getCode(0, "0", pagePos);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void showData(int type, Object data) {
        // Replies are ignored once the views are unbound or the host activity is finishing or
        // destroyed.
        if (srlPublic == null || mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        if (type == 0 && data != null) {
            // The cast is unchecked, so a wrong element type only fails later, when the click
            // handler calls getCode on a row.
            List<ConverRecordList> converRecordList = (List<ConverRecordList>) data;
            // On page 1, zero items clear the rows and show EmptyView, and any other reply becomes
            // the adapter's whole list. Any later page is appended instead.
            if (pagePos == 1) {
                if (converRecordList.size() == 0) {
                    listAdapter.setNewInstance(new ArrayList<>());
                    listAdapter.setEmptyView(new EmptyView(mContext));
                } else {
                    listAdapter.setNewInstance(converRecordList);
                }
            } else {
                listAdapter.addData(converRecordList);
            }
            // Replies that are not type 0, or that carry null data, skip this block and leave the
            // refresh indicator running.
            if (srlPublic != null) {
                srlPublic.finishRefresh();
                srlPublic.finishLoadMore();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //当前Fragment对用户可见时才执行刷新方法
        if (isLoad && isVisible) {
            onRefresh(srlPublic);
        }
    }
}
