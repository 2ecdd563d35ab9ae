/*
 * Subclasses of this DialogFragment base return a layout id from intLayoutId and bind views in
 * convertView, which runs on each onCreateView with a holder built from the inflated root. Window
 * size, dim and cancel behavior are applied in onStart, so they are set again every time the
 * dialog starts, and setOutCancel must be called before showing to take effect. show adds the
 * fragment under a time-based tag with a commit that tolerates state loss.
 */
package com.fendelio.common.view.nicedialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * DialogFragment 弹窗基类：子类给出布局并在 convertView 里绑定控件。
 * 弹窗居中，宽度为屏幕宽度减去左右各 30dp，背景透明（由布局自身决定外观）。
 */
public abstract class BaseNiceDialog extends DialogFragment {
    /**
     * Side margin in dp, converted to pixels on each start for the current screen.
     */
    private static final int MARGIN_DP = 30;
    /**
     * Read in onStart; the default true lets outside touches and the back key dismiss the dialog.
     */
    private boolean outCancel = true;
    protected int layoutId;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme, while STYLE_NO_TITLE removes the title area.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutId = intLayoutId();
        // An id of 0 yields no content view, and convertView is not called.
        if (layoutId == 0) {
            return null;
        }
        View view = inflater.inflate(layoutId, container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, and then no window setup
        // is done.
        if (getDialog() == null) {
            return;
        }
        setCancelable(outCancel);
        getDialog().setCanceledOnTouchOutside(outCancel);
        Window window = getDialog().getWindow();
        if (window != null) {
            // The transparent window background leaves the layout's own drawables as the visible
            // frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MARGIN_DP, dm);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Example: a screen 1080 px wide at density 3 gives a 90 px margin and a 900 px width.
            lp.width = dm.widthPixels - 2 * margin;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            // The 0.5 dim takes effect only with FLAG_DIM_BEHIND, which is added below.
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * description: 点击弹窗外部或返回键是否关闭
     */
    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        // The tag comes from the current millisecond, so repeated shows rarely share a tag.
        // commitAllowingStateLoss lets show run after onSaveInstanceState without throwing, but
        // the dialog may then not be restored after recreation.
        manager.beginTransaction().add(this, String.valueOf(System.currentTimeMillis())).commitAllowingStateLoss();
        return this;
    }
}
