/*
 * Base fragment that adds lazy loading on top of ImmersionFragment. onCreateView inflates the
 * layout once and reuses it, binds views, passes arguments to handIntent, then marks the fragment
 * initialized before setInitView, the load check and setOthers. lazyLoad runs only once the view
 * is initialized and getUserVisibleHint() is true, and it runs again on each later visible hint;
 * stopLoad runs on hide only after a load has happened. onDestroyView clears the flags, so a
 * re-created view loads again. It also provides toasts, a loading dialog, logout handling and a
 * fast-click guard.
 */
package com.welrevan.hljk.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.components.ImmersionFragment;
import com.fendelio.common.base.BaseUI;
import com.fendelio.common.base.BaseView;
import com.fendelio.common.view.LoadingDialog;
import com.fendelio.common.view.ToastIcon;
import com.fendelio.common.view.ToastText;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.ui.LoginSmsActivity;
import com.welrevan.hljk.http.LocalData;

public abstract class BaseFragment extends ImmersionFragment implements BaseUI<Bundle>, BaseView, OnClickListener {
	public View layoutView;
	public LayoutInflater inflater;
	public ViewGroup container;

	protected Unbinder unbinder;
	public LoadingDialog mLoadingDialog;
	private ToastText mToast;
	private ToastIcon mToastIcon;
	protected boolean isVisible;
	/**
	 * 是否已加载过数据
	 */
	protected boolean isLoad = false;
	protected boolean isInit = false;   //Fragment是否已初始化
	protected BaseActivity mContext;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
		this.inflater = inflater;
		this.container = container;
		// The inflated tree is kept across view destruction and reused. Binding is redone on every
		// call because onDestroyView unbinds.
		if (null == layoutView) {
			layoutView = inflater.inflate(getLayoutId(), container, false);
		}
		if (null != layoutView) {
			unbinder = ButterKnife.bind(this, layoutView);
		}
		Bundle bundle = getArguments();
		if (bundle != null) {// 获取传过来的参数
			handIntent(bundle);
		}
		// The host activity must be a BaseActivity, or this cast throws ClassCastException.
		mContext = (BaseActivity) getContext();
		mLoadingDialog = new LoadingDialog(mContext);
		isInit = true;
		setInitView();
		isCanLoadData();
		setOthers();
		return layoutView;
	}

	@Override
	public void initImmersionBar() {
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isCanLoadData();
		if (isInit) {
			onVisibleChange(isVisibleToUser);
		}
	}

	protected void onVisibleChange(boolean visible) {

	}

	/**
	 * 是否可以加载数据
	 * 可以加载数据的条件：
	 * 1.视图已经初始化
	 * 2.视图对用户可见
	 */
	private void isCanLoadData() {
		if (!isInit) {
			return;
		}

		// isLoad does not stop repeats, so lazyLoad runs on every call that sees a visible hint.
		if (getUserVisibleHint()) {
			lazyLoad();
			isLoad = true;
			isVisible = true;
		} else {
			if (isLoad) {
				stopLoad();
			}
			isVisible = false;
		}
	}

	@Override
	public void handIntent(Bundle intent) {

	}

	protected void lazyLoad() {
	}

	protected void stopLoad() {
	}

	@Override
	public void showToast(String msg) {
		toastMsg(msg);
	}

	@Override
	public void showLoading() {
		if (null != mLoadingDialog && !mLoadingDialog.Showing()) {
			LoadingDialog.show(mContext, mContext.getResources().getString(R.string.public_loading), true, null);
		}
	}

	@Override
	public void hideLoading() {
		if (null != mLoadingDialog && mLoadingDialog.Showing()) {
			mLoadingDialog.hide();
		}
	}

	@Override
	public void exitLogin(int errNo) {
		if(!TextUtils.isEmpty(LocalData.getAccessToken())) {
			LocalData.setExitAccount();
		}
		// Only errNo -10 shows the login prompt; other codes log out silently.
		if (errNo == -10) {
			toastMsg("请登录");
		}
	}

	public void toastMsg(String msg) {
		if (!"".equals(msg) && null != msg) {
			if (null != mToast) {
				mToast.hide();
			}
			mToast = ToastText.makeText(mContext, msg, Toast.LENGTH_SHORT);
			mToast.show();
		}
	}

	/**
	 * Shows a ToastIcon built from the given int, replacing any icon toast already on screen.
	 */
	public void toastMsg(int square) {
		if (null != mToastIcon) {
			mToastIcon.hide();
		}
		mToastIcon = new ToastIcon(mContext, square);
		mToastIcon.show();
	}

	public void toLogin() {
		LoginSmsActivity.actionStart(mContext);
	}

	/**
	 * Static, so it is shared by every fragment instance, and a tap in one fragment can make a tap
	 * in another count as fast.
	 */
	private static long lastClickTime;
	private static final int FAST_CLICK_DELAY_TIME = 500;// 快速点击间隔

	public boolean isFastClick() {
		// Taps at 1000 and 1400 ms are 400 ms apart, below 500, so the second returns true and
		// shows the icon toast. The time is recorded either way, so repeated quick taps keep
		// blocking. The first call sees 0 and returns false.
		long time = System.currentTimeMillis();
		boolean flag = true;
		if (time - lastClickTime >= FAST_CLICK_DELAY_TIME) {
			flag = false;
		}
		lastClickTime = time;
		if (flag) {
			toastMsg(3);
		}
		return flag;
	}

	public void hideKeyboard() {
		try {
			// The decor view's token is used, so this works even without a focused view. If the
			// fragment is detached, getContext() is null and the exception is printed and
			// swallowed.
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing both flags makes the load check skip until onCreateView runs again, and then
		// allows a fresh lazyLoad.
		isInit = false;
		isLoad = false;
		if (null != unbinder) {
			unbinder.unbind();
		}
		if (null != mLoadingDialog) {
			mLoadingDialog.hide();
		}
	}

	 public int pagePos = 1;
    public int pageNum = 10;
}
