/*
 * Turns a single image inside this layout into a draggable floating button. While dragging, the
 * image stays inside the layout vertically and may pass either side edge by at most hideSize
 * pixels. A touch that ends within 10 pixels of where it began counts as a tap and opens
 * VipCentreActivity. adsorptionNow slides the image to the nearer side edge so 62 dp of it sits
 * outside, and half-fades it. adsorptionStop slides it back so 1 pixel sits outside, and restores
 * full opacity. Both methods rewrite the hideSize field that the drag clamp also reads, so the
 * drag range depends on which of them ran last.
 */
package com.welrevan.hljk.general.sub;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.ui.customer.VipCentreActivity;

public class AdsorptionView extends RelativeLayout {
    /**
     * Assigned in every constructor; used for the tap navigation and for the dp conversion in
     * adsorptionNow.
     */
    Context mContext;
    /**
     * Raw screen coordinates of the previous touch event, so each move applies only the change
     * since then.
     */
    private int lastX;
    private int lastY;
    /**
     * Raw screen coordinates where the gesture began; they stay fixed until the next ACTION_DOWN
     * and are compared on release to tell a tap from a drag.
     */
    private int oldX;
    private int oldY;
    /**
     * Held in pixels once the constructor has run: about 1 dp at first, 62 dp after adsorptionNow,
     * and a raw 1 pixel after adsorptionStop.
     */
    private int hideSize = 1; //贴边时超出父布局隐藏的宽度
    private ImageView dragView; //拖拽的控件

    /**
     * Each shorter constructor chains down to the three-argument one, which does all the setup;
     * the later mContext assignment repeats what it already set.
     */
    public AdsorptionView(Context context) {
        this(context, null);
        mContext = context;
    }


    public AdsorptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public AdsorptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the view_adsorption layout under this view, which must happen first so
        // findViewById can find iv_image.
        inflate(context, R.layout.view_adsorption, this);
        mContext = context;
        dragView = findViewById(R.id.iv_image);
        // Converts the default of 1 dp to pixels, e.g. at density 3.0 it gives (int)(1 * 3 + 0.5)
        // = 3.
        hideSize = dip2px(context, hideSize);
        initView();
    }

    private void initView() {
        // The listener returns true for every event, so it consumes the whole gesture and the
        // image's own click handling never runs.
        dragView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://手指屏幕最初触摸点
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        //返回最初触摸点
                        oldX = (int) event.getRawX();
                        oldY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE://移动
                        // Change since the last event, e.g. raw X 300 after 290 gives dx 10, which
                        // shifts all four edges by 10.
                        int dx = (int) (event.getRawX() - lastX);
                        int dy = (int) (event.getRawY() - lastY);
                        int top = dragView.getTop() + dy;
                        int left = dragView.getLeft() + dx;
                        int bottom = dragView.getBottom() + dy;
                        int right = dragView.getRight() + dx;
                        //Y轴限制在父布局内，X轴限制在 -hideSize --> W+hideSize
                        if (top < 0) {
                            top = 0;
                            bottom = dragView.getHeight();
                        }
                        if (bottom > getHeight()) {
                            top = getHeight() - dragView.getHeight();
                            bottom = getHeight();
                        }
                        if (left < -hideSize) {
                            left = -hideSize;
                            right = dragView.getWidth() - hideSize;
                        }
                        // E.g. parent width 1080, image width 150, hideSize 3: right is capped at
                        // 1083 and left becomes 1080 - 150 + 3 = 933.
                        if (right > getWidth() + hideSize) {
                            right = getWidth() + hideSize;
                            left = getWidth() - dragView.getWidth() + hideSize;
                        }
                        //动态设置X、Y的位置
                        dragView.layout(left, top, right, bottom);
                        // 记录最后的图片位置坐标
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP://离开屏幕
                        // 确定是否是点击事件，如果X,Y轴偏移量不小于10，则视为拖动
                        if (Math.abs(oldX - lastX) < 10 && Math.abs(oldY - lastY) < 10) {
                            VipCentreActivity.actionStart(mContext);
                        }
                        break;
                }
                return true;
            }
        });
    }

    //吸附到侧边并部分隐藏
    public void adsorptionNow() {
        // Also widens the drag clamp for later gestures to 62 dp beyond either edge.
        hideSize = dip2px(mContext, 62);
        int startX = dragView.getLeft();
        int duration;
        // The left position at which the image is centred; a left edge before it means the left
        // side is nearer.
        int center = (getWidth() - dragView.getWidth()) / 2;
        if (startX < center) { //靠左 向左移动
            // Scales 500 ms by the distance still to travel, e.g. center 465, hideSize 186, left
            // 100 gives (100 + 186) * 500 / 651 = 219 ms.
            duration = (dragView.getLeft() + hideSize) * 500 / (center + hideSize);
            animSlide(dragView, dragView.getLeft(), -hideSize, duration);
        } else {  //靠右 向右移动
            //按剩余移动距离占 center+hideSize 的比例计算时长，全程500毫秒
            duration = (getWidth() + hideSize - dragView.getRight()) * 500 / (center + hideSize);
            // The target left puts the right edge at getWidth() + hideSize, so hideSize pixels sit
            // past the right edge.
            animSlide(dragView, dragView.getLeft(), getWidth() - dragView.getWidth() + hideSize, duration);
        }
        dragView.setAlpha(.5f);
    }

    //取消隐藏，恢复显示
    public void adsorptionStop() {
        // Sets a raw 1 pixel, with no dp conversion, which also narrows the drag clamp back.
        hideSize = 1;
        int startX = dragView.getLeft();
        int duration;
        int center = (getWidth() - dragView.getWidth()) / 2;
        if (startX < center) { //靠左 向左移动
            // When the image already sits further left than -1, e.g. at -186 after adsorptionNow,
            // this comes out negative; animSlide turns that into 0.
            duration = (dragView.getLeft() + hideSize) * 500 / (center + hideSize);
            animSlide(dragView, dragView.getLeft(), -hideSize, duration);
        } else {  //靠右 向右移动
            //按剩余移动距离占 center+hideSize 的比例计算时长，全程500毫秒
            duration = (getWidth() + hideSize - dragView.getRight()) * 500 / (center + hideSize);
            animSlide(dragView, dragView.getLeft(), getWidth() - dragView.getWidth() + hideSize, duration);
        }
        dragView.setAlpha(1f);
    }

    //动画
    private void animSlide(final View view, int start, int end, int duration) {
        // Animates only the left coordinate; top and bottom are read from the view on every frame,
        // so its vertical position is kept.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curValue = (int) animation.getAnimatedValue();
                view.layout(curValue, view.getTop(), curValue + view.getWidth(), view.getBottom());
            }
        });
        // ValueAnimator rejects negative durations, so those are clamped to 0 and the move
        // finishes in a single step.
        valueAnimator.setDuration(duration < 0 ? 0 : duration);
        valueAnimator.start();
    }

    /**
     * Rounds to the nearest pixel, e.g. 62 dp at density 2.75 gives (int)(170.5 + 0.5) = 171.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
