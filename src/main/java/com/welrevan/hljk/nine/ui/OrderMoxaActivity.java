/*
 * Shows a searchable list of orders in which a five-button RadioGroup and a ViewPager of fragments
 * mirror each other's selection. The launch extras choose the starting page and whether the shop
 * fragment or the customer fragment fills the pager. handIntent must read these extras before
 * setInitView builds the fragment list. setOthers wires the two listeners, so that a page change
 * checks the matching button and a checked button moves the pager. Its search box posts the typed
 * query as an OrderMoxaEvent on the default EventBus.
 */
package com.welrevan.hljk.nine.ui;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.event.OrderMoxaEvent;
import com.welrevan.hljk.nine.ui.fragment.OrderMoxaCustomerFragment;
import com.welrevan.hljk.nine.ui.fragment.OrderMoxaShopFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderMoxaActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.et_order_search)
    EditText etOrderSearch;

    @BindView(R.id.rb_moxa_all)
    RadioButton rbMoxaAll;
    @BindView(R.id.rb_moxa_used)
    RadioButton rbMoxaUsed;
    @BindView(R.id.rb_moxa_over)
    RadioButton rbMoxaOver;
    @BindView(R.id.rb_moxa_expired)
    RadioButton rbMoxaExpired;
    @BindView(R.id.rb_moxa_usable)
    RadioButton rbMoxaUsable;
    @BindView(R.id.rg_order_moxa)
    RadioGroup rgOrderMoxa;

    @BindView(R.id.vp_moxa)
    ViewPager vpMoxa;

    /**
     * Index of the page to open first, read from the launch extras. It is applied only after both
     * sync listeners are registered, so the radio group follows it.
     */
    private int defaultTab = 0;

    //管理ViewPager切换页面的Adapter
    private FragmentPagerAdapter mFragmentPagerAdapter;

    //装载Fragment的集合
    private List<Fragment> fragmentList;

    //用于监听ViewPager页面的改变
    private ViewPager.OnPageChangeListener myOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        // Maps a pager position to a button in the order all, usable, used, over, expired.
        // Position 1 checks rb_moxa_usable and position 2 checks rb_moxa_used. This table must
        // stay the exact inverse of the one in myCheckedChangeListener, and any other position
        // leaves the group unchanged.
        @Override
        public void onPageSelected(int position) {
            //页面切换后获得切换后的页面的ID并赋值给RadioGroup进行触发
            switch (position) {
                case 0:
                    rgOrderMoxa.check(R.id.rb_moxa_all);
                    break;
                case 1:
                    rgOrderMoxa.check(R.id.rb_moxa_usable);
                    break;
                case 2:
                    rgOrderMoxa.check(R.id.rb_moxa_used);
                    break;
                case 3:
                    rgOrderMoxa.check(R.id.rb_moxa_over);
                    break;
                case 4:
                    rgOrderMoxa.check(R.id.rb_moxa_expired);
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    //点击RadioGroup内的RadioButton时触发
    private RadioGroup.OnCheckedChangeListener myCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        // Moves the pager to the page paired with the checked button. When onPageSelected triggers
        // this listener, the group already holds checkedId, and RadioGroup.check on the current id
        // returns without notifying again, so the two listeners do not loop.
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            //根据选中的RadioButton切换ViewPager页面
            rgOrderMoxa.check(checkedId);
            switch (checkedId) {
                case R.id.rb_moxa_all:
                    vpMoxa.setCurrentItem(0);
                    break;
                case R.id.rb_moxa_usable:
                    vpMoxa.setCurrentItem(1);
                    break;
                case R.id.rb_moxa_used:
                    vpMoxa.setCurrentItem(2);
                    break;
                case R.id.rb_moxa_over:
                    vpMoxa.setCurrentItem(3);
                    break;
                case R.id.rb_moxa_expired:
                    vpMoxa.setCurrentItem(4);
                    break;
            }

        }
    };


    /**
     * Builds the launch intent under the extra keys that handIntent reads. FLAG_ACTIVITY_NEW_TASK
     * lets the caller pass a Context that is not an Activity.
     */
    public static void actionStart(Context cx, int defaultTab, boolean isShop) {
        Intent intent = new Intent(cx, OrderMoxaActivity.class);
        intent.putExtra("defaultTab", defaultTab);
        intent.putExtra("isShop", isShop);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cx.startActivity(intent);
    }

    private boolean isShop;

    @Override
    public void handIntent(Intent intent) {
        defaultTab = intent.getIntExtra("defaultTab", 0);
        // A missing extra falls back to the field's current value, which is false on a fresh
        // instance.
        isShop = intent.getBooleanExtra("isShop", isShop);
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_activity_order_moxa;
    }

    /**
     * Fills the pager with a single fragment, so the adapter's count is 1. The customer variant is
     * used whenever isShop is still false at this point.
     */
    @Override
    public void setInitView() {
        //初始化FragmentList
        fragmentList = new ArrayList<>();
        if (isShop) {
            fragmentList.add(OrderMoxaShopFragment.getInstance(2));
        } else {
            fragmentList.add(OrderMoxaCustomerFragment.getInstance(2));
        }


        //初始化适配器
        mFragmentPagerAdapter = new FragmentAdapter(getSupportFragmentManager());
        vpMoxa.setAdapter(mFragmentPagerAdapter);

        // Keeps up to four pages on each side of the current one alive, instead of letting the
        // pager destroy them.
        vpMoxa.setOffscreenPageLimit(4);
    }

    @Override
    public void setOthers() {
        // Checked before the listener is attached, so this initial selection does not move the
        // pager.
        rgOrderMoxa.check(R.id.rb_moxa_all);

        ivBack.setOnClickListener(this::onClick);
        rgOrderMoxa.setOnCheckedChangeListener(myCheckedChangeListener);
        vpMoxa.addOnPageChangeListener(myOnPageChangeListener);
        vpMoxa.setCurrentItem(defaultTab);


        etOrderSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts either the keyboard's search action or an Enter key event. The event can be
            // null for editor actions, hence the null check before reading its key code.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                etOrderSearch.clearFocus();
                // The query is trimmed and posted even when the box is blank. Returning true
                // consumes the action.
                EventBus.getDefault().post(new OrderMoxaEvent(etOrderSearch.getText().toString().trim()));
                return true;
            }
            return false;
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showData(int type, Object obj) {

    }

    //继承FragmentPagerAdapter以进行页面切换
    private class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Reads directly from fragmentList, so getItem and getCount reflect the list built in
            // setInitView.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
