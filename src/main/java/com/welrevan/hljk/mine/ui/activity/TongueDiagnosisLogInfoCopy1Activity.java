/*
 * Shows one tongue-diagnosis record. The log in the starting intent supplies the record id and the
 * time line, and the presenter is asked for the full result. The reply comes back through
 * showData, which fills the user header and hands the result to the first page. Three fragment
 * pages sit in a ViewPager2: tab clicks and a tabIndex extra on a new intent move the pager, and
 * selecting a page pushes the stored result into that page's fragment. RichText's cache is set up
 * in setInitView and cleared in onDestroy.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import cn.melvalix.library.baseui.util.LogUtil;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.mine.entity.TongueLog;
import com.welrevan.hljk.mine.entity.TongueResult;
import com.welrevan.hljk.mine.entity.TongueSubmitData;
import com.welrevan.hljk.mine.entity.TongueUserInfo;
import com.welrevan.hljk.mine.fragment.TdFanganFragment;
import com.welrevan.hljk.mine.fragment.TdFenxiFragment;
import com.welrevan.hljk.mine.fragment.TdShexiangFragment;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

/**
 * 舌诊日志
 */
public class TongueDiagnosisLogInfoCopy1Activity extends BaseActivity {

    private String tag = "===舌诊记录详情页";

    private TongueSubmitData tongueSubmitData;

    private List<Fragment> fragments;
    private TdShexiangFragment tdShexiangFragment;
    private TdFenxiFragment tdFenxiFragment;
    private TdFanganFragment tdFanganFragment;
    /**
     * Index of the last tapped tab. onClick moves the pager to it after every click, including
     * clicks on ids its switch does not list.
     */
    private int tabPosition = 0;

    /**
     * Null until showData receives a type 1 reply, and onPageSelected passes it on as it is, so a
     * page selected before the reply arrives gets null.
     */
    private TongueResult tongueResult;
    /**
     * Set by handIntent from the Serializable extra that actionStart writes. setInitView reads its
     * id and creation time from it.
     */
    private TongueLog tongueLog;
    private PresenterGeneral presenterGeneral;
    private PresenterMine presenterMine;
    /**
     * First taken from the log in setInitView, then replaced by the user info inside the result
     * once the result arrives.
     */
    private TongueUserInfo tongueUserInfo;

    private String imgurl;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.wp_pagelist)
    ViewPager2 wp_pagelist;
    @BindView(R.id.rg_log_nav)
    LinearLayout rg_log_nav;
    @BindView(R.id.rb_nav_01)
    TextView rb_nav_01;
    @BindView(R.id.rb_nav_02)
    TextView rb_nav_02;
    @BindView(R.id.rb_nav_03)
    TextView rb_nav_03;
    @BindView(R.id.rb_nav_04)
    TextView rb_nav_04;

    /**
     * Puts the log into the intent as a Serializable extra under the key that handIntent reads
     * back.
     */
    public static void actionStart(Context context, TongueLog tongueLog) {
        Intent intent = new Intent(context, TongueDiagnosisLogInfoCopy1Activity.class);
        intent.putExtra("tongueLog", tongueLog);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        tongueLog = (TongueLog) intent.getSerializableExtra("tongueLog");
    }

    @Override
    public void setOthers() {
    }

    @Override
    public void setInitView() {
        setTopBarTitle("舌诊记录");

        RichText.initCacheDir(this);

        presenterGeneral = new PresenterGeneral(this);
        presenterMine = new PresenterMine(this);
        tongueSubmitData = new TongueSubmitData();
        tdShexiangFragment = restoredPage(0, new TdShexiangFragment());
        tdFenxiFragment = restoredPage(1, new TdFenxiFragment());
        tdFanganFragment = restoredPage(2, new TdFanganFragment());

        rb_nav_01.setOnClickListener(this);
        rb_nav_02.setOnClickListener(this);
        rb_nav_03.setOnClickListener(this);
        rb_nav_04.setOnClickListener(this);

        // Page order is set by this list: positions 0 to 2 are the pages that tabs rb_nav_01 to
        // rb_nav_03 select, and the same positions used in the onPageSelected switch.
        fragments = new ArrayList<>();
        fragments.add(tdShexiangFragment);
        fragments.add(tdFenxiFragment);
        fragments.add(tdFanganFragment);

        // tongueLog is used here without a null check, so handIntent must have set it before this
        // method runs. showData handles the type 1 reply.
        presenterMine.getTongueResult(1, tongueLog.getOutId(), true);

        wp_pagelist.setAdapter(new FragmentStateAdapter(TongueDiagnosisLogInfoCopy1Activity.this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the pre-built instance for each position, so the fragment fields above
                // point at the pages that are shown. Pages restored after a recreation are
                // already in the fields, and the adapter does not ask for them again.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

        wp_pagelist.setUserInputEnabled(true);//设置是否可以滑动 true可以滑动

        //先切到第二页再切回第一页
        wp_pagelist.setCurrentItem(1);
        wp_pagelist.setCurrentItem(0);

        // A limit equal to the page count (3) keeps every page alive off screen, so each fragment
        // field still refers to a live page when onPageSelected or showData updates it.
        wp_pagelist.setOffscreenPageLimit(fragments.size());

        // The callback is registered after the two setCurrentItem calls above, so those first
        // moves do not reach showData.
        wp_pagelist.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                LogUtil.d("页面改变position:" + position);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LogUtil.d("页面改变1position:" + position);
                // Each selection resends the stored result to the fragment for that position.
                switch (position) {
                    case 0:
                        tdShexiangFragment.showData(0, tongueResult);
                        break;
                    case 1:
                        tdFenxiFragment.showData(0, tongueResult);
                        break;
                    case 2:
                        tdFanganFragment.showData(0, tongueResult);
                        break;
                    case 3:
                        tdFenxiFragment.showData(0, tongueResult);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                LogUtil.d("页面改变2position:" + state);
            }
        });

        // Before the result arrives, the header only gets the time from the log. The name, age,
        // sex, height and weight wait for showUserEdit.
        if (tongueLog != null) {
            tongueUserInfo = tongueLog.getUserInfoData();
            tv_time.setText("时间：" + tongueLog.getCreated_at());
            tongueLog.getContent();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra defaults to 0. An index of 3 or more is ignored, because the pager holds only
        // three pages.
        int tabIndex = intent.getIntExtra("tabIndex", 0);
        if (tabIndex < fragments.size()) {
            wp_pagelist.setCurrentItem(tabIndex, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab sets tabPosition and swaps the nav bar background to that tab's drawable. The
        // pager move after the switch then switches pages without animation.
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.rb_nav_01://舌象信息
                tabPosition = 0;
                rg_log_nav.setBackgroundResource(R.drawable.tongue_log_nav01);
                break;
            case R.id.rb_nav_02://舌色分析
                tabPosition = 1;
                rg_log_nav.setBackgroundResource(R.drawable.tongue_log_nav02);
                break;
            case R.id.rb_nav_03://体质方案
                tabPosition = 2;
                rg_log_nav.setBackgroundResource(R.drawable.tongue_log_nav03);
                break;
            case R.id.rb_nav_04:
                tabPosition = 3;
                rg_log_nav.setBackgroundResource(R.drawable.tongue_log_nav04);
                break;
        }
        // Runs for every id after the switch, so a click on a view the switch does not list
        // reselects the last tab.
        wp_pagelist.setCurrentItem(tabPosition, false);
    }

    /**
     * 展示页面数据
     */
    @Override
    public void showData(int type, Object obj) {
        // Drops replies that arrive while the activity is finishing or already destroyed, so no
        // view of a closing screen is touched.
        if (mContext != null && !mContext.isDestroyed() && !mContext.isFinishing()) {
            switch (type) {
                //舌诊报告详情
                case 1: {
                    // For type 1, obj must be a TongueResult. The user info inside it replaces the
                    // one taken from the log, and the header is only refilled when that info is
                    // non-null.
                    tongueResult = (TongueResult) obj;
                    tongueUserInfo = tongueResult.getUserInfoData();
                    if (tongueUserInfo != null) {
                        showUserEdit();
                    }
                    // Only the first page is updated here. The other pages get the result when
                    // they are selected.
                    tdShexiangFragment.showData(0, tongueResult);
                    break;
                }
            }
        }
    }

    /**
     * Fills the header from tongueUserInfo. A sex of 1 shows 男 and any other value shows 女; height
     * gets cm and weight gets kg, so a height of 170 shows 身高：170cm. Any exception is swallowed,
     * which leaves the fields after the failing line unchanged.
     */
    private void showUserEdit() {
        try {
            tv_name.setText(tongueUserInfo.getName());
            tv_age.setText("年龄：" + tongueUserInfo.getAge());
            tv_height.setText("身高：" + tongueUserInfo.getHeight() + "cm");
            tv_weight.setText("体重：" + tongueUserInfo.getWeight() + "kg");
            if (tongueUserInfo.getSex() == 1) {
                tv_sex.setText("性别：男");//0女1男
            } else {
                tv_sex.setText("性别：女");//0女1男
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tongue_loginfo_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭时候清空RichText的缓存
        RichText.clear(this);
    }
}
