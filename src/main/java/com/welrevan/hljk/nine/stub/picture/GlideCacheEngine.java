package com.welrevan.hljk.nine.stub.picture;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

/**
 * PictureSelector 缓存资源加载引擎: fetches a url through Glide's disk cache and returns the
 * cached file's path, or "" when it cannot be loaded. It blocks, so PictureSelector calls it off
 * the main thread.
 */
public class GlideCacheEngine implements CacheResourcesEngine {

    private static GlideCacheEngine instance;

    private GlideCacheEngine() {
    }

    public static GlideCacheEngine createCacheEngine() {
        if (instance == null) {
            synchronized (GlideCacheEngine.class) {
                if (instance == null) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public String onCachePath(Context context, String url) {
        try {
            File file = Glide.with(context).downloadOnly().load(url).submit().get();
            return file == null ? "" : file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }
}
