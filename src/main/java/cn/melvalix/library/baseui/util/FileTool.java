/*
 * Deletes a file, or a directory with everything under it, by path, and returns whether the
 * top-level entry itself was removed.
 */
package cn.melvalix.library.baseui.util;

import android.text.TextUtils;

import java.io.File;

/**
 * 文件工具
 */
public class FileTool {

    /**
     * 删除文件或整个目录；路径为空或不存在时返回 false
     */
    public static boolean delete(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            // listFiles returns null when the directory cannot be read, and results for children
            // are ignored; a child that fails to delete leaves the directory non-empty, so the
            // final delete returns false.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }
}
