/*
 * Lists every review of one product in a single-column list with pull-to-refresh and paged
 * load-more. setInitView reads goods_id, builds the adapter with onCommentListener and starts the
 * first load through onRefresh. onRefresh and onLoadMore set the shared pagePos and ask
 * PresenterShop for that page. showData treats the result as a list of reviews, replacing the list
 * on page 1 and appending on later pages. A picture tap inside a review opens PreviewActivity on
 * that review's images.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.preview.PreviewActivity;
import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.network.ConfigPrefs;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.shop.adapter.GoodEvaluateAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.GoodEvaluateImage;
import com.welrevan.hljk.shop.listener.OnCommentListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class EvaluateListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;

    private GoodEvaluateAdapter commentAdapter;
    private String goods_id;
    private PresenterShop presenterShop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_good;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("全部评价");

        goods_id = getIntent().getStringExtra("goods_id");
        presenterShop = new PresenterShop(this);

        // onCommentListener is a field initializer, so it is already set when setInitView passes
        // it here, even though it is declared further down.
        commentAdapter = new GoodEvaluateAdapter(onCommentListener);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPublicAll.setAdapter(commentAdapter);


        srlPublic.setEnableScrollContentWhenLoaded(true);
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);

        onRefresh(srlPublic);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pagePos = 1;
        // The second argument is true whenever a layout is passed, which includes the first call
        // from setInitView.
        presenterShop.getGoodsEvaluate(0, refreshlayout != null, pagePos, goods_id);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // pagePos is advanced before the request, so showData sees the new page number when the
        // result arrives.
        pagePos++;
        presenterShop.getGoodsEvaluate(0, refreshlayout != null, pagePos, goods_id);
    }

    @Override
    public void showData(int tag, Object result) {
        if (srlPublic == null || mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }

        if (result != null) {
            // The result is used as a raw List; an empty first page shows the empty view instead
            // of an empty list.
            List response = (List) result;
            if (pagePos == 1) {
                if (response.size() == 0) {
                    commentAdapter.setNewInstance(null);
                    commentAdapter.setEmptyView(new EmptyView(mContext));
                } else {
                    commentAdapter.setNewInstance(response);
                }
            } else {
                commentAdapter.addData(response);
            }
            // Fewer items than pageNum means the last page was reached. For example, 3 items
            // against a pageNum of 10 shows the no-more-data footer.
            if (response.size() < pageNum) {
                srlPublic.finishLoadMoreWithNoMoreData();
            } else {
                srlPublic.resetNoMoreData();
            }
            if (srlPublic != null) {
                srlPublic.finishRefresh();
                srlPublic.finishLoadMore();
            }
        }
    }

    private OnCommentListener onCommentListener = new OnCommentListener() {
        @Override
        public void onCommentPicClick(int position, List<GoodEvaluateImage> imgUrlList) {
            // Only reviews with at least one image open the preview. position is the tapped
            // image's index in imgUrlList and stays valid in picList, since both keep the same
            // order.
            if (imgUrlList != null && imgUrlList.size() > 0) {
                ArrayList<String> picList = new ArrayList<>();
                for (GoodEvaluateImage img : imgUrlList) {
                    picList.add(img.getUrl());
                }
                Intent intent = new Intent(mContext, PreviewActivity.class);
                intent.putStringArrayListExtra("urls", picList);
                intent.putExtra("ossUrl", ConfigPrefs.getOssUrl());
                intent.putExtra("currentPosition", position);
                startActivity(intent);
            }
        }
    };
}
