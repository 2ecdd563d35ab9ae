/*
 * Base for FragmentActivity screens. onCreate registers the activity with ActivityUtil, sets the
 * layout returned by setLayoutId, colors the status bar, binds ButterKnife views, hides the soft
 * keyboard, passes the launch intent to handIntent, prepares a fragment manager and a loading
 * dialog, and only then calls initViews, so subclass setup can rely on bound views and an already
 * handled intent. onResume and onPause report to MobclickAgent, and onDestroy undoes the binding
 * and the registration. The top-bar helpers first fill the bar view fields through initTopBar,
 * then set title text, back and right-hand actions, colors and icons.
 */
package com.welrevan.hljk.host.base;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.melvalix.library.baseui.stub.LoadingDialog;
import cn.melvalix.library.baseui.util.ActivityUtil;

import com.gyf.immersionbar.ImmersionBar;
import com.welrevan.hljk.R;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivityNew extends FragmentActivity implements View.OnClickListener {
    private Unbinder mUnbinder;
    public FragmentTransaction mTransaction;
    public FragmentManager mFragmentManager;

    /**
     * Paging state shared with subclasses: page starts at 1 and row at 10, and nothing in this
     * class changes either.
     */
    public int page = 1;

    public int row = 10;

    /**
     * Set to this in onCreate; the same reference is added to and later removed from ActivityUtil,
     * and it is the activity the loading dialog is built on.
     */
    public BaseActivityNew mContext;

    /**
     * Called last in onCreate, after views are bound, the intent is handled and the loading dialog
     * exists.
     */
    protected abstract void initViews();

    /**
     * Receives getIntent() before initViews runs, and is skipped when getIntent() returns null.
     */
    protected abstract void handIntent(Intent intent);

    /**
     * Layout resource passed to setContentView; ButterKnife.bind reads views from it, so binding
     * must come after setContentView.
     */
    protected abstract int setLayoutId();

    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        //保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ActivityUtil.getInstance().addActivity(mContext);
        int layoutId = setLayoutId();
        setContentView(layoutId);
        // Runs right after setContentView; subclasses can override it to use a different status
        // bar style.
        initImmersionBar();
        mUnbinder = ButterKnife.bind(this);
        initHideSoftInputKeyBoard();
        if (null != getIntent())
            handIntent(getIntent());
        mFragmentManager = getSupportFragmentManager();
        // A transaction is begun here and kept in mTransaction for subclasses to use.
        mTransaction = mFragmentManager.beginTransaction();
        // Created before initViews so showLoading and hideLoading work from subclass setup code.
        mLoadingDialog = new LoadingDialog(mContext);
        initViews();
    }

    protected void initImmersionBar() {
        ImmersionBar
                .with(this)       //1.必须的初始化
                .statusBarColor(R.color.cr_white)  //状态栏颜色
                .autoDarkModeEnable(true)//是否开启黑色字体, true:已开启自动变色  false:未开启自动变色
                .init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so the analytics SDK sees when each screen is in
        // front.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 隐藏软键盘
     */
    public void initHideSoftInputKeyBoard() {
        // ALWAYS_HIDDEN keeps the keyboard closed when the window gets focus, even if an input
        // field is focused first.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreate, then drops this activity from the ActivityUtil
        // registry it joined there.
        mUnbinder.unbind();
        ActivityUtil.getInstance().removeActivity(mContext);
    }

    public void showLoading() {
        // The guard checks the instance made in onCreate, while the dialog itself is opened
        // through the static LoadingDialog.show with a default wait message.
        if (mLoadingDialog != null && !mLoadingDialog.Showing()) {
            LoadingDialog.show(this, "请稍候...", true, null);
        }
    }

    public void showLoading(String msg) {
        if (mLoadingDialog != null && !mLoadingDialog.Showing()) {
            LoadingDialog.show(this, msg, true, null);
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.Showing()) {
            // Also skips hiding while the activity is finishing or destroyed, when its window may
            // already be gone.
            if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed()) {
                mLoadingDialog.hide();
            }
        }
    }

    /**
     * Views of the shared top bar layout; filled on demand by initTopBar, and each stays null if
     * the current layout lacks its id.
     */
    public ConstraintLayout llTopBarRoot;

    public View viewBarStatus;
    public TextView tvBarBack;
    public TextView tvBarTitle;
    public TextView tvBarMore;

    /**
     * Looks up a bar view only while its field is null, so only the first setter call does lookups
     * and a subclass may assign a field itself beforehand.
     */
    public void initTopBar() {
        if (viewBarStatus == null) {
            viewBarStatus = findViewById(R.id.view_bar_status);
        }
        if (null == llTopBarRoot) {
            llTopBarRoot = findViewById(R.id.cl_top_bar);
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
    }

    public void setTopBarTitle(CharSequence title) {
        initTopBar();
        // The catch covers only missing resources, so the bar views must exist in the layout
        // before any of these setters is called.
        try {
            // By default the back view finishes the activity.
            tvBarBack.setOnClickListener((v)->finish());
            tvBarTitle.setText(title);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setTopBarTitle(CharSequence title, int colorId) {
        initTopBar();
        try {
            // colorId is a color resource id; an unknown id throws before any later line in the
            // try runs, so the text colors and title are not set either.
            llTopBarRoot.setBackgroundColor(getResources().getColor(colorId));
            tvBarBack.setOnClickListener((v)->finish());
            // Back, title and right-hand text all turn white; the back icon is switched to a white
            // drawable after the try.
            tvBarBack.setTextColor(Color.parseColor("#FFFFFF"));
            tvBarTitle.setTextColor(Color.parseColor("#FFFFFF"));
            tvBarMore.setTextColor(Color.parseColor("#FFFFFF"));
            tvBarTitle.setText(title);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // Outside the try, so the white back arrow is applied even if the color lookup failed.
        setTopBarBackDraw(R.drawable.ic_back_white);
    }

    public void setTopBarBackDraw(int res) {
        initTopBar();
        try {
            Drawable nav_up = getResources().getDrawable(res);
            // setCompoundDrawables draws the drawable with the bounds it already has, so they are
            // set to its minimum size first.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            // Gap in pixels between the back icon and the back text.
            tvBarBack.setCompoundDrawablePadding(5);
            tvBarBack.setCompoundDrawables(nav_up, null, null, null);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    public void setTopBarTitle(boolean isShowBack, CharSequence title) {
        initTopBar();
        try {
            tvBarTitle.setText(title);
            // False hides the back view; true leaves its visibility and listener as they were, and
            // this overload attaches no finish action.
            if (!isShowBack) {
                tvBarBack.setVisibility(View.GONE);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    public void setTopBarTitle(CharSequence title, View.OnClickListener listener) {
        initTopBar();
        try {
            // The caller's listener replaces the default finish; null leaves the back view with no
            // click action.
            tvBarBack.setOnClickListener(listener);
            tvBarTitle.setText(title);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setTopBarTitle(CharSequence title, CharSequence right, View.OnClickListener rightListener) {
        initTopBar();
        try {
            tvBarBack.setOnClickListener((v)->finish());
            tvBarTitle.setText(title);
            // The right-hand view is made visible whenever text and an action are given to it.
            tvBarMore.setVisibility(View.VISIBLE);
            tvBarMore.setText(right);
            tvBarMore.setOnClickListener(rightListener);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same right-hand setup as the three-argument setTopBarTitle, without touching the title or
     * the back action.
     */
    public void setTopBarMore(CharSequence right, View.OnClickListener rightListener) {
        initTopBar();
        try {
            tvBarMore.setVisibility(View.VISIBLE);
            tvBarMore.setText(right);
            tvBarMore.setOnClickListener(rightListener);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setTopBarTitle(CharSequence title, CharSequence left, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        initTopBar();
        try {
            // The back view gets leftListener; the text named left is shown in the right-hand view
            // together with rightListener.
            tvBarBack.setOnClickListener(leftListener);
            tvBarTitle.setText(title);
            tvBarMore.setVisibility(View.VISIBLE);
            tvBarMore.setText(left);
            tvBarMore.setOnClickListener(rightListener);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setTopBarMoreLeft(CharSequence right, int resId, View.OnClickListener rightListener) {
        initTopBar();
        try {
            Drawable drawable = getResources().getDrawable(resId);
            // Sized to its minimum dimensions, as in setTopBarBackDraw, and placed to the left of
            // the right-hand text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvBarMore.setCompoundDrawables(drawable, null, null, null);
            tvBarMore.setVisibility(View.VISIBLE);
            tvBarMore.setText(right);
            tvBarMore.setOnClickListener(rightListener);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 默认空实现，子类按需重写
     */
    public void handFragmentIntent(int tag, Bundle handIntent) {

    }
}
