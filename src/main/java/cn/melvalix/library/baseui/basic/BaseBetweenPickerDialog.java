/*
 * Creates a non-looping CustomSelectBettweenPicker with start and end option lists and their
 * initial values, then shows it. The latest picker is kept in a static field, and the result goes
 * to the caller's ResultHandler.
 */
package cn.melvalix.library.baseui.basic;

import android.content.Context;

import cn.melvalix.library.baseui.datepicker.CustomSelectBettweenPicker;

import java.util.List;

public class BaseBetweenPickerDialog {
    public static CustomSelectBettweenPicker customSelectPicker;

    public static void showSelectPicker(Context context, List<String> start, List<String> end, String startValue, String endValue, CustomSelectBettweenPicker.ResultHandler handler) {
        customSelectPicker = new CustomSelectBettweenPicker(context, handler);
        customSelectPicker.setIsLoop(false);//不循环滚动
        customSelectPicker.show(start, end, startValue, endValue);
    }

    /**
     * Only clears the static reference and calls nothing on the picker.
     */
    public static void dismissPickerDialog() {
        if (customSelectPicker != null) {
            customSelectPicker = null;
        }
    }
}
