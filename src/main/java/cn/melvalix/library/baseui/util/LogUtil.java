/*
 * Forwards error and debug messages to LogUtils, and the single-argument forms supply the fixed
 * library tag.
 */
package cn.melvalix.library.baseui.util;

import com.fendelio.common.utils.LogUtils;

/**
 * 日志工具，转交给 LogUtils（同一个调试开关）
 */
public class LogUtil {

    /**
     * Tag used by the single-argument overloads.
     */
    private static final String TAG = "library-baseui";

    public static void e(String tag, String msg) {
        LogUtils.LogE(tag, msg);
    }

    public static void e(String msg) {
        LogUtils.LogE(TAG, msg);
    }

    public static void d(String tag, String msg) {
        LogUtils.LogD(tag, msg);
    }

    public static void d(String msg) {
        LogUtils.LogD(TAG, msg);
    }
}
