/*
 * A ScaleImageView subclass that adds nothing; each constructor delegates to the matching parent
 * constructor, so pinch zoom behaves the same.
 */
package cn.melvalix.library.baseui.stub;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可缩放图片，与 ScaleImageView 相同
 */
public class ZoomImageView extends ScaleImageView {

    public ZoomImageView(Context context) {
        super(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
