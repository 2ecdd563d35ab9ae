/*
 * Returns a cache directory path that ends with the separator, so callers can append a file name
 * directly. It prefers the external app cache when storage is mounted or built in, and falls back
 * to the internal cache.
 */
package com.welrevan.hljk.general.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 应用的缓存目录（优先外部存储），返回的路径以"/"结尾
     */
    public static String getDiskCacheDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            dir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null, for example when shared storage is unavailable.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = dir.getPath();
        return path.endsWith(File.separator) ? path : path + File.separator;
    }
}
