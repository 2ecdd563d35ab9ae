/*
 * Shows one square post's comments as a paged, pull-to-refresh list, where the user can like or
 * delete a comment. The refresh and load-more callbacks ask PresenterSquare for pages, and the
 * first argument of every presenter call comes back as the code in showData. Code 0 is a page of
 * comments, 1 is a like toggle and 2 is a delete. The field posi remembers which row a like or
 * delete belongs to, because the result arrives later in showData. EventBus carries changes in
 * both directions: this screen posts like and delete events and reloads when a new-comment event
 * arrives.
 */
package com.welrevan.hljk.square.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.network.UserPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.fendelio.common.utils.CommonUtil;
import com.fendelio.common.utils.PopupWindowUtils;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.square.adapter.SquareCommentSecAdapter;
import com.welrevan.hljk.square.api.PresenterSquare;
import com.welrevan.hljk.square.entity.SquareComment;
import com.welrevan.hljk.square.entity.SquareEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SquareCommentListActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;


    private PresenterSquare presenterSquare;
    private SquareCommentSecAdapter listAdapter;
    /**
     * id is the post whose comments are listed; wid is only forwarded to the reply screen, the
     * delete request and posted events.
     */
    private String id;//广场帖子
    private String wid;
    /**
     * When true, the viewer may delete any comment; otherwise only comments whose user id matches
     * their own.
     */
    private boolean can;//删除权限
    /**
     * Row index of the pending like or delete; showData reads it, so a second action before the
     * first reply would retarget that result.
     */
    private int posi;
    private String userid;
    @Override
    public int getLayoutId() {
        return R.layout.activity_search_good;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in setInitView, so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setInitView() {
        setTopBarTitle("全部评论");
        EventBus.getDefault().register(this);
        id = getIntent().getStringExtra("id");
        wid = getIntent().getStringExtra("wid");
        can=getIntent().getBooleanExtra("can",false);
        // Prefixing an empty string turns the id into text so that it can be compared with each
        // comment's string user id.
        userid=""+ UserPrefs.getUserInfo().getId();

        presenterSquare = new PresenterSquare(this);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        listAdapter = new SquareCommentSecAdapter();
        rlvPublicAll.setAdapter(listAdapter);
        // Content is blocked while a refresh or load is running, and load-more stays off until the
        // list fills the screen.
        srlPublic.setEnableScrollContentWhenLoaded(true);
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);
        // Loads the first page straight away; the non-null layout means the presenter's boolean
        // flag is passed as true.
        onRefresh(srlPublic);
    }


    @Override
    public void setOthers() {
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping a comment opens the reply screen for this post, passing the nickname of
                // the comment's author.
                ReleaseCommentActivity.actionStart(mContext,wid,id,listAdapter.getData().get(position).getNickname());
            }
        });
        listAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                // A long press is consumed only when deletion is allowed; returning false lets the
                // press fall through for everyone else.
                if (can||TextUtils.equals(userid,listAdapter.getData().get(position).getUser_id())){//帖子主人  评论主人可以删除
                    posi = position;
                    TextView tvContent=view.findViewById(R.id.tv_square_comment_content);
                    // The row is highlighted while the delete menu is open; the popup's dismiss
                    // listener sets it back to transparent.
                    tvContent.setBackgroundColor(ContextCompat.getColor(mContext,R.color.hint));
                    showPop(tvContent);
                    return true;
                }
                return false;
            }
        });

        listAdapter.addChildClickViewIds(R.id.ll_square_comment_zan);
        listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_square_comment_zan) {
                    posi = position;
                    // An is_give of "1" means the viewer already likes the comment, so "2" is sent
                    // to undo it; any other value sends "1".
                    if (TextUtils.equals("1", listAdapter.getData().get(position).getIs_give())) {
                        presenterSquare.squareDoGive(1, true, listAdapter.getData().get(position).getId(), "2", "2");
                    } else {
                        presenterSquare.squareDoGive(1, true, listAdapter.getData().get(position).getId(), "1", "2");
                    }
                }
            }
        });
    }


    @Override
    public void showData(int code, Object info) {
        // Presenter replies can arrive after the screen is closing, and updating views then is
        // skipped.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (code) {
            case 0: {//全部评论
                if (info != null) {
                    List<SquareComment.Comment> list = (List<SquareComment.Comment>) info;
                    // pagePos and pageNum are inherited paging state; page 1 replaces the list,
                    // while later pages append to it.
                    if (pagePos==1){
                        // An empty first page swaps in a new empty list and shows the no-comment
                        // placeholder.
                        if (list.size()==0){
                            listAdapter.setNewInstance(new ArrayList<>());
                            EmptyView emptyView=new  EmptyView(mContext,R.mipmap.no_comment,"");
                            listAdapter.setEmptyView(emptyView);
                        }else{
                            listAdapter.setNewInstance(list);
                        }
                    }else{
                        listAdapter.addData(list);
                    }

                    // A short page marks the end; for example, with a page size of 10, a page of 7
                    // stops load-more, while a full page of 10 re-enables it.
                    if (list.size()<pageNum) {
                        srlPublic.finishLoadMoreWithNoMoreData();
                    }else{
                        srlPublic.resetNoMoreData();
                    }

                    if (srlPublic != null) {
                        srlPublic.finishRefresh();
                        srlPublic.finishLoadMore();
                    }
                }
            }
            break;
            case 1: {//点赞
                if (info != null) {
                    // The local state flips to match the request that just succeeded, with no
                    // reload; for example, a liked comment with count "5" becomes "2" and "4".
                    if (TextUtils.equals("1", listAdapter.getData().get(posi).getIs_give())){
                        listAdapter.getData().get(posi).setIs_give("2");
                        listAdapter.getData().get(posi).setGive_num(""+(CommonUtil.getInt(listAdapter.getData().get(posi).getGive_num(),0)-1));
                    }else{
                        listAdapter.getData().get(posi).setIs_give("1");
                        listAdapter.getData().get(posi).setGive_num(""+(CommonUtil.getInt(listAdapter.getData().get(posi).getGive_num(),0)+1));
                    }
                    listAdapter.notifyItemChanged(posi);
                    // Type 3 tells other screens the new like state of this comment, so they can
                    // update without refetching.
                    EventBus.getDefault().post(new SquareEvent(wid,id,listAdapter.getData().get(posi).getId(),3,listAdapter.getData().get(posi).getIs_give()));
                }
            }
            break;
            case 2: {//删除
                if (info!=null){
                    // The event is posted before the row is removed, because the comment id is
                    // read from the row at posi.
                    EventBus.getDefault().post(new SquareEvent(wid,id,listAdapter.getData().get(posi).getId(),5,""));
                    listAdapter.getData().remove(posi);
                    listAdapter.notifyDataSetChanged();
                }
            }
            break;
        }
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts at page 1, and the reply then replaces the whole list in
        // showData.
        pagePos = 1;
        presenterSquare.getSquareCommentList(0, refreshLayout != null, pagePos,id);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number goes up before the request, and showData appends whatever that page
        // returns.
        pagePos++;
        presenterSquare.getSquareCommentList(0, refreshLayout != null, pagePos,id);
    }

    private void showDialogDel() {
        BaseDialog.showDelDialog(mContext, "确定要删除吗？", "取消", "确定", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 routes the reply to the delete case in showData, which removes
                // the row at posi.
                presenterSquare.squareDelComment(2, true, listAdapter.getData().get(posi).getId(), wid,"2");
            }
        }, false);

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionEvent(SquareEvent loginEvent) {
        // Type 4 marks a newly added comment, so the list reloads from the first page to show it.
        if (loginEvent.getType()==4) {//新增评论
            onRefresh(srlPublic);
        }
    }
    /**
     * 在评论内容上方显示删除菜单
     *
     * @param anchor
     */
    private void showPop(TextView anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Screen coordinates of the comment text's top-left corner place the menu there.
        showItemPopMenu(anchor, location[0], location[1]);
    }

    private void showItemPopMenu(TextView textView, int x, int y) {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_del_square, null);
        TextView tvDel = (TextView) popView.findViewById(R.id.tv_pop_del);
        // The menu is raised 40dp above the comment's top edge, so that it sits over the text
        // rather than covering it.
        PopupWindow popupWindow=PopupWindowUtils.popupWindow(popView,x,y-DensityUtil.dip2px(mContext,40));
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogDel();
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                textView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.transparent));
            }
        });
    }

}
