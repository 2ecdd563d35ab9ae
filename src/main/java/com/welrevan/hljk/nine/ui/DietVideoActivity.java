/*
 * Shows a diet video screen with a one-row header for the group passed in the launch intent, above
 * a tab strip and a ViewPager2 of fragments. setInitView reads the "hourRange" and "groupInfo"
 * extras, fills the header and calls initVpData, which installs a single placeholder tab holding a
 * DietVideoFragment. When a result with code 0 reaches showData, setVpData rebuilds the pager with
 * one SportVideoFragment tab per video type. Both builders clear and refill the shared
 * fragmentList and titleList, then give the pager a fresh adapter and tab mediator.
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
import com.welrevan.hljk.nine.adapter.DietVideoTopAdapter;
import com.welrevan.hljk.nine.adapter.RecyclerFragmentAdapter;
import com.welrevan.hljk.nine.entity.SportVideoType;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.nine.stub.ConflictRecyclerView;
import com.welrevan.hljk.nine.stub.NestedScrollLayout;
import com.welrevan.hljk.nine.ui.fragment.DietVideoFragment;
import com.welrevan.hljk.nine.ui.fragment.SportVideoFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DietVideoActivity extends BaseActivity {


    @BindView(R.id.nsl_body)
    NestedScrollLayout nsl_body;
    @BindView(R.id.crv_top)
    ConflictRecyclerView crv_top;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_view)
    ViewPager2 viewPager;
    @BindView(R.id.iv_back_finish)
    ImageView iv_back_finish;
    @BindView(R.id.tv_float_title)
    TextView tv_float_title;

    /**
     * Pages for the pager, kept index for index with titleList; each builder clears and refills it
     * before wrapping it in a new RecyclerFragmentAdapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ViewPagerAdapter fragmentAdapter;
    private List<String> titleList;
    /**
     * Passed to the header adapter and to every fragment; setInitView overwrites this empty
     * default with the intent extra, which is null when the extra is absent.
     */
    private String hourRange="";


    private List<SportVideoType> typeList = new ArrayList<>();
    private HomeLifeArticleGroup groupInfo;
    private PresenterNine presenterNine;

    @Override
    public int getLayoutId() {
        return R.layout.activity_diet_video;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_finish:
                finish();
                break;
        }
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();
    }
    @Override
    public void setInitView() {
        iv_back_finish.setOnClickListener(this);
        presenterNine = new PresenterNine(this);

        hourRange = getIntent().getStringExtra("hourRange");
        Serializable serializable = getIntent().getSerializableExtra("groupInfo");
        if (serializable != null) {
            groupInfo = (HomeLifeArticleGroup) serializable;
        }
        // Without group info the method stops here, so neither the header nor the pager gets an
        // adapter and no tabs are created.
        if(groupInfo ==null){
            return;
        }
        tv_float_title.setText(groupInfo.getName());
        // The header is a list holding exactly one item, the group itself.
        List<HomeLifeArticleGroup> topList = new ArrayList<>();
        topList.add(groupInfo);
        DietVideoTopAdapter topAdapter = new DietVideoTopAdapter(topList);
        topAdapter.setRangeName(hourRange);

        // Registering the id makes the adapter send taps on that child view to the listener below,
        // which closes the screen like the back arrow.
        topAdapter.addChildClickViewIds(R.id.iv_finish);
        topAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_finish) {
                    finish();
                }
            }
        });
        crv_top.setLayoutManager(new LinearLayoutManager(DietVideoActivity.this, LinearLayoutManager.VERTICAL, false));
        crv_top.setAdapter(topAdapter);
        initVpData();
    }




    @Override
    public void showData(int i, Object o) {
        // Results can arrive after the activity has started finishing; the views are not touched
        // then.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        if (i == 0) {
            // Code 0 carries the list of video types; the cast is unchecked, and a null list
            // leaves the current pager as it is.
            typeList = (List<SportVideoType>) o;
            if (typeList != null) {
                setVpData();
            }
        }
    }

    /**
     * Builds the pager shown before any type list arrives: one tab titled "1" holding a
     * DietVideoFragment for hourRange.
     */
    public void initVpData() {

        if (titleList == null) {
            titleList = new ArrayList<>();
        }
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        if (typeList == null) {
            typeList = new ArrayList<>();
        }
        fragmentList.clear();
        titleList.clear();
        String str = "1";
        titleList.add(str);
        fragmentList.add(DietVideoFragment.getInstance(hourRange));
        // The titles are copied into a fixed array because the tab strategy runs later, when
        // attach() creates the tabs, so later clears of titleList do not change these labels.
        final String[] strArr = new String[titleList.size()];
        titleList.toArray(strArr);
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(new RecyclerFragmentAdapter(this, fragmentList));
        // attach() creates one tab per adapter item and names tab n with strArr[n], keeping tabs
        // and pages in step.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(strArr[position]);
            }
        }).attach();
    }
    /**
     * Replaces the pager contents with one tab per SportVideoType in list order; for example,
     * three types give three tabs titled with their type names, each fragment built from that
     * type's id plus hourRange.
     */
    public void setVpData() {

        if (titleList == null) {
            titleList = new ArrayList<>();
        }
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        if (typeList == null) {
            typeList = new ArrayList<>();
        }
        fragmentList.clear();
        titleList.clear();

        for(SportVideoType type:typeList){
            titleList.add(type.getVideo_type_name());
            fragmentList.add(SportVideoFragment.getInstance(type.getId(),hourRange));
        }
        final String[] strArr = new String[titleList.size()];
        titleList.toArray(strArr);
        // The off-screen limit equals the page count, so with three types all three category pages
        // stay built once created.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(new RecyclerFragmentAdapter(this, fragmentList));
        // A new mediator is attached for the new adapter so the tab strip is rebuilt from the
        // fresh strArr.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(strArr[position]);
            }
        }).attach();
    }


    @Override
    public void setOthers() {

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
