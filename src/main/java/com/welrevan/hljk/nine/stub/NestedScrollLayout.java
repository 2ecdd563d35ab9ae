package com.welrevan.hljk.nine.stub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * Scroll body with a header above a tab + pager block. Its single child is a vertical group whose
 * first child is the header and whose second child is the content; the content is sized to this
 * view's height. Scrolling up inside the pages first scrolls the header away, then the page
 * scrolls; scrolling down brings the header back once the page is at its top.
 */
public class NestedScrollLayout extends NestedScrollView {

    private View headerView;
    private View contentView;

    public NestedScrollLayout(@NonNull Context context) {
        super(context);
    }

    public NestedScrollLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup body = (ViewGroup) getChildAt(0);
            if (body.getChildCount() > 1) {
                headerView = body.getChildAt(0);
                contentView = body.getChildAt(1);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content fills the whole visible height, so once the header is gone the tabs sit at
        // the top and the pages use the rest.
        if (contentView != null && getMeasuredHeight() > 0) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            if (lp.height != getMeasuredHeight()) {
                // Changed in place and measured again, so no extra layout request is made.
                lp.height = getMeasuredHeight();
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // While the header is still (partly) shown, an upward scroll moves this view first.
        int headerHeight = headerView == null ? 0 : headerView.getMeasuredHeight();
        int step = 0;
        if (dy > 0 && getScrollY() < headerHeight) {
            step = Math.min(dy, headerHeight - getScrollY());
            scrollBy(0, step);
        }
        // The parent's share is collected apart, because dispatching resets the array it is given.
        int[] parentConsumed = new int[2];
        super.onNestedPreScroll(target, dx, dy - step, parentConsumed, type);
        consumed[0] += parentConsumed[0];
        consumed[1] += step + parentConsumed[1];
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // An upward fling while the header shows flings this view, which hides the header.
        int headerHeight = headerView == null ? 0 : headerView.getMeasuredHeight();
        if (velocityY > 0 && getScrollY() < headerHeight) {
            fling((int) velocityY);
            return true;
        }
        return super.onNestedPreFling(target, velocityX, velocityY);
    }
}
