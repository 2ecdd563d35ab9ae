/*
 * A vertical picker view that draws the adapter's item texts in fixed-height rows around its
 * center and changes the selected index as the user drags. Touch moves add up into a pixel offset.
 * Each time the offset passes half a row, currentItem steps by one and the offset shifts by a full
 * row, so the drawing stays continuous. On release the offset drops to zero, snapping the current
 * item to the center, and onScrollFinished is called. In cyclic mode indices wrap past either end;
 * otherwise dragging stops at the first and last item.
 */
package cn.melvalix.library.baseui.stub.picker.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.melvalix.library.baseui.stub.picker.wheel.adapters.WheelViewAdapter;

/**
 * 竖向滚轮选择器：上下拖动切换，松手停在最近一项，中间一项为选中项
 */
public class WheelView extends View {

    private WheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    /**
     * Index of the item drawn in the center row; reset to 0 whenever the adapter changes.
     */
    private int currentItem = 0;
    private boolean cyclic = false;

    private final float itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel shift applied to all rows during a drag, kept within about half a row either way;
     * positive moves the rows down.
     */
    private float scrollOffset = 0;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Each row is 40 dp high; at density 3 that is 120 px.
        itemHeight = 40 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(density);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // A new adapter starts again at the first item with no drag offset.
        currentItem = 0;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.cyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Out-of-range indices wrap only in cyclic mode and are otherwise ignored. Example
            // with count 5: index -1 gives ((-1 % 5) + 5) % 5 = 4, and index 7 gives 2.
            index = ((index % count) + count) % count;
        }
        currentItem = index;
        scrollOffset = 0;
        invalidate();
    }

    private int getCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height shows visibleItems rows, e.g. 5 × 40 dp; an EXACTLY spec overrides
        // it and an AT_MOST spec caps it.
        int height = (int) (itemHeight * visibleItems);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two divider lines bound the center row and are drawn even when there are no items.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (count == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // One row beyond each half of the visible count is also drawn, so rows sliding in during a
        // drag are already there. With 5 visible rows, i runs from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                if (!cyclic) {
                    continue;
                }
                index = ((index % count) + count) % count;
            }
            // Row i sits i rows from the center, shifted by the current drag offset.
            float y = centerY + i * itemHeight + scrollOffset;
            boolean selected = i == 0;
            textPaint.setColor(selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            textPaint.setTextSize((selected ? 17 : 15) * density);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Subtracting half of ascent plus descent centers the text vertically on y.
            float baseline = y - (fm.ascent + fm.descent) / 2;
            canvas.drawText(viewAdapter.getItemText(index).toString(), centerX, baseline, textPaint);
        }
    }

    /**
     * 松手停稳后调用，子类可在此通知选中项
     */
    protected void onScrollFinished() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getCount();
        if (count == 0) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops the parent from intercepting the rest of this gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A downward finger move increases the offset, which moves the rows down and
                // brings earlier items toward the center.
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // 拖过半个条目高度就切换一项
                while (scrollOffset > itemHeight / 2) {
                    // Without cycling, the first item cannot move below center, so the offset is
                    // held at half a row. Example: with 120 px rows and item 0 centered, an offset
                    // of 70 becomes 60.
                    if (!cyclic && currentItem == 0) {
                        scrollOffset = Math.min(scrollOffset, itemHeight / 2);
                        break;
                    }
                    // Adding count before the modulo keeps the index non-negative, so wrapping
                    // goes from 0 to count-1.
                    currentItem = (currentItem - 1 + count) % count;
                    scrollOffset -= itemHeight;
                }
                // Dragging up past half a row advances one item. Example: with 120 px rows, an
                // offset of -70 becomes 50 and currentItem increases by one.
                while (scrollOffset < -itemHeight / 2) {
                    if (!cyclic && currentItem == count - 1) {
                        scrollOffset = Math.max(scrollOffset, -itemHeight / 2);
                        break;
                    }
                    currentItem = (currentItem + 1) % count;
                    scrollOffset += itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dropping the offset snaps the current center item into place without animation.
                scrollOffset = 0;
                invalidate();
                onScrollFinished();
                break;
            default:
                break;
        }
        return true;
    }
}
