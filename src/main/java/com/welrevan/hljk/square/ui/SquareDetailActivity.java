/*
 * Displays one square post (author, text, image grid, tag, like and forward counts) above a paged
 * list of its comments that supports likes, replies and deletion. Every request goes through
 * PresenterSquare with an action code, and results come back to showData, which branches on that
 * code: 0 post detail, 1 like toggle, 2 post deleted, 3 comment page, 4 comment deleted, 5 forward
 * info. The fields posi and child remember which comment a pending like belongs to, and can
 * records whether the viewer owns the post. EventBus is registered in setInitView and unregistered
 * in onDestroy, and SquareEvent is both posted and received here.
 */
package com.welrevan.hljk.square.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.preview.PreviewActivity;
import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.UserPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.fendelio.common.utils.CommonUtil;
import com.fendelio.common.utils.GridSpacingItemDecoration;
import com.fendelio.common.utils.PopupWindowUtils;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.shop.entity.GoodEvaluateImage;
import com.welrevan.hljk.shop.listener.OnCommentListener;
import com.welrevan.hljk.square.adapter.ImageAdapter;
import com.welrevan.hljk.square.adapter.SquareCommentAdapter;
import com.welrevan.hljk.square.api.PresenterSquare;
import com.welrevan.hljk.square.entity.SquareComment;
import com.welrevan.hljk.square.entity.SquareDetailComment;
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

/*
 * 描述：朋友圈详情
 */

public class SquareDetailActivity extends BaseActivity
        implements OnRefreshLoadMoreListener, AdapterClickListener {

    @BindView(R.id.ll_square_detail)
    LinearLayout ll_square_detail;
    @BindView(R.id.iv_square_list)
    ImageView iv_square_list;
    @BindView(R.id.tv_square_list_nick)
    TextView tv_square_list_nick;
    @BindView(R.id.tv_square_list_del)
    TextView tv_square_list_del;
    @BindView(R.id.tv_square_list_time)
    TextView tv_square_list_time;
    @BindView(R.id.tv_square_list_content)
    TextView tv_square_list_content;
    @BindView(R.id.rv_square_list_img)
    RecyclerView rv_square_list_img;
    @BindView(R.id.et_square_tag)
    TextView et_square_tag;
    @BindView(R.id.iv_square_list_zan)
    ImageView iv_square_list_zan;
    @BindView(R.id.tv_square_list_share)
    TextView tv_square_list_share;
    @BindView(R.id.tv_square_list_zan)
    TextView tv_square_list_zan;
    @BindView(R.id.ll_square_list_share)
    LinearLayout ll_square_list_share;
    @BindView(R.id.ll_square_list_zan)
    LinearLayout ll_square_list_zan;
    @BindView(R.id.ll_square_list_comment_count)
    LinearLayout ll_square_list_comment_count;
    @BindView(R.id.tv_square_list_comment)
    TextView tv_square_list_comment;
    @BindView(R.id.tv_square_detail)
    TextView tv_square_detail;
    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;
    /**
     * Adapter for the comment list; its data list is indexed directly by the click positions below
     * and by posi.
     */
    private SquareCommentAdapter listAdapter;
    /*接口*/
    private PresenterSquare presenterSquare;
    /*传值*/
    private String id;
    /**
     * Current user's id as a string, compared with the user_id strings of the post and of comments
     * to decide ownership.
     */
    private String userid;
    /*数据*/
    private SquareList squareList;
    /**
     * Index in listAdapter of the comment whose like request is pending; read when the action 1
     * result arrives in showData.
     */
    private int posi = -1;
    /**
     * -1 when the pending like targets a top-level comment; set from onAdapterClick when it
     * targets a comment's second reply.
     */
    private int child = -1;
    /**
     * Set by received events of type 4 or 5 so the next onResume reloads the comments from page 1,
     * then cleared there.
     */
    private boolean resume = false;

    /**
     * Set in setData: true only when the post's user_id equals userid; it lets the viewer delete
     * any comment and is passed on to SquareCommentListActivity.
     */
    private boolean can;//是否可以删除

    /**************************************************************BaseActivity**************************************************************/
    @Override
    public int getLayoutId() {
        return R.layout.activity_square_detail;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("动态详情");
        //EventBus
        EventBus.getDefault().register(this);
        //传值
        id = getIntent().getStringExtra("id");
        // The id is appended to an empty string so it can be compared as text with the user_id
        // values of the post and comments.
        userid = UserPrefs.getUserInfo().getId() + "";
        //接口
        presenterSquare = new PresenterSquare(this);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        listAdapter = new SquareCommentAdapter(this);
        rlvPublicAll.setAdapter(listAdapter);
        //下拉刷新
        srlPublic.setEnableScrollContentWhenLoaded(true);
        // Load-more does not trigger while the comments do not fill the screen, and the next two
        // calls block touches on the list while a refresh or load is running.
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);
        //接口
        presenterSquare.getSquareDetail(0, true, id);
        presenterSquare.getCommentList(3, true, pagePos, id);
    }

    @Override
    public void setOthers() {
        tv_square_list_del.setOnClickListener(this);
        ll_square_list_share.setOnClickListener(this);
        ll_square_list_zan.setOnClickListener(this);
        ll_square_list_comment_count.setOnClickListener(this);
        //条目点击
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Tapping a comment opens ReleaseCommentActivity to reply to it, passing the post
                // id, the comment id and the comment author's nickname.
                ReleaseCommentActivity.actionStart(mContext, id,
                        listAdapter.getData().get(i).getId(),
                        listAdapter.getData().get(i).getNickname());
            }
        });
        //评论长按弹窗删除
        listAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                // Only the post owner (can) or the comment's author gets the delete popup;
                // returning true consumes the long press, while false leaves it unconsumed.
                if (can || TextUtils.equals(userid, listAdapter.getData().get(i).getUser_id())) {
                    TextView tv_square_comment_content = view.findViewById(R.id.tv_square_comment_content);
                    // The comment text is tinted with the hint color while the popup is shown; the
                    // popup's dismiss listener resets it to transparent.
                    tv_square_comment_content.setBackgroundColor(ContextCompat.getColor(mContext, R.color.hint));
                    showPop(tv_square_comment_content, listAdapter.getData().get(i).getId());
                    return true;
                }
                return false;
            }

        });
        //中间的子控件点击
        listAdapter.addChildClickViewIds(R.id.ll_square_comment_zan, R.id.ll_square_list_comment);
        // Only the two ids registered just above reach this listener: the like area and the
        // comment-list area of each comment row.
        listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                switch (view.getId()) {
                    case R.id.ll_square_comment_zan:
                        // posi and child are set before the request so the action 1 result updates
                        // this top-level comment rather than a reply.
                        posi = i;
                        child = -1;
                        // Is_give "1" means already liked, so the request sends "2" to unlike and
                        // "1" otherwise; the trailing "2" is the comment-level marker, while the
                        // post header sends "1".
                        if (TextUtils.equals("1", listAdapter.getData().get(i).getIs_give())) {
                            presenterSquare.squareDoGive(1,
                                    true, listAdapter.getData().get(i).getId(), "2", "2");
                        } else {
                            presenterSquare.squareDoGive(1,
                                    true, listAdapter.getData().get(i).getId(), "1", "2");
                        }
                        break;
                    case R.id.ll_square_list_comment:
                        //评论列表
                        Intent intent = new Intent(mContext, SquareCommentListActivity.class);
                        intent.putExtra("id", listAdapter.getData().get(i).getId());
                        intent.putExtra("wid", id);
                        intent.putExtra("can", can);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void showData(int action, Object obj) {
        //页面销毁
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (action) {
            case 0:
                if (obj != null) {
                    // Caches the post for the header like toggle; a null result hides the whole
                    // detail block instead.
                    squareList = (SquareList) obj;
                    setData();
                } else {
                    ll_square_detail.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (obj != null) {
                    // The like result is routed by its value: "1" updates the post header, any
                    // other non-null value updates the comment at posi, the top-level comment when
                    // child is -1 and its second reply otherwise.
                    if (TextUtils.equals((CharSequence) obj, "1")) {
                        // Flips the cached state: "1" becomes "2" with the unliked icon and count
                        // minus one, otherwise "1" with the liked icon and count plus one; then a
                        // type 1 SquareEvent with the new state is posted.
                        if (TextUtils.equals("1", squareList.getIs_give())) {
                            squareList.setIs_give("2");//点赞设置为否
                            iv_square_list_zan.setImageResource(R.mipmap.dian_zan_hui);
                            // The count string is converted with CommonUtil.getInt using 0 as the
                            // fallback argument, lowered by one and stored back as text, so "12"
                            // becomes "11" on unlike.
                            squareList.setGive_num(
                                    (CommonUtil.getInt(squareList.getGive_num(), 0) - 1) + "");
                            tv_square_list_zan.setText(squareList.getGive_num());
                        } else {
                            squareList.setIs_give("1");//点赞设置为是
                            iv_square_list_zan.setImageResource(R.mipmap.dian_zan_hong);
                            squareList.setGive_num(
                                    (CommonUtil.getInt(squareList.getGive_num(), 0) + 1) + "");
                            tv_square_list_zan.setText(squareList.getGive_num());
                        }
                        //EventBus
                        EventBus.getDefault().post(
                                new SquareEvent(id, "", "", 1, squareList.getIs_give()));

                    } else if (child == -1) {
                        // Same toggle for the top-level comment at posi; notifyItemChanged(posi)
                        // redraws just that row, and a type 2 SquareEvent carrying the post and
                        // comment ids is posted.
                        if (TextUtils.equals("1", listAdapter.getData().get(posi).getIs_give())) {
                            listAdapter.getData().get(posi).setIs_give("2");//点赞为否
                            listAdapter.getData().get(posi).setGive_num(
                                    (CommonUtil.getInt(
                                            listAdapter.getData().get(posi).getGive_num(), 0) - 1) + "");
                        } else {
                            listAdapter.getData().get(posi).setIs_give("1");//点赞设置为是
                            listAdapter.getData().get(posi).setGive_num(
                                    (CommonUtil.getInt(
                                            listAdapter.getData().get(posi).getGive_num(), 0) + 1) + "");
                        }

                        listAdapter.notifyItemChanged(posi);
                        //EventBus
                        EventBus.getDefault().post(
                                new SquareEvent(id, listAdapter.getData().get(posi).getId(), "", 2,
                                        listAdapter.getData().get(posi).getIs_give()));
                    } else {
                        // Reply branch: toggles the second reply of the comment at posi, then
                        // redraws that row and posts a type 2 event that also carries the reply
                        // id.
                        if (TextUtils.equals("1", listAdapter.getData().get(posi).getSecond().getIs_give())) {
                            listAdapter.getData().get(posi).getSecond().setIs_give("2");//点赞为否
                            listAdapter.getData().get(posi).getSecond().setGive_num(
                                    (CommonUtil.getInt(
                                            listAdapter.getData().get(posi).getSecond().getGive_num(), 0) - 1) + "");
                        } else {
                            listAdapter.getData().get(posi).getSecond().setGive_num(
                                    (CommonUtil.getInt(
                                            listAdapter.getData().get(posi).getSecond().getGive_num(), 0) + 1) + "");
                            listAdapter.getData().get(posi).getSecond().setIs_give("1");//点赞设置为是

                        }

                        listAdapter.notifyItemChanged(posi);
                        //EventBus
                        EventBus.getDefault().post(
                                new SquareEvent(id, listAdapter.getData().get(posi).getId(),
                                        listAdapter.getData().get(posi).getSecond().getId(), 2,
                                        listAdapter.getData().get(posi).getSecond().getIs_give()));
                    }
                }
                break;
            case 2:
                if (obj != null) {
                    //EventBus
                    EventBus.getDefault().post(new SquareEvent(id, "", "", 0, ""));
                    // After the post is deleted, a type 0 SquareEvent with the post id is posted
                    // before the screen closes.
                    finish();
                }
                break;
            case 3:
                if (obj != null) {
                    SquareDetailComment squareDetailComment = (SquareDetailComment) obj;
                    // The total count from the response feeds both the section header text and the
                    // comment counter under the post.
                    tv_square_detail.setText("全部评论(" + squareDetailComment.getCount() + ")");
                    tv_square_list_comment.setText(squareDetailComment.getCount());
                    List<SquareComment> squareComments = squareDetailComment.getList();
                    // pagePos 1 replaces the list (first load or refresh) and shows an empty view
                    // with a white background when no comments come back; later pages are
                    // appended.
                    if (pagePos == 1) {
                        if (squareComments.size() == 0) {
                            listAdapter.setNewInstance(new ArrayList<>());
                            EmptyView emptyView = new EmptyView(mContext, R.mipmap.no_comment, "");
                            emptyView.setBackColor(ContextCompat.getColor(mContext, R.color.white));
                            listAdapter.setEmptyView(emptyView);
                        } else {
                            listAdapter.setNewInstance(squareComments);
                        }
                    } else {
                        listAdapter.addData(squareComments);
                    }

                    //如果返回条目总数小于最大页数则表示没有更多数据了
                    if (squareComments.size() < pageNum) {
                        srlPublic.finishLoadMoreWithNoMoreData();
                    } else {
                        srlPublic.resetNoMoreData();
                    }

                    if (srlPublic != null) {
                        srlPublic.finishRefresh();
                        srlPublic.finishLoadMore();
                    }
                } else {
                    // A null comment result clears the list, shows the empty view and stops
                    // load-more.
                    listAdapter.setNewInstance(new ArrayList<>());
                    listAdapter.setEmptyView(new EmptyView(mContext, R.mipmap.no_comment, ""));
                    if (srlPublic != null) {
                        srlPublic.finishLoadMoreWithNoMoreData();
                        srlPublic.finishRefresh();
                        srlPublic.finishLoadMore();
                    }
                }
                break;
            case 4:
                if (obj != null) {
                    //EventBus
                    EventBus.getDefault().post(new SquareEvent(id, "", "", 5, ""));
                    onRefresh(srlPublic);
                }
                break;
            case 5:
                if (obj != null) {
                    SquareForward socialForward = (SquareForward) obj;
                    // Share info uses the returned title, content and image, with the post id
                    // added to the returned link as an id query parameter.
                    ShareInfo shareInfo = new ShareInfo(socialForward.getTitle(), socialForward.getContent(),
                            socialForward.getImage(), socialForward.getLink() + "?id=" + id);
                    ShareActivity.actionStart(mContext, shareInfo, id);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_square_list_del:
                // An empty id tells showDialogDel to delete the post itself rather than a comment.
                showDialogDel("");
                break;
            case R.id.ll_square_list_share:
                // Forward info is fetched first; the share screen opens only when its action 5
                // result reaches showData.
                presenterSquare.getSquareForward(5, true, id);
                break;
            case R.id.ll_square_list_zan:
                // Header like: the request ends with "1", the post-level marker, and sends "2" to
                // unlike when Is_give is already "1".
                posi = -1;
                if (TextUtils.equals("1", squareList.getIs_give())) {
                    presenterSquare.squareDoGive(1,
                            true, squareList.getId(), "2", "1");
                } else {
                    presenterSquare.squareDoGive(1,
                            true, squareList.getId(), "1", "1");
                }
                break;
            case R.id.ll_square_list_comment_count:
                // Empty comment id and nickname open ReleaseCommentActivity without a target
                // comment.
                ReleaseCommentActivity.actionStart(mContext, id, "", "");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setInitView; without it EventBus would keep this
        // destroyed activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }


    /**************************************************************下拉和展开**************************************************************/
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always restarts at page 1, so showData case 3 replaces the list instead of
        // appending.
        pagePos = 1;
        presenterSquare.getCommentList(3, true, pagePos, id);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pagePos is advanced before the request so showData appends the returned page.
        pagePos++;
        presenterSquare.getCommentList(3, true, pagePos, id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when an event flagged a change while this screen was hidden; the flag is
        // cleared first so each flag triggers one reload.
        if (resume) {
            resume = false;
            onRefresh(srlPublic);
        }
    }

    /**************************************************************二级评论点击**************************************************************/
    @Override
    public void onAdapterClick(int position, int pos, int tye, View view) {
        // tye 0 likes the comment's second reply, 1 replies to it, 2 offers to delete it; position
        // is the comment row in listAdapter.
        if (tye == 0) {
            posi = position;
            // A child other than -1 makes the action 1 result update the reply rather than the
            // top-level comment.
            child = pos;
            if (TextUtils.equals("1", listAdapter.getData().get(position).getSecond().getIs_give())) {
                presenterSquare.squareDoGive(1,
                        true, listAdapter.getData().get(position).getSecond().getId(), "2", "2");
            } else {
                presenterSquare.squareDoGive(1,
                        true, listAdapter.getData().get(position).getSecond().getId(), "1", "2");
            }
        } else if (tye == 1) {
            ReleaseCommentActivity.actionStart(mContext, id,
                    listAdapter.getData().get(position).getSecond().getId(),
                    listAdapter.getData().get(position).getSecond().getNickname());
        } else if (tye == 2) {
            // Same ownership rule as the comment long press, post owner or reply author; the reply
            // text stays tinted until the popup is dismissed.
            if (can || TextUtils.equals(userid, listAdapter.getData().get(position).getSecond().getUser_id())) {
                TextView tv_square_list_content_er = view.findViewById(R.id.tv_square_list_content_er);
                tv_square_list_content_er.setBackgroundColor(ContextCompat.getColor(mContext, R.color.hint));
                showPop(tv_square_list_content_er, listAdapter.getData().get(position).getSecond().getId());
            }
        }
    }

    /**************************************************************内部方法**************************************************************/
    private void setData() {
        // Ownership is recomputed on each detail load: the delete button and the can flag both
        // follow whether the post's user_id equals userid.
        if (TextUtils.equals(squareList.getUser_id(), userid)) {
            tv_square_list_del.setVisibility(View.VISIBLE);
            can = true;
        } else {
            can = false;
            tv_square_list_del.setVisibility(View.GONE);
        }

        GlideUtils.loadImageCircle(mContext, squareList.getAvatar(), iv_square_list, R.drawable.ic_avatar_default);
        tv_square_list_nick.setText(squareList.getNickname());
        tv_square_list_time.setText(squareList.getCreated_at());
        //文字
        tv_square_list_content.setText(squareList.getContent());

        //图片
        if (squareList.getImageslist() == null || squareList.getImageslist().size() == 0) {
            rv_square_list_img.setVisibility(View.GONE);
        } else {
            // Column count follows the image count: one image uses one column, two or four use two
            // columns, any other count such as 3 or 5 uses three; multi-column grids get 5dp
            // spacing.
            rv_square_list_img.setVisibility(View.VISIBLE);
            ImageAdapter imageAdapter = new ImageAdapter(mContext, 50);
            if (squareList.getImageslist().size() == 1) {
                rv_square_list_img.setLayoutManager(
                        new GridLayoutManager(mContext, 1));
            } else if (squareList.getImageslist().size() == 2 || squareList.getImageslist().size() == 4) {
                rv_square_list_img.setLayoutManager(
                        new GridLayoutManager(mContext, 2));
                rv_square_list_img.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(mContext, 5), false));
            } else {
                rv_square_list_img.setLayoutManager(
                        new GridLayoutManager(mContext, 3));
                rv_square_list_img.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(mContext, 5), false));
            }
            rv_square_list_img.setAdapter(imageAdapter);
            imageAdapter.setNewInstance(squareList.getImageslist());
            //点击事件
            imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    // Tapping an image opens PreviewActivity with every image URL of the post, the
                    // ossUrl value from ConfigPrefs and the tapped index as the start position.
                    ArrayList<String> imgurls = new ArrayList<>();
                    for (GoodEvaluateImage item : squareList.getImageslist()) {
                        imgurls.add(item.getUrl());
                    }
                    Intent intent = new Intent(mContext, PreviewActivity.class);
                    intent.putStringArrayListExtra("urls", imgurls);
                    intent.putExtra("ossUrl", ConfigPrefs.getOssUrl());
                    intent.putExtra("currentPosition", i);
                    mContext.startActivity(intent);
                }
            });
        }

        et_square_tag.setText(squareList.getLabel());

        tv_square_list_share.setText(squareList.getForward_num());
        tv_square_list_zan.setText(squareList.getGive_num());

        // The icon follows Is_give: "1" shows the liked image, any other value the unliked one.
        if (TextUtils.equals("1", squareList.getIs_give())) {
            iv_square_list_zan.setImageResource(R.mipmap.dian_zan_hong);
        } else {
            iv_square_list_zan.setImageResource(R.mipmap.dian_zan_hui);
        }
    }

    /**
     * Preview handler for a comment's images: collects their URLs and opens PreviewActivity at the
     * tapped position; a null or empty list does nothing.
     */
    private OnCommentListener onCommentListener = new OnCommentListener() {
        @Override
        public void onCommentPicClick(int position, List<GoodEvaluateImage> partImages) {
            if (partImages != null && partImages.size() > 0) {
                ArrayList<String> imgurls = new ArrayList<>();
                for (GoodEvaluateImage item : partImages) {
                    imgurls.add(item.getUrl());
                }
                Intent intent = new Intent(mContext, PreviewActivity.class);
                intent.putStringArrayListExtra("urls", imgurls);
                intent.putExtra("ossUrl", ConfigPrefs.getOssUrl());
                intent.putExtra("currentPosition", position);
                startActivity(intent);
            }
        }
    };

    /**
     * The id parameter shadows the post id field, so the post id is read as
     * SquareDetailActivity.this.id. An empty id deletes the post (action 2, "0" as comment id,
     * type "1"); otherwise the given comment is deleted (action 4, type "2").
     */
    private void showDialogDel(String id) {
        BaseDialog.showDelDialog(
                mContext,
                "确定要删除吗？",
                "取消",
                "确定",
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(id)) {
                            presenterSquare.squareDelComment(2, true, "0", SquareDetailActivity.this.id, "1");
                        } else {
                            presenterSquare.squareDelComment(4, true, id, SquareDetailActivity.this.id, "2");
                        }
                    }
                },
                false
        );
    }

    /**************************************************************EventBus**************************************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionEvent(SquareEvent event) {
        // Types 4 and 5 only set the resume flag so the reload waits for onResume; type 7 asks the
        // presenter to set a count for the event's id with action 10, which showData has no case
        // for, so that result falls to default.
        switch (event.getType()) {
            case 4:
            case 5:
                resume = true;
                break;
            case 7:
                presenterSquare.setSquareCount(10, true, event.getId());
                break;
            default:
                break;
        }
    }

    private void showPop(TextView tv_square_list_content_er, String id) {
        // Screen coordinates of the text's top-left corner anchor the popup.
        int[] locations = new int[2];
        tv_square_list_content_er.getLocationOnScreen(locations);
        showItemPopMenu(tv_square_list_content_er, locations[0], locations[1], id);

    }

    private void showItemPopMenu(TextView tv_square_list_content_er, int x, int y, String id) {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_del_square, null);
        TextView tv_pop_del = popView.findViewById(R.id.tv_pop_del);

        // The popup is placed 40dp above the text's top edge, converted to pixels with
        // DensityUtil.dip2px.
        final PopupWindow popupWindow = PopupWindowUtils.popupWindow(popView, x,
                y - DensityUtil.dip2px(mContext, 40));
        tv_pop_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog opens first and the popup is dismissed after, which also
                // resets the highlight through the dismiss listener.
                showDialogDel(id);
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the background tinted when the popup opened, whichever way the popup
                // closes.
                tv_square_list_content_er.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
            }
        });
    }

}
