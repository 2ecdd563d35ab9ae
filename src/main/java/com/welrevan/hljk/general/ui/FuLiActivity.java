/*
 * Shows a paged goods list fetched through PresenterShop.get99List, with pull-to-refresh and
 * load-more, and lets a logged-in user share the page as an image. Refresh resets the inherited
 * page counter to 1 and load-more advances it; showData replaces or appends the adapter data
 * depending on that counter. Sharing needs storage permission, then sets a share flag on every
 * item and captures ll_fu_li to a bitmap after a short delay. A background task writes the bitmap
 * as a PNG, the flag is cleared again, and ShareImageActivity opens with the file path.
 */
package com.welrevan.hljk.general.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.baseui.util.DateUtil;
import cn.melvalix.library.baseui.util.ImageTool;
import cn.melvalix.library.network.UserPrefs;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.adapter.IndexShopAdapter;
import com.welrevan.hljk.general.entity.FuLiData;
import com.welrevan.hljk.general.util.FileUtil;
import com.welrevan.hljk.general.util.PermissionsManager;
import com.welrevan.hljk.mine.ui.activity.ShareImageActivity;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.VoGoodsData;
import com.welrevan.hljk.shop.ui.activity.GoodsDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.List;

/**
 * 福利专区
 *
 */
public class FuLiActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;
    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.ll_fu_li)
    LinearLayout ll_fu_li;

    private IndexShopAdapter indexShopAdapter;//商品适配器
    private PresenterShop presenterShop;
    /**
     * Path of the last saved share image; written in the background task and read once that task
     * finishes.
     */
    private String path;


    @Override
    public void setInitView() {
        setTopBarTitle("团购福利");
        tvBarMore.setVisibility(View.GONE);
        tv_bar_menu.setVisibility(View.VISIBLE);
        tv_bar_menu.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.share_icon, 0, 0);
        tv_bar_menu.setText("分享");
        tv_bar_menu.setTextColor(ContextCompat.getColor(mContext, R.color.color_ef3b17));
        presenterShop = new PresenterShop(this);
        indexShopAdapter = new IndexShopAdapter(false, null);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPublicAll.setAdapter(indexShopAdapter);
        srlPublic.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);//关闭内容不满一页时的上拉加载功能
        srlPublic.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        srlPublic.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        srlPublic.setOnRefreshLoadMoreListener(this);//设置上拉刷新和加载事件
        // Loads the first page at once; passing srlPublic makes the second argument of get99List
        // true.
        onRefresh(srlPublic);
    }

    @Override
    public void setOthers() {
        tv_bar_menu.setOnClickListener(this);
        // Tapping an item opens its goods detail, passing the goods id as a string.
        indexShopAdapter.setOnItemClickListener((adapter, view, position) -> {
            VoGoodsData voGoodsData = indexShopAdapter.getItem(position);
            GoodsDetailActivity.actionStart(mContext, voGoodsData.getGoods_id() + "", true);
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Page 1 makes showData replace the list rather than append to it.
        pagePos = 1;
        presenterShop.get99List(0, refreshlayout != null, pagePos);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        pagePos++;
        presenterShop.get99List(0, refreshlayout != null, pagePos);
    }


    @Override
    public void showData(int code, Object result) {
        // The reply can arrive after the screen has closed, so it is ignored then.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        // A null result only stops the refresh and load-more spinners; the list and the page
        // counter stay as they were.
        if (result == null) {
            srlPublic.finishRefresh();
            srlPublic.finishLoadMore();
            return;
        }
        FuLiData fuLiData = (FuLiData) result;

        List<VoGoodsData> rollBatchList = fuLiData.getList();
        // On page 1 an empty reply clears the list and shows an EmptyView; later pages always
        // append, even when empty.
        if (pagePos == 1) {
            if (rollBatchList.size() == 0) {
                indexShopAdapter.setNewInstance(null);
                indexShopAdapter.setEmptyView(new EmptyView(mContext));
            } else {
                indexShopAdapter.setNewInstance(rollBatchList);
            }
        } else {
            indexShopAdapter.addData(rollBatchList);
        }
        // A short page marks the end. With a pageNum of 10, a reply of 7 items turns off further
        // loading, while 10 items turn it back on.
        if (rollBatchList.size() < pageNum) {
            srlPublic.finishLoadMoreWithNoMoreData();
        } else {
            srlPublic.resetNoMoreData();
        }
        if (srlPublic != null) {
            srlPublic.finishRefresh();
            srlPublic.finishLoadMore();
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_bar_menu:
                // Sharing needs a login; without one the user is sent to log in and nothing else
                // happens.
                if (!UserPrefs.isLogin()) {
                    toLogin();
                    return;
                }
                // The capture starts only if storage permission is granted; otherwise the user is
                // told the poster cannot be shared.
                new PermissionsManager(this).onWriteDate(flag -> {
                    if (flag) {
                        setSharePrice(1);
                    } else {
                        toastMsg("未授权数据存储权限，将会导致您无法分享海报");
                    }
                });
                break;
        }
    }

    /**
     * Sets the share flag on every loaded item and redraws the list; a value of 1 also starts the
     * capture. With no items it returns before anything is captured.
     */
    private void setSharePrice(int isShare) {

        if (indexShopAdapter == null || indexShopAdapter.getData().size() == 0) {
            return;
        }
        for (int i = 0; i < indexShopAdapter.getData().size(); i++) {
            indexShopAdapter.getData().get(i).setShare(isShare);

        }
        indexShopAdapter.notifyDataSetChanged();
        if (isShare == 1) {
            // The 500 ms delay gives the list time to redraw with the new flag before ll_fu_li is
            // turned into a bitmap.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new SaveBillTask().execute();
                }
            }, 500);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_good;
    }

    /**
     * Captures the page and saves it as an image file; the loading dialog stays up from
     * onPreExecute until onPostExecute.
     */
    private class SaveBillTask extends AsyncTask<Void, Integer, File> {
        private Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            BaseDialog.showDialogLoading(mContext, "");
            try {
                // Drawn on the UI thread; only the file is written in the background.
                bitmap = ImageTool.convertViewToBitmapSmall(ll_fu_li);
            } catch (Exception e) {
                bitmap = null;
            }
        }

        @Override
        protected File doInBackground(Void... voids) {
            File file = null;
            try {
                // A failed capture leaves bitmap null, which yields a null file that onPostExecute
                // reports as a failure.
                if (bitmap == null) return null;
                // The current time in the name gives each share its own file in the disk cache
                // directory.
                path = FileUtil.getDiskCacheDir(mContext) + "invite_share_"
                        + DateUtil.getTimeMillis() + ".png";
                file = ImageTool.saveImageToFile(mContext, bitmap, path);
            } catch (Exception e) {
                // 截图失败时返回 null
            }
            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            BaseDialog.dismissDialog();
            // Both outcomes reset the share flag to 0, which redraws the list without starting
            // another capture.
            if (file == null) {
                BaseToast.showToast(mContext, "截图失败");
                setSharePrice(0);
                return;
            }
            setSharePrice(0);
            Intent intent = new Intent(mContext, ShareImageActivity.class);
            // The receiving screen gets the saved file's path under the "path" key.
            intent.putExtra("path", path);
            startActivity(intent);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }
}
