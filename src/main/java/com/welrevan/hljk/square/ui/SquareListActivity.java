/*
 * Shows a paged list of square posts of the category given by the "type" extra, with
 * pull-to-refresh and load-more, and lets the user like posts and comments, share, delete and open
 * details. Each tap stores the row index in posi (and, for replies, a marker in child), then asks
 * PresenterSquare for a request whose code comes back as the first argument of showData, which
 * reads posi to find the row to patch. SquareEvent messages posted elsewhere patch matching rows
 * in place or set a flag that makes the next onResume reload page 1. EventBus registration in
 * setInitView is paired with unregistration in onDestroy.
 */
package com.welrevan.hljk.square.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.preview.PreviewActivity;
import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.network.ConfigPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fendelio.common.utils.CommonUtil;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.shop.entity.GoodEvaluateImage;
import com.welrevan.hljk.shop.listener.OnCommentListener;
import com.welrevan.hljk.square.adapter.SquareListAdapter;
import com.welrevan.hljk.square.api.PresenterSquare;
import com.welrevan.hljk.square.entity.SquareEvent;
import com.welrevan.hljk.square.entity.SquareForward;
import com.welrevan.hljk.square.entity.SquareList;
import com.welrevan.hljk.square.listener.AdapterClickListener;
import com.welrevan.hljk.umeng.ShareActivity;
import com.welrevan.hljk.umeng.ShareInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SquareListActivity extends BaseActivity implements OnRefreshLoadMoreListener, AdapterClickListener {
    private SquareListAdapter listAdapter;
    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;
    private PresenterSquare presenterSquare;
    /**
     * Row index of the item whose like, share or delete request is pending; showData cases 1 and 3
     * and the delete dialog read it later, so a second tap before the first response arrives
     * redirects that response to the newer row.
     */
    private int posi;
    /**
     * -1 makes a comment-like response update the row's first comment; any other value makes it
     * update that comment's reply. The comment-like click resets it and onAdapterClick sets it.
     */
    private int child = -1;

    /**
     * Category sent unchanged with every page request.
     */
    private String type;

    @Override
    public void setInitView() {
        type = getIntent().getStringExtra("type");
        setTopBarTitle(getIntent().getStringExtra("title"));
        presenterSquare = new PresenterSquare(this);
        // Must be matched by the unregister in onDestroy, otherwise the bus keeps delivering to a
        // finished activity.
        EventBus.getDefault().register(this);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        // onCommentListener is a field initializer, so it already exists here; passing this routes
        // reply taps to onAdapterClick.
        listAdapter = new SquareListAdapter(onCommentListener, this);
        rlvPublicAll.setAdapter(listAdapter);
        srlPublic.setEnableScrollContentWhenLoaded(true);
        // Load-more does not fire while the rows do not fill the screen, so a short first page
        // cannot trigger page 2 on its own.
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        // 刷新/加载时禁止滚动内容视图
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);
        // Loads the first page; passing a non-null layout makes the second presenter argument
        // true.
        onRefresh(srlPublic);
    }

    @Override
    public void setOthers() {
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(mContext, SquareDetailActivity.class);
                intent.putExtra("id", listAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        // Only views with these ids are delivered to the child listener below.
        listAdapter.addChildClickViewIds(R.id.ll_square_list_zan, R.id.ll_square_list_share, R.id.ll_square_comment_zan, R.id.tv_square_list_del);
        listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_square_list_zan:
                        posi = position;
                        // Is_give "1" means already liked, so the request sends "2" to undo it and
                        // otherwise "1" to like; the last argument is "1" here and "2" for comment
                        // likes.
                        if (TextUtils.equals("1", listAdapter.getData().get(position).getIs_give())) {
                            presenterSquare.squareDoGive(1, true, listAdapter.getData().get(position).getId(), "2", "1");
                        } else {
                            presenterSquare.squareDoGive(1, true, listAdapter.getData().get(position).getId(), "1", "1");
                        }
                        break;
                    case R.id.ll_square_list_share:
                        posi = position;
                        presenterSquare.getSquareForward(3, true, listAdapter.getData().get(position).getId());
                        break;
                    case R.id.ll_square_comment_zan:
                        // Cleared so the response updates the first comment and not a reply chosen
                        // in an earlier onAdapterClick.
                        child = -1;
                        posi = position;
                        if (TextUtils.equals("1", listAdapter.getData().get(position).getFirst().getIs_give())) {
                            presenterSquare.squareDoGive(1, true, listAdapter.getData().get(position).getFirst().getId(), "2", "2");
                        } else {
                            presenterSquare.squareDoGive(1, true, listAdapter.getData().get(position).getFirst().getId(), "1", "2");
                        }
                        break;
                    case R.id.tv_square_list_del:
                        posi = position;
                        // Nothing is sent until the dialog is confirmed; posi is read at that
                        // moment.
                        showDialogDel();
                        break;
                }
            }
        });
    }

    /**
     * Set by events 4 and 5; onResume consumes it and reloads page 1 once.
     */
    private boolean resume = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (resume) {
            // Cleared before reloading so one event causes exactly one reload.
            resume = false;
            onRefresh(srlPublic);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Turns the tapped comment's images into a URL list and opens the previewer at the tapped
     * index together with the OSS base URL; a null or empty list opens nothing.
     */
    private OnCommentListener onCommentListener = new OnCommentListener() {
        @Override
        public void onCommentPicClick(int posi, List<GoodEvaluateImage> data) {
            if (data != null && data.size() > 0) {
                ArrayList<String> strings = new ArrayList<>();
                for (GoodEvaluateImage evaluateImage : data) {
                    strings.add(evaluateImage.getUrl());
                }
                Intent intent = new Intent(mContext, PreviewActivity.class);
                intent.putStringArrayListExtra("urls", strings);
                intent.putExtra("ossUrl", ConfigPrefs.getOssUrl());
                intent.putExtra("currentPosition", posi);
                startActivity(intent);
            }
        }
    };

    @Override
    public void showData(int type, Object obj) {
        // Presenter results can arrive after the screen is closing; they are dropped then.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) return;
        switch (type) {
            case 0:
                if (obj != null) {
                    List<SquareList> list = (List<SquareList>) obj;
                    // Page 1 replaces the rows, and an empty page 1 clears them and shows the
                    // empty view; later pages are appended.
                    if (pagePos == 1) {
                        if (list.size() == 0) {
                            listAdapter.setNewInstance(null);
                            listAdapter.setEmptyView(new EmptyView(mContext));
                        } else {
                            listAdapter.setNewInstance(list);
                        }
                    } else {
                        listAdapter.addData(list);
                    }
                    // A short page ends paging: with pageNum 10, a page of 7 rows disables
                    // load-more, while a full page of 10 re-enables it after an earlier end.
                    if (list.size() < pageNum) {
                        srlPublic.finishLoadMoreWithNoMoreData();
                    } else {
                        srlPublic.resetNoMoreData();
                    }
                    if (srlPublic != null) {
                        // The same callback answers both refresh and load-more, so both indicators
                        // are stopped.
                        srlPublic.finishRefresh();
                        srlPublic.finishLoadMore();
                    }
                }
                break;
            case 1://点赞
                if (obj != null) {
                    // A result of "1" is applied to the post and anything else to a comment. The
                    // toggle flips the local Is_give rather than reading server state.
                    if (TextUtils.equals((CharSequence) obj, "1")) {
                        if (TextUtils.equals("1", listAdapter.getData().get(posi).getIs_give())) {
                            listAdapter.getData().get(posi).setIs_give("2");
                            // The count is kept as a string: it is parsed with CommonUtil.getInt
                            // (second argument 0), moved by one and written back, so "12" becomes
                            // "11" on unlike.
                            listAdapter.getData().get(posi).setGive_num((CommonUtil.getInt(listAdapter.getData().get(posi).getGive_num(), 0) - 1) + "");
                        } else {
                            listAdapter.getData().get(posi).setIs_give("1");
                            listAdapter.getData().get(posi).setGive_num((CommonUtil.getInt(listAdapter.getData().get(posi).getGive_num(), 0) + 1) + "");
                        }
                        listAdapter.notifyItemChanged(posi);
                    } else {
                        // child chooses between the first comment (-1) and that comment's reply.
                        if (child == -1) {
                            if (TextUtils.equals("1", listAdapter.getData().get(posi).getFirst().getIs_give())) {
                                listAdapter.getData().get(posi).getFirst().setIs_give("2");
                                listAdapter.getData().get(posi).getFirst().setGive_num((CommonUtil.getInt(listAdapter.getData().get(posi).getFirst().getGive_num(), 0) - 1) + "");
                            } else {
                                listAdapter.getData().get(posi).getFirst().setIs_give("1");
                                listAdapter.getData().get(posi).getFirst().setGive_num((CommonUtil.getInt(listAdapter.getData().get(posi).getFirst().getGive_num(), 0) + 1) + "");
                            }
                            listAdapter.notifyItemChanged(posi);
                        } else {
                            if (TextUtils.equals("1", listAdapter.getData().get(posi).getFirst().getSecond().getIs_give())) {
                                listAdapter.getData().get(posi).getFirst().getSecond().setIs_give("2");
                                listAdapter.getData().get(posi).getFirst().getSecond().setGive_num((CommonUtil.getInt(listAdapter.getData().get(posi).getFirst().getSecond().getGive_num(), 0) - 1) + "");
                            } else {
                                listAdapter.getData().get(posi).getFirst().getSecond().setIs_give("1");
                                listAdapter.getData().get(posi).getFirst().getSecond().setGive_num((CommonUtil.getInt(listAdapter.getData().get(posi).getFirst().getSecond().getGive_num(), 0) + 1) + "");
                            }
                            listAdapter.notifyItemChanged(posi);
                        }
                    }
                }
                break;
            case 2://删除
                if (obj != null) {
                    // A successful delete reloads page 1 instead of removing the row locally,
                    // which also resets pagePos.
                    onRefresh(srlPublic);
                }
                break;
            case 3:
                if (obj != null) {
                    SquareForward squareForward = (SquareForward) obj;
                    // The shared link is the forward link with the post id appended: link L and id
                    // 42 give "L?id=42".
                    ShareInfo shareInfo = new ShareInfo(squareForward.getTitle(), squareForward.getContent(), squareForward.getImage(), squareForward.getLink() + "?id=" + listAdapter.getData().get(posi).getId());
                    ShareActivity.actionStart(mContext, shareInfo, listAdapter.getData().get(posi).getId());
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Every refresh restarts at page 1; showData checks pagePos == 1 to replace rather than
        // append.
        pagePos = 1;
        presenterSquare.getSquareList(0, refreshLayout != null, pagePos, type);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is advanced before the request, and showData appends whenever pagePos is
        // not 1.
        pagePos += 1;
        presenterSquare.getSquareList(0, refreshLayout != null, pagePos, type);
    }

    @Override
    public void onAdapterClick(int squarePos, int commentPos, int commentSateType, View v) {
        // Type 0 likes the reply (getFirst().getSecond()) of the post at squarePos; any other type
        // opens the post's detail screen.
        if (commentSateType == 0) {//点赞
            this.posi = squarePos;
            // Only compared with -1 in showData, so any other value selects the reply branch.
            this.child = commentPos;
            if (TextUtils.equals("1", listAdapter.getData().get(squarePos).getFirst().getSecond().getIs_give())) {
                presenterSquare.squareDoGive(1, true, listAdapter.getData().get(squarePos).getFirst().getSecond().getId(), "2", "2");
            } else {
                presenterSquare.squareDoGive(1, true, listAdapter.getData().get(squarePos).getFirst().getSecond().getId(), "1", "2");
            }
        } else {//跳转
            Intent intent = new Intent(mContext, SquareDetailActivity.class);
            intent.putExtra("id", listAdapter.getData().get(squarePos).getId());
            startActivity(intent);
        }
    }

    private void showDialogDel() {
        BaseDialog.showDelDialog(mContext, "确定要删除吗？", "取消", "确定", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 routes the result to showData case 2, which reloads the list.
                presenterSquare.squareDelComment(2, true, "0", listAdapter.getData().get(posi).getId(), "1");
            }
        }, false);
    }

    /**
     * Delivered on the main thread, so the adapter's list and notifications can be changed
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionEvent(SquareEvent event) {
        // 0 removes posts by id; 1, 2 and 3 set the like status of a post, its first comment or
        // that comment's reply when every id matches; 4 and 5 defer a reload to onResume; 7 asks
        // the presenter to update a count with request code 10.
        switch (event.getType()) {
            case 0:
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    if (TextUtils.equals(listAdapter.getData().get(i).getId(), event.getId())) {
                        // Every row with the event's id is removed and the whole list redrawn.
                        listAdapter.getData().remove(i);
                        listAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 1:
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    if (TextUtils.equals(listAdapter.getData().get(i).getId(), event.getId())) {
                        // Unlike the tap handlers, events carry the new status, which is stored as
                        // given; "1" adds one to the count and any other status subtracts one.
                        listAdapter.getData().get(i).setIs_give(event.getStatus());
                        if (TextUtils.equals("1", event.getStatus())) {
                            listAdapter.getData().get(i).setGive_num((CommonUtil.getInt(listAdapter.getData().get(i).getGive_num(), 0) + 1) + "");

                        } else {
                            listAdapter.getData().get(i).setGive_num((CommonUtil.getInt(listAdapter.getData().get(i).getGive_num(), 0) - 1) + "");

                        }
                        listAdapter.notifyItemChanged(i);
                    }
                }

                break;
            case 2:
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    // Matches only when the row's first comment is the one named by the event;
                    // other comments of the same post are not checked.
                    if (TextUtils.equals(listAdapter.getData().get(i).getId(), event.getId()) && TextUtils.equals(listAdapter.getData().get(i).getFirst().getId(), event.getCommentId())) {
                        listAdapter.getData().get(i).getFirst().setIs_give(event.getStatus());
                        if (TextUtils.equals("1", event.getStatus())) {
                            listAdapter.getData().get(i).getFirst().setGive_num((CommonUtil.getInt(listAdapter.getData().get(i).getFirst().getGive_num(), 0) + 1) + "");

                        } else {
                            listAdapter.getData().get(i).getFirst().setGive_num((CommonUtil.getInt(listAdapter.getData().get(i).getFirst().getGive_num(), 0) - 1) + "");

                        }
                        listAdapter.notifyItemChanged(i);
                    }
                }
                break;
            case 3:
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    // Requires the post, its first comment and that comment's reply all to match
                    // the event's ids.
                    if (TextUtils.equals(listAdapter.getData().get(i).getId(), event.getId()) && TextUtils.equals(listAdapter.getData().get(i).getFirst().getId(), event.getCommentId()) && TextUtils.equals(listAdapter.getData().get(i).getFirst().getSecond().getId(), event.getSenId())) {
                        listAdapter.getData().get(i).getFirst().getSecond().setIs_give(event.getStatus());
                        if (TextUtils.equals("1", event.getStatus())) {
                            listAdapter.getData().get(i).getFirst().getSecond().setGive_num((CommonUtil.getInt(listAdapter.getData().get(i).getFirst().getSecond().getGive_num(), 0) + 1) + "");

                        } else {
                            listAdapter.getData().get(i).getFirst().getSecond().setGive_num((CommonUtil.getInt(listAdapter.getData().get(i).getFirst().getSecond().getGive_num(), 0) - 1) + "");

                        }
                        listAdapter.notifyItemChanged(i);
                    }
                }
                break;
            case 4:
            case 5:
                resume = true;
                break;
            case 7:
                presenterSquare.setSquareCount(10, true, event.getId());
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain srl_public and rlv_public_all, which the view binding requires.
        return R.layout.activity_search_good;
    }

    @Override
    public void onClick(View view) {

    }
}
