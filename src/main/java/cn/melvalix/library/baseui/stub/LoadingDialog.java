/*
 * A thin subclass of the common LoadingDialog whose only constructor hands the Activity to the
 * superclass unchanged.
 */
package cn.melvalix.library.baseui.stub;

import android.app.Activity;

/**
 * 加载中弹窗：沿用 com.fendelio.common.view.LoadingDialog（静态 show、Showing、hide 作用于同一个共享弹窗）
 */
public class LoadingDialog extends com.fendelio.common.view.LoadingDialog {

    public LoadingDialog(Activity context) {
        super(context);
    }
}
