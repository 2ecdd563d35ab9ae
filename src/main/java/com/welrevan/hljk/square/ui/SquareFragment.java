/*
 * Builds the square home page: a banner, a two-column grid of at most four post types and a
 * two-column staggered list of posts. The data comes from a PresenterSquare, which reports back
 * through showData with code 0 for banners, 1 for types and 2 for posts. setInitView creates the
 * presenter and adapters, registers for SquareEvent on EventBus and calls refresh, which issues
 * all three requests. setOthers relies on those adapters, so it must run after setInitView; its
 * listeners send logged-out users to login and otherwise open list, detail, type, mine or share
 * screens. A SquareEvent removes one post or triggers a full refresh, and the share button draws
 * cl_gc to a PNG in a background task before opening ShareImageActivity.
 */
package com.welrevan.hljk.square.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.baseui.util.DateUtil;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.baseui.util.ImageTool;
import cn.melvalix.library.network.UserPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fendelio.common.utils.GridSpacingItemDecoration;
import com.fendelio.common.utils.StaggeredDividerItemDecoration;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.general.util.FileUtil;
import com.welrevan.hljk.general.util.PermissionsManager;
import com.welrevan.hljk.mine.ui.activity.ShareImageActivity;
import com.welrevan.hljk.shop.adapter.ShopBannerAdapter;
import com.welrevan.hljk.shop.entity.ShopBanner;
import com.welrevan.hljk.square.adapter.SquareHomeAdapter;
import com.welrevan.hljk.square.adapter.SquareHomeTypeAdapter;
import com.welrevan.hljk.square.api.PresenterSquare;
import com.welrevan.hljk.square.entity.SquareEvent;
import com.welrevan.hljk.square.entity.SquareHome;
import com.welrevan.hljk.square.entity.SquareType;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * srl_square delivers its refresh callbacks here. The views in setOthers register this fragment
 * with setOnClickListener(this), so their taps reach the onClick override below.
 */
public class SquareFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.banner_square)
    Banner banner_square;
    @BindView(R.id.rv_square_type)
    RecyclerView rv_square_type;
    @BindView(R.id.srl_square)
    SmartRefreshLayout srl_square;
    @BindView(R.id.rv_square_rlgc)
    RecyclerView rv_square_rlgc;
    @BindView(R.id.ll_square_bottom)
    LinearLayout ll_square_bottom;
    @BindView(R.id.tv_square_mine)
    TextView tv_square_mine;
    @BindView(R.id.tv_square_more)
    TextView tv_square_more;
    @BindView(R.id.iv_gc_share)
    ImageView iv_gc_share;
    /**
     * Root of the area that SaveBillTask draws into the share image.
     */
    @BindView(R.id.cl_gc)
    ConstraintLayout cl_gc;

    private SquareHomeAdapter homeAdapter ;
    private SquareHomeTypeAdapter typeAdapter;
    private ShopBannerAdapter bannerImgAdapter;

    /**
     * Created in setInitView; refresh checks it for null, so a call made before then does nothing.
     */
    private PresenterSquare presenterSquare;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_square;
    }

    @Override
    public void setInitView() {
        presenterSquare = new PresenterSquare(this);
        bannerImgAdapter = new ShopBannerAdapter(getActivity(), null);
        // The adapter starts with no data until showData code 0 fills it.
        banner_square.addBannerLifecycleObserver(this).setAdapter(bannerImgAdapter).setIndicator(new CircleIndicator(getActivity()));

        // Paired with the unregister in onDestroy; EventBus throws if the same instance registers
        // twice, so this must run once per fragment instance.
        EventBus.getDefault().register(SquareFragment.this);

        rv_square_type.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_square_type.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));
        typeAdapter = new SquareHomeTypeAdapter();
        rv_square_type.setAdapter(typeAdapter);

        srl_square.setEnableScrollContentWhenLoaded(true);
        // Load-more is switched off entirely on the next lines, so only pull-to-refresh reaches
        // onRefresh. The other flags block the content while a refresh or load is running.
        srl_square.setEnableLoadMoreWhenContentNotFull(false);
        srl_square.setDisableContentWhenRefresh(true);
        srl_square.setDisableContentWhenLoading(true);
        srl_square.setEnableAutoLoadMore(false);
        srl_square.setEnableLoadMore(false);
        // The list never scrolls on its own, so scrolling is left to the surrounding layout.
        rv_square_rlgc.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_square_rlgc.addItemDecoration(new StaggeredDividerItemDecoration(mContext, 2, DensityUtil.dip2px(mContext, 10)));
        homeAdapter = new SquareHomeAdapter();
        rv_square_rlgc.setAdapter(homeAdapter);
        // Runs last so the first banner, type and post requests go out only after every view and
        // adapter exists.
        refresh();
    }

    @Override
    public void setOthers() {
        ll_square_bottom.setOnClickListener(SquareFragment.this);
        tv_square_mine.setOnClickListener(SquareFragment.this);
        tv_square_more.setOnClickListener(SquareFragment.this);
        iv_gc_share.setOnClickListener(SquareFragment.this);

        bannerImgAdapter.setOnBannerListener(new OnBannerListener<ShopBanner>() {
            @Override
            public void OnBannerClick(ShopBanner data, int position) {
                // Each listener checks login first and returns early, so no screen opens for a
                // logged-out user.
                if (!UserPrefs.isLogin()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent(mContext, SquareListActivity.class);
                // The banner's link string goes in the "type" extra, while the type grid sends a
                // type id under the same key.
                intent.putExtra("type", bannerImgAdapter.getData(position).getLink());
                intent.putExtra("title", bannerImgAdapter.getData(position).getTitle());
                startActivity(intent);
            }
        });
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                if (!UserPrefs.isLogin()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent(mContext, SquareListActivity.class);
                intent.putExtra("type", typeAdapter.getData().get(i).getId());
                intent.putExtra("title", typeAdapter.getData().get(i).getTitle());
                startActivity(intent);
            }
        });
        homeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                if (!UserPrefs.isLogin()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent(mContext, SquareDetailActivity.class);
                // Only the post id is passed to the detail screen.
                intent.putExtra("id", homeAdapter.getData().get(i).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void showData(int code, Object object) {
        // Results can arrive after the host activity is finishing or destroyed; view updates are
        // skipped then.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing())
            return;
        switch (code) {
            case 0:
                // A null banner list leaves the banner's visibility unchanged, while an empty one
                // hides it.
                if (object != null) {
                    List<ShopBanner> bannerList = (List<ShopBanner>) object;
                    if (bannerList.size() > 0) {
                        banner_square.setVisibility(View.VISIBLE);
                        bannerImgAdapter.updateData(bannerList);
                    }else{
                        banner_square.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                if (object != null) {
                    List<SquareType> typeList = (List<SquareType>) object;
                    // only the first four types are shown on the home page
                    if (typeList.size() > 4) {
                        // Example: eight types from the server become a new list holding items 0
                        // to 3; four or fewer types are passed through unchanged.
                        List<SquareType> myTypeList = new ArrayList<>();
                        myTypeList.add(typeList.get(0));
                        myTypeList.add(typeList.get(1));
                        myTypeList.add(typeList.get(2));
                        myTypeList.add(typeList.get(3));
                        typeAdapter.setNewInstance(myTypeList);
                    } else {
                        typeAdapter.setNewInstance(typeList);
                    }
                } else {
                    // A null result clears the grid with an empty list.
                    typeAdapter.setNewInstance(new ArrayList<>());
                }
                break;
            case 2:
                // Unlike the other cases there is no null check here, so this branch expects a
                // list, which may be empty.
                final List<SquareHome> lists = (List<SquareHome>) object;
                // onRefresh sets pagePos to 1, so a refresh replaces the data and shows EmptyView
                // when nothing came back; any other page is appended.
                if (pagePos == 1) {
                    if (lists.size() == 0) {
                        homeAdapter.setNewInstance(lists);
                        homeAdapter.setEmptyView(new EmptyView(mContext));
                    } else {
                        homeAdapter.setNewInstance(lists);
                    }
                } else {
                    homeAdapter.addData(lists);
                }
                // A page shorter than pageNum marks the end of the data. For example, with pageNum
                // 10, a page of 7 finishes with no more data, while a page of 10 resets that
                // state.
                if (lists.size() < pageNum) {
                    srl_square.finishLoadMoreWithNoMoreData();
                } else {
                    srl_square.resetNoMoreData();
                }
                // Both finish calls are made, so whichever animation is running ends.
                if (srl_square != null) {
                    srl_square.finishRefresh();
                    srl_square.finishLoadMore();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in setInitView, so the bus stops delivering events to this
        // fragment.
        EventBus.getDefault().unregister(SquareFragment.this);
    }


    /**
     * Public so other code can reload the page; it also runs from setInitView and on a type 6
     * SquareEvent. Each call restarts the post list at page 1.
     */
    public void refresh() {
        if (presenterSquare != null) {
            presenterSquare.getMallBanner();
            presenterSquare.getSquareType(1, false);
            // Passing srl_square, which is non-null, makes onRefresh send true as the second
            // argument to getSquareHome.
            onRefresh(srl_square);
        }
    }

    @Override
    public void onClick(View view) {
        // The login check runs before the switch, so it covers all four buttons.
        if (!UserPrefs.isLogin()) {
            toLogin();
            return;
        }
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_square_bottom:
                intent.setClass(mContext, SquareTypeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_square_mine:
                intent.setClass(mContext, SquareMineActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_square_more:
                intent.setClass(mContext, SquareListActivity.class);
                // Sends "-1" as the type, where the banner and grid paths send a link or a type
                // id.
                intent.putExtra("type", "-1");
                intent.putExtra("title", "热聊广场");
                startActivity(intent);
                break;
            case R.id.iv_gc_share:
                if (!UserPrefs.isLogin()){
                    toLogin();
                    return;
                }
                // Saving the PNG needs storage permission. The task starts only when permission is
                // granted; otherwise a toast is shown and nothing is saved.
                new PermissionsManager(mContext).onWriteDate(granted -> {
                    if (granted) {
                        new SaveBillTask().execute();
                    } else {
                        toastMsg("未授权数据存储权限，将会导致您无法分享海报");
                    }
                });
                break;

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pagePos = 1;
        presenterSquare.getSquareHome(2, refreshLayout != null, pagePos);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodActionEvent(SquareEvent squareEvent) {
        // Type 0 removes the post whose id matches and type 6 reloads everything; any other type
        // is ignored.
        if (squareEvent.getType() == 0) {
            for (int i = 0; i < homeAdapter.getData().size(); i++) {
                if (TextUtils.equals(homeAdapter.getData().get(i).getId(), squareEvent.getId())) {
                    homeAdapter.getData().remove(i);
                    homeAdapter.notifyDataSetChanged();
                }
            }
        }
        if (squareEvent.getType() == 6) {
            refresh();
        }
    }

    /**
     * Written by SaveBillTask on its background thread and read in onPostExecute to pass to the
     * share screen.
     */
    private String path;

    // renders the square card to an image file and opens the share screen
    private class SaveBillTask extends AsyncTask<Void, Integer, File> {
        /**
         * Captured in onPreExecute; it is null when drawing the view failed, and doInBackground
         * then returns null.
         */
        private Bitmap bmp;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog is dismissed in onPostExecute on both success and failure.
            BaseDialog.showDialogLoading(mContext, "");
            try {
                // Drawn on the UI thread; only the file is written in the background.
                bmp = ImageTool.convertViewToBitmapSmall(cl_gc);
            } catch (Exception e) {
                bmp = null;
            }
        }

        @Override
        protected File doInBackground(Void... params) {
            // Any exception while saving becomes a null result, which onPostExecute reports as a
            // failed screenshot.
            try {
                if (bmp == null) return null;
                path = FileUtil.getDiskCacheDir(mContext) + "invite_share_" + DateUtil.getTimeMillis() + ".png";
                return ImageTool.saveImageToFile(mContext, bmp, path);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected void onPostExecute(File result) {
            super.onPostExecute(result);
            BaseDialog.dismissDialog();
            // A null file shows a failure toast. A saved file opens the share screen only while
            // the fragment is still attached, because startActivity needs an attached fragment.
            if (result == null) {
                BaseToast.showToast(mContext, "截图失败");
            } else if (isAdded()) {
                Intent intent = new Intent(mContext, ShareImageActivity.class);
                intent.putExtra("path", path);
                startActivity(intent);
            }
        }
    }
}
