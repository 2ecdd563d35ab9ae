/*
 * Receives the zero-based position of the tapped menu row.
 */
package cn.melvalix.library.baseui.listener;

/**
 * 菜单弹窗单项点击
 */
public interface OnMenuSignleListener {
    void onMenuSingleClick(int position);
}
