/*
 * Adds only the two view constructors; muting and the completion callback come unchanged from
 * JzvdHome.
 */
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页头部视频控件
 */
public class MyJzvdStdHome extends JzvdHome {

    public MyJzvdStdHome(Context context) {
        super(context);
    }

    public MyJzvdStdHome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
