/*
 * Serializable update notice taken from the version reply: new version string, change text, an
 * enforce flag, a hot-update value and a package size. Only enforce is numeric; packagesize
 * arrives as a string and has to be parsed before any arithmetic.
 */
package cn.melvalix.library.network.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 版本信息 (data.detail of the version reply)
 */
public class VersionInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String newversion;
    private String content;
    private int enforce; // 1 强制更新
    @SerializedName("android_hot_update")
    private String androidHotUpdate;
    private String packagesize;

    public String getNewversion() {
        return newversion;
    }

    public String getContent() {
        return content;
    }

    public int getEnforce() {
        return enforce;
    }

    public String getAndroidHotUpdate() {
        return androidHotUpdate;
    }

    public String getPackagesize() {
        return packagesize;
    }
}
