/*
 * Supplies a WheelView with the number of items and the text of each item by index.
 */
package cn.melvalix.library.baseui.stub.picker.wheel.adapters;

/**
 * 滚轮数据适配器
 */
public interface WheelViewAdapter {

    int getItemsCount();

    CharSequence getItemText(int index);
}
