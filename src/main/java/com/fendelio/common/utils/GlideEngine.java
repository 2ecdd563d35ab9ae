/*
 * Adapts Glide to the PictureSelector ImageEngine interface through one shared instance from
 * createGlideEngine. Full previews always go to the regular ImageView, with the long-image view
 * hidden. Folder covers and grid cells are cropped to fixed pixel sizes, and GIFs load as
 * animated.
 */
package com.fendelio.common.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector 的 Glide 图片加载引擎
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Double-checked creation: the lock is taken only while instance is still null.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 预览大图：长图也用普通 ImageView 显示
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // The loading callbacks bracket only the start of the request; Glide's into() returns
        // before the image arrives, so onHideLoading runs right after the request is queued.
        if (callback != null) {
            callback.onShowLoading();
        }
        loadImage(context, url, imageView, longImageView);
        if (callback != null) {
            callback.onHideLoading();
        }
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // longImageView may be null; when present it is hidden so that only imageView shows the
        // picture.
        if (longImageView != null) {
            longImageView.setVisibility(View.GONE);
        }
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap decodes a still frame even for GIF sources, and the 180x180 center-crop keeps
        // folder thumbnails small and square.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Each grid cell gets a 200x200 center-cropped image, which keeps memory low when many
        // cells are visible.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
