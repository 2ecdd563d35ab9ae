/*
 * Lists storage roots: the primary external storage when mounted, then each writable directory
 * directly under /storage. Entries named "emulated" or "self", and any repeat of the primary path,
 * are skipped. The list can be empty.
 */
package com.fendelio.common.utils;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 存储卡列表：第一个为主外部存储，其后为 /storage 下其它可写的卷（如外置SD卡）
 */
public class LocalSDCardUtil {

    public static class SDCardStat {
        public String rootPath;

        public SDCardStat(String rootPath) {
            this.rootPath = rootPath;
        }
    }

    public static List<SDCardStat> getSDCardStats() {
        List<SDCardStat> list = new ArrayList<>();
        String primary = null;
        // When external storage is not mounted, primary stays null, so the path check below
        // excludes nothing.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            primary = Environment.getExternalStorageDirectory().getAbsolutePath();
            list.add(new SDCardStat(primary));
        }
        // listFiles returns null when /storage is missing or unreadable; then only the primary
        // entry, if any, is returned.
        File[] volumes = new File("/storage").listFiles();
        if (volumes != null) {
            for (File volume : volumes) {
                String path = volume.getAbsolutePath();
                // canWrite reflects this process's access, so read-only volumes are left out.
                if (volume.isDirectory() && volume.canWrite() && !path.equals(primary)
                        && !"emulated".equals(volume.getName()) && !"self".equals(volume.getName())) {
                    list.add(new SDCardStat(path));
                }
            }
        }
        return list;
    }
}
