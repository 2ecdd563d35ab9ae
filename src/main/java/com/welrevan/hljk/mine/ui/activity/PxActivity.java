/*
 * Shows the training-course screen as a two-page ViewPager, with a picture page and a video page,
 * kept in step with a two-button RadioGroup. handIntent reads the starting page. initView builds
 * both fragments and the adapter, and initEvent then wires the two listeners and moves to that
 * page. Selecting a page checks the matching button, and checking a button selects the matching
 * page, so either control drives the other.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.melvalix.library.baseui.basic.BaseActivity;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.fragment.PxPicFragment;
import com.welrevan.hljk.mine.fragment.PxVideoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 培训课程界面
 */
public class PxActivity extends BaseActivity {

    /**
     * Page indexes in the pager; they must match the order in which initView adds fragments to the
     * list.
     */
    private static final int TAB_PIC = 0;
    private static final int TAB_VIDEO = 1;
    /**
     * Starting page, overwritten from the "defaultTab" extra; values other than 0 or 1 are not
     * checked here.
     */
    private int defaultTab = TAB_PIC;

    /**
     * 可切换View
     */
    private RadioButton rb_pic, rb_video;
    private RadioGroup rg_state;
    /**
     * 水平ViewPager
     */
    private ViewPager vp_content;
    private FragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * ViewPager数据对象列表
     */
    private List<Fragment> fragments;
    /**
     * Created once in initView and handed to the adapter through the fragments list.
     */
    private Fragment picFragment, videoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void handIntent(Intent intent) {
        // A missing extra falls back to 0, the picture page.
        defaultTab = intent.getIntExtra("defaultTab", 0);
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_px;
    }

    @Override
    protected void initViews() {
        setTopBarTitle("培训课程");
        initView();
        // initView must run first, because initEvent uses rg_state and vp_content, which stay null
        // until initView finds them.
        initEvent();
    }

    private void initEvent() {
        // The listeners are attached only after initView has already checked rb_pic, so that first
        // check does not call back into the pager.
        rg_state.setOnCheckedChangeListener(myCheckedChangeListener);
        vp_content.addOnPageChangeListener(myOnPageChangeListener);
        // Moving to page 1 fires onPageSelected, which checks rb_video; for page 0 the pager
        // already shows the picture page and rb_pic is already checked.
        vp_content.setCurrentItem(defaultTab);
    }

    private void initView() {
        rg_state = (RadioGroup) findViewById(R.id.rg_state);
        rb_pic = (RadioButton) findViewById(R.id.rb_pic);
        rb_video = (RadioButton) findViewById(R.id.rb_video);

        vp_content = (ViewPager) findViewById(R.id.vp_content);
        // 设置预加载
        vp_content.setOffscreenPageLimit(2);
        fragments = new ArrayList<>();
        picFragment = new PxPicFragment();
        Bundle pic_args = new Bundle();
        // Each fragment gets its "type" argument before it is attached: 1 goes with the picture
        // page here and 2 with the video page.
        pic_args.putInt("type", 1);
        picFragment.setArguments(pic_args);
        videoFragment = new PxVideoFragment();
        Bundle video_args = new Bundle();
        video_args.putInt("type", 2);
        videoFragment.setArguments(video_args);
        // List order fixes page order, with index 0 for pictures and index 1 for video, matching
        // TAB_PIC and TAB_VIDEO.
        fragments.add(picFragment);
        fragments.add(videoFragment);
        // The adapter uses the activity's fragment manager and serves the prebuilt fragments from
        // the list.
        mFragmentPagerAdapter = new FragmentAdapter(getSupportFragmentManager());

        vp_content.setAdapter((FragmentAdapter) mFragmentPagerAdapter);
        rg_state.check(R.id.rb_pic);
    }

    private ViewPager.OnPageChangeListener myOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Maps a selected page index back to its radio button; any other index leaves the
            // group unchanged.
            switch (position) {
                case TAB_PIC:
                    rg_state.check(R.id.rb_pic);
                    break;
                case TAB_VIDEO:
                    rg_state.check(R.id.rb_video);
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    private RadioGroup.OnCheckedChangeListener myCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            // The switch below moves the pager, which fires onPageSelected and checks the same
            // button again, so the two listeners settle on one tab.
            rg_state.check(checkedId);
            switch (checkedId) {
                case R.id.rb_pic:
                    vp_content.setCurrentItem(TAB_PIC);
                    break;
                case R.id.rb_video:
                    vp_content.setCurrentItem(TAB_VIDEO);
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 水平ViewPager适配器
     */
    private class FragmentAdapter extends FragmentPagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same stored fragment on each call instead of building a new one.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
