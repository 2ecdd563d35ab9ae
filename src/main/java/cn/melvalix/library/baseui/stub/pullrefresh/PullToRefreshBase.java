/*
 * A vertical LinearLayout that stacks a header row, a wrapper holding the subclass's scrollable
 * view, and a footer row. Negative top and bottom padding hides the header and footer. Touch
 * handling uses the subclass's edge checks to decide whether a drag belongs to this container; if
 * it does, the whole layout scrolls by a damped amount so the header or footer slides in.
 * Releasing with a row fully shown starts refreshing or loading and calls the listener. The row
 * then stays visible until the matching complete method scrolls back to zero. The mPullRefreshing
 * and mPullLoading flags stop each callback from firing again while that operation is running.
 */
package cn.melvalix.library.baseui.stub.pullrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器。头部和底部藏在负的内边距里，拖动时滚动本控件把它们露出来。
 * 子类提供可刷新的控件并判断它是否已滚到顶部或底部。
 *
 * @param <T> 可刷新的控件类型，如 ListView
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 刷新回调
     */
    public interface OnRefreshListener<V extends View> {
        /** 下拉刷新 */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /** 上拉加载更多 */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** 手指移动距离与控件移动距离之比 */
    private static final float OFFSET_RADIO = 2.5f;

    private T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;
    private LinearLayout mHeaderLayout;
    private TextView mHeaderText;
    private LinearLayout mFooterLayout;
    private TextView mFooterText;
    /**
     * Height in pixels of the header and footer rows (60 dp), and also the scroll distance needed
     * to trigger. Because the padding equals minus this height, scrollY 0 shows only the wrapper,
     * -height shows the whole header and +height the whole footer.
     */
    private int mLoadingViewHeight;
    /**
     * Minimum finger travel before a move counts as a drag.
     */
    private int mTouchSlop;

    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    private boolean mScrollLoadEnabled = false;
    private boolean mPullRefreshing = false;
    private boolean mPullLoading = false;
    /**
     * True while the current gesture belongs to this container rather than the child; cleared on
     * down, and on up or cancel.
     */
    private boolean mIsHandledTouchEvent = false;
    /**
     * Y of the last event taken into account, used to compute each movement delta.
     */
    private float mLastMotionY = -1;
    private OnRefreshListener<T> mRefreshListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingViewHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

        mHeaderLayout = createLoadingLayout(context);
        // Index 1 is the TextView that createLoadingLayout adds after the progress bar; an
        // override of that method must keep this order, because setLoadingState casts child 1 too.
        mHeaderText = (TextView) mHeaderLayout.getChildAt(1);
        mHeaderText.setText("下拉刷新");
        mFooterLayout = createLoadingLayout(context);
        mFooterText = (TextView) mFooterLayout.getChildAt(1);
        mFooterText.setText("上拉加载更多");

        // This abstract factory runs inside the constructor, before the subclass's field
        // initializers have run, so an implementation must not depend on subclass fields.
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addView(mHeaderLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLoadingViewHeight));
        // The height 10 is only a starting value; onMeasure replaces it with this layout's own
        // height.
        addView(mRefreshableViewWrapper, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
        addView(mFooterLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLoadingViewHeight));
        // 头部和底部默认藏在可见区域外
        setPadding(0, -mLoadingViewHeight, 0, -mLoadingViewHeight);
    }

    /**
     * 一行居中的转圈加文字，用作头部、底部和列表加载更多的提示
     */
    protected LinearLayout createLoadingLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        // Child 0 is the spinner, hidden until setLoadingState shows it.
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        layout.addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(14);
        textView.setPadding((int) (8 * context.getResources().getDisplayMetrics().density), 0, 0, 0);
        layout.addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /** 创建可刷新的控件 */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 是否已滚到顶部，可以下拉 */
    protected abstract boolean isReadyForPullDown();

    /** 是否已滚到底部，可以上拉 */
    protected abstract boolean isReadyForPullUp();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 可刷新控件与本控件一样高
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Making the wrapper as tall as the available height puts the header and footer wholly
        // outside the padded area. Setting lp.height before super.onMeasure lets this same pass
        // use it. When the height is 0, the earlier value is kept.
        LayoutParams lp = (LayoutParams) mRefreshableViewWrapper.getLayoutParams();
        if (height > 0 && lp.height != height) {
            lp.height = height;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        mPullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        mScrollLoadEnabled = scrollLoadEnabled;
    }

    public boolean isPullRefreshEnabled() {
        return mPullRefreshEnabled;
    }

    public boolean isPullLoadEnabled() {
        return mPullLoadEnabled;
    }

    public boolean isScrollLoadEnabled() {
        return mScrollLoadEnabled;
    }

    protected boolean isPullRefreshing() {
        return mPullRefreshing;
    }

    protected boolean isPullLoading() {
        return mPullLoading;
    }

    /**
     * 延时后显示头部并开始刷新（回调 onPullDownToRefresh）
     */
    public void doPullRefreshing(final boolean smoothScroll, final long delayMillis) {
        // After delayMillis the runnable scrolls the header fully into view on the UI thread, then
        // starts refreshing unless a refresh is already running.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, -mLoadingViewHeight);
                startRefreshing();
            }
        }, delayMillis);
    }

    /**
     * 下拉刷新结束，收起头部
     */
    public void onPullDownRefreshComplete() {
        // Does nothing unless a refresh is running, so a repeated call has no effect.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setLoadingState(mHeaderLayout, false, "下拉刷新");
            // Scrolls back only when the header side is showing, so a footer that is visible is
            // left alone.
            if (getScrollY() < 0) {
                scrollTo(0, 0);
            }
        }
    }

    /**
     * 上拉加载结束，收起底部
     */
    public void onPullUpRefreshComplete() {
        if (mPullLoading) {
            mPullLoading = false;
            setLoadingState(mFooterLayout, false, "上拉加载更多");
            // The subclass hook runs before the footer is scrolled away.
            onLoadingFinished();
            if (getScrollY() > 0) {
                scrollTo(0, 0);
            }
        }
    }

    protected void startRefreshing() {
        // This guard keeps a second trigger during a refresh from calling the listener again.
        if (mPullRefreshing) {
            return;
        }
        mPullRefreshing = true;
        setLoadingState(mHeaderLayout, true, "正在刷新...");
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    protected void startLoading() {
        if (mPullLoading) {
            return;
        }
        mPullLoading = true;
        setLoadingState(mFooterLayout, true, "正在加载...");
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    /** 上拉加载结束时调用，子类可恢复自己的加载提示 */
    protected void onLoadingFinished() {
    }

    protected void setLoadingState(LinearLayout layout, boolean loading, CharSequence text) {
        // Relies on the child order from createLoadingLayout: 0 is the spinner and 1 is the text.
        layout.getChildAt(0).setVisibility(loading ? View.VISIBLE : View.GONE);
        ((TextView) layout.getChildAt(1)).setText(text);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With both pulls disabled, every event goes to the child.
        if (!mPullRefreshEnabled && !mPullLoadEnabled) {
            return false;
        }
        int action = event.getActionMasked();
        // Up and cancel end the gesture, so ownership is cleared and the child keeps the event.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsHandledTouchEvent = false;
            return false;
        }
        // Once a drag has been claimed, later moves are intercepted straight away and go to
        // onTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && mIsHandledTouchEvent) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = event.getY();
                mIsHandledTouchEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - mLastMotionY;
                // Moves within the touch slop are ignored. mLastMotionY updates only past the
                // slop, so small moves add up until they exceed it.
                if (Math.abs(deltaY) > mTouchSlop) {
                    mLastMotionY = event.getY();
                    // At the top, the drag is claimed when pulling down or when the layout is
                    // already scrolled, so pushing a visible header back is also handled. Example:
                    // scrollY 0 and deltaY -20 are not claimed, and the list scrolls normally. The
                    // pull-up check runs only when this branch does not apply.
                    if (mPullRefreshEnabled && isReadyForPullDown()) {
                        mIsHandledTouchEvent = getScrollY() != 0 || deltaY > 0;
                    } else if (mPullLoadEnabled && isReadyForPullUp()) {
                        mIsHandledTouchEvent = getScrollY() != 0 || deltaY < 0;
                    }
                }
                break;
            default:
                break;
        }
        // Returning true sends a cancel to the child and the rest of the gesture to onTouchEvent.
        return mIsHandledTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = event.getY();
                mIsHandledTouchEvent = false;
                // This view does not take a gesture on down; moves reach it once
                // onInterceptTouchEvent claims them.
                return false;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - mLastMotionY;
                mLastMotionY = event.getY();
                // The scrollY <= 0 condition keeps the header branch active only while no footer
                // is showing.
                if (mPullRefreshEnabled && isReadyForPullDown() && getScrollY() <= 0) {
                    // Finger travel is divided by OFFSET_RADIO, so a 100 px move scrolls 40 px.
                    pullHeaderLayout(deltaY / OFFSET_RADIO);
                    return true;
                } else if (mPullLoadEnabled && isReadyForPullUp() && getScrollY() >= 0) {
                    pullFooterLayout(deltaY / OFFSET_RADIO);
                    return true;
                }
                // Neither edge applies, so the gesture is released.
                mIsHandledTouchEvent = false;
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mIsHandledTouchEvent) {
                    return false;
                }
                mIsHandledTouchEvent = false;
                int scrollY = getScrollY();
                // Negative scroll means the header is showing; positive means the footer is.
                if (scrollY < 0) {
                    // 头部完全露出才刷新
                    if (-scrollY >= mLoadingViewHeight && !mPullRefreshing) {
                        scrollTo(0, -mLoadingViewHeight);
                        startRefreshing();
                    } else {
                        // A partial pull springs back to 0, or stays at the header height if a
                        // refresh is already running.
                        scrollTo(0, mPullRefreshing ? -mLoadingViewHeight : 0);
                    }
                } else if (scrollY > 0) {
                    // Example with 60 dp rows at density 2 (120 px): releasing at scrollY 130
                    // scrolls to 120 and starts loading, while releasing at 90 returns to 0.
                    if (scrollY >= mLoadingViewHeight && !mPullLoading) {
                        scrollTo(0, mLoadingViewHeight);
                        startLoading();
                    } else {
                        scrollTo(0, mPullLoading ? mLoadingViewHeight : 0);
                    }
                }
                return true;
            default:
                return false;
        }
    }

    private void pullHeaderLayout(float delta) {
        int oldScrollY = getScrollY();
        // A push up that would cross zero stops at 0 instead of moving into the footer. Example:
        // scrollY -30 and delta -40 give -30 + 40 = 10 ≥ 0, so the layout scrolls to 0.
        if (delta < 0 && oldScrollY - delta >= 0) {
            scrollTo(0, 0);
            return;
        }
        // The scroll moves opposite to the finger: a pull with delta 20 lowers scrollY by 20 and
        // reveals more header. The cast drops the fractional part.
        scrollBy(0, -(int) delta);
        if (!mPullRefreshing) {
            // During a refresh the refreshing label stays; otherwise the label changes once the
            // header is fully out.
            mHeaderText.setText(-getScrollY() >= mLoadingViewHeight ? "松开刷新" : "下拉刷新");
        }
    }

    private void pullFooterLayout(float delta) {
        int oldScrollY = getScrollY();
        // The footer side works the same way in reverse: a downward move that would cross zero
        // stops at 0 instead of showing the header.
        if (delta > 0 && oldScrollY - delta <= 0) {
            scrollTo(0, 0);
            return;
        }
        scrollBy(0, -(int) delta);
        if (!mPullLoading) {
            // During loading the loading label stays; otherwise the label changes once the footer
            // is fully out.
            mFooterText.setText(getScrollY() >= mLoadingViewHeight ? "松开加载" : "上拉加载更多");
        }
    }
}
