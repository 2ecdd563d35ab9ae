/*
 * Shows the user's orders in five swipeable pages, each an OrderFragment given a different
 * "status" argument, with a radio group acting as the tab bar. Two listeners keep the ViewPager
 * and the RadioGroup in step: a swipe checks the page's button, and a checked button moves the
 * pager to its page and calls that fragment's initPullRefreshView. The starting page comes from
 * the "defaultTab" extra set by actionStart, read in handIntent and applied in initEvent after
 * both listeners are attached. The TAB_ constants are page indices, so they must match the order
 * in which initView adds the fragments.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.shop.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {


	/**
	 * These constants are ViewPager positions: each must equal its fragment's index in fragments
	 * as built in initView, and onPageSelected maps them back to radio button ids.
	 */
	private static final int TAB_ALL = 0;
	private static final int TAB_WAITPAY = 1;
	private static final int TAB_WAITSEND = 2;
	private static final int TAB_SENDOVER = 3;
	private static final int TAB_FINISH = 4;


	private RadioGroup rg_state;
	private RadioButton rb_all;
	private RadioButton rb_fen;
	private RadioButton rb_waitpay;
	private RadioButton rb_waitsend;
	private RadioButton rb_sendover;
	private RadioButton rb_finish;
	private ViewPager vp_content;
	private FragmentPagerAdapter mFragmentPagerAdapter;

	private TextView backText;
	private TextView searchText;
	private TextView rightText;

	/**
	 * Backing list for FragmentAdapter, built once in initView; it holds the same instances as the
	 * five named fields, so the refresh calls in the check listener reach the pages the pager
	 * shows.
	 */
	private List<OrderFragment> fragments;

	private OrderFragment allFragment,waitPayFragment,waitSendFragment,sendOverFragment,finishFragment;

	/**
	 * Opens the screen on a given page; values 0 to 4 correspond to TAB_ALL through TAB_FINISH.
	 */
	public static void actionStart(Context context, int defaultTab) {
		Intent intent = new Intent(context, OrderActivity.class);
		intent.putExtra("defaultTab", defaultTab);
		context.startActivity(intent);
	}

	/**
	 * Page index applied by initEvent; it stays 0 unless handIntent has run before setInitView.
	 */
	private int defaultTab = 0;

	@Override
	public int getLayoutId() {
		return R.layout.activity_order;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

    /**
     * 页面跳转接受数据
     */
    @Override
    public void handIntent(Intent intent) {
        // A missing extra falls back to 0, the TAB_ALL page.
        defaultTab = intent.getIntExtra("defaultTab", 0);
    }

	@Override
	public void setInitView() {
		// Views and fragments must exist before initEvent attaches listeners and selects the start
		// page, so this order is required.
		initView();
		initEvent();
	}

	private void initEvent() {
		rg_state.setOnCheckedChangeListener(myCheckedChangeListener);
		vp_content.addOnPageChangeListener(myOnPageChangeListener);
		// Runs after the listeners are attached, so a move to another page, e.g. defaultTab 2,
		// fires onPageSelected, checks rb_waitsend and, through the check listener, refreshes
		// waitSendFragment.
		vp_content.setCurrentItem(defaultTab);
	}

	private ViewPager.OnPageChangeListener myOnPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Mirrors a swipe onto the tab bar; checking the button triggers
			// myCheckedChangeListener, which asks for the page already shown and refreshes its
			// fragment.
			switch (position){
				case TAB_WAITPAY:
					rg_state.check(R.id.rb_waitpay);
					break;
				case TAB_WAITSEND:
					rg_state.check(R.id.rb_waitsend);
					break;
				case TAB_SENDOVER:
					rg_state.check(R.id.rb_sendover);
					break;
				case TAB_FINISH:
					rg_state.check(R.id.rb_finish);
					break;
				case TAB_ALL:
					rg_state.check(R.id.rb_all);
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
			// Each branch moves the pager to the tab's page and calls initPullRefreshView on that
			// page's fragment, so a tab selection by tap or by swipe refreshes the fragment; an id
			// matching no branch does nothing.
			if (R.id.rb_all == checkedId) {
				vp_content.setCurrentItem(TAB_ALL);
				allFragment.initPullRefreshView();
			} else if (R.id.rb_waitpay == checkedId) {
				vp_content.setCurrentItem(TAB_WAITPAY);
				waitPayFragment.initPullRefreshView();
			} else if (R.id.rb_waitsend == checkedId) {
				vp_content.setCurrentItem(TAB_WAITSEND);
				waitSendFragment.initPullRefreshView();
			} else if (R.id.rb_sendover == checkedId) {
				vp_content.setCurrentItem(TAB_SENDOVER);
				sendOverFragment.initPullRefreshView();
			} else if (R.id.rb_finish == checkedId) {
				vp_content.setCurrentItem(TAB_FINISH);
				finishFragment.initPullRefreshView();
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

		backText = (TextView) findViewById(R.id.tv_search_bar_back);
		searchText = (TextView) findViewById(R.id.tv_bar_search);
		rightText = (TextView) findViewById(R.id.tv_search_bar_more);

		rg_state = (RadioGroup) findViewById(R.id.rg_state);
		rb_all = (RadioButton) findViewById(R.id.rb_all);
		rb_waitpay = (RadioButton) findViewById(R.id.rb_waitpay);
		rb_waitsend = (RadioButton) findViewById(R.id.rb_waitsend);
		rb_sendover = (RadioButton) findViewById(R.id.rb_sendover);
		rb_finish = (RadioButton) findViewById(R.id.rb_finish);
		vp_content = (ViewPager) findViewById(R.id.vp_content);
		// A limit of 5 covers all four neighbours of any of the five pages, so no page's view is
		// destroyed while swiping.
		vp_content.setOffscreenPageLimit(5);

		fragments = new ArrayList<>();
		allFragment = new OrderFragment();
		Bundle allBundle = new Bundle();
		// The five fragments differ only in the "status" string in their arguments, here "-1" and
		// then "0" to "3", which OrderFragment reads.
		allBundle.putString("status", "-1");
		allFragment.setArguments(allBundle);

		waitPayFragment = new OrderFragment();
		Bundle payBundle = new Bundle();
		payBundle.putString("status", "0");
		waitPayFragment.setArguments(payBundle);

		waitSendFragment = new OrderFragment();
		Bundle sendBundle = new Bundle();
		sendBundle.putString("status", "1");
		waitSendFragment.setArguments(sendBundle);

		sendOverFragment = new OrderFragment();
		Bundle overBundle = new Bundle();
		overBundle.putString("status", "2");
		sendOverFragment.setArguments(overBundle);

		finishFragment = new OrderFragment();
		Bundle finishBundle = new Bundle();
		finishBundle.putString("status", "3");
		finishFragment.setArguments(finishBundle);

		// This add order defines the page positions and must match the TAB_ constants.
		fragments.add(allFragment);
		fragments.add(waitPayFragment);
		fragments.add(waitSendFragment);
		fragments.add(sendOverFragment);
		fragments.add(finishFragment);
		mFragmentPagerAdapter = new FragmentAdapter(getSupportFragmentManager());
		vp_content.setAdapter(mFragmentPagerAdapter);
		// Checked before initEvent attaches the check listener, so this only sets the tab bar's
		// initial state and triggers no refresh.
		rg_state.check(R.id.rb_all);

		// Clicks on the three bar views are handled by this activity's onClick.
		backText.setOnClickListener(this);
		searchText.setOnClickListener(this);
		rightText.setOnClickListener(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	/**
	 * Serves the prebuilt instances from fragments by position instead of creating new fragments
	 * in getItem.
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
		switch (v.getId()) {
			case R.id.tv_search_bar_back://退出
				finish();
				break;

			case R.id.tv_bar_search:
			case R.id.tv_search_bar_more:
				// Both the search field and the right-hand bar button open OrderSearchActivity.
				startActivity(new Intent(mContext, OrderSearchActivity.class));
				break;

			default:
				break;
		}
	}
}
