/*
 * Builds a dialog from a layout id and a ViewConvertListener, both supplied through chained
 * setters that return the same instance. intLayoutId and convertView hand these to BaseNiceDialog,
 * and onCreate dismisses a dialog restored from saved state whose listener field came back null.
 */
package com.fendelio.common.view.nicedialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * 通用弹窗：NiceDialog.init().setLayoutId(..).setConvertListener(..).setOutCancel(..).show(fm)
 */
public class NiceDialog extends BaseNiceDialog {
    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 系统重建后没有布局和回调，直接关闭
        if (savedInstanceState != null && convertListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // With no listener, binding does nothing and the layout keeps its XML state.
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }

    /**
     * Writes the layoutId field inherited from BaseNiceDialog, which intLayoutId returns.
     */
    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }
}
