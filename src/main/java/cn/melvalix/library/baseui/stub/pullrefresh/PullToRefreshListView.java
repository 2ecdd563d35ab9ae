/*
 * Places a ListView inside PullToRefreshBase and reports whether the list is at its top or bottom,
 * loading more when scrolling stops at the bottom. createRefreshableView builds the list,
 * registers this object as its scroll listener and stores it in mListView, which every later
 * method reads. Enabling scroll loading adds a loading footer once and shows it; disabling removes
 * it and drops the reference. The footer makes the list's adapter count one higher than the data,
 * which is why the bottom check allows one position of slack.
 */
package cn.melvalix.library.baseui.stub.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 可下拉刷新的ListView。开启滚动加载后，列表底部显示“正在加载”，滚到底部自动加载更多
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    private ListView mListView;
    /**
     * Footer row with the loading indicator; created on the first enable and set back to null on
     * disable.
     */
    private LinearLayout mLoadMoreLayout;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setOnScrollListener(this);
        mListView = listView;
        return listView;
    }

    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        // The base flag is set first, so isScrollLoadEnabled already holds the new value when
        // scroll callbacks read it.
        super.setScrollLoadEnabled(scrollLoadEnabled);
        if (scrollLoadEnabled) {
            if (mLoadMoreLayout == null) {
                mLoadMoreLayout = createLoadingLayout(getContext());
                // Converts 50 dp to pixels through density, for example 150 px at density 3.
                mLoadMoreLayout.setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
                setLoadingState(mLoadMoreLayout, true, "正在加载...");
                // Added as a non-selectable footer with no data object, so tapping the loading row
                // does nothing.
                mListView.addFooterView(mLoadMoreLayout, null, false);
            }
            mLoadMoreLayout.setVisibility(View.VISIBLE);
        } else if (mLoadMoreLayout != null) {
            // Removing the footer and forgetting it means a later enable builds a new one.
            mListView.removeFooterView(mLoadMoreLayout);
            mLoadMoreLayout = null;
        }
    }

    @Override
    protected boolean isReadyForPullDown() {
        Adapter adapter = mListView.getAdapter();
        // A list with no adapter, no items or no laid-out children counts as ready to pull down.
        if (adapter == null || adapter.isEmpty() || mListView.getChildCount() == 0) {
            return true;
        }
        return mListView.getFirstVisiblePosition() == 0
                && mListView.getChildAt(0).getTop() >= mListView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        Adapter adapter = mListView.getAdapter();
        if (adapter == null || adapter.isEmpty() || mListView.getChildCount() == 0) {
            return true;
        }
        // With a footer attached, getAdapter returns the wrapping adapter whose count includes the
        // footer; for 10 data rows the count is 11, lastItemPosition is 10, and the check passes
        // from position 9.
        int lastItemPosition = adapter.getCount() - 1;
        int lastVisiblePosition = mListView.getLastVisiblePosition();
        if (lastVisiblePosition >= lastItemPosition - 1) {
            // Turns the absolute position into a child index by subtracting the first visible
            // position, and min keeps the index inside the laid-out children.
            View lastChild = mListView.getChildAt(Math.min(lastVisiblePosition - mListView.getFirstVisiblePosition(),
                    mListView.getChildCount() - 1));
            return lastChild != null && lastChild.getBottom() <= mListView.getBottom();
        }
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // IDLE and FLING both trigger, and the busy flags stop a second load or refresh from
        // starting.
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
