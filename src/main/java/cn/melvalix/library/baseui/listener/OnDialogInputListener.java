/*
 * Callback for a dialog that returns an entered name and sex.
 */
package cn.melvalix.library.baseui.listener;

public interface OnDialogInputListener {
    void dialogInput(String name, String sex);

}
