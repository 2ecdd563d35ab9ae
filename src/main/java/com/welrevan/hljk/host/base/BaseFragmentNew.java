/*
 * Base for fragments hosted by a BaseActivityNew. onCreateView passes the arguments Bundle to
 * handIntent, inflates the layout from getLayoutId, binds ButterKnife views to it, takes the host
 * activity and builds a loading dialog, and only then hands the root view to initView. The host
 * cast means the fragment must be attached to a BaseActivityNew. onDestroyView releases the
 * bindings.
 */
package com.welrevan.hljk.host.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.melvalix.library.baseui.stub.LoadingDialog;

import com.gyf.immersionbar.ImmersionBar;
import com.welrevan.hljk.R;

public abstract class BaseFragmentNew extends Fragment implements View.OnClickListener {

    protected Unbinder mUnbinder;

    public int page = 1;

    public int row = 10;

    protected BaseActivityNew mContext;

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView, Bundle savedInstanceState);

    protected abstract void handIntent(Bundle bundle);

    public LayoutInflater mInflater;

    private LoadingDialog mLoadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Runs before inflation, so handIntent cannot touch views yet; it is skipped when no
            // arguments were set.
            this.handIntent(bundle);
        }

        View rootView = mInflater.inflate(this.getLayoutId(), container, false);
        if (rootView != null) {
            mUnbinder = ButterKnife.bind(this, rootView);
        }
        mContext = (BaseActivityNew) getContext();
        mLoadingDialog = new LoadingDialog(mContext);
        initView(rootView, savedInstanceState);
        return rootView;
    }

    public void setStatusBarWhite(final View rootView) {
        // Looks in the given root for the status bar spacer, paints it white and lets ImmersionBar
        // size it to the status bar; a layout without it is left alone.
        viewBarStatus = rootView.findViewById(R.id.view_bar_status);
        if (viewBarStatus != null) {
            viewBarStatus.setBackgroundColor(Color.parseColor("#ffffff"));
            ImmersionBar.setStatusBarView(this, viewBarStatus);
        }
    }

    public LinearLayout llTopBarRoot;
    public View viewBarStatus;

    public void showLoading() {
        if (mLoadingDialog != null && !mLoadingDialog.Showing()) {
            // Opens through the static LoadingDialog.show on the host activity; the guard reads
            // the instance made in onCreateView.
            LoadingDialog.show(mContext, "请稍后", true, null);
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.Showing()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder stays null when binding was skipped in onCreateView, hence the check.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
