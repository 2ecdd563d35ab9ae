/*
 * Shows one workout group's header and a tabbed pager of its video categories. setInitView reads
 * the hour range and the group from the intent, fills a one-row header list with the group, and
 * asks PresenterNine for the category list under flag 0. showData takes that list and calls
 * setVpData, which builds one SportVideoFragment per category and links the tabs to the pager.
 * Without a group extra no request is made and the pager stays empty.
 */
package com.welrevan.hljk.nine.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.adapter.ViewPagerAdapter;
import com.welrevan.hljk.general.entity.HomeLifeArticleGroup;
import com.welrevan.hljk.nine.adapter.RecyclerFragmentAdapter;
import com.welrevan.hljk.nine.adapter.SportVideoTopAdapter;
import com.welrevan.hljk.nine.entity.SportVideoType;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.nine.stub.ConflictRecyclerView;
import com.welrevan.hljk.nine.stub.NestedScrollLayout;
import com.welrevan.hljk.nine.ui.fragment.SportVideoFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SportVideoActivity extends BaseActivity {
    @BindView(R.id.nsl_body)
    NestedScrollLayout nsl_body;//滑动大布局
    @BindView(R.id.crv_top)
    ConflictRecyclerView crv_top;//头部视频介绍
    @BindView(R.id.iv_back_finish)
    ImageView iv_back_finish;
    //运动类型分页
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_view)
    ViewPager2 viewPager;

    @BindView(R.id.tv_float_title)
    TextView tv_float_title;

    private PresenterNine presenterNine;

    /**
     * Created lazily in setVpData and kept index-aligned with fragmentList.
     */
    private List<String> titleList;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<SportVideoType> typeList = new ArrayList<>();
    private ViewPagerAdapter fragmentAdapter;
    /**
     * Overwritten by the intent extra in setInitView. It is passed to each fragment and, with 时
     * appended, to the category request.
     */
    private String hourRange = "";

    private HomeLifeArticleGroup groupInfo;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_finish:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(SportVideoActivity.this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sport_video;
    }

    @Override
    public void setInitView() {
        iv_back_finish.setOnClickListener(this);
        presenterNine = new PresenterNine(this);
        //时间段
        hourRange = getIntent().getStringExtra("hourRange");
        //标题信息
        Serializable item = getIntent().getSerializableExtra("groupInfo");
        // A non-null extra of another type would throw ClassCastException on this cast.
        if (null != item) {
            groupInfo =  (HomeLifeArticleGroup) item;
        }
        // Stops before the title, the header list and the category request, so none of them are
        // filled.
        if(groupInfo==null){
            return;
        }
        tv_float_title.setText(groupInfo.getName());
        //设置运动信息
        List<HomeLifeArticleGroup> sportViderList = new ArrayList<>();
        sportViderList.add(groupInfo);
        SportVideoTopAdapter sportVideoTopAdapter=new SportVideoTopAdapter(sportViderList);
        sportVideoTopAdapter.addChildClickViewIds(R.id.iv_finish);
        sportVideoTopAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.iv_finish){
                    finish();
                }
            }
        });
        crv_top.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        crv_top.setAdapter(sportVideoTopAdapter);
        //运动类型
        presenterNine.getSportVideoTypes(0, hourRange + "时");
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void showData(int flag, Object object) {
        // Drops results that arrive once the activity is finishing or destroyed, so no views are
        // touched after teardown.
        if (mContext != null && !mContext.isDestroyed() && !mContext.isFinishing()) {
            switch (flag) {
                case 0:
                    // A null or empty list skips setVpData and leaves any existing tabs unchanged.
                    typeList = (List<SportVideoType>) object;
                    if (typeList != null && typeList.size() > 0) {
                        setVpData();
                    }
                    break;

            }

        }
    }

    public void setVpData() {
        //设置标题信息
        if (titleList == null) {
            titleList = new ArrayList<>();
        }

        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }

        if (typeList == null) {
            typeList = new ArrayList<>();
        }

        // Both lists are cleared and refilled in one loop, so title i, fragment i and tab i always
        // describe the same category.
        fragmentList.clear();
        titleList.clear();

        for (SportVideoType sportVideoType : typeList) {
            titleList.add(sportVideoType.getVideo_type_name());
            fragmentList.add(SportVideoFragment.getInstance(sportVideoType.getId(), hourRange));
        }


        // The array is a snapshot for the tab callback; later rebuilds of titleList do not change
        // tabs attached here.
        final String[] titleArray = new String[titleList.size()];
        titleList.toArray(titleArray);

        if (viewPager == null || fragmentList == null) {
            return;
        }

        // Keeps every category page alive. ViewPager2 rejects a limit of 0, and showData avoids
        // that by calling this only with a non-empty list.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(new RecyclerFragmentAdapter(this, fragmentList));

        // attach creates one tab per adapter page and labels tab position p with titleArray[p].
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(titleArray[position]);
            }
        }).attach();

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();

    }


}
