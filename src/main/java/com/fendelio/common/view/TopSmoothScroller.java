/*
 * A RecyclerView smooth scroller that, in both directions, stops with the target item aligned to
 * the list's start edge, which is the top when scrolling vertically.
 */
package com.fendelio.common.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    /**
     * item到顶端
     */
    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
