/*
 * Shows a paged list of evaluations loaded through PresenterShop, with pull-to-refresh and
 * load-more driven by a SmartRefreshLayout. setInitView wires up the adapter and the refresh
 * layout, then requests page 1 straight away. onRefresh and onLoadMore set the inherited pagePos
 * and ask the presenter for that page. showData later reads the same pagePos to decide whether to
 * replace or append rows, so the counter is state shared between request and response. Tapping a
 * comment's pictures opens PreviewActivity on the tapped image.
 */
package com.welrevan.hljk.shop.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.preview.PreviewActivity;
import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.network.ConfigPrefs;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.shop.adapter.OrderEvaluateAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.EvaluateModel;
import com.welrevan.hljk.shop.entity.GoodEvaluate;
import com.welrevan.hljk.shop.entity.GoodEvaluateImage;
import com.welrevan.hljk.shop.listener.OnCommentListener;
import com.welrevan.hljk.shop.ui.activity.OrderAppraiseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 已评价 fragment
 */
public class EvaluateFragment extends BaseFragment  implements OnRefreshLoadMoreListener{
    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;
    /**
     * Built with onCommentListener, which is assigned when the fragment is constructed, so picture
     * taps in any row reach the preview code below.
     */
    private OrderEvaluateAdapter commentAdapter;//评价列表

    private PresenterShop presenterShop;


    @Override
    public int getLayoutId() {
        return R.layout.school_fragment_content;
    }

    @Override
    public void setInitView() {
        presenterShop = new PresenterShop(this);

        commentAdapter = new OrderEvaluateAdapter(onCommentListener );

        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPublicAll.setAdapter(commentAdapter);

        // Blocks touches on the content while a refresh or load runs, and never offers load-more
        // while the list is shorter than the screen.
        srlPublic.setEnableScrollContentWhenLoaded(true);
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);

        // Page 1 is requested as soon as the views are set up, without waiting for a lazy-load
        // callback.
        onRefresh(srlPublic);
    }

    public void initPullRefreshView() {
        // Reloads only when the inherited isLoad flag is set.
        if (isLoad)
            onRefresh(srlPublic);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pagePos = 1;
        // The first argument is 0, and the second is true whenever a layout is passed, as it is
        // with a bound srlPublic.
        presenterShop.evaluated(0, refreshLayout != null, pagePos);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pagePos is advanced before the request, so showData sees 2, 3 and so on, and appends
        // instead of replacing.
        pagePos++;
        presenterShop.evaluated(0, refreshLayout != null, pagePos);
    }

    @Override
    public void showData(int type, Object obj) {
        // Results that arrive after the views are unbound, or while the host activity is finishing
        // or destroyed, are dropped.
        if (srlPublic != null && mContext != null && !mContext.isDestroyed() && !mContext.isFinishing()) {
            if (obj == null) return;
            // The type argument is ignored and any non-null result is read as an EvaluateModel.
            // The host must be OrderAppraiseActivity, whose count slot 1 receives total_num; with
            // any other host the cast fails.
            EvaluateModel data = (EvaluateModel) obj;
            ((OrderAppraiseActivity)getActivity()).setNum(1, data.getTotal_num());

            List<GoodEvaluate> list = data.getList();
            // Set on every response, so an empty first page shows EmptyView in place of rows.
            commentAdapter.setEmptyView(new EmptyView(mContext));

            if (pagePos == 1) {
                // Passing null to setNewInstance leaves the adapter with no rows, so the empty
                // view appears.
                if (list.size() == 0)
                    commentAdapter.setNewInstance(null);
                else
                    commentAdapter.setNewInstance(list);
            } else {
                commentAdapter.addData(list);
            }
            // A short page marks the end. Say pageNum is 10: a page with 7 rows switches the
            // footer to no more data, while a full page of 10 re-enables loading.
            if (list.size() < pageNum) {
                srlPublic.finishLoadMoreWithNoMoreData();
            } else {
                srlPublic.resetNoMoreData();
            }
            // Both indicators are ended, whichever of refresh or load-more was in flight.
            if (srlPublic != null) {
                srlPublic.finishRefresh();
                srlPublic.finishLoadMore();
            }

        }
    }

    private OnCommentListener onCommentListener = new OnCommentListener() {

        @Override
        public void onCommentPicClick(int position, List<GoodEvaluateImage> picList) {
            // A null or empty picture list does nothing.
            if (picList != null && picList.size() > 0) {
                ArrayList<String> urlList = new ArrayList<>();
                for (GoodEvaluateImage images : picList) {
                    urlList.add(images.getUrl());
                }

                // The previewer receives every picture URL under urls, the value of
                // ConfigPrefs.getOssUrl() under ossUrl, and the tapped index as currentPosition.
                Intent it = new Intent(mContext, PreviewActivity.class);
                it.putStringArrayListExtra("urls", urlList);
                it.putExtra("ossUrl", ConfigPrefs.getOssUrl());
                it.putExtra("currentPosition", position);
                startActivity(it);
            }
        }
    };
    @Override
    public void onClick(View view) {

    }

    @Override
    public void setOthers() {
    }


}
