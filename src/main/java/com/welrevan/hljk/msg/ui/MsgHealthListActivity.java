/*
 * Shows a paged list of health messages with pull-to-refresh and load-more, and reloads page one
 * each time the screen resumes. Refresh and load-more ask PresenterMsg for a page under code 0,
 * which is the code showData's list branch handles. That branch either replaces the adapter
 * contents (page one) or appends to them, then uses the page size to decide whether more can load.
 * Tapping an item that has an article remembers it and asks the presenter to mark the message read
 * under code 1. The code-1 branch of showData then broadcasts a list-update action and opens the
 * article page.
 */
package com.welrevan.hljk.msg.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.network.api.ApiConfig;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.msg.entity.HealthMsgInfo;
import com.welrevan.hljk.msg.presenter.PresenterMsg;
import com.welrevan.hljk.msg.ui.adapter.MsgHealthAdapter;
import com.welrevan.hljk.nine.ui.WebH5Activity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * describe 健康消息
 */
public class MsgHealthListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;
    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;

    private PresenterMsg presenterMsg;
    private MsgHealthAdapter msgHealthAdapter;

    /**
     * Article of the last tapped item, written before the read request so the code-1 branch of
     * showData can open it; stays null until an item with an article is tapped.
     */
    private HealthMsgInfo.ListBean.ArticleBean articleBean;
    private int healthId;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MsgHealthListActivity.class);
        // The new-task flag lets callers start this screen from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.public_srl_recycler;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("健康消息");

        presenterMsg = new PresenterMsg(this);

        // Starts with no rows; the first page arrives through showData.
        msgHealthAdapter = new MsgHealthAdapter(null);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(this));
        rlvPublicAll.setAdapter(msgHealthAdapter);
        // Items whose article is null ignore the tap; for the others both fields are written
        // before the request, so the reply handling sees this item's article.
        msgHealthAdapter.setOnItemClickListener((adapter, view, position) -> {
            HealthMsgInfo.ListBean listBean = msgHealthAdapter.getItem(position);
            if (listBean.getArticle() != null) {
                articleBean = listBean.getArticle();
                healthId = listBean.getId();
                presenterMsg.makeMsgHealthRead(1, healthId);
            }
        });
        srlPublic.setEnableScrollContentWhenLoaded(true);
        // Load-more stays off while the rows do not fill the screen.
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        // Content is disabled while refreshing or loading, so taps cannot reach rows that are
        // about to be replaced.
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void setOthers() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing null makes the last presenter argument false here, whereas a pull gesture passes
        // the layout and makes it true.
        onRefresh(null);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes showData replace the rows instead of appending.
        pagePos = 1;
        presenterMsg.getMsgHealthInfo(0, pagePos, refreshLayout != null);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // showData compares pagePos with 1 to choose between replacing and appending, so the
        // counter is advanced before the request.
        pagePos++;
        presenterMsg.getMsgHealthInfo(0, pagePos, refreshLayout != null);
    }

    @Override
    public void showData(int type, Object object) {
        // Replies arriving while the screen is finishing or destroyed are dropped without touching
        // any views.
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        switch (type) {
            case 0:
                HealthMsgInfo healthMsgInfo = (HealthMsgInfo) object;
                if (healthMsgInfo.getList() != null) {
                    // Page one replaces the rows and scrolls to the top; an empty page one clears
                    // the list and shows a plain empty view.
                    if (pagePos == 1) {
                        if (healthMsgInfo.getList().size() == 0) {
                            msgHealthAdapter.setNewInstance(null);
                            msgHealthAdapter.setEmptyView(new EmptyView(mContext));
                        } else {
                            if (rlvPublicAll != null) {
                                msgHealthAdapter.setNewInstance(healthMsgInfo.getList());
                                rlvPublicAll.scrollToPosition(0);
                            }
                        }
                    } else {
                        msgHealthAdapter.addData(healthMsgInfo.getList());
                    }
                    // Fewer than 20 items marks the last page: a reply of 15 stops further
                    // load-more, while exactly 20 re-enables it.
                    if (healthMsgInfo.getList().size() < 20) {
                        srlPublic.finishLoadMoreWithNoMoreData();
                    } else {
                        srlPublic.resetNoMoreData();
                    }
                } else {
                    // A null list leaves any existing rows in place and sets the empty view with
                    // the message icon and text.
                    msgHealthAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_msg, "暂无消息"));
                }
                break;
            case 1:
                // Only a tap on an item with an article sets articleBean; the update broadcast is
                // sent before the article page opens.
                if (articleBean != null) {
                    Intent intent = new Intent();
                    intent.setAction("UPDATE.INDEX.MSG.LIST");
                    sendBroadcast(intent);
                    WebH5Activity.actionStart(mContext, ApiConfig.HTTP_HEALTH_ARTICLE_MGS, articleBean.getId(), "健康文章");
                }
                break;
        }
        // Both indicators are stopped after every reply that passes the guard, whichever branch
        // ran.
        srlPublic.finishRefresh();
        srlPublic.finishLoadMore();
    }

    @Override
    public void onClick(View view) {

    }
}
