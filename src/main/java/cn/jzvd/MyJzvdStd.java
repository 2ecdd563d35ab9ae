/*
 * JzvdStd whose poster image can also be reached as thumbImageView, for callers that use that
 * name.
 */
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 应用的视频播放器：JzvdStd，另以 thumbImageView 公开封面图（即 posterImageView）
 */
public class MyJzvdStd extends JzvdStd {

    /** 封面图，与 posterImageView 是同一个控件 */
    public ImageView thumbImageView;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Copied after super.init, once the superclass has set up posterImageView.
        thumbImageView = posterImageView;
    }
}
