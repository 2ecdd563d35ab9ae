/*
 * Main shop screen made of a search entry, a seckill section with a live countdown, a group-buy
 * strip, a cart badge, and category tabs kept in step with a ViewPager of ShopContentFragment
 * pages. setInitView sends the category, seckill, group-buy and cart-count requests, and each
 * result comes back in showData keyed by flag: 0 seckill, 1 cart count, 2 categories, 3 group-buy.
 * Tab clicks move the pager and pager swipes move the tab selection. Sharing checks login and
 * storage permission, switches the current page into share display, waits 500 ms, runs
 * SaveBillTask to capture cl_sc, then restores the page and opens ShareImageActivity with the
 * saved file.
 */
package com.welrevan.hljk.general.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.util.DateUtil;
import cn.melvalix.library.baseui.util.ImageTool;
import cn.melvalix.library.network.UserPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fendelio.common.utils.CommonUtil;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.general.adapter.GroupGoodAdapter;
import com.welrevan.hljk.general.adapter.ViewPagerAdapter;
import com.welrevan.hljk.general.util.FileUtil;
import com.welrevan.hljk.general.util.PermissionsManager;
import com.welrevan.hljk.mine.ui.activity.ShareImageActivity;
import com.welrevan.hljk.shop.adapter.ShopClassAdapter;
import com.welrevan.hljk.shop.adapter.ShopMiaoShaAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.ShopCarNum;
import com.welrevan.hljk.shop.entity.ShopMiaoSha;
import com.welrevan.hljk.shop.entity.VoGoodsCategory;
import com.welrevan.hljk.shop.entity.VoGoodsData;
import com.welrevan.hljk.shop.ui.activity.GoodsCarActivity;
import com.welrevan.hljk.shop.ui.activity.GoodsDetailActivity;
import com.welrevan.hljk.shop.ui.activity.GroupGoodActivity;
import com.welrevan.hljk.shop.ui.activity.MiaoShaActivity;
import com.welrevan.hljk.shop.ui.activity.MiaoShaGoodActivity;
import com.welrevan.hljk.shop.ui.activity.SearchActivity;
import com.welrevan.hljk.utils.ItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 商城页面 */
public class ShopFragment extends BaseFragment implements OnRefreshListener {

    /* 控件 */
    @BindView(R.id.tv_search_content) TextView tv_search_content; // 搜索框
    @BindView(R.id.srl_shop) SmartRefreshLayout srl_shop; // 刷新控件
    /**
     * The view drawn into the share image by SaveBillTask.
     */
    @BindView(R.id.cl_sc) ConstraintLayout cl_sc;

    // 秒杀
    @BindView(R.id.cl_ms) LinearLayout cl_ms; // 秒杀布局
    @BindView(R.id.tv_ms_shi) TextView tv_ms_shi; // 小时
    @BindView(R.id.tv_ms_fen) TextView tv_ms_fen; // 分钟
    @BindView(R.id.tv_ms_miao) TextView tv_ms_miao; // 秒
    @BindView(R.id.rv_shop_ms) RecyclerView rv_shop_ms; // 秒杀列表

    @BindView(R.id.iv_sc_share) ImageView iv_sc_share; // 分享图标

    // 团购
    @BindView(R.id.cl_tg) LinearLayout cl_tg; // 团购布局
    @BindView(R.id.rv_shop_tg) RecyclerView rv_shop_tg; // 团购列表

    // 购物车
    @BindView(R.id.header_ic_card) TextView header_ic_card;
    @BindView(R.id.tv_card_num) TextView tv_card_num;
    // 分类
    @BindView(R.id.rv_shop_classify) RecyclerView rv_shop_classify; // 店铺分类
    @BindView(R.id.vp_goods) ViewPager vp_goods; // viewPager
    /**
     * Each item carries a select flag; the click and page-change handlers keep exactly one item
     * selected.
     */
    ShopClassAdapter classAdapter;
    // 数据源
    private List<String> titleList;
    private ArrayList<Fragment> fragmentList;

    PresenterShop presenterShop;

    private ShopMiaoShaAdapter miaoShaAdapter;
    private GroupGoodAdapter groupGoodAdapter;

    // 秒杀数据与定时器
    private ShopMiaoSha data;
    private CountDownTimer timer;
    private int currentPosition = 0;

    /**
     * The first onResume is skipped because setInitView has just requested the same seckill, group
     * list and cart count.
     */
    private boolean first = true;



    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_shop;
    }

    @Override
    public void setInitView() {

        EventBus.getDefault().register(this);

        // 获取店铺分类
        presenterShop = new PresenterShop(this);
        // The result arrives in showData under flag 2 and builds the tabs and pages; later
        // refreshes do not request categories again.
        presenterShop.getMallCategory(2);


        // The method reference and the plain listener on iv_sc_share both lead into the same
        // onClick switch.
        header_ic_card.setOnClickListener(this::onClick);

        iv_sc_share.setOnClickListener(this);

        // 获取秒杀
        presenterShop.getMallMiaoSha();

        // 获取团购
        presenterShop.getGoodsGroupList(3, false, 1, "1");

        // The cart count is requested only when logged in; otherwise the badge keeps whatever
        // state it already had.
        if(UserPrefs.isLogin()) {
            // 获取购物车数量
            presenterShop.getCartCount();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        // Stops the countdown so onTick and onFinish no longer run after the fragment is
        // destroyed.
        cancelTimer();
    }

    @Override
    public void setOthers() {
        srl_shop.setEnableRefresh(true);
        // Only pull-to-refresh is enabled here; paging inside each category is handled by the
        // ShopContentFragment pages.
        srl_shop.setEnableLoadMore(false);
        srl_shop.setOnRefreshListener(this);

        tv_search_content.setOnClickListener(this::onClick); // 搜索
        cl_ms.setOnClickListener(this::onClick); // 秒杀
        cl_tg.setOnClickListener(this::onClick); // 团购

        // 店铺分类
        rv_shop_classify.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        classAdapter = new ShopClassAdapter();
        rv_shop_classify.setAdapter(classAdapter);
        classAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the tab that is already selected does nothing. Otherwise selection moves
                // to the tapped tab and the pager follows, and onPageSelected then sees that tab
                // already selected and returns, so the two handlers do not trigger each other
                // again.
                if(classAdapter.getData().get(position).isSelect()) {
                    return;
                }

                for (int i = 0; i < classAdapter.getData().size(); i++) {
                    classAdapter.getData().get(i).setSelect(false);
                }
                classAdapter.getData().get(position).setSelect(true);
                classAdapter.notifyDataSetChanged();

                vp_goods.setCurrentItem(position);
            }
        });

        vp_goods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe reaches this point with the new tab still unselected; a tab click has
                // already selected it, so nothing is repeated.
                if(classAdapter.getData().get(position).isSelect()) {
                    return;
                }

                for (int i = 0; i < classAdapter.getData().size(); i++) {
                    classAdapter.getData().get(i).setSelect(false);
                }
                classAdapter.getData().get(position).setSelect(true);
                classAdapter.notifyDataSetChanged();

                // Brings the newly selected tab into view in the horizontal strip.
                rv_shop_classify.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_content: // 搜索
                Intent intent = new Intent(mContext, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.cl_ms: // 秒杀
                Intent intentMs = new Intent(mContext, MiaoShaActivity.class);
                // Passes the id of the session stored by showData flag 0.
                intentMs.putExtra("id", data.getId());
                startActivity(intentMs);
                break;
            case R.id.cl_tg: // 团购列表
                Intent intentTg = new Intent(mContext, GroupGoodActivity.class);
                startActivity(intentTg);
                break;
            case R.id.header_ic_card: // 购物车
                // The cart and share actions both send a logged-out user to toLogin instead.
                if(!UserPrefs.isLogin()) {
                    toLogin();
                    return;
                }
                GoodsCarActivity.actionStart(mContext);
                break;
            case R.id.iv_sc_share: // 分享
                if(!UserPrefs.isLogin()) {
                    toLogin();
                    return;
                }
                PermissionsManager permissionsManager = new PermissionsManager(mContext);
                permissionsManager.onWriteDate(has -> {
                    if (has) {
                        ShopContentFragment page = currentPage();
                        if (page != null) {
                            // The current category page switches its items to share display (flag
                            // 1) before capture, and SaveBillTask switches them back.
                            page.setSharePrice(1);
                        }

                        Handler handler = new Handler();
                        Runnable r = new Runnable() {
                            public void run() {
                                new SaveBillTask().execute();
                            }
                        };
                        // The 500 ms delay lets the list redraw with the share flag before
                        // SaveBillTask draws cl_sc.
                        handler.postDelayed(r, 500);
                    } else {
                        // Without storage permission no screenshot is attempted.
                        toastMsg("未授权数据存储权限，将会导致您无法分享海报");
                    }
                });
                break;
        }
    }

    @Override
    public void showData(int flag, Object object) {
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }

        // The refresh indicator stops on the first response of any flag, so a pull-to-refresh can
        // end before all four requests have returned.
        if(srl_shop != null) {
            srl_shop.finishRefresh();
            srl_shop.finishLoadMore();
        }

        switch (flag) {
            case 0: // 秒杀
                if(object != null) {
                    List<ShopMiaoSha> list = (List<ShopMiaoSha>) object;
                    if(list.size() > 0) {
                        data = list.get(0);

                        // remain_time is a count of seconds in a string. If it is empty or
                        // CommonUtil.getInt reads it as 0, the section is hidden and the timer
                        // stopped. For example, "3600" shows the section with a one-hour
                        // countdown.
                        if(TextUtils.isEmpty(data.getRemain_time()) || CommonUtil.getInt(data.getRemain_time(), 0) == 0) {
                            cl_ms.setVisibility(View.GONE);
                            cancelTimer();
                        }else {
                            cl_ms.setVisibility(View.VISIBLE);
                            setTimer(CommonUtil.getInt(data.getRemain_time(), 0));
                        }
                    }else {
                        // An empty list hides the section, but data keeps the previous session.
                        cl_ms.setVisibility(View.GONE);
                        cancelTimer();
                    }
                }else {
                    cancelTimer();
                    cl_ms.setVisibility(View.GONE);
                }

                break;
            case 1: // 购物车数量
                if(object != null) {
                    // The count is unboxed from the result object; a value of 0 or less hides the
                    // badge.
                    int num = (int) object;
                    if(num > 0) {
                        tv_card_num.setVisibility(View.VISIBLE);
                        tv_card_num.setText(num + "");
                    }else {
                        tv_card_num.setVisibility(View.GONE);
                    }
                }

                break;
            case 2: // 分类
                if(object != null) {
                    List<VoGoodsCategory> list = (List<VoGoodsCategory>) object;
                    setVpData(list);
                }
                break;
            case 3: // 团购
                if(object != null) {
                    List<VoGoodsData> list = (List<VoGoodsData>) object;
                    if(list.size() > 0) {
                        cl_tg.setVisibility(View.VISIBLE);

                        // Layout manager, divider and click listener are set only on the first
                        // non-empty result; later results just replace the data, so the divider is
                        // added once.
                        if(groupGoodAdapter == null) {
                            groupGoodAdapter = new GroupGoodAdapter(mContext);
                            groupGoodAdapter.setNewInstance(list);
                            rv_shop_tg.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                            ItemDecoration mDivider = new ItemDecoration(mContext, R.drawable.shape_recycler_divider_tr_10);
                            mDivider.setDrawBorderLeftAndRight(true);
                            rv_shop_tg.addItemDecoration(mDivider);
                            rv_shop_tg.setAdapter(groupGoodAdapter);
                            groupGoodAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                    // The goods id is read from the adapter's current data at
                                    // click time and passed to GoodsDetailActivity as a String.
                                    GoodsDetailActivity.actionStart(mContext, groupGoodAdapter.getData().get(position).getGoods_id() + "");
                                }
                            });
                        }else {
                            groupGoodAdapter.setNewInstance(list);
                        }
                    }else {
                        // An empty or null result hides the whole group-buy strip.
                        cl_tg.setVisibility(View.GONE);
                    }
                }else {
                    cl_tg.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes, a pull-to-refresh or the countdown ending refetch the seckill, the group
        // list and cart count. Categories are not refetched.
        if(first) {
            first = false;
            return;
        }

        // Guards the refetch while presenterShop is still null; onRefresh and the timer's onFinish
        // also enter through this method.
        if(presenterShop == null) {
            return;
        }

        // 获取秒杀
        presenterShop.getMallMiaoSha();

        // 获取团购
        presenterShop.getGoodsGroupList(3, false, 1, "1");

        if(UserPrefs.isLogin()) {
            presenterShop.getCartCount();
        }
    }

    public void setVpData(List<VoGoodsCategory> list) {
        // The lists are created on first use so that currentPage can compare against fragmentList.
        if (titleList == null) titleList = new ArrayList<>();
        if (fragmentList == null) fragmentList = new ArrayList<>();

        // An empty or null category list leaves the tabs and pager untouched.
        if(list == null || list.size() == 0) {
            return;
        }

        // Preselects the first tab to match the pager's initial page 0.
        list.get(0).setSelect(true);
        classAdapter.setNewInstance(list);

        for (VoGoodsCategory tab : list) {
            titleList.add(tab.getName());
            // One page per category, created with that category's id.
            fragmentList.add(ShopContentFragment.getInstance(tab.getId()));
        }
        vp_goods.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), titleList, fragmentList));
        // Keeps every category page alive instead of only the neighbours of the current one.
        vp_goods.setOffscreenPageLimit(titleList.size());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reuses the onResume refetch of seckill, group-buy and cart count; first is already false
        // by the time a pull can happen.
        onResume();

        ShopContentFragment page = currentPage();
        if (page != null) {
            // Reloads the visible category page from page 1; passing null makes its second request
            // argument false.
            page.onRefresh(null);
        }
    }

    /**
     * The category page on screen, or null while the category list is null or empty.
     */
    private ShopContentFragment currentPage() {
        int i = vp_goods.getCurrentItem();
        // Returns null while fragmentList is null or shorter than the current index. The cast
        // holds because setVpData adds only ShopContentFragment pages.
        return fragmentList != null && i < fragmentList.size() ? (ShopContentFragment) fragmentList.get(i) : null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodActionEvent(ShopCarNum event) {
        // Any ShopCarNum event refetches the badge count when logged in.
        if(UserPrefs.isLogin()) {
            presenterShop.getCartCount();
        }
    }

    /**
     * time is in seconds. onTick writes the hours, minutes and seconds left; onFinish refetches
     * through onResume when the sale period ends.
     */
    private void setTimer(int time) {
        // Any running countdown is cancelled first, so only one timer writes to the clock views.
        cancelTimer();
        // time is seconds, converted to milliseconds, ticking once per second; for example, 3725
        // gives 3,725,000 ms.
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Expects getShiFenMiao to return three colon-separated fields, used in order for
                // hours, minutes and seconds.
                String[] times = CommonUtil.getShiFenMiao(millisUntilFinished / 1000).split(":");
                tv_ms_shi.setText(times[0]);
                tv_ms_fen.setText(times[1]);
                tv_ms_miao.setText(times[2]);
            }

            @Override
            public void onFinish() {
                // When the session ends, onResume fetches the next seckill data, which can hide
                // the section or start a new countdown.
                onResume();
            }
        }.start();

        // 秒杀列表
        if(miaoShaAdapter == null) {
            miaoShaAdapter = new ShopMiaoShaAdapter(mContext);
            miaoShaAdapter.setNewInstance(data.getSeckill_goods());
            rv_shop_ms.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            ItemDecoration mDivider = new ItemDecoration(mContext, R.drawable.shape_recycler_divider_tr_10);
            mDivider.setDrawBorderLeftAndRight(true);
            rv_shop_ms.addItemDecoration(mDivider);
            rv_shop_ms.setAdapter(miaoShaAdapter);
            miaoShaAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Opens the goods with both the item's goods id and the current session id
                    // from data.
                    MiaoShaGoodActivity.actionStart(mContext, miaoShaAdapter.getData().get(position).getGoods_id() + "", data.getId());
                }
            });
        }else {
            miaoShaAdapter.setNewInstance(data.getSeckill_goods());
        }
    }

    private void cancelTimer() {
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Set in doInBackground and read in onPostExecute for the intent extra.
     */
    private String path;
    /**
     * Captures cl_sc as a bitmap on the main thread and saves it as a PNG in the cache directory
     * off it. Any exception yields null, which onPostExecute reports as a failed screenshot.
     */
    class SaveBillTask extends AsyncTask<Void, Integer, File> {
        /**
         * Drawn in onPreExecute and saved in doInBackground; null there means the capture failed.
         */
        private Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog stays up until onPostExecute dismisses it, whether saving
            // succeeds or fails.
            BaseDialog.showDialogLoading(mContext, "");
            try {
                // Drawn on the UI thread; only the file is written in the background.
                bitmap = ImageTool.convertViewToBitmapSmall(cl_sc);
            } catch (Exception e) {
                bitmap = null;
            }
        }

        @Override
        protected File doInBackground(Void... params) {
            try {
                // 生成截图，需要耗时操作
                if (bitmap == null) return null;
                // 保存图片到缓存目录
                path = FileUtil.getDiskCacheDir(mContext) + "invite_share_" + DateUtil.getTimeMillis() + ".png";
                return ImageTool.saveImageToFile(mContext, bitmap, path);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            BaseDialog.dismissDialog();
            ShopContentFragment page = currentPage();
            if (page != null) {
                // Switches the page back to normal display (flag 0) whether or not the file was
                // saved.
                page.setSharePrice(0);
            }
            if (file == null) {
                // A null file, from a failed capture or a failed save, shows the failure toast.
                BaseToast.showToast(mContext, "截图失败");
            } else if (isAdded()) {
                Intent intent = new Intent(mContext, ShareImageActivity.class);
                intent.putExtra("path", path);
                startActivity(intent);
            }
        }
    }

}
