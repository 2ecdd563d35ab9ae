/*
 * A static pass-through to BaseDialog.showDJQDialog. Every argument is forwarded unchanged, so any
 * limit on the input is enforced by that library method.
 */
package com.welrevan.hljk.utils;

import android.app.Activity;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.listener.OnDialogInputListener;

/**
 * 弹窗工具（交由库中BaseDialog实现）
 */
public class DialogUtils {

    /**
     * 代金券领取数量输入弹窗，输入值不超过总数zs
     */
    public static void showDJQDialog(Activity context, String zs, OnDialogInputListener listener) {
        BaseDialog.showDJQDialog(context, zs, listener);
    }
}
