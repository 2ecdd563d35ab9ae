/*
 * Shows a paged list of group-buy goods with pull-to-refresh and load-more, and lets a logged-in
 * user share the list as an image. onRefresh and onLoadMore set pagePos and ask PresenterShop for
 * that page. The results return through showData, which replaces the adapter's items for page 1,
 * appends them for later pages, and then ends the refresh state. The share button checks login and
 * storage permission and switches every item into share mode. After a short delay, SaveBillTask
 * captures ll_fu_li to a cache file, restores the items and opens ShareImageActivity with that
 * file's path.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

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
import com.welrevan.hljk.general.util.FileUtil;
import com.welrevan.hljk.general.util.PermissionsManager;
import com.welrevan.hljk.mine.ui.activity.ShareImageActivity;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.VoGoodsData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.List;

public class GroupGoodActivity extends BaseActivity implements OnRefreshLoadMoreListener {//团购列表
    /**
     * This is the view captured into the share image, so whatever it shows at capture time is what
     * gets shared.
     */
    @BindView(R.id.ll_fu_li)
    LinearLayout ll_fu_li;
    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;
    private PresenterShop presenterShop;
    private IndexShopAdapter indexShopAdapter;
    /**
     * Written in doInBackground and read in onPostExecute, where it is passed to
     * ShareImageActivity.
     */
    private String path;

    public int getLayoutId() {
        return R.layout.activity_search_good;
    }

    public void setInitView() {
        setTopBarTitle("团购列表");
        tvBarMore.setVisibility(View.GONE);
        tv_bar_menu.setVisibility(View.VISIBLE);
        tv_bar_menu.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.mipmap.share_icon,0,0);
        tv_bar_menu.setText("分享");
        tv_bar_menu.setTextColor(ContextCompat.getColor(mContext, R.color.color_ef3b17));

        presenterShop = new PresenterShop(this);
        indexShopAdapter = new IndexShopAdapter(false,null);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPublicAll.setAdapter(indexShopAdapter);

        //SmartRefreshLayout设置
        srlPublic.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        // When the first page doesn't fill the screen, pull-up loading stays off, so a short list
        // never asks for page 2.
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        srlPublic.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        srlPublic.setDisableContentWhenLoading(true);//是否在上拉加载的时候禁止列表的操作
        srlPublic.setOnRefreshLoadMoreListener(this);

        // Loads page 1 as soon as the screen opens. srlPublic is non-null here, so the presenter
        // gets true as its second argument, the same as on a user pull.
        onRefresh(srlPublic);
    }

    public void setOthers() {
        tv_bar_menu.setOnClickListener(this);
        indexShopAdapter.setOnItemClickListener(((adapter, view, position) -> {
            VoGoodsData dataBean = indexShopAdapter.getItem(position);
            // The goods id is turned into a string by concatenating it with an empty string.
            GoodsDetailActivity.actionStart(mContext, dataBean.getGoods_id() + "");
        }));
    }

    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes showData replace the list rather than append to it.
        pagePos = 1;
        presenterShop.getGoodsGroupList(0, refreshLayout != null, pagePos,"1");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pagePos = pagePos + 1;
        presenterShop.getGoodsGroupList(0, refreshLayout != null, pagePos,"1");
    }

    @Override
    public void showData(int tag, Object result) {
        // Drops results that arrive after the activity is finishing or destroyed.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) return;
        List<VoGoodsData> dataList;
        // With a null result the method returns without changing the list or the refresh state.
        if (result != null) {
            dataList = (List<VoGoodsData>) result;
            if (pagePos == 1) {
                // An empty first page clears the items and shows an EmptyView instead of keeping
                // stale rows.
                if (dataList.size() == 0) {
                    indexShopAdapter.setNewInstance(null);
                    indexShopAdapter.setEmptyView(new EmptyView(mContext));
                } else {
                    indexShopAdapter.setNewInstance(dataList);
                }
            } else {
                indexShopAdapter.addData(dataList);
            }

            //判断是否显示加载更多视图
            if (dataList.size() < pageNum) {
                srlPublic.finishLoadMoreWithNoMoreData();
            } else {
                srlPublic.resetNoMoreData();
            }

            //刷新关闭
            if (srlPublic != null) {
                srlPublic.finishRefresh();
                srlPublic.finishLoadMore();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bar_menu://分享
                // A logged-out user is sent to login, and no permission is requested.
                if (!UserPrefs.isLogin()) {
                    toLogin();
                    return;
                }
                new PermissionsManager(this).onWriteDate(isAgree -> {
                    if (isAgree) {
                        // Type 1 puts the items into share mode and starts the capture.
                        setSharePrice(1);
                    } else {
                        toastMsg("未授权数据存储权限，将会导致您无法分享海报");
                    }
                });
                break;
        }
    }

    /**
     * Sets the share flag on every item and redraws. An empty list returns at once, so sharing
     * does nothing until goods are loaded.
     */
    private void setSharePrice(int type) {
        if (indexShopAdapter == null || indexShopAdapter.getData().size() == 0)
            return;
        for (int i = 0; i < indexShopAdapter.getData().size(); i++) {
            indexShopAdapter.getData().get(i).setShare(type);
        }
        indexShopAdapter.notifyDataSetChanged();
        if (type == 1) {
            // The 500 ms delay lets the list redraw in share mode before the view is captured. The
            // no-argument Handler posts to the current thread, which is the UI thread here.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new SaveBillTask().execute();
                }
            },500);
        }
    }

    private class SaveBillTask extends AsyncTask<Void, Integer, File> {
        private Bitmap bitBill;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The bitmap is taken in onPreExecute because drawing a view has to happen on the UI
            // thread.
            BaseDialog.showDialogLoading(mContext, "");
            try {
                // Drawn on the UI thread; only the file is written in the background.
                bitBill = ImageTool.convertViewToBitmapSmall(ll_fu_li);
            } catch (Exception e) {
                // If drawing fails, bitBill stays null, doInBackground returns null, and the user
                // sees the screenshot-failed toast.
                bitBill = null;
            }
        }

        @Override
        protected File doInBackground(Void... voids) {
            try {
                if (bitBill == null) return null;
                // The millisecond timestamp in the name gives each capture its own file in the
                // cache directory.
                path = FileUtil.getDiskCacheDir(mContext) + "invite_share_" + DateUtil.getTimeMillis() + ".png";
                return ImageTool.saveImageToFile(mContext, bitBill, path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any exception ends here as null, which onPostExecute reports as a failed screenshot.
            // The items then return to normal mode.
            return null;
        }

        @Override
        protected void onPostExecute(File result) {
            super.onPostExecute(result);
            BaseDialog.dismissDialog(); //取消对话框
            if (result == null) {
                BaseToast.showToast(mContext, "截图失败");
                setSharePrice(0);
            } else {
                // Items return to normal mode once the capture has finished.
                setSharePrice(0);
                Intent intent = new Intent(mContext, ShareImageActivity.class);
                // path is the field that doInBackground set for this capture.
                intent.putExtra("path", path);
                startActivity(intent);
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }
}
