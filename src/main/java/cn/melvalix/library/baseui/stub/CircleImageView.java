/*
 * Re-exports the hdodenhof round image view under this package; all three view constructors,
 * including the style-attribute one used by XML inflation, forward unchanged.
 */
package cn.melvalix.library.baseui.stub;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片：沿用 de.hdodenhof.circleimageview.CircleImageView
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
