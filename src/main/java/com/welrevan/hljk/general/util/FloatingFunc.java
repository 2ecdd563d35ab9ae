/*
 * Puts a view on top of a window's content and lets touch events drag it around. show first
 * detaches the view from any current parent, then adds it to the window's DecorView at the
 * top-start corner, 100 dp down. onTouchEvent moves the view by changing its translation, and the
 * caller must pass it the view's touch events. The last touch position is kept in static fields
 * that every dragged view shares.
 */
package com.welrevan.hljk.general.util;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * 悬浮view：把view放到窗口最上层，手指拖动时跟随移动。
 */
public class FloatingFunc {

    /**
     * These are screen coordinates of the previous event. Raw coordinates don't shift as the view
     * itself moves, so the deltas stay correct.
     */
    private static float lastRawX;
    private static float lastRawY;

    /**
     * 显示悬浮view（加在窗口的DecorView上）
     */
    public static void show(Context context, Window window, View view) {
        if (window == null || view == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) window.getDecorView();
        // A view can have only one parent, and addView throws if the view already has one.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.START;
        // This converts 100 dp to pixels: at density 3 it is 300 px.
        params.topMargin = (int) (100 * context.getResources().getDisplayMetrics().density);
        decor.addView(view, params);
    }

    /**
     * 拖动悬浮view
     */
    public static void onTouchEvent(MotionEvent event, View view) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // An ACTION_DOWN must arrive before any MOVE to set the starting point.
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastRawX;
                float dy = event.getRawY() - lastRawY;
                // Example: a move from raw x 200 to 230 adds 30 px to the current translation, and
                // 230 becomes the new last x.
                view.setTranslationX(view.getTranslationX() + dx);
                view.setTranslationY(view.getTranslationY() + dy);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            default:
                break;
        }
    }
}
