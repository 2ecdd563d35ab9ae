/*
 * Shows the pickup records as four pages of VipGoodsRecordFragment in a ViewPager, with a
 * RadioGroup of tabs kept in step with the pages. Each fragment is built with a status code, and
 * its place in the list is the page index that both listeners use. The "defaultTab" extra picks
 * the page shown first. The page listener checks the matching button, and the button listener
 * moves the pager, so either control drives the other.
 */
package com.welrevan.hljk.nine.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fendelio.common.adapter.FragmentAdapter;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.nine.ui.fragment.VipGoodsRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class VipGoodsRecordActivity extends BaseActivity {

    @BindView(R.id.rg_order_vip_goods)
    RadioGroup rgOrderMoxa;

    @BindView(R.id.vp_vip_goods)
    ViewPager vpVipGoods;

    /**
     * Page index 0 to 3. ViewPager clamps an out-of-range index to the nearest page when
     * setCurrentItem is called.
     */
    private int defaultTab = 0;

    /**
     * The tab index travels in the "defaultTab" extra, which handIntent reads back with 0 as the
     * fallback.
     */
    public static void actionStart(Context context, int defaultTab) {
        Intent intent = new Intent(context, VipGoodsRecordActivity.class);
        intent.putExtra("defaultTab", defaultTab);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vip_activity_goods_record;
    }

    @Override
    public void handIntent(Intent intent) {
        defaultTab = intent.getIntExtra("defaultTab", 0);
    }

    private List<Fragment> fragmentList;
    private FragmentStatePagerAdapter mFragmentPagerAdapter;

    @Override
    public void setInitView() {
        setTopBarTitle("领取记录");
        fragmentList = new ArrayList<>();
        // The list order has to match the page indexes in both switch statements below: -1 is all
        // records, then 0, 1 and 2 for the three statuses shown in the tab labels.
        fragmentList.add(VipGoodsRecordFragment.getInstance(-1));    //全部
        fragmentList.add(VipGoodsRecordFragment.getInstance(0));    //待发放
        fragmentList.add(VipGoodsRecordFragment.getInstance(1));    //待领取
        fragmentList.add(VipGoodsRecordFragment.getInstance(2));    //已领取

        mFragmentPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        vpVipGoods.setAdapter(mFragmentPagerAdapter);
        // Keeps one page on each side of the current page alive, so switching to a neighbouring
        // tab reuses its fragment.
        vpVipGoods.setOffscreenPageLimit(1);
    }

    @Override
    public void setOthers() {
        // The first button is checked before the listener is attached, so this initial check does
        // not move the pager.
        rgOrderMoxa.check(R.id.rb_vip_goods_all);
        rgOrderMoxa.setOnCheckedChangeListener(myCheckedChangeListener);
        vpVipGoods.addOnPageChangeListener(myOnPageChangeListener);
        // With defaultTab 2, this fires onPageSelected(2), which checks the third button. The
        // button listener then calls setCurrentItem(2), which is already the current page, so no
        // further page event follows and the loop ends.
        vpVipGoods.setCurrentItem(defaultTab);
    }

    @Override
    public void showData(int flag, Object object) {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Only onPageSelected does any work: it mirrors a swipe or a programmatic page change onto the
     * tab buttons.
     */
    private ViewPager.OnPageChangeListener myOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            switch (arg0) {
                case 0:
                    rgOrderMoxa.check(R.id.rb_vip_goods_all);
                    break;
                case 1:
                    rgOrderMoxa.check(R.id.rb_vip_goods_send);
                    break;
                case 2:
                    rgOrderMoxa.check(R.id.rb_vip_goods_receive);
                    break;
                case 3:
                    rgOrderMoxa.check(R.id.rb_vip_goods_over);
                    break;
            }
        }
    };

    private RadioGroup.OnCheckedChangeListener myCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup rg, int id) {
            // Checking the id that is already checked is a no-op in RadioGroup, so this call does
            // not re-enter the listener.
            rgOrderMoxa.check(id);
            switch (id) {
                // Each button maps to the page index of its fragment in fragmentList. An id not
                // listed here leaves the pager where it is.
                case R.id.rb_vip_goods_all:
                    vpVipGoods.setCurrentItem(0);
                    break;
                case R.id.rb_vip_goods_send:
                    vpVipGoods.setCurrentItem(1);
                    break;
                case R.id.rb_vip_goods_receive:
                    vpVipGoods.setCurrentItem(2);
                    break;
                case R.id.rb_vip_goods_over:
                    vpVipGoods.setCurrentItem(3);
                    break;
            }
        }
    };
}
