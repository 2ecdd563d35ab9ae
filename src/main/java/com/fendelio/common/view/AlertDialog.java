/*
 * Subclass that only passes the context to its parent, so callers of this package get the parent's
 * behavior under this name.
 */
package com.fendelio.common.view;

import android.content.Context;

/**
 * 确认弹窗：builder().setTitle(..).setContent(..).setConfirmButton(..).show(true)。
 * 实现沿用项目中已有的 com.welrevan.hljk.sub.AlertDialog。
 */
public class AlertDialog extends com.welrevan.hljk.sub.AlertDialog {

    public AlertDialog(Context context) {
        super(context);
    }
}
