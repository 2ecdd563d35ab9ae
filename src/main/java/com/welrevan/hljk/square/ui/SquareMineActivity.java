/*
 * Shows the user's own square posts in a paged pull-to-refresh list, where a post or its shown
 * comments can be liked, a post can be shared or deleted, and a row opens the post's detail. Each
 * request goes through PresenterSquare with a tag number, and its result returns to showData under
 * the same tag: 0 for a page of posts, 1 for a like toggle, 2 for a delete and 3 for share data.
 * The result does not say which row it belongs to. So the row is stored in posi, and the comment
 * level in child, before each request, and showData reads them back. EventBus events posted
 * elsewhere patch matching rows in place, or set a flag that reloads the list on the next
 * onResume.
 */
package com.welrevan.hljk.square.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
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

/**
 * 我的文章
 */

public class SquareMineActivity extends BaseActivity implements OnRefreshLoadMoreListener, AdapterClickListener {

    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;

    /**
     * Built in setInitView with this activity as its view, so every result it delivers comes back
     * through showData.
     */
    private PresenterSquare presenterSquare;
    private SquareListAdapter listAdapter;
    /**
     * Index into the adapter's current data list of the row last acted on, not a post id; showData
     * cases 1 to 3 and the delete confirmation read it back.
     */
    private int posi;
    /**
     * -1 means the last comment like targeted the post's first-level comment; any other value, set
     * by onAdapterClick, means the reply beneath it. showData only tests whether it is -1 and
     * never uses it as an index.
     */
    private int child = -1;
    /**
     * Set by events of type 4 or 5 so the list reloads once on the next onResume rather than while
     * the screen is hidden.
     */
    private boolean resume = false;

    @Override
    public void setInitView() {
        setTopBarTitle("我的文章");
        presenterSquare = new PresenterSquare(this);
        // Registered here and unregistered in onDestroy; onActionEvent receives SquareEvent posts
        // only between the two.
        EventBus.getDefault().register(this);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets onCommentListener for picture taps and this activity as
        // AdapterClickListener for reply likes and detail taps; the field initializer has already
        // run, because field initializers run before setInitView.
        listAdapter = new SquareListAdapter(onCommentListener, this);
        rlvPublicAll.setAdapter(listAdapter);

        //列表
        srlPublic.setEnableScrollContentWhenLoaded(true);
        // Load-more stays off while the rows don't fill the screen, and the content is blocked
        // during refresh and load so rows can't be tapped while the data is being replaced.
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);
        // Loads page 1 at once; passing the non-null layout makes the presenter's boolean true.
        onRefresh(srlPublic);
    }

    @Override
    public int getLayoutId() {
        // Reuses the search layout, which has to contain srl_public and rlv_public_all for the
        // bindings to succeed.
        return R.layout.activity_search_good;
    }

    @Override
    public void setOthers() {
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //跳转到详情
                Intent intent = new Intent(mContext, SquareDetailActivity.class);
                // The detail screen receives the post id under the extra "id", the same key
                // onAdapterClick uses.
                intent.putExtra("id", listAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        // Only taps on these four child views reach onItemChildClick; any other view in the row
        // falls through to the item click.
        listAdapter.addChildClickViewIds(R.id.ll_square_list_zan, R.id.ll_square_list_share, R.id.iv_square_comment_zan, R.id.tv_square_list_del);
        listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_square_list_zan: {
                        posi = position;
                        // Sends the opposite of the current state: a post with is_give "1" sends
                        // "2", any other value sends "1". The last argument "1" marks a post-level
                        // like, and "2" in the comment branches marks a comment like.
                        if (TextUtils.equals("1", listAdapter.getData().get(position).getIs_give())) {
                            presenterSquare.squareDoGive(1, true, listAdapter.getData().get(position).getId(), "2", "1");
                        } else {
                            presenterSquare.squareDoGive(1, true, listAdapter.getData().get(position).getId(), "1", "1");
                        }
                    }
                    break;
                    case R.id.ll_square_list_share: {
                        posi = position;
                        // Fetches share data with tag 3; showData then builds the share link for
                        // the row at posi.
                        presenterSquare.getSquareForward(3, true, listAdapter.getData().get(position).getId());
                    }
                    break;
                    case R.id.iv_square_comment_zan: {
                        // Reset to -1 so showData updates the first-level comment and not a reply
                        // left over from an earlier onAdapterClick.
                        child = -1;
                        posi = position;
                        if (TextUtils.equals("1", listAdapter.getData().get(position).getFirst().getIs_give())) {
                            presenterSquare.squareDoGive(1, true, listAdapter.getData().get(position).getFirst().getId(), "2", "2");
                        } else {
                            presenterSquare.squareDoGive(1, true, listAdapter.getData().get(position).getFirst().getId(), "1", "2");
                        }
                    }
                    break;
                    case R.id.tv_square_list_del: {
                        // Stored before the dialog opens because the confirm callback reads posi,
                        // not the tapped position.
                        posi = position;
                        showDialogDel();
                    }
                    break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before reloading so that one event causes only one reload.
        if (resume) {
            resume = false;
            onRefresh(srlPublic);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showData(int tagNum, Object object) {
        // Drops results that arrive after the activity is finishing or destroyed, since the views
        // and adapter must not be touched then.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (tagNum) {
            // Page of posts: page 1 replaces the list, and an empty page 1 clears it and shows
            // EmptyView; later pages append.
            case 0: {
                if (object != null) {
                    List<SquareList> list = (List<SquareList>) object;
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

                    // A short page means the last page. With pageNum 10, a reply of 7 posts turns
                    // load-more off; a reply of exactly 10 keeps it on, and the next page may come
                    // back empty.
                    if (list.size() < pageNum) {
                        srlPublic.finishLoadMoreWithNoMoreData();
                    } else {
                        srlPublic.resetNoMoreData();
                    }
                    // Both are finished because the request may have come from either a refresh or
                    // a load-more.
                    if (srlPublic != null) {
                        srlPublic.finishRefresh();
                        srlPublic.finishLoadMore();
                    }
                }
            }
            break;
            case 1: {
                if (object != null) {
                    // The echoed value "1" is taken as a post-level like; any other value is taken
                    // as a comment like.
                    CharSequence isGive = (CharSequence) object;
                    if (TextUtils.equals(isGive, "1")) {
                        if (TextUtils.equals("1", listAdapter.getData().get(posi).getIs_give())) {
                            listAdapter.getData().get(posi).setIs_give("2");
                            // Toggles locally rather than reloading: liked "1" with give_num "5"
                            // becomes "2" with "4", and the reverse adds one. CommonUtil.getInt is
                            // given 0 as its default argument.
                            listAdapter.getData().get(posi).setGive_num("" + (CommonUtil.getInt(listAdapter.getData().get(posi).getGive_num(), 0) - 1));
                        } else {
                            listAdapter.getData().get(posi).setIs_give("1");
                            listAdapter.getData().get(posi).setGive_num("" + (CommonUtil.getInt(listAdapter.getData().get(posi).getGive_num(), 0) + 1));
                        }
                        listAdapter.notifyDataSetChanged();
                    } else {
                        // Only whether child is -1 matters: -1 updates getFirst(), anything else
                        // updates getFirst().getSecond() of the same row.
                        if (child == -1) {
                            //一级评论
                            if (TextUtils.equals("1", listAdapter.getData().get(posi).getFirst().getIs_give())) {
                                listAdapter.getData().get(posi).getFirst().setIs_give("2");
                                listAdapter.getData().get(posi).getFirst().setGive_num("" + (CommonUtil.getInt(listAdapter.getData().get(posi).getFirst().getGive_num(), 0) - 1));
                            } else {
                                listAdapter.getData().get(posi).getFirst().setIs_give("1");
                                listAdapter.getData().get(posi).getFirst().setGive_num("" + (CommonUtil.getInt(listAdapter.getData().get(posi).getFirst().getGive_num(), 0) + 1));
                            }
                            listAdapter.notifyDataSetChanged();
                        } else {
                            //二级评论
                            if (TextUtils.equals("1", listAdapter.getData().get(posi).getFirst().getSecond().getIs_give())) {
                                listAdapter.getData().get(posi).getFirst().getSecond().setIs_give("2");
                                listAdapter.getData().get(posi).getFirst().getSecond().setGive_num("" + (CommonUtil.getInt(listAdapter.getData().get(posi).getFirst().getSecond().getGive_num(), 0) - 1));
                            } else {
                                listAdapter.getData().get(posi).getFirst().getSecond().setIs_give("1");
                                listAdapter.getData().get(posi).getFirst().getSecond().setGive_num("" + (CommonUtil.getInt(listAdapter.getData().get(posi).getFirst().getSecond().getGive_num(), 0) + 1));
                            }
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            break;
            case 2: {
                if (object != null) {
                    // Broadcasts the deleted post's id so other screens can drop it, then reloads
                    // page 1, which also resets paging.
                    EventBus.getDefault().post(new SquareEvent(listAdapter.getData().get(posi).getId(), "", "", 0, ""));
                    onRefresh(srlPublic);
                }
            }
            break;
            case 3: {
                if (object != null) {
                    SquareForward forward = (SquareForward) object;
                    // The post id is appended to the link returned by the server: a link ending in
                    // "/share" with post id "42" becomes "/share?id=42".
                    ShareInfo info = new ShareInfo(forward.getTitle(), forward.getContent(), forward.getImage(), forward.getLink() + "?id=" + listAdapter.getData().get(posi).getId());
                    ShareActivity.actionStart(mContext, info, listAdapter.getData().get(posi).getId());
                }
            }
            break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Every refresh restarts at page 1, so showData case 0 replaces the list instead of
        // appending.
        pagePos = 1;
        presenterSquare.getSquareMine(0, refreshLayout != null, pagePos);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, so the first load-more asks for page 2.
        pagePos++;
        presenterSquare.getSquareMine(0, refreshLayout != null, pagePos);
    }

    /**
     * Opens the picture preview with every image URL, the OSS base URL and the tapped index; a
     * null or empty list does nothing.
     */
    private OnCommentListener onCommentListener = new OnCommentListener() {
        @Override
        public void onCommentPicClick(int position, List<GoodEvaluateImage> picList) {
            if (picList != null && picList.size() > 0) {
                ArrayList<String> list = new ArrayList<String>();
                for (GoodEvaluateImage pic : picList) {
                    list.add(pic.getUrl());
                }
                Intent intent = new Intent(mContext, PreviewActivity.class);
                intent.putStringArrayListExtra("urls", list);
                intent.putExtra("ossUrl", ConfigPrefs.getOssUrl());
                intent.putExtra("currentPosition", position);
                startActivity(intent);
            }
        }
    };

    @Override
    public void onAdapterClick(int position, int position1, int type, View view) {
        // Type 0 is a like on the reply under the first comment; posi and child are set first for
        // showData. Any other type opens the post detail.
        if (type == 0) {
            posi = position;
            child = position1;
            if (TextUtils.equals("1", listAdapter.getData().get(position).getFirst().getSecond().getIs_give())) {
                // Same toggle rule as for posts: an already-liked reply sends "2", otherwise "1",
                // with "2" as the comment level.
                presenterSquare.squareDoGive(1, true, listAdapter.getData().get(position).getFirst().getSecond().getId(), "2", "2");
            } else {
                presenterSquare.squareDoGive(1, true, listAdapter.getData().get(position).getFirst().getSecond().getId(), "1", "2");
            }
        } else {
            //跳转至详情
            Intent intent = new Intent(mContext, SquareDetailActivity.class);
            intent.putExtra("id", listAdapter.getData().get(position).getId());
            startActivity(intent);
        }
    }

    private void showDialogDel() {
        // The cancel button gets no listener, so it only closes the dialog; confirm sends the
        // delete with tag 2, and showData case 2 handles success.
        BaseDialog.showDelDialog(mContext, "确定要删除吗？", "取消", "确定", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenterSquare.squareDelComment(2, true, "0", listAdapter.getData().get(posi).getId(), "1");
            }
        }, false);
    }

    /**
     * Delivered on the main thread, so rows can be changed and notified directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionEvent(SquareEvent event) {
        switch (event.getType()) {
            case 0: {
                //删除
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    // Removes a row whose post id equals the event's id.
                    if (TextUtils.equals(listAdapter.getData().get(i).getId(), event.getId())) {
                        listAdapter.getData().remove(i);
                        listAdapter.notifyDataSetChanged();
                    }
                }
            }
            break;
            case 1: {
                //点赞资讯
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    if (TextUtils.equals(listAdapter.getData().get(i).getId(), event.getId())) {
                        // Copies the like state from the event and adjusts the count by one in the
                        // same direction; only that row is redrawn.
                        listAdapter.getData().get(i).setIs_give(event.getStatus());
                        if (TextUtils.equals("1", event.getStatus())) {
                            listAdapter.getData().get(i).setGive_num("" + (CommonUtil.getInt(listAdapter.getData().get(i).getGive_num(), 0) + 1));
                        } else {
                            listAdapter.getData().get(i).setGive_num("" + (CommonUtil.getInt(listAdapter.getData().get(i).getGive_num(), 0) - 1));
                        }
                        listAdapter.notifyItemChanged(i);
                    }
                }
            }
            break;
            case 2: {
                //一级点赞
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    // Matches only when both the post id and its first comment's id equal the
                    // event's ids.
                    if (TextUtils.equals(listAdapter.getData().get(i).getId(), event.getId()) && TextUtils.equals(listAdapter.getData().get(i).getFirst().getId(), event.getCommentId())) {
                        listAdapter.getData().get(i).getFirst().setIs_give(event.getStatus());
                        if (TextUtils.equals("1", event.getStatus())) {
                            listAdapter.getData().get(i).getFirst().setGive_num("" + (CommonUtil.getInt(listAdapter.getData().get(i).getFirst().getGive_num(), 0) + 1));
                        } else {
                            listAdapter.getData().get(i).getFirst().setGive_num("" + (CommonUtil.getInt(listAdapter.getData().get(i).getFirst().getGive_num(), 0) - 1));
                        }
                        listAdapter.notifyItemChanged(i);
                    }
                }
            }
            break;
            case 3: {
                //二级点赞
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    // All three ids have to match: the post, its first comment and that comment's
                    // reply.
                    if (TextUtils.equals(listAdapter.getData().get(i).getId(), event.getId()) && TextUtils.equals(listAdapter.getData().get(i).getFirst().getId(), event.getCommentId()) && TextUtils.equals(listAdapter.getData().get(i).getFirst().getSecond().getId(), event.getSenId())) {
                        listAdapter.getData().get(i).getFirst().getSecond().setIs_give(event.getStatus());
                        if (TextUtils.equals("1", event.getStatus())) {
                            listAdapter.getData().get(i).getFirst().getSecond().setGive_num("" + (CommonUtil.getInt(listAdapter.getData().get(i).getFirst().getSecond().getGive_num(), 0) + 1));
                        } else {
                            listAdapter.getData().get(i).getFirst().getSecond().setGive_num("" + (CommonUtil.getInt(listAdapter.getData().get(i).getFirst().getSecond().getGive_num(), 0) - 1));
                        }
                        listAdapter.notifyItemChanged(i);
                    }
                }
            }
            break;
            case 4:
            case 5:
                //返回页面时刷新
                resume = true;
                break;
            case 7: {
                // Forwards the event's id to setSquareCount with tag 10.
                presenterSquare.setSquareCount(10, true, event.getId());
            }
            break;
            default:
                break;
        }
    }
}
