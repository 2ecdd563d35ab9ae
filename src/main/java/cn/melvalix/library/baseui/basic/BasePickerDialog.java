/*
 * Static helpers that open a non-looping CustomSelectPicker over a list of strings. The chosen
 * text is either written into a TextView or passed to a DatePickerView.onSelectListener. The
 * latest picker is kept in a static field.
 */
package cn.melvalix.library.baseui.basic;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.melvalix.library.baseui.datepicker.CustomSelectPicker;
import cn.melvalix.library.baseui.datepicker.DatePickerView;

import java.util.List;

public class BasePickerDialog {
    public static CustomSelectPicker customSelectPicker;

    public static void showSelectPicker(Context context, List<String> array, TextView tvSelect) {
        // The handler writes the chosen text straight into the target view.
        customSelectPicker = new CustomSelectPicker(context, new CustomSelectPicker.ResultHandler() {
            @Override
            public void handle(String text) {
                tvSelect.setText(text);
            }
        });
        customSelectPicker.setIsLoop(false);//不循环滚动
        // Blank or whitespace-only text preselects the first item. Otherwise the current text is
        // passed untrimmed as the initial value. An empty list makes array.get(0) throw
        // IndexOutOfBoundsException.
        if (TextUtils.isEmpty(tvSelect.getText().toString().trim())) {
            customSelectPicker.show(array, array.get(0));
        } else {
            customSelectPicker.show(array, tvSelect.getText().toString());
        }
    }

    public static void showSelectPicker(Context context, List<String> array, DatePickerView.onSelectListener onSelectListener) {
        customSelectPicker = new CustomSelectPicker(context, new CustomSelectPicker.ResultHandler() {
            @Override
            public void handle(String text) {
                onSelectListener.onSelect(text);
            }
        });
        customSelectPicker.setIsLoop(false);//不循环滚动
        // The same listener is also handed to addCustomeListener, in addition to the ResultHandler
        // wrapper above.
        customSelectPicker.addCustomeListener(onSelectListener);
        // Always preselects the first item, so the list must not be empty.
        customSelectPicker.show(array, array.get(0));
    }

    public static void showSelectPicker(Context context, List<String> array, String selectItem, DatePickerView.onSelectListener onSelectListener) {
        customSelectPicker = new CustomSelectPicker(context, new CustomSelectPicker.ResultHandler() {
            @Override
            public void handle(String text) {
                onSelectListener.onSelect(text);
            }
        });
        customSelectPicker.setIsLoop(false);//不循环滚动
        customSelectPicker.addCustomeListener(onSelectListener);
        // selectItem is passed as given and not checked against the list.
        customSelectPicker.show(array, selectItem);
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
