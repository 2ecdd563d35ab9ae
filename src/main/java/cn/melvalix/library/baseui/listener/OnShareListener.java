/*
 * Three no-argument callbacks, one per share dialog action.
 */
package cn.melvalix.library.baseui.listener;

/**
 * 分享弹窗点击
 */
public interface OnShareListener {
    void onShareWx();

    void onShareWxCircle();

    void onSavePic();
}
