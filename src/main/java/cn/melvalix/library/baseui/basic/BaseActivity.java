/*
 * Base activity that fixes the startup order for its subclasses. onCreate keeps the screen on,
 * registers the activity with ActivityUtil, sets the layout from setLayoutId, styles the status
 * bar, hides the soft keyboard, passes the launching intent to handIntent, prepares the fragment
 * manager and loading dialog, and then calls initViews last. onDestroy removes the activity from
 * ActivityUtil again. The top-bar setters find the shared bar views by id in the inflated layout
 * when first needed, so they work only after setContentView and only when the layout contains
 * those ids.
 */
package cn.melvalix.library.baseui.basic;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.melvalix.library.baseui.R;
import cn.melvalix.library.baseui.stub.LoadingDialog;
import cn.melvalix.library.baseui.util.ActivityUtil;

import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Set to this at the start of onCreate, so it is the same object as the activity and stays
     * null until then.
     */
    public BaseActivity mContext;

    public FragmentManager mFragmentManager;

    /**
     * Opened once in onCreate before initViews, so it already exists when subclass initialization
     * runs.
     */
    public FragmentTransaction mTransaction;
    //LoadingDialog 显示加载页面
    private LoadingDialog mLoadingDialog;

    //当前页码 用于分页
    public int page = 1;
    //每页行数 用于分页 默认10 可更新修改
    public int row = 10;


    /**
     * The top-bar view fields stay null until initTopBar finds them in the content layout.
     */
    public ConstraintLayout clTopBar;
    public TextView tvBarTitle;
    public TextView tvBarBack;
    public TextView tvBarMore;
    public View viewBarStatus;

    /**
     * 统一的初始化Activity 规范化流程
     *
     * @param bundle
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Assigned before registration and dialog creation, because both receive mContext rather
        // than this.
        mContext = this;
        //禁止屏幕休眠
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 添加Activity 便于管理
        ActivityUtil.getInstance().addActivity(mContext);
        // 设置布局
        setContentView(setLayoutId());
        //初始化沉浸式状态栏
        initImmersionBar();
        //初始化时隐藏软键盘
        initHideSoftInputKeyBoard();
        //接收其他页面的参数
        if (getIntent() != null) {
            // Runs after setContentView but before initViews, so the views exist and values read
            // from the intent are stored before initViews uses them.
            handIntent(getIntent());
        }
        //获取FragmentManager
        mFragmentManager = getSupportFragmentManager();
        mTransaction = mFragmentManager.beginTransaction();
        //创建加载中的LoadingDialog
        mLoadingDialog = new LoadingDialog(mContext);
        //初始化页面数据
        initViews();
    }

    /**
     * The returned layout resource goes straight to setContentView, so it must be a valid layout
     * id.
     */
    protected abstract int setLayoutId();

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersionBar() {
        // White status bar with content colour picked automatically; subclasses override this
        // method to style it differently.
        ImmersionBar.with(this)
                .statusBarColor(R.color.cr_white)     //状态栏颜色
                .autoDarkModeEnable(true) //状态栏内容颜色 自动根据状态栏颜色以及深色模式去设定 无需手动设置
                .init();
    }

    /**
     * 初始化Activity数据
     */
    protected abstract void initViews();

    /**
     * 处理页面传入的intent数据
     *
     * @param intent
     */
    protected abstract void handIntent(Intent intent);


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 进入页面时始终隐藏软键盘
     */
    public void initHideSoftInputKeyBoard() {
        Window window = getWindow();
        // ALWAYS_HIDDEN keeps the keyboard closed when the window gains focus, even if an input
        // view takes focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onDestroy() {
        // Balances addActivity in onCreate so ActivityUtil does not keep a destroyed activity.
        super.onDestroy();
        // 移除Activity
        ActivityUtil.getInstance().removeActivity(mContext);
    }

    /**
     * fragment移除后退
     */
    public void removeFragment() {
        // More than one back-stack entry pops the top one; one or zero finishes the activity. For
        // example, a count of 2 pops to 1, and a count of 1 finishes instead of leaving an empty
        // container.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * 子类重写此方法实现Activity和Fragment数据交互
     *
     * @param fragmentId
     * @param bundle
     */
    public void handFragmentIntent(int fragmentId, Bundle bundle) {

    }

    /**
     * 实现Fragment Activity数据交互开发重写此决方法
     */
    protected abstract int getFragmentContentId();

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /***
     * 根据源图片id，返回自适应的drawable对象
     * Return drawable from res id
     *
     * @param resId
     */
    protected Drawable getDrawableFromResId(final int resId) {
        // Bounds are set to the drawable's minimum size because setCompoundDrawables draws only
        // within the bounds already set.
        Drawable drawable = mContext.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }


    /**
     * Shows the default text through the static LoadingDialog.show on this activity, but only when
     * mLoadingDialog is not already reporting Showing.
     */
    public void showLoading(Context context) {
        if (mLoadingDialog != null) {
            if (!mLoadingDialog.Showing()) {
                LoadingDialog.show(this, "请稍候...", true, null);
            }
        }
    }

    /**
     * Same as the default overload, but with caller-supplied text.
     */
    public void showLoading(String text) {
        if (mLoadingDialog != null) {
            if (!mLoadingDialog.Showing()) {
                LoadingDialog.show(this, text, true, null);
            }
        }
    }

    public void showLoading() {
        if (mLoadingDialog != null) {
            if (!mLoadingDialog.Showing()) {
                LoadingDialog.show(this, "请稍候...", true, null);
            }
        }
    }

    /**
     * A null dialog (before onCreate) or one that is not showing is left alone.
     */
    public void hideLoading() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.Showing()) {
                mLoadingDialog.hide();
            }
        }
    }

    /**
     * Each field is looked up only while it is null, so later calls skip findViewById and views a
     * subclass assigned are kept. If the layout lacks an id, the field stays null, the next call
     * retries, and the setters that use it throw NullPointerException.
     */
    public void initTopBar() {
        if (viewBarStatus == null) {
            viewBarStatus = findViewById(R.id.view_bar_status);
        }
        if (clTopBar == null) {
            clTopBar = findViewById(R.id.cl_top_bar);
        }
        if (tvBarBack == null) {
            tvBarBack = findViewById(R.id.tv_bar_back);
        }
        if (tvBarTitle == null) {
            tvBarTitle = findViewById(R.id.tv_bar_title);
        }
        if (tvBarMore == null) {
            tvBarMore = findViewById(R.id.tv_bar_more);
        }
    }

    public void setTopBarTitle(CharSequence title) {
        initTopBar();
        // Back simply finishes the activity.
        tvBarBack.setOnClickListener(it -> {
            finish();
        });
        tvBarTitle.setText(title);
    }

    public void setTopBarTitle(boolean isBack, CharSequence title) {
        initTopBar();
        tvBarTitle.setText(title);
        // True hides the back view with GONE. False leaves its visibility and any listener
        // unchanged.
        if (isBack) {
            tvBarBack.setVisibility(View.GONE);
        }
    }

    public void setTopBarTitle(CharSequence title, View.OnClickListener onBackClick) {
        initTopBar();
        // The caller's listener replaces finishing as the back action.
        tvBarBack.setOnClickListener(onBackClick);
        tvBarTitle.setText(title);
    }

    public void setTopBarTitle(CharSequence title, CharSequence right, View.OnClickListener onMoreClick) {
        initTopBar();
        tvBarBack.setOnClickListener(it -> {
            finish();
        });
        tvBarTitle.setText(title);
        // The more view is made visible here before its text and listener are set.
        tvBarMore.setVisibility(View.VISIBLE);
        tvBarMore.setText(right);
        tvBarMore.setOnClickListener(onMoreClick);
    }

    public void setTopBarTitle(CharSequence title, CharSequence right, View.OnClickListener onBackClick, View.OnClickListener onMoreClick) {
        initTopBar();
        tvBarBack.setOnClickListener(onBackClick);
        tvBarTitle.setText(title);
        tvBarMore.setVisibility(View.VISIBLE);
        tvBarMore.setText(right);
        tvBarMore.setOnClickListener(onMoreClick);
    }

    public void setTopBarMoreLeft(CharSequence right, int pic, View.OnClickListener onMoreClick) {
        initTopBar();
        // Bounded the same way as in getDrawableFromResId, then placed to the left of the more
        // text.
        Drawable drawable = getResources().getDrawable(pic);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvBarMore.setCompoundDrawables(drawable, null, null, null);
        tvBarMore.setVisibility(View.VISIBLE);
        tvBarMore.setText(right);
        tvBarMore.setOnClickListener(onMoreClick);
    }
}
