/*
 * Puts all logging behind one static flag that init sets from the app's debuggable flag; until
 * init runs, every Log* call does nothing. Messages pass through String.valueOf, so a null msg
 * prints "null".
 */
package com.fendelio.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * 日志工具：只在可调试包（debuggable）里输出
 */
public class LogUtils {
    private static boolean logOpen = false;

    /**
     * description: 按应用是否可调试决定是否打开日志
     */
    public static void init(Context context) {
        // Bitwise test of FLAG_DEBUGGABLE in ApplicationInfo.flags; calling init again re-reads
        // it.
        logOpen = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean getLogOpen() {
        return logOpen;
    }

    public static void LogV(String tag, Object msg) {
        if (logOpen) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void LogD(String tag, Object msg) {
        if (logOpen) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void LogI(String tag, Object msg) {
        if (logOpen) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void LogE(String tag, Object msg) {
        if (logOpen) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
