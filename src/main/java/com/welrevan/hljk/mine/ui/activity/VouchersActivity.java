/*
 * Shows vouchers on two VouchersFragment pages in a ViewPager, with a two-button RadioGroup acting
 * as tabs that stay in step with the pager. Each fragment receives a type ("0" for the first page,
 * "1" for the second) and the goods_id as arguments, and only the first also receives the choose
 * flag. The radio listener moves the pager, and the page listener checks the matching button, so
 * either control drives the other.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.mine.ui.fragment.VouchersFragment;

import java.util.ArrayList;
import java.util.List;

public class VouchersActivity extends BaseActivity {

    /**
     * Sends an empty goods_id and no choose extra, so choose is read as false.
     */
    public static void actionStart(Context mContext) {
        Intent intent = new Intent(mContext, VouchersActivity.class);
        intent.putExtra("goods_id", "");
        mContext.startActivity(intent);
    }

    private RadioGroup rg_state;
    private RadioButton rb_after_all;
    private ViewPager vp_content;
    private RadioButton rb_after_clz;
    private List<VouchersFragment> fragments;
    private FragmentPagerAdapter mFragmentPagerAdapter;
    private VouchersFragment clzFragment;
    private VouchersFragment allFragment;

    private boolean choose;
    private String goods_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_after;
    }

    @Override
    public void showData(int type, Object data) {

    }

    @Override
    public void setInitView() {
        setTopBarTitle("代金券");

        choose = getIntent().getBooleanExtra("choose", false);
        goods_id = getIntent().getStringExtra("goods_id");

        rg_state = findViewById(R.id.rg_state);
        rb_after_clz = findViewById(R.id.rb_after_clz);
        rb_after_all = findViewById(R.id.rb_after_all);
        vp_content = findViewById(R.id.vp_content);

        // A limit of 2 keeps both pages alive, so neither fragment is destroyed while the user
        // switches tabs.
        vp_content.setOffscreenPageLimit(2);
        rb_after_clz.setText("待使用");
        rb_after_all.setText("已使用");
        fragments = new ArrayList<>();
        allFragment = new VouchersFragment();
        Bundle allBundle = new Bundle();
        allBundle.putString("type", "0");
        allBundle.putString("goods_id", goods_id);
        allBundle.putBoolean("choose", choose);
        allFragment.setArguments(allBundle);

        clzFragment = new VouchersFragment();
        Bundle clzBundle = new Bundle();
        clzBundle.putString("type", "1");
        clzBundle.putString("goods_id", goods_id);
        clzFragment.setArguments(clzBundle);

        // The order added here sets the pager positions: allFragment is 0 and clzFragment is 1.
        // TAB_CLZ and the rb_after_clz button both map to position 0.
        fragments.add(allFragment);
        fragments.add(clzFragment);
        mFragmentPagerAdapter = new FragmentAdapter(getSupportFragmentManager());
        vp_content.setAdapter(mFragmentPagerAdapter);
        // The button is checked before its listener is attached, so this first check does not move
        // the pager.
        rg_state.check(R.id.rb_after_clz);
        rg_state.setOnCheckedChangeListener(myCheckedChangeListener);
        vp_content.addOnPageChangeListener(myOnPageChangeListener);
        vp_content.setCurrentItem(TAB_CLZ);
    }

    @Override
    public void setOthers() {

    }

    /**
     * These constants are pager positions, and onPageSelected switches on them.
     */
    private static final int TAB_CLZ = 0;
    private static final int TAB_ALL = 1;

    /**
     * Serves the fragments from the list by position, so the list order fixes which page shows
     * which type.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onClick(View v) {

    }


    private RadioGroup.OnCheckedChangeListener myCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Checking the button that is already checked returns early in RadioGroup, so this
            // call does not loop back into this listener.
            rg_state.check(checkedId);
            if (checkedId == R.id.rb_after_all) {
                vp_content.setCurrentItem(1);
            } else if (checkedId == R.id.rb_after_clz) {
                vp_content.setCurrentItem(0);
            }
        }
    };

    private ViewPager.OnPageChangeListener myOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // When a swipe checks a button, onCheckedChanged calls setCurrentItem on the page that
            // is already current. ViewPager returns early for that, so the two listeners do not
            // bounce off each other.
            switch (position) {
                case TAB_CLZ:
                    rg_state.check(R.id.rb_after_clz);
                    break;
                case TAB_ALL:
                    rg_state.check(R.id.rb_after_all);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
