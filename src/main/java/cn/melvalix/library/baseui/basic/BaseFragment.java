/*
 * Base fragment whose onCreateView runs in a fixed order: it passes the arguments to handIntent,
 * inflates the getLayoutId layout, creates the loading dialog and then calls initView with the new
 * view. The host must be a BaseActivity, because getHoldActivity and onActivityCreated cast
 * getActivity to it, and removeFragment hands back navigation to the activity's back-stack logic.
 * The loading helpers mirror the activity's.
 */
package cn.melvalix.library.baseui.basic;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.melvalix.library.baseui.R;
import cn.melvalix.library.baseui.stub.LoadingDialog;

import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseFragment extends Fragment {

    /**
     * Filled lazily by getHoldActivity or in onActivityCreated. A host that is not a BaseActivity
     * causes a ClassCastException there.
     */
    protected BaseActivity mActivity;

    protected Context mContext;

    public LayoutInflater mInflater;
    //LoadingDialog 显示加载页面
    private LoadingDialog mLoadingDialog;

    //页码 用于分页
    public int page = 1;

    //每页行数 用于分页 默认10 可更新修改 建议采用
    public int row = 10;

    //状态栏占位
    public View viewBarStatus;


    /**
     * Lazy, because code reached from initView in onCreateView can run before onActivityCreated
     * assigns the field.
     */
    protected BaseActivity getHoldActivity() {
        if (mActivity == null) {
            mActivity = (BaseActivity) getActivity();
        }
        return mActivity;
    }


    protected void removeFragment() {
        getHoldActivity().removeFragment();
    }

    /**
     * 初始化Fragment
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        //接收请求参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Runs before inflation and before mContext is set, so handIntent cannot use views or
            // mContext on first creation. Without arguments it is not called.
            handIntent(bundle);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = mInflater.inflate(getLayoutId(), container, false);
        mContext = getActivity();
        // Created before initView, so showLoading called from initView finds the dialog.
        mLoadingDialog = new LoadingDialog(getActivity());
        //初始视图控件
        initView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Reassigns the host on every activity creation, replacing any value cached by
        // getHoldActivity.
        super.onActivityCreated(savedInstanceState);
        //获取所属Activity
        mActivity = (BaseActivity) getActivity();
    }

    /**
     * 处理页面跳转的参数
     *
     * @param bundle
     */
    protected abstract void handIntent(Bundle bundle);

    /**
     * 初始化视图控件
     *
     * @param contentView
     * @param savedInstanceState
     */
    protected abstract void initView(View contentView, Bundle savedInstanceState);

    //获取对于布局Id
    protected abstract int getLayoutId();

    /**
     * 实现Fragment Activity数据交互开发重写此决方法
     * fragmentId=getFragmentContentId
     * 找到对应Fragment进行数据交换
     */
    protected abstract int getFragmentContentId();

    /**
     * 初始化标题 子类实现此方法
     *
     * @param title
     */
    protected void initFragmentTitle(String title) {

    }

    /**
     * Looks up the status-bar placeholder inside the given view. When it exists, it is painted
     * white and registered with ImmersionBar as the status bar view. When it is missing, nothing
     * happens.
     */
    public void setStatusBarWhite(View v) {
        viewBarStatus = v.findViewById(R.id.view_bar_status);
        if (viewBarStatus != null) {
            viewBarStatus.setBackgroundColor(Color.parseColor("#ffffff"));
            ImmersionBar.setStatusBarView(this, viewBarStatus);
        }
    }

    /**
     * Default text is used, and the dialog is shown only when mLoadingDialog is not reporting
     * Showing.
     */
    public void showLoading() {
        if (mLoadingDialog != null) {
            if (!mLoadingDialog.Showing()) {
                // Shown on the host activity obtained through getHoldActivity.
                LoadingDialog.show(getHoldActivity(), "请稍后", true, null);
            }
        }
    }

    /**
     * Hides only a dialog that exists and reports Showing.
     */
    public void hideLoading() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.Showing()) {
                mLoadingDialog.hide();
            }
        }
    }
}
