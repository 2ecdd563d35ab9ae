/*
 * A single-line text view that scrolls overflowing text as a marquee. Every constructor configures
 * it through setAttr. It reports itself as always focused so the marquee runs without real focus.
 */
package com.welrevan.hljk.general.sub;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    private int marqueeNum = -1;

    public MarqueeTextView(Context context) {
        super(context);
        setAttr();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttr();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttr();
    }

    /**
     * Applies a new repeat count after construction; the field only mirrors the last value passed
     * to the view.
     */
    public void setMarqueeNum(int num) {
        marqueeNum = num;
        setMarqueeRepeatLimit(marqueeNum);
    }

    private void setAttr() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(marqueeNum);
        /*重复滚动的次数，滚动几次然后停止，
        如果是-1的话就代表着永远滚动，
        如果需要滚动指定次数的话这里输入相应次数即可。*/
        setSingleLine(true);
    }

    /**
     * 始终返回true，使跑马灯在控件未获得焦点时也能滚动。
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
