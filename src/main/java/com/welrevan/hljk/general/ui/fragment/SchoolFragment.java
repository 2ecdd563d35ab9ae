/*
 * Builds the school page: a horizontal category strip above a ViewPager that holds one
 * SchoolListFragment per category, plus a button that saves a snapshot of the page as an image.
 * setInitView asks PresenterGeneral for the categories as method type 1. showData selects the
 * first category and hands the list to setVpData, which rebuilds both the strip and the pages.
 * Strip taps and page swipes each leave exactly one category flagged as selected, so the two stay
 * in step. The share button checks login and write permission, and then SaveBillTask renders
 * cl_xt, writes it to a cache file and opens ShareImageActivity with the file path.
 */
package com.welrevan.hljk.general.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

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
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.general.adapter.SchoolTypeAdapter;
import com.welrevan.hljk.general.adapter.ViewPagerAdapter;
import com.welrevan.hljk.general.entity.SchoolTypeBean;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.general.util.FileUtil;
import com.welrevan.hljk.general.util.PermissionsManager;
import com.welrevan.hljk.mine.ui.activity.ShareImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 学堂界面
 */
public class SchoolFragment extends BaseFragment {

    @BindView(R.id.rv_school)
    RecyclerView rv_school;

    @BindView(R.id.vp_school)
    ViewPager vp_school;

    @BindView(R.id.iv_xt_share)
    ImageView iv_xt_share;//保存

    @BindView(R.id.cl_xt)
    ConstraintLayout cl_xt;

    PresenterGeneral presenterGeneral;

    private List<String> titleList;
    private ArrayList<Fragment> fragmentList;
    private ViewPagerAdapter fragmentAdapter;

    private SchoolTypeAdapter typeAdapter;

    public boolean isFirstLoad = true;


    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_school;
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void setInitView() {
        presenterGeneral = new PresenterGeneral(this);
        presenterGeneral.getSchoolCategory(1);
        rv_school.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        typeAdapter = new SchoolTypeAdapter(mContext);
        rv_school.setAdapter(typeAdapter);

        iv_xt_share.setOnClickListener(this);


        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Tapping the category that is already selected does nothing.
                if (typeAdapter.getData().get(position).isSelect()) {
                    return;
                }

                // Clears every flag first, so that exactly one category ends up selected.
                for (SchoolTypeBean data : typeAdapter.getData()) {
                    data.setSelect(false);
                }

                typeAdapter.getData().get(position).setSelect(true);
                typeAdapter.notifyDataSetChanged();
                // Changing the page also fires onPageSelected, which repeats the same selection
                // there.
                vp_school.setCurrentItem(position);

            }
        });


        vp_school.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip in step when the user swipes between pages.
                for (SchoolTypeBean data : typeAdapter.getData()) {
                    data.setSelect(false);
                }

                typeAdapter.getData().get(position).setSelect(true);
                typeAdapter.notifyDataSetChanged();
                // Brings the category before the selected one into view, so its left neighbour
                // shows too; e.g. page 3 scrolls to 2, while page 0 has no neighbour and scrolls
                // to itself.
                if (position > 0) {
                    rv_school.scrollToPosition(position - 1);
                } else {
                    rv_school.scrollToPosition(position);
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_xt_share:
                if (!UserPrefs.isLogin()) {
                    toLogin();
                    return;
                }

                // Writing the poster file needs storage permission, and a refusal only shows a
                // toast.
                new PermissionsManager(mContext).onWriteDate(isPass -> {
                    if (isPass) {
                        new SaveBillTask().execute();
                    } else {
                        toastMsg("未授权数据存储权限，将会导致您无法分享海报");
                    }
                });


                break;
        }

    }

    @Override
    public void showData(int methodType, Object data) {
        if (mContext != null && !mContext.isDestroyed() && !mContext.isFinishing()) {

            switch (methodType) {
                case 1:
                    // The list must be non-empty, because its first entry is selected with no
                    // check.
                    List<SchoolTypeBean> typeList = (List<SchoolTypeBean>) data;
                    typeList.get(0).setSelect(true);
                    setVpData(typeList);
                    break;

            }
        }
    }


    public void refresh() {
        isFirstLoad = false;
    }


    public void setVpData(List<SchoolTypeBean> typeList) {

        // The title and page lists are reused and cleared, so a repeated call rebuilds the pages
        // instead of adding to them.
        typeAdapter.setNewInstance(typeList);
        if (titleList == null) {
            titleList = new ArrayList<>();
        }
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        fragmentList.clear();
        titleList.clear();

        for (SchoolTypeBean info : typeList) {
            titleList.add(info.getTitle());
            // Each page receives the category's sub-category list and the category id.
            fragmentList.add(SchoolListFragment.getInstance(info.getItem(), info.getId()));
        }


        fragmentAdapter = new ViewPagerAdapter(getChildFragmentManager(), titleList, fragmentList);
        vp_school.setAdapter(fragmentAdapter);
        // The limit equals the page count, so every page stays alive once it has been created.
        vp_school.setOffscreenPageLimit(fragmentList.size());

    }

    //保存截图
    private String path;

    /**
     * Renders cl_xt on the UI thread in onPreExecute, writes the PNG in doInBackground, then hides
     * the loading dialog and opens the preview. A failure at any step ends in a null file and a
     * failure toast. The outer path field carries the saved location from doInBackground to
     * onPostExecute.
     */
    private class SaveBillTask extends AsyncTask<Void, Integer, File> {
        private Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            BaseDialog.showDialogLoading(mContext, "");
            try {
                // Drawn on the UI thread; only the file is written in the background.
                bitmap = ImageTool.convertViewToBitmapSmall(cl_xt);
            } catch (Exception e) {
                // A failed render leaves bitmap null, and doInBackground turns that into a null
                // result.
                bitmap = null;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected File doInBackground(Void... params) {
            try {
                if (bitmap == null) return null;
                // The file name carries a timestamp, so each snapshot becomes a new file in the
                // disk cache directory.
                path = FileUtil.getDiskCacheDir(mContext) + "invite_share_" + DateUtil.getTimeMillis() + ".png";
                return ImageTool.saveImageToFile(mContext, bitmap, path);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            // The dialog is dismissed on success and on failure alike.
            BaseDialog.dismissDialog();
            // The preview starts only while the fragment is still attached, because startActivity
            // needs a host.
            if (file == null) {
                BaseToast.showToast(mContext, "截图失败");
            } else if (isAdded()) {
                //跳转到预览页面
                Intent intent = new Intent(mContext, ShareImageActivity.class);
                intent.putExtra("path", path);
                startActivity(intent);
            }


        }
    }
}
