/*
 * Classic pull-to-refresh header with Chinese captions, no last-update time, title size 14 and
 * icon size 18.
 */
package cn.melvalix.library.baseui.stub;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * 全局下拉刷新头：经典样式，中文提示，不显示上次更新时间
 */
public class ClassicsHeaderNew extends ClassicsHeader {

    public ClassicsHeaderNew(Context context) {
        this(context, null);
    }

    public ClassicsHeaderNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPulling = "下拉刷新";
        mTextRefreshing = "正在刷新...";
        mTextLoading = "正在加载...";
        mTextRelease = "释放立即刷新";
        mTextFinish = "刷新完成";
        mTextFailed = "刷新失败";
        mTextSecondary = "释放进入二楼";
        setEnableLastTime(false);
        setTextSizeTitle(14);
        setDrawableSize(18);
        // The title view already holds the superclass's text, so it is reset to the new pulling
        // caption.
        mTitleText.setText(mTextPulling);
    }
}
