/*
 * Places a GridView inside PullToRefreshBase and reports to the base whether the grid is scrolled
 * to its top or its bottom. createRefreshableView builds the grid, registers this object as its
 * scroll listener and stores it in mGridView. Both readiness checks read mGridView, so they depend
 * on that method having run first. When scroll loading is enabled and no refresh or load is
 * running, reaching the bottom as the grid goes idle or flings calls startLoading.
 */
package cn.melvalix.library.baseui.stub.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.GridView;

/**
 * 可下拉刷新的GridView，开启滚动加载后滚到底部自动加载更多
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> implements AbsListView.OnScrollListener {

    /**
     * Assigned only in createRefreshableView and null before that call.
     */
    private GridView mGridView;

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gridView = new GridView(context);
        gridView.setOnScrollListener(this);
        mGridView = gridView;
        return gridView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        Adapter adapter = mGridView.getAdapter();
        // A grid with no adapter, no items or no laid-out children counts as ready, so pulling
        // works with no content.
        if (adapter == null || adapter.isEmpty() || mGridView.getChildCount() == 0) {
            return true;
        }
        // At the top only if item 0 is shown and its top edge is not above the top padding, so a
        // partly scrolled-off first row does not count.
        return mGridView.getFirstVisiblePosition() == 0
                && mGridView.getChildAt(0).getTop() >= mGridView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        Adapter adapter = mGridView.getAdapter();
        if (adapter == null || adapter.isEmpty() || mGridView.getChildCount() == 0) {
            return true;
        }
        // Positions are absolute, so with 20 items the last visible position must reach 19 before
        // the bottom edge is checked.
        if (mGridView.getLastVisiblePosition() >= adapter.getCount() - 1) {
            View lastChild = mGridView.getChildAt(mGridView.getChildCount() - 1);
            // The last laid-out child must end no lower than the grid's bottom, so a last row that
            // is only partly shown does not count as reaching the end.
            return lastChild != null && lastChild.getBottom() <= mGridView.getBottom();
        }
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Both IDLE and FLING can trigger a load, and the two busy flags keep a second load or
        // refresh from starting while one runs.
        if (isScrollLoadEnabled() && !isPullLoading() && !isPullRefreshing()
                && (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)
                && isReadyForPullUp()) {
            startLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
