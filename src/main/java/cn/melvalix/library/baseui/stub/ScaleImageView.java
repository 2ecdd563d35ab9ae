/*
 * An image view that pinch-zooms itself by setting its own view scale around the gesture's focus
 * point. A ScaleGestureDetector built in the constructor receives every touch event. Its onScale
 * callback multiplies the running scale by the gesture factor, clamps the result to 1..MAX_SCALE,
 * and applies it with the pivot at the fingers' midpoint.
 */
package cn.melvalix.library.baseui.stub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可双指缩放的图片（1到4倍，以手势中心缩放），用于图片预览
 */
public class ScaleImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: scale 3.5 with factor 1.5 gives 5.25, which is clamped to 4; scale 3
                // with factor 0.2 gives 0.6, which is clamped to 1.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                scale = target;
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // 多指时自己处理，单指交给父容器（如ViewPager翻页）
        if (event.getPointerCount() > 1) {
            // Once a second pointer is down, the parent is told not to intercept, so it cannot
            // take the pinch away midway.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
