/*
 * Draws a circular progress ring: a grey full circle with a red arc on top, running clockwise from
 * twelve o'clock. The arc's sweep is progress divided by MAX_PROGRESS. setProgress clamps the
 * value and calls postInvalidate, so it can be called from a non-UI thread.
 */
package com.welrevan.hljk.ring.stub;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音进度圆环：进度单位为 10 毫秒，满进度 1500 即 15 秒
 */
public class ProgressView extends View {

    private static final int MAX_PROGRESS = 1500;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress = 0;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(Color.parseColor("#E5E5E5"));
        bgPaint.setStrokeWidth(4 * density);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.parseColor("#F02F2E"));
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        // Clamps to 0 to 1500: for example, 2000 becomes 1500 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, MAX_PROGRESS));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = progressPaint.getStrokeWidth();
        // The radius is reduced by the stroke width so the stroke stays inside the view. In a 100
        // by 80 view at density 2, the stroke is 8 and the radius is 40 - 8 = 32.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, bgPaint);
        if (progress > 0) {
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // A start angle of -90 degrees is twelve o'clock. A progress of 750 gives a sweep of
            // 360 × 750 / 1500 = 180 degrees.
            canvas.drawArc(oval, -90, 360f * progress / MAX_PROGRESS, false, progressPaint);
        }
    }
}
