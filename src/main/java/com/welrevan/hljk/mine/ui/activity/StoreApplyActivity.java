/*
 * Shows the store applications in three pages of StoreApplyFragment, pending (status "1"),
 * rejected (status "3") and approved (status "2"), inside a ViewPager kept in step with a
 * RadioGroup. The page index and the radio button follow each other in both directions. The page
 * to open comes from the "defaultTab" extra. A receiver for UPDATE_APPLY_LIST stays registered
 * from initViews until onDestroy and refreshes the pages whose indexes arrive in its "tabs" extra.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.melvalix.library.baseui.basic.BaseActivity;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.fragment.StoreApplyFragment;

import java.util.ArrayList;
import java.util.List;

public class StoreApplyActivity extends BaseActivity {
    private static final int TAB_ALL = 0;
    private static final int TAB_WAITPAY = 1;
    private static final int TAB_WAITSEND = 2;
    private static final int TAB_SENDOVER = 3;
    private static final int TAB_FINISH=4;
    private static final int TAB_FEN=5;
    private RadioGroup rg_state;
    private RadioButton rb_wait;
    private RadioButton rb_no;
    private RadioButton rb_yes;
    private ViewPager vp_content;
    /**
     * The list index is the pager position and the tab number used by the broadcast: 0 pending, 1
     * rejected, 2 approved.
     */
    private List<StoreApplyFragment> fragments;
    private FragmentPagerAdapter mFragmentPagerAdapter;
    private StoreApplyFragment waitFragment;
    private StoreApplyFragment noFragment;
    private StoreApplyFragment yesFragment;

    private static final String UPDATE_ACTION="UPDATE_APPLY_LIST";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    //读取默认显示的页签
    @Override
    protected void handIntent(Intent intent) {
        // Missing extra gives 0; ViewPager clamps a larger value to the last page, 2.
        defaultTab = intent.getIntExtra("defaultTab", 0);
    }

    @Override
    protected void initViews() {
        setTopBarTitle("审核列表");
        initView();
        initEvent();
        // One receiver for UPDATE_ACTION from creation to destroy, so the review page opened on top
        // can refresh these lists while this screen is paused.
        localBroadcast = new UpdateApplyListBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UPDATE_ACTION);
        registerReceiver(localBroadcast, intentFilter);
    }

    private void initEvent() {
        rg_state.setOnCheckedChangeListener(myCheckedChangeListener);
        vp_content.addOnPageChangeListener(myOnPageChangeListener);

        // Runs after both listeners are attached, so opening on page 2 also checks rb_yes through
        // onPageSelected; for 0 no page change fires, but rb_wait is already checked in initView.
        vp_content.setCurrentItem(defaultTab);
    }

    private void initView() {

        rg_state = findViewById(R.id.rg_state);
        rb_wait = findViewById(R.id.rb_wait);
        rb_no = findViewById(R.id.rb_no);
        rb_yes = findViewById(R.id.rb_yes);
        vp_content = findViewById(R.id.vp_content);
        // A limit of 5 is above the three pages, so once created, no page is torn down while
        // swiping.
        vp_content.setOffscreenPageLimit(5);
        fragments = new ArrayList<>();
        waitFragment = new StoreApplyFragment();
        Bundle b=new Bundle();
        // Page order and status order differ: page 1 carries status "3" and page 2 carries status
        // "2".
        b.putString("status","1");
        waitFragment.setArguments(b);
        noFragment = new StoreApplyFragment();
        Bundle b1=new Bundle();
        b1.putString("status","3");
        noFragment.setArguments(b1);
        yesFragment=new StoreApplyFragment();
        Bundle b2=new Bundle();
        b2.putString("status","2");
        yesFragment.setArguments(b2);
        fragments.add(waitFragment);
        fragments.add(noFragment);
        fragments.add(yesFragment);
        mFragmentPagerAdapter = new FragmentAdapter(getSupportFragmentManager());
        vp_content.setAdapter(mFragmentPagerAdapter);
        // Checked before the listener is attached, so this does not move the pager.
        rg_state.check(R.id.rb_wait);

    }

    private RadioGroup.OnCheckedChangeListener myCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
            // RadioGroup ignores a check of the id that is already checked, so this neither
            // re-fires the listener nor loops with onPageSelected.
            rg_state.check(checkedId);
            switch (checkedId) {
                case R.id.rb_wait:
                    vp_content.setCurrentItem(0);
                    break;
                case R.id.rb_no:
                    vp_content.setCurrentItem(1);
                    break;
                case R.id.rb_yes:
                    vp_content.setCurrentItem(2);
                    break;
            }
        }
    };
    private ViewPager.OnPageChangeListener myOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        @Override
        public void onPageSelected(int position) {
            // Positions 0 to 2 map back to the three buttons; ViewPager skips setting an item it
            // already shows, so the round trip ends here.
            switch (position) {
                case 0:
                    rg_state.check(R.id.rb_wait);
                    break;
                case 1:
                    rg_state.check(R.id.rb_no);
                    break;
                case 2:
                    rg_state.check(R.id.rb_yes);
                    break;
            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    public class UpdateApplyListBroadcast extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent intent) {
            // "0,2" refreshes pages 0 and 2 and "1" refreshes page 1; an empty or missing extra
            // does nothing. An index outside 0 to 2 matches no page, "1,1" refreshes page 1 twice,
            // and a non-numeric or spaced entry such as " 2" makes parseInt throw.
            String tabs = intent.getStringExtra("tabs");

            if (TextUtils.isEmpty(tabs)) {
                return;
            }
            if(tabs.contains(",")){
                String[] all = tabs.split(",");
                // Every pair of page and entry is compared, so each listed index refreshes its
                // page once per time it appears.
                for (int i = 0; i < fragments.size(); i++) {
                    for (int j=0;j<all.length;j++){
                        if(Integer.parseInt(all[j]) == i){
                            StoreApplyFragment fragment = fragments.get(i);
                            fragment.refresh();
                        }
                    }
                }

            }else {
                int type = Integer.parseInt(tabs);
                for (int i = 0; i < fragments.size(); i++) {
                    if(type == i){
                        StoreApplyFragment fragment = fragments.get(i);
                        fragment.refresh();
                    }
                }
            }
        }
    }


    /**
     * Serves the shared fragments list directly, so getCount is 3 and position i is fragments[i].
     */
    private class FragmentAdapter extends FragmentPagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
    private int defaultTab=0;
    private UpdateApplyListBroadcast localBroadcast;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_store_apply;
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the single registration in initViews.
        unregisterReceiver(localBroadcast);
        super.onDestroy();
    }
}
