/*
 * Shows after-sale orders in two pages, each an OrderAfterFragment given a different "type"
 * argument, under the title "售后订单" with a two-button radio group as tab bar. Two listeners keep
 * pager and radio group in step: a swipe checks the page's button, and a checked button moves the
 * pager to its page and calls that fragment's initPullRefreshView. setInitView builds the views
 * and fragments before attaching the listeners, so the initial check of rb_after_clz triggers no
 * refresh.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.shop.fragment.OrderAfterFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderAfterActivity extends BaseActivity {


	/**
	 * Page positions: page 0 holds clzFragment and page 1 holds allFragment, matching the add
	 * order in initView.
	 */
	private static final int TAB_CLZ = 0 ;
	private static final int TAB_ALL = 1;

	private RadioGroup rg_state;
	private ViewPager vp_content;

	private FragmentPagerAdapter mFragmentPagerAdapter;
	private List<OrderAfterFragment> fragments;

	private OrderAfterFragment allFragment,clzFragment;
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
		setTopBarTitle("售后订单");
		initView();
		initEvent();
	}

	private void initEvent() {
		rg_state.setOnCheckedChangeListener(myCheckedChangeListener);
		vp_content.addOnPageChangeListener(myOnPageChangeListener);
		// Opens on TAB_CLZ, the same page the initial radio check marks.
		vp_content.setCurrentItem(0);
	}

	private ViewPager.OnPageChangeListener myOnPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// A swipe checks the matching button, which then triggers myCheckedChangeListener to
			// refresh that page's fragment.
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
			// allFragment, with "type" "1", sits at TAB_ALL and clzFragment, with "type" "0", at
			// TAB_CLZ, so each button id routes to both its page and its fragment.
			if (R.id.rb_after_all == checkedId) {
				vp_content.setCurrentItem(TAB_ALL);
				allFragment.initPullRefreshView();
			} else if (R.id.rb_after_clz == checkedId) {
				vp_content.setCurrentItem(TAB_CLZ);
				clzFragment.initPullRefreshView();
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
		vp_content = (ViewPager) findViewById(R.id.vp_content);
		// A limit of 2 keeps both pages' views alive.
		vp_content.setOffscreenPageLimit(2);
		fragments = new ArrayList<>();
		allFragment = new OrderAfterFragment();
		Bundle allBundle = new Bundle();
		allBundle.putString("type", "1");
		allFragment.setArguments(allBundle);

		clzFragment = new OrderAfterFragment();
		Bundle clzBundle = new Bundle();
		clzBundle.putString("type", "0");
		clzFragment.setArguments(clzBundle);

		// page order must match TAB_CLZ / TAB_ALL
		fragments.add(clzFragment);
		fragments.add(allFragment);
		mFragmentPagerAdapter = new OrderAfterActivity.FragmentAdapter(getSupportFragmentManager());
		vp_content.setAdapter(mFragmentPagerAdapter);
		// Runs before initEvent attaches the check listener, so it only marks the first tab.
		rg_state.check(R.id.rb_after_clz);


	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}


	@Override
	public void onClick(View v) {
		
	}

	/**
	 * Returns the prebuilt fragments by position rather than creating new ones.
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
}
