/*
 * Shows one paged list of health articles for a single category, loaded through PresenterGeneral
 * and returned to showData. The category id comes in through the arguments built by getInstance
 * and is read in handIntent. setInitView wires the list, the refresh layout and the EventBus
 * subscription, and lazyLoad asks for the first page. Pull-to-refresh, searchArticle and
 * HealthArticleEvent all restart at page 1, while load-more advances pagePos. showData either
 * replaces or appends rows depending on that page counter, and steps it back when a later page
 * returns nothing. Tapping a row opens the article in WebH5Activity, but only after login.
 */
package com.welrevan.hljk.general.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.api.ApiConfig;

import com.fendelio.common.utils.LogUtils;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.general.adapter.HealthArticleListAdapter;
import com.welrevan.hljk.general.entity.HealthArticleList;
import com.welrevan.hljk.general.event.HealthArticleEvent;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.nine.ui.WebH5Activity;
import com.welrevan.hljk.umeng.ShareInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 学堂内容界面
 */
public class SchoolContentFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;

    /**
     * Category sent as a string with every request; it stays 0 if no arguments were supplied.
     */
    private int classifyId = 0;
    private PresenterGeneral presenterGeneral;
    private HealthArticleListAdapter healthArticleAdapter;
    /**
     * Title filter sent with every request; it is empty until searchArticle sets it, and it is
     * then kept for later refreshes and load-more pages.
     */
    private String articleTitle = "";

    /**
     * Packs the category id under "classifyId", the same key that handIntent reads back.
     */
    public static SchoolContentFragment getInstance(int classifyId) {

        Bundle bundle = new Bundle();
        SchoolContentFragment fragment = new SchoolContentFragment();
        bundle.putInt("classifyId", classifyId);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void handIntent(Bundle intentBundle) {
        if (intentBundle != null) {
            classifyId = intentBundle.getInt("classifyId");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.school_fragment_content;
    }

    @Override
    public void setInitView() {

        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice without unregistering in between.
        EventBus.getDefault().register(this);

        presenterGeneral = new PresenterGeneral(this);
        healthArticleAdapter = new HealthArticleListAdapter();
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        //bindAdapter
        rlvPublicAll.setAdapter(healthArticleAdapter);
        srlPublic.setEnableScrollContentWhenLoaded(true);//是否在刷新完成时滚动列表显示新的内容
        // Stops load-more from firing when the first page does not fill the screen.
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);//在刷新的时候禁止列表的操作
        srlPublic.setDisableContentWhenLoading(true);//在加载的时候禁止列表的操作
        srlPublic.setOnRefreshLoadMoreListener(this);

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Requests the first page with the real layout, so the presenter receives true as its
        // second argument.
        onRefresh(srlPublic);
    }

    @Override
    public void setOthers() {

        healthArticleAdapter.setOnItemClickListener((adapter, view, position) -> {
            //H5加载
            if (!UserPrefs.isLogin()) {
                toLogin();
                return;
            }
            // The share link is the video page address with the article id as the query, e.g. id
            // 42 gives HTTP_VIDEO + "?id=42".
            ShareInfo shareInfo = new ShareInfo(healthArticleAdapter.getData().get(position).getTitle(),
                    healthArticleAdapter.getData().get(position).getContent(),
                    healthArticleAdapter.getData().get(position).getCover(), ApiConfig.HTTP_VIDEO
                    + "?id=" + healthArticleAdapter.getData().get(position).getId());
            WebH5Activity.actionStart(mContext, ApiConfig.HTTP_VIDEO, healthArticleAdapter.getData().get(position).getId(), "学堂", true, shareInfo);


        });

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Every refresh restarts paging, and showData relies on pagePos == 1 to replace the rows
        // rather than append to them.
        pagePos = 1;
        // Asks for 10 items per page; the second argument is true unless this is called with null,
        // as the event handler does.
        presenterGeneral.getHealthInfo(0, refreshLayout != null, pagePos, 10, classifyId + "", articleTitle);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // Advanced before the request is sent; showData undoes this if the page comes back null.
        pagePos++;
        presenterGeneral.getHealthInfo(0, refreshLayout != null, pagePos, 10, classifyId + "", articleTitle);

    }

    @Override
    public void showData(int methodType, Object data) {

        // Skips all updates once the host is finishing or destroyed.
        if (mContext != null && !mContext.isDestroyed() && !mContext.isFinishing()) {

            if (data != null) {
                HealthArticleList article = (HealthArticleList) data;
                // Page 1 replaces the whole list, and an empty result clears it and shows
                // EmptyView.
                if (pagePos == 1) {
                    if (article.getData() == null || article.getData().size() == 0) {
                        healthArticleAdapter.setNewInstance(null);
                        healthArticleAdapter.setEmptyView(new EmptyView(mContext));
                    } else {
                        healthArticleAdapter.setNewInstance(article.getData());
                    }
                } else if (article.getData() != null && article.getData().size() > 0) {
                    healthArticleAdapter.addData(article.getData());
                }

                //加载更多，判断是否已无更多数据
                if (article.getData() == null || article.getData().size() < pageNum) {
                    srlPublic.finishLoadMoreWithNoMoreData();//不论成功与否必须要调用结束刷新方法；
                } else {
                    srlPublic.resetNoMoreData();//重置上拉加载
                }

            } else {
                // A null result on page 1 clears the list; on a later page, pagePos is stepped
                // back so the next load-more asks for the same page again.
                if (pagePos == 1) {
                    healthArticleAdapter.setNewInstance(null);
                    srlPublic.finishLoadMoreWithNoMoreData();//不论成功与否必须要调用结束刷新方法；
                } else {
                    pagePos--;
                }
            }

            // Both finish calls run for every response, so neither the refresh spinner nor the
            // load-more spinner stays on, whichever action started the request.
            if (srlPublic != null) {
                srlPublic.finishRefresh();
                srlPublic.finishLoadMore();
            }

        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Stores the filter and reloads from page 1 with it.
     */
    public void searchArticle(String title) {
        articleTitle = title;
        onRefresh(srlPublic);
    }

    /**
     * 主项-首页eventBus
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealthArticleEvent(HealthArticleEvent event) {
        LogUtils.LogD("主项-首页Event", "文章信息更新");
        // Passing null makes the second request argument false, unlike a refresh started by the
        // user.
        onRefresh(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
