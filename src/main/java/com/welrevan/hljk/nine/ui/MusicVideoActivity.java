/*
 * Shows a music video screen: a one-item header built from the "groupInfo" extra, then a
 * ViewPager2 holding a single MusicVideoFragment tab. After the pager is built, setInitView
 * registers an inner receiver for a completion action. Each such broadcast makes the receiver call
 * initPosition on the first fragment and report a play through PresenterNine. onDestroy
 * unregisters the receiver, and showData ignores presenter results.
 */
package com.welrevan.hljk.nine.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.AppConstants;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.adapter.ViewPagerAdapter;
import com.welrevan.hljk.general.entity.HomeLifeArticleGroup;
import com.welrevan.hljk.nine.adapter.MusicVideoTopAdapter;
import com.welrevan.hljk.nine.adapter.RecyclerMusicFragmentAdapter;
import com.welrevan.hljk.nine.entity.SportVideoType;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.nine.stub.ConflictRecyclerView;
import com.welrevan.hljk.nine.stub.NestedScrollLayout;
import com.welrevan.hljk.nine.ui.fragment.MusicVideoFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MusicVideoActivity extends BaseActivity {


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
     * Typed as MusicVideoFragment rather than Fragment so the receiver can call initPosition on
     * the page directly.
     */
    private List<MusicVideoFragment> fragmentList = new ArrayList<>();
    private ViewPagerAdapter fragmentAdapter;
    private List<String> titleList;
    private String hourRange="";


    private List<SportVideoType> typeList = new ArrayList<>();
    private HomeLifeArticleGroup groupInfo;
    private PresenterNine presenterNine;

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_video;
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

        // Null when the extra is absent, replacing the empty default.
        hourRange = getIntent().getStringExtra("hourRange");
        Serializable serializable = getIntent().getSerializableExtra("groupInfo");
        if (serializable != null) {
            groupInfo = (HomeLifeArticleGroup) serializable;
        }
        // Returning here leaves the header, the pager and the receiver all unset.
        if(groupInfo ==null){
            return;
        }
        tv_float_title.setText(groupInfo.getName());
        List<HomeLifeArticleGroup> topList = new ArrayList<>();
        topList.add(groupInfo);
        MusicVideoTopAdapter topAdapter = new MusicVideoTopAdapter(topList);
        topAdapter.setRangeName(hourRange);

        // Registering the id routes taps on that child view to the listener, which finishes the
        // activity like the back arrow.
        topAdapter.addChildClickViewIds(R.id.iv_finish);
        topAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_finish) {
                    finish();
                }
            }
        });
        crv_top.setLayoutManager(new LinearLayoutManager(MusicVideoActivity.this, LinearLayoutManager.VERTICAL, false));
        crv_top.setAdapter(topAdapter);
        // The pager is built before the receiver is registered, because the receiver reads
        // fragmentList.get(0) and needs that entry to exist.
        initVpData();
        //初始化广播
        musicBroadcast=new MusicBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts carrying this exact action string reach the receiver.
        intentFilter.addAction("MUSIC.ACTION_COMPLATE");
        registerReceiver(musicBroadcast, intentFilter);

    }




    /**
     * Left empty, so results delivered to this screen change nothing on it.
     */
    @Override
    public void showData(int i, Object o) {

    }

    /**
     * Builds the only pager this screen has: one tab titled "1" holding a MusicVideoFragment for
     * hourRange, installed through RecyclerMusicFragmentAdapter.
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
        fragmentList.add(MusicVideoFragment.getInstance(hourRange));
        // The titles are copied to an array because the tab strategy runs later, when attach()
        // creates the tabs.
        final String[] strArr = new String[titleList.size()];
        titleList.toArray(strArr);
        // There is one fragment, so the off-screen limit is 1.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(new RecyclerMusicFragmentAdapter(this, fragmentList));
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(strArr[position]);
            }
        }).attach();
    }

    private MusicBroadcast musicBroadcast;
    /**
     * An inner, non-static class, so it can reach the activity's fragmentList and presenterNine.
     */
    public class MusicBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "MUSIC.ACTION_COMPLATE":
                    Log.e("MusicService", "执行刷新定位");
                    // Index 0 holds the single MusicVideoFragment that initVpData adds before the
                    // receiver is registered.
                    fragmentList.get(0).initPosition();
                    //数据上报
                    presenterNine.musicPlayAdd(1,AppConstants.SERVICE_MUSIC_ID);
                    break;

            }

        }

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

    @Override
    protected void onDestroy() {

        // the receiver is only registered once the group info was present
        if (musicBroadcast != null) {
            // Unregistering here stops later broadcasts from reaching the fragment and presenter
            // of a destroyed activity.
            unregisterReceiver(musicBroadcast);
        }
        super.onDestroy();
    }
}
