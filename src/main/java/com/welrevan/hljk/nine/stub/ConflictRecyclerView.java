/*
 * RecyclerView that can cap its own height and takes no part in touch handling. Both touch methods
 * return false, so it neither intercepts nor consumes events, and they fall through to its parent.
 */
package com.welrevan.hljk.nine.stub;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.hljk.R;

public class ConflictRecyclerView extends RecyclerView {
    private int maxHeight;

    public ConflictRecyclerView(Context context) {
        super(context);
    }

    public ConflictRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public ConflictRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RcyviewSize);

        // Retrieve max height value
        maxHeight = a.getLayoutDimension(
                0, maxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // AT_MOST lets the list be shorter than maxHeight but never taller.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
