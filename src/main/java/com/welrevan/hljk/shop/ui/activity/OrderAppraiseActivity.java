/*
 * Shows the user's evaluations in two pages on the after-sale layout: page 0 is an
 * OrderAppraiseFragment under the button relabelled "待评价", page 1 an EvaluateFragment under "已评价".
 * The same pair of listeners keeps pager and radio group in step, so a swipe checks the button and
 * a checked button moves the pager and calls that fragment's initPullRefreshView. setNum updates
 * the counts in the two button labels once initView has bound the buttons.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.shop.fragment.EvaluateFragment;
import com.welrevan.hljk.shop.fragment.OrderAppraiseFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderAppraiseActivity extends BaseActivity {


	private static final int TAB_CLZ = 0 ;
	private static final int TAB_ALL = 1;

	private RadioGroup rg_state;
	private RadioButton rb_after_all;
	private RadioButton rb_after_clz;
	private ViewPager vp_content;

	private FragmentPagerAdapter mFragmentPagerAdapter;
	/**
	 * Typed as BaseFragment so the two different fragment classes can share one adapter.
	 */
	private List<BaseFragment> fragments;

	private EvaluateFragment evaluateFragment;
	private OrderAppraiseFragment appraiseFragment;
	@Override
	public int getLayoutId() {
		return R.layout.activity_order_after;
	}

	@Override
	public void handIntent(Intent intent) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}


	@Override
	public void setInitView() {
		setTopBarTitle("我的评价");
		initView();
		initEvent();
	}

	private void initEvent() {
		rg_state.setOnCheckedChangeListener(myCheckedChangeListener);
		vp_content.addOnPageChangeListener(myOnPageChangeListener);
		vp_content.setCurrentItem(0);
	}

	private ViewPager.OnPageChangeListener myOnPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			switch (position){
				case TAB_CLZ:
					rg_state.check(R.id.rb_after_clz);
					break;
				case TAB_ALL:
					rg_state.check(R.id.rb_after_all);
					break;
				default:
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

	private RadioGroup.OnCheckedChangeListener myCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			rg_state.check(checkedId);
			// rb_after_all maps to evaluateFragment at TAB_ALL and rb_after_clz to
			// appraiseFragment at TAB_CLZ, matching the add order in initView.
			if (R.id.rb_after_all == checkedId) {
				vp_content.setCurrentItem(TAB_ALL);
				evaluateFragment.initPullRefreshView();
			} else if (R.id.rb_after_clz == checkedId) {
				vp_content.setCurrentItem(TAB_CLZ);
				appraiseFragment.initPullRefreshView();
			}
		}

	};

	@Override
	public void setOthers() {

	}

	@Override
	public void showData(int whichData, Object data) {

	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		rg_state = (RadioGroup) findViewById(R.id.rg_state);
		rb_after_all = (RadioButton) findViewById(R.id.rb_after_all);
		rb_after_clz = (RadioButton) findViewById(R.id.rb_after_clz);
		// The layout's buttons are relabelled with zero counts until setNum supplies other values.
		rb_after_clz.setText("待评价(0)");
		rb_after_all.setText("已评价(0)");
		vp_content = (ViewPager) findViewById(R.id.vp_content);
		vp_content.setOffscreenPageLimit(2);
		fragments = new ArrayList<>();
		evaluateFragment = new EvaluateFragment();

		appraiseFragment = new OrderAppraiseFragment();

		// This add order sets the page positions: appraiseFragment at 0 (TAB_CLZ),
		// evaluateFragment at 1 (TAB_ALL).
		fragments.add(appraiseFragment);
		fragments.add(evaluateFragment);
		mFragmentPagerAdapter = new FragmentAdapter(getSupportFragmentManager());
		vp_content.setAdapter(mFragmentPagerAdapter);
		// Runs before initEvent attaches the check listener, so no refresh fires here.
		rg_state.check(R.id.rb_after_clz);


	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}


	@Override
	public void onClick(View v) {
		
	}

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

	/**
	 * Rewrites one tab's count label: index 1 targets the 已评价 button and any other index the 待评价
	 * button, e.g. setNum(1, "3") shows 已评价(3) and setNum(0, null) shows 待评价(0).
	 */
	public void setNum(int index, String num) {
		// Calls made before initView has bound the buttons are ignored instead of failing.
		if (rb_after_all==null|| rb_after_clz==null){
			return;
		}
		// A null or empty count is shown as 0.
		if (TextUtils.isEmpty(num)){
			num = "0";
		}
		if (index == 1){
			rb_after_all.setText("已评价("+num+")");
		}else {
			rb_after_clz.setText("待评价("+num+")");
		}
	}
}
