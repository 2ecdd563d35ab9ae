/*
 * Smooth scroller that lands its target item flush with the list's start edge on either axis;
 * AddressChoiceDialog uses it to return to row 0.
 */
package com.welrevan.hljk.nine.stub;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;  //滚动到指定位置时view的头部和屏幕的头部对齐
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

}
