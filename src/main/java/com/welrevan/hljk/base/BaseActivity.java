/*
 * Base screen that fixes the setup order for every subclass and supplies shared UI helpers.
 * onCreate registers the activity with two activity registries, inflates getLayoutId(), passes the
 * launch intent to handIntent and binds views with ButterKnife. It then creates the loading
 * dialog, styles the status bar and finally calls setInitView and setOthers. onDestroy reverses
 * the registration. The helpers cover loading dialogs, one-at-a-time text toasts, logout handling,
 * a lazily looked-up top bar with title, back, more and menu views, and a whole-window grayscale
 * filter.
 */
package com.welrevan.hljk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources.NotFoundException;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.melvalix.library.baseui.util.ActivityUtil;

import com.gyf.immersionbar.ImmersionBar;
import com.fendelio.common.base.AppManager;
import com.fendelio.common.base.BaseUI;
import com.fendelio.common.base.BaseView;
import com.fendelio.common.view.LoadingDialog;
import com.fendelio.common.view.ToastIcon;
import com.fendelio.common.view.ToastText;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.ui.LoginSmsActivity;
import com.welrevan.hljk.http.LocalData;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class BaseActivity extends AppCompatActivity implements BaseUI<Intent>, BaseView, OnClickListener {

	/**
	 * Points at this activity itself; null until onCreate runs.
	 */
	protected Activity mContext;
	public LoadingDialog mLoadingDialog;
	private Unbinder unbinder;
	private ToastText mToast;
	private ToastIcon mToastIcon;
	/**
	 * Paging state for subclasses, starting at page 1 with 10 items per page.
	 */
	public int pagePos = 1;
	public int pageNum = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration happens before setContentView, so the activity is tracked even if inflation
		// fails; onDestroy removes it from both registries.
		ActivityUtil.getInstance().addActivity(this);
		AppManager.getAppManager().addActivity(this);
		mContext = this;
		setContentView(getLayoutId());
		if (null != getIntent()) {// 获取传过来的参数
			// Runs before ButterKnife.bind, so a handIntent override must not touch bound views;
			// it can only store extras for setInitView to use.
			handIntent(getIntent());
		}
		PushAgent.getInstance(this).onAppStart();
		unbinder = ButterKnife.bind(this);
		mLoadingDialog = new LoadingDialog(mContext);

		initImmersionBar();
		// setInitView runs after binding and after mLoadingDialog exists, so subclasses can use
		// both; setOthers always runs last.
		setInitView();
		setOthers();
	}

	/**
	 * Overridable; the default sets a white status bar, lets ImmersionBar choose dark icons
	 * automatically, and keeps the instance in mImmersionBar.
	 */
	protected void initImmersionBar() {
		mImmersionBar = ImmersionBar.with(this);
		mImmersionBar.statusBarColor(R.color.white)
				.autoDarkModeEnable(true)
				.init();
	}

	public void showToast(String result) {
		// Nothing is shown on a closing screen, and the loading dialog is left as it is in that
		// case.
		if (isFinishing()) {
			return;
		}
		// Any loading dialog is hidden first, so a result message also ends the loading state.
		hideLoading();
		toastMsg(result);
	}

	public void showLoading() {
		// The guard reads only mLoadingDialog's state, but the dialog is shown through the static
		// LoadingDialog.show with the localized loading text.
		if (null != mLoadingDialog && !mLoadingDialog.Showing()) {
			LoadingDialog.show(BaseActivity.this,
					mContext.getResources().getString(R.string.public_loading), true, null);
		}
	}

	public void showLoading(String msg) {
		if (null != mLoadingDialog && !mLoadingDialog.Showing()) {
			LoadingDialog.show(BaseActivity.this, msg, true, null);
		}
	}

	public void hideLoading() {
		if (null != mLoadingDialog && mLoadingDialog.Showing()) {
			mLoadingDialog.hide();
		}
	}

	@Override
	public void exitLogin(int errNo) {
		// The stored account is cleared only when an access token exists. Only errNo -1 also shows
		// a login prompt; any other code logs out silently.
		if(!TextUtils.isEmpty(LocalData.getAccessToken())) {
			LocalData.setExitAccount();
		}
		if (errNo == -1) {
			toastMsg("请登录");
		}

	}

	@Override
	public void handIntent(Intent intent) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unbinder is assigned in onCreate, so this assumes onCreate completed.
		unbinder.unbind();
		if (null != mLoadingDialog) {
			mLoadingDialog.hide();
		}
		AppManager.getAppManager().finishActivity(this);
		ActivityUtil.getInstance().removeActivity(this);
	}

	public void toastMsg(String msg) {
		// Null and empty messages are ignored. The previous toast is hidden so that rapid messages
		// replace each other instead of queuing.
		if (!"".equals(msg) && null != msg) {
			if (null != mToast) {
				mToast.hide();
			}
			mToast = ToastText.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT);
			mToast.show();
		}
	}

	public void toastMsg(String msg, int square) {
		if (!"".equals(msg) && null != msg) {
			if (null != mToast) {
				mToast.hide();
			}
			mToast = ToastText.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT);
			mToast.show();
		}
	}

	public void toLogin() {
		LoginSmsActivity.actionStart(this);
	}

	/**
	 * The page that a ViewPager2 FragmentStateAdapter, whose ids are its positions, restored at
	 * position after a recreation, or page when none was restored.
	 */
	@SuppressWarnings("unchecked")
	protected <T extends Fragment> T restoredPage(int position, T page) {
		// FragmentStateAdapter tags each page "f" plus its item id, so with ids equal to
		// positions, position 2 is looked up as "f2". After recreation this returns the fragment
		// the system restored instead of the fresh page argument.
		Fragment restored = getSupportFragmentManager().findFragmentByTag("f" + position);
		return restored != null ? (T) restored : page;
	}

	public ImmersionBar mImmersionBar;

	public void hideKeyboard() {
		try {
			// With no focused view there is no window token to use, so nothing is hidden. Any
			// exception is printed and swallowed.
			View currentFocus = getCurrentFocus();
			if(currentFocus != null) {
				IBinder binder = currentFocus.getWindowToken();
				InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				//隐藏软键盘
				im.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initTopBar() {
		// Each view is looked up once and then cached. Callers need a layout with these ids;
		// otherwise the fields stay null and the setters below throw NullPointerException, which
		// their NotFoundException handlers do not catch.
		if (null == viewBarStatus) {
			viewBarStatus = findViewById(R.id.view_bar_status);
		}
		if (null == clTopBar) {
			clTopBar = (ConstraintLayout) findViewById(R.id.cl_top_bar);
		}
		if (null == tvBarBack) {
			tvBarBack = (TextView) findViewById(R.id.tv_bar_back);
		}
		if (null == tvBarTitle) {
			tvBarTitle = (TextView) findViewById(R.id.tv_bar_title);
		}
		if (null == tvBarMore) {
			tvBarMore = (TextView) findViewById(R.id.tv_bar_more);
		}
		if (null == tv_bar_menu) {
			tv_bar_menu = (TextView) findViewById(R.id.tv_bar_menu);
		}
	}

	public View viewBarStatus;
	public ConstraintLayout clTopBar;
	public TextView tvBarBack;
	public TextView tvBarTitle;
	public TextView tvBarMore;
	public TextView tv_bar_menu;

	public void setTopBarTitle(CharSequence main_title) {
		initTopBar();
		try {
			// The back view closes the screen; the title is set as given.
			tvBarBack.setOnClickListener(view -> finish());
			tvBarTitle.setText(main_title);
		} catch (NotFoundException e) {
			e.printStackTrace();
		}
	}

	public void setTopBarTitle(CharSequence main_title, int bg_color) {
		initTopBar();
		try {
			// bg_color is a color value, not a resource id. All three texts turn white to contrast
			// with it, and the back icon is switched to the white variant afterwards.
			clTopBar.setBackgroundColor(bg_color);
			tvBarBack.setOnClickListener(view -> finish());
			tvBarBack.setTextColor(Color.parseColor("#FFFFFF"));
			tvBarTitle.setTextColor(Color.parseColor("#FFFFFF"));
			tvBarMore.setTextColor(Color.parseColor("#FFFFFF"));
			tvBarTitle.setText(main_title);
		} catch (NotFoundException e) {
			e.printStackTrace();
		}
		setTopBarBackDraw(R.drawable.back_ic_white);
	}

	public void setTopBarBackDraw(int icon) {
		initTopBar();
		try {
			Drawable drawable = getResources().getDrawable(icon);
			// setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized
			// to its minimum width and height; the padding is 5 pixels.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tvBarBack.setCompoundDrawablePadding(5);
			tvBarBack.setCompoundDrawables(drawable, null, null, null);
		} catch (NotFoundException e) {
			e.printStackTrace();
		}
	}

	public void setTopBarTitle(boolean isHide, CharSequence main_title) {
		initTopBar();
		try {
			tvBarTitle.setText(main_title);
			// When isHide is false the back view's visibility is left unchanged, and no click
			// listener is set here.
			if (isHide) {
				tvBarBack.setVisibility(View.GONE);
			}
		} catch (NotFoundException e) {
			e.printStackTrace();
		}
	}

	public void setTopBarTitle(CharSequence main_title, OnClickListener l) {
		initTopBar();
		try {
			// The caller's listener replaces the default finish behaviour of the back view.
			tvBarBack.setOnClickListener(l);
			tvBarTitle.setText(main_title);
		} catch (NotFoundException e) {
			e.printStackTrace();
		}
	}

	public void setTopBarTitle(CharSequence main_title, CharSequence more_title, OnClickListener l) {
		initTopBar();
		try {
			// Back finishes the screen, while the "more" view becomes visible and runs l.
			tvBarBack.setOnClickListener(view -> {
                finish();
            });
			tvBarTitle.setText(main_title);
			tvBarMore.setVisibility(View.VISIBLE);
			tvBarMore.setText(more_title);
			tvBarMore.setOnClickListener(l);
		} catch (NotFoundException e) {
			e.printStackTrace();
		}
	}

	public void setTopBarMore(CharSequence main_title, OnClickListener l) {
		initTopBar();
		try {
			tvBarMore.setVisibility(View.VISIBLE);
			tvBarMore.setText(main_title);
			tvBarMore.setOnClickListener(l);
		} catch (NotFoundException e) {
			e.printStackTrace();
		}
	}

	public void setTopBarMenu(CharSequence main_title, OnClickListener l) {
		initTopBar();
		try {
			// The menu view is hidden until this call makes it visible.
			tv_bar_menu.setVisibility(View.VISIBLE);
			tv_bar_menu.setText(main_title);
			tv_bar_menu.setOnClickListener(l);
		} catch (NotFoundException e) {
			e.printStackTrace();
		}
	}

	public void setTopBarTitle(CharSequence main_title, CharSequence more_title, OnClickListener l,
							   OnClickListener rl) {
		initTopBar();
		try {
			// l handles the back view and rl handles the "more" view.
			tvBarBack.setOnClickListener(l);
			tvBarTitle.setText(main_title);
			tvBarMore.setVisibility(View.VISIBLE);
			tvBarMore.setText(more_title);
			tvBarMore.setOnClickListener(rl);
		} catch (NotFoundException e) {
			e.printStackTrace();
		}
	}

	public void setTopBarMoreLeft(CharSequence main_title, int drawable, OnClickListener l) {
		initTopBar();
		try {
			// The resource is drawn to the left of the "more" text, sized the same way as in
			// setTopBarBackDraw.
			Drawable drawable2 = getResources().getDrawable(drawable);
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
			tvBarMore.setCompoundDrawables(drawable2, null, null, null);
			tvBarMore.setVisibility(View.VISIBLE);
			tvBarMore.setText(main_title);
			tvBarMore.setOnClickListener(l);
		} catch (NotFoundException e) {
			e.printStackTrace();
		}
	}
  public void setGray() {
        View decorView = getWindow().getDecorView();
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 removes all colour. Applying the paint through a hardware layer on the
        // decor view grays the whole window, including views added later.
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
