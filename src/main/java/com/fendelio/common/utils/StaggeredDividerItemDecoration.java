/*
 * Spaces grid items using the no-edge split of spacing between neighboring columns. The column
 * comes from the item's real span index when the layout is staggered. Positions after the first
 * spanCount also get a top gap.
 */
package com.fendelio.common.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流列表分割：列与列之间、行与行之间留 spacing 像素
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    private int spanCount;
    private int spacing;

    public StaggeredDividerItemDecoration(Context context, int spanCount, int spacing) {
        this.context = context;
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        // Fallback for non-staggered layouts, where the column follows from the position with one
        // column per item.
        int column = position % spanCount;
        // A staggered layout puts items into whichever column is shortest, so position % spanCount
        // can name the wrong column; the layout params carry the real one.
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            // 瀑布流按实际所在列计算
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // Example with spanCount 2 and spacing 20: column 0 gets 0/10 and column 1 gets 10/0,
        // leaving 20 between columns and none at the sides.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // The first spanCount adapter positions get no top offset; in a staggered layout this goes
        // by position, not by visual row.
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
