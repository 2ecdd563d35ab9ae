/*
 * Screen for buying redemption codes: a two-page ViewPager with not-yet-redeemed and redeemed
 * fragments, kept in step with a RadioGroup, plus a quantity field, an agreement checkbox and a
 * buy button. setInitView creates the PresenterNine, and setOthers binds the views, builds the
 * fragment list and attaches the listeners. A buy click checks that a quantity was entered and the
 * agreement is ticked, then asks the presenter for payment info. The reply arrives in showData,
 * which opens PayActivity with the returned order. The tab sync runs both ways: selecting a page
 * checks its radio button, and checking a button moves the pager.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.network.api.ApiConfig;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.mine.ui.fragment.ConverRecordFragment;
import com.welrevan.hljk.mine.ui.fragment.NotChangeFragment;
import com.welrevan.hljk.nine.entity.VipOrderCreateInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.nine.ui.PayActivity;
import com.welrevan.hljk.nine.ui.WebH5Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换码购买
 */
public class ConversionActivity extends BaseActivity {

    private RadioGroup rg_state;
    private ViewPager vp_content;
    private TextView tv_con_agreement, tv_con_buy;
    private EditText et_con_num;
    private CheckBox cb_con;
    /**
     * Index 0 is the not-redeemed page and index 1 the redeemed page. The page listener and the
     * radio listener both depend on this order.
     */
    private List<BaseFragment> fragments;
    private FragmentPagerAdapter mFragmentPagerAdapter;
    private NotChangeFragment wdhFragment;
    private ConverRecordFragment ydhFragment;

    private RadioButton rb_after_clz, rb_after_all;

    private PresenterNine presenterNine;

    @Override
    public void setInitView() {
        setTopBarTitle("兑换码购买");
        presenterNine = new PresenterNine(this);
    }

    @Override
    public void setOthers() {
        rg_state = findViewById(R.id.rg_state);
        vp_content = findViewById(R.id.vp_content);
        et_con_num = findViewById(R.id.et_con_num);
        cb_con = findViewById(R.id.cb_con);
        tv_con_agreement = findViewById(R.id.tv_con_agreement);
        tv_con_buy = findViewById(R.id.tv_con_buy);

        rb_after_clz = findViewById(R.id.rb_after_clz);
        rb_after_all = findViewById(R.id.rb_after_all);

        rb_after_clz.setText("未兑换");
        rb_after_all.setText("已兑换");

        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        vp_content.setOffscreenPageLimit(2);
        fragments = new ArrayList<>();
        wdhFragment = new NotChangeFragment();
        ydhFragment = new ConverRecordFragment();
        fragments.add(wdhFragment);
        fragments.add(ydhFragment);

        mFragmentPagerAdapter = new FragmentAdapter(getSupportFragmentManager());
        vp_content.setAdapter(mFragmentPagerAdapter);

        // The first button is checked before the listener is attached, so this setup step does not
        // move the pager.
        rg_state.check(R.id.rb_after_clz);
        rg_state.setOnCheckedChangeListener(myCheckedChangeListener);
        vp_content.addOnPageChangeListener(myOnPageChangeListener);
        vp_content.setCurrentItem(0);
        tv_con_agreement.setOnClickListener(this);
        tv_con_buy.setOnClickListener(this);
    }

    @Override
    public void showData(int tag, Object object) {
        // The presenter reply can arrive after the screen has started closing, so nothing is
        // launched then.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }

        if (object != null) {
            // The tag is ignored, and any non-null reply must be a VipOrderCreateInfo for this
            // cast to succeed.
            VipOrderCreateInfo info = (VipOrderCreateInfo) object;
            PayActivity.actionStart(mContext, info);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    private ViewPager.OnPageChangeListener myOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // A swipe to page 1 checks rb_after_all. Positions other than 0 and 1 leave the radio
            // group unchanged.
            switch (position) {
                case 0:
                    rg_state.check(R.id.rb_after_clz);
                    break;
                case 1:
                    rg_state.check(R.id.rb_after_all);
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    private RadioGroup.OnCheckedChangeListener myCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            //这个方法是RadioGoup选项值变化时的监听。
            rg_state.check(checkedId);
            // Moving the pager fires onPageSelected, which checks the same button again.
            // RadioGroup ignores a check of the button that is already checked, so the two
            // listeners do not loop.
            if (checkedId == R.id.rb_after_all) {
                vp_content.setCurrentItem(1);
            } else if (checkedId == R.id.rb_after_clz) {
                vp_content.setCurrentItem(0);
            }
        }
    };


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_con_agreement:
                WebH5Activity.actionStart(mContext, ApiConfig.API_AGREEMENT_BUY);
                break;
            case R.id.tv_con_buy:
                // Focus is cleared and the keyboard hidden before validation, so the keyboard
                // closes even when a toast follows.
                et_con_num.clearFocus();
                hideKeyboard();

                // Whitespace-only input counts as empty. The trimmed text is passed on as a
                // string.
                String payNum = et_con_num.getText().toString().trim();
                if (TextUtils.isEmpty(payNum)) {
                    BaseToast.showToast(mContext, "请输入购买个数");
                    return;
                }
                // The order is requested only when the quantity is present and the agreement box
                // is ticked.
                if (!cb_con.isChecked()) {
                    BaseToast.showToast(mContext, "请阅读并勾选购买协议");
                    return;
                }

                presenterNine.getVipPaymentInfo(3, payNum, "", "2");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversion;
    }


    private class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The list is typed as BaseFragment, so each item is cast to Fragment for the pager
            // adapter.
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
