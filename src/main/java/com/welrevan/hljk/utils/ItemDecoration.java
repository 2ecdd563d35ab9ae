/*
 * Spaces a RecyclerView's items apart and paints a divider drawable into the gaps. In a horizontal
 * LinearLayoutManager, getItemOffsets reserves the drawable's intrinsic width after each item
 * except the last. Otherwise it reserves the intrinsic height below each item except the last.
 * With the border flag, horizontal lists also get space before the first item and after the last.
 * onDraw calls getItemOffsets again for each visible child and paints exactly those gaps, so
 * spacing and painting follow the same rules.
 */
package com.welrevan.hljk.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表分割线：用drawable（按其固有宽高）隔开相邻item，横向列表可选在首尾也留出边距。
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * May be null. dividerWidth and dividerHeight then return 0, and onDraw draws nothing.
     */
    private Drawable mDivider;
    /**
     * 是否绘制左右边框（横向列表首项左侧、末项右侧）
     */
    private boolean drawBorderLeftAndRight = false;

    public ItemDecoration(Context context, int drawableId) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
    }

    public void setDrawBorderLeftAndRight(boolean drawBorderLeftAndRight) {
        this.drawBorderLeftAndRight = drawBorderLeftAndRight;
    }

    /**
     * Only a LinearLayoutManager, or a subclass such as GridLayoutManager, set to HORIZONTAL
     * counts. Any other manager, or none, is treated as vertical.
     */
    private boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
    }

    private int dividerWidth() {
        // A drawable with no intrinsic size reports -1, which is clamped to 0 so no negative
        // offset is applied.
        return mDivider == null ? 0 : Math.max(0, mDivider.getIntrinsicWidth());
    }

    private int dividerHeight() {
        return mDivider == null ? 0 : Math.max(0, mDivider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A child with no adapter position, such as one being removed, gets zero offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The count comes from the layout state, so count - 1 is the last item in the current
        // layout pass.
        int count = state.getItemCount();
        if (isHorizontal(parent)) {
            int w = dividerWidth();
            if (drawBorderLeftAndRight && position == 0) {
                outRect.left = w;
            }
            // Example with count 3: with the flag off, positions 0 and 1 get a right gap and
            // position 2 gets none. With the flag on, position 0 also gets a left gap, and all
            // three get a right gap.
            if (position < count - 1 || drawBorderLeftAndRight) {
                outRect.right = w;
            }
        } else {
            // Vertical lists never get a top or outer border. The flag is ignored here.
            if (position < count - 1) {
                outRect.bottom = dividerHeight();
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        boolean horizontal = isHorizontal(parent);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            Rect offsets = new Rect();
            getItemOffsets(offsets, child, parent, state);
            if (horizontal) {
                int top = child.getTop();
                int bottom = child.getBottom();
                if (offsets.left > 0) {
                    // The left gap ends at the outer edge of the child's left margin and extends
                    // offsets.left to the left of it.
                    int right = child.getLeft() - params.leftMargin;
                    mDivider.setBounds(right - offsets.left, top, right, bottom);
                    mDivider.draw(c);
                }
                if (offsets.right > 0) {
                    int left = child.getRight() + params.rightMargin;
                    mDivider.setBounds(left, top, left + offsets.right, bottom);
                    mDivider.draw(c);
                }
            } else if (offsets.bottom > 0) {
                // The vertical divider starts below the bottom margin and spans only the child's
                // own width, not the parent's.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(child.getLeft(), top, child.getRight(), top + offsets.bottom);
                mDivider.draw(c);
            }
        }
    }
}
