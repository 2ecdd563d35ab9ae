/*
 * Adapts a plain array to WheelViewAdapter: the array length is the count, and each element's
 * toString is the item text.
 */
package cn.melvalix.library.baseui.stub.picker.wheel.adapters;

import android.content.Context;

/**
 * 数组数据的滚轮适配器
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Out-of-range indices and null elements both give an empty string instead of throwing.
        if (index < 0 || index >= getItemsCount()) {
            return "";
        }
        T item = items[index];
        return item == null ? "" : item.toString();
    }
}
