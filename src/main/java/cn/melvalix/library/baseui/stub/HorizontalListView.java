/*
 * Horizontal adapter view that creates a child for every adapter item and lines them up left to
 * right, shifted by mOffset. populate rebuilds the children whenever the adapter or its data
 * changes; onLayout recomputes mMaxOffset and clamps mOffset, and setOffset moves the children
 * without a new measure pass. onInterceptTouchEvent and onTouchEvent detect a drag past the touch
 * slop and then scroll, a fast enough release starts a Scroller fling that computeScroll replays
 * frame by frame, and dispatchTouchEvent turns an undragged release into an item click.
 */
package cn.melvalix.library.baseui.stub;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向列表：适配器的每一项从左到右排成一行，可左右拖动和惯性滑动，点击项回调 OnItemClickListener。
 * 每项都会创建，适合标签这类项数不多的列表。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Drives flings only; its x value is used directly as the offset.
     */
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;

    /** 当前横向偏移，0 到 mMaxOffset */
    private int mOffset = 0;
    private int mMaxOffset = 0;
    private float mDownX;
    private float mLastX;
    /**
     * True once the finger has moved more than mTouchSlop, or from the start when the touch
     * interrupts a fling.
     */
    private boolean mDragging = false;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 换适配器会回到最左端
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // The old scroll position and any running fling belong to the old content.
        mOffset = 0;
        mScroller.forceFinished(true);
        populate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * 滚动到使该项可见
     */
    @Override
    public void setSelection(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        View child = getChildAt(position);
        // Converted to content coordinates: on-screen left plus the offset, minus padding. Example
        // with padding 0: offset 100, visible width 300, a child at 350 with width 80 has content
        // left 450 and right 530; 530 is beyond 100 + 300, so the offset becomes 230 and the child
        // ends at the right edge.
        int left = child.getLeft() + mOffset - getPaddingLeft();
        int right = left + child.getWidth();
        int visible = getWidth() - getPaddingLeft() - getPaddingRight();
        if (left < mOffset) {
            setOffset(left);
        } else if (right > mOffset + visible) {
            setOffset(right - visible);
        }
    }

    private void populate() {
        removeAllViewsInLayout();
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                // No view is handed back for reuse, so every item is built fresh on each rebuild.
                View child = mAdapter.getView(i, null, this);
                LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, lp, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int availableHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int contentWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // A fixed width is honoured; otherwise the child takes its natural width, since this
            // view scrolls horizontally.
            int childWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec;
            // A fixed height is exact; an unconstrained parent leaves it unconstrained;
            // match_parent under an exact parent gets exactly the inner height; everything else
            // may use up to the inner height.
            if (lp.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else if (lp.height == LayoutParams.MATCH_PARENT && heightMode == MeasureSpec.EXACTLY) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, availableHeight), MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, availableHeight), MeasureSpec.AT_MOST);
            }
            child.measure(childWidthSpec, childHeightSpec);
            contentWidth += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            contentWidth += getChildAt(i).getMeasuredWidth();
        }
        // Example: 900 px of children in a 300 px inner width gives mMaxOffset 600; content
        // narrower than the view gives 0, so it cannot scroll.
        mMaxOffset = Math.max(0, contentWidth - (r - l - getPaddingLeft() - getPaddingRight()));
        mOffset = Math.max(0, Math.min(mOffset, mMaxOffset));
        layoutChildren();
    }

    private void layoutChildren() {
        int left = getPaddingLeft() - mOffset;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    private void setOffset(int offset) {
        offset = Math.max(0, Math.min(offset, mMaxOffset));
        // Offsets from drags, flings and setSelection are all clamped here; an unchanged value
        // skips relayout and redraw.
        if (offset != mOffset) {
            mOffset = offset;
            layoutChildren();
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            setOffset(mScroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    /**
     * 项自身可点击时触摸交给项处理，onTouchEvent 收不到：抬起时未拖动即按点击该项处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Decided before super runs, because the intercept and touch handlers clear mDragging on
        // ACTION_UP.
        boolean tap = ev.getActionMasked() == MotionEvent.ACTION_UP && !mDragging
                && Math.abs(ev.getX() - mDownX) <= mTouchSlop;
        boolean handled = super.dispatchTouchEvent(ev);
        if (tap && mAdapter != null) {
            clickChildAt((int) ev.getX(), (int) ev.getY());
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mLastX = mDownX;
                // A touch during a fling stops it and counts as a drag at once, so that touch
                // neither reaches a child nor ends as a click.
                mDragging = !mScroller.isFinished();
                mScroller.forceFinished(true);
                trackVelocity(ev, true);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    mLastX = ev.getX();
                    // From here the parent may not take the gesture away, e.g. a vertical scroller
                    // around this view.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent instead of the child.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mLastX = mDownX;
                mScroller.forceFinished(true);
                trackVelocity(ev, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    mLastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    // Moving the finger left makes mLastX minus x positive, which raises the
                    // offset and moves content left.
                    setOffset(mOffset + (int) (mLastX - ev.getX()));
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                trackVelocity(ev, false);
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int velocity = (int) mVelocityTracker.getXVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        // Velocity is negated because a rightward finger speed, which is positive,
                        // must lower the offset; the fling is bounded to 0 to mMaxOffset.
                        mScroller.fling(mOffset, 0, -velocity, 0, 0, mMaxOffset, 0, 0);
                        postInvalidateOnAnimation();
                    }
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                return true;
            default:
                return true;
        }
    }

    private void clickChildAt(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Hit test in this view's coordinates, the same space child bounds are in; a tap
            // between or past children clicks nothing.
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                performItemClick(child, i, mAdapter.getItemId(i));
                return;
            }
        }
    }

    private void trackVelocity(MotionEvent ev, boolean reset) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else if (reset) {
            mVelocityTracker.clear();
        }
        mVelocityTracker.addMovement(ev);
    }

    private void endTouch() {
        mDragging = false;
        if (mVelocityTracker != null) {
            // Released after every gesture; the next trackVelocity obtains a new tracker.
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
