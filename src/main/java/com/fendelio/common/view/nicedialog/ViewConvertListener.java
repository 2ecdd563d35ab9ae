/*
 * Callback that receives the dialog's ViewHolder and the dialog so it can bind views.
 */
package com.fendelio.common.view.nicedialog;

/**
 * 弹窗布局创建后回调，用于绑定控件和事件
 */
public abstract class ViewConvertListener {

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
