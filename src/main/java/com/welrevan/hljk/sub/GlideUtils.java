/*
 * Wraps Glide loads into ImageViews, with each method picking its own crop, placeholder or error
 * image, rounded or circular transform, and disk cache mode. String paths mostly pass through
 * setPreviewPath, which prefixes the OSS base URL from ConfigPrefs unless the path starts with
 * "http". Picker LocalMedia items resolve to a file path through getLocalMediaPath. Every loader
 * catches and ignores any exception thrown while the request is built or started. clearCache
 * stands apart and clears the picture picker's cache once storage permission is held.
 */
package com.welrevan.hljk.sub;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.network.ConfigPrefs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.welrevan.hljk.R;

/**
 * @Description: glide图片加载
 */

public class GlideUtils {

    //Glide的加载
    public static void loadImageCC(Context context, Object model, ImageView imageView, int error_icon)
    {
        try {
            // The same icon serves as placeholder and error image, and skipping the memory cache
            // with RESOURCE disk caching means repeat loads read the transformed copy from disk.
            RequestOptions options = new RequestOptions().placeholder(error_icon).error(error_icon).dontAnimate().centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context).load(model).apply(options).into(imageView);
        }catch (Exception e)
        {

        }
    }

    /**
     * The model goes to Glide as given, with no OSS prefix and no error image.
     */
    public static void loadImageCC(Context context, Object model, ImageView imageView)
    {
        try {
            RequestOptions options = new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context).load(model).apply(options).into(imageView);
        }catch (Exception e)
        {

        }
    }

    /**
     * A String argument resolves to this overload rather than the Object one, so the path gets the
     * OSS prefix and the logo as its error image.
     */
    public static void loadImageCC(Context context, String path, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions().error(R.drawable.ic_logo).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context).load(setPreviewPath(path)).apply(options).into(imageView);
        } catch (Exception e) {

        }
    }

    public static void loadImageCI(Context context, Object model, ImageView imageView)
    {
        try {
            // asBitmap with centerInside decodes the model as a still bitmap fitted inside the
            // view without cropping.
            RequestOptions options = new RequestOptions().centerInside().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context).asBitmap().load(model).apply(options).into(imageView);
        }catch (Exception e)
        {

        }
    }

    public static void loadImage(Context context, Object model, ImageView imageView, int error_icon)
    {
        try {
            RequestOptions options = new RequestOptions().error(error_icon).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context).load(model).apply(options).into(imageView);
        }catch (Exception e)
        {

        }
    }

    /**
     * Content URIs of images that were neither cut nor compressed load as a Uri, and every other
     * path loads as a plain string. The two transforms apply in order: the image is cropped to the
     * view, then its corners are rounded by the radius converted through DensityUtil.dip2px.
     */
    public static void loadImageRounded(Context context, LocalMedia item, ImageView img, int radius) {
        try {

            RequestOptions options =
                    new RequestOptions()
                            .error(R.drawable.empty_ic_data)
                            .dontAnimate()
                            .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(context, radius)))
                            .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(context)
                    .load(PictureMimeType.isContent(getLocalMediaPath(item)) && !item.isCut() && !item.isCompressed() ?
                            (Object) Uri.parse(getLocalMediaPath(item)) : (Object) getLocalMediaPath(item))
                    .apply(options)
                    .into(img);
        } catch (Exception e) {

        }
    }

    /**
     * Same rounded load for a server path, with the drawable of resource id shown on error.
     */
    public static void loadImageRounded(Context context, String path, ImageView img, int radius, int id) {
        try {

            RequestOptions options =
                    new RequestOptions()
                            .error(ContextCompat.getDrawable(context, id))
                            .dontAnimate()
                            .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(context, radius)))
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load(setPreviewPath(path))
                    .apply(options)
                    .into(img);
        } catch (Exception e) {

        }
    }

    /**
     * Crops the image to a circle, with the drawable of resource id shown on error.
     */
    public static void loadImageCircle(Context context, String path, ImageView img, int id) {
        try {

            RequestOptions options =
                    new RequestOptions()
                            .error(ContextCompat.getDrawable(context, id))
                            .dontAnimate()
                            .circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load(setPreviewPath(path))
                    .apply(options)
                    .into(img);
        } catch (Exception e) {

        }
    }

    /**
     * A null or empty item loads nothing. A radius of zero or less skips rounding: a
     * /storage/emulated path is cast to Object to reach the overload that adds no OSS prefix, and
     * any other path goes through the String overload. A positive radius keeps http and
     * /storage/emulated paths as they are and prefixes the rest, so "img/a.png" loads from
     * getOssUrl() + "img/a.png".
     */
    public static void loadImageRounded(Context context, String item, ImageView img, int radius) {
        try {
            if (!TextUtils.isEmpty(item)) {
                if (radius <= 0) {
                    if (item.startsWith("/storage/emulated")) {
                        loadImageCC(context, (Object) item, img);
                    } else {
                        loadImageCC(context, item, img);
                    }
                } else {
                    RequestOptions options =
                            new RequestOptions()
                                    .error(R.drawable.empty_ic_data)
                                    .dontAnimate()
                                    .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(context, radius)))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(context)
                            .load(item.startsWith("http") || item.startsWith("/storage/emulated") ? item : ConfigPrefs.getOssUrl() + item)
                            .apply(options)
                            .into(img);
                }
            }
        } catch (Exception e) {

        }
    }

    public static void loadImage(Context context, String path, ImageView imageView) {
        try {
            // SIZE_ORIGINAL loads the image at its full pixel size rather than at the view's size.
            RequestOptions options = new RequestOptions().error(R.drawable.empty_ic_data).dontAnimate().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(setPreviewPath(path)).apply(options).into(imageView);
        } catch (Exception e) {

        }
    }

    public static void loadImage(Context context, int model, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions().error(R.drawable.empty_ic_data).dontAnimate().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.ALL);
            // Boxing the int makes Glide treat it as a drawable resource id.
            Glide.with(context).load(Integer.valueOf(model)).apply(options).into(imageView);
        } catch (Exception e) {

        }
    }

    /**
     * Without storage write permission this only requests it, with request code 1, and clears
     * nothing; the caller must call again after the permission is granted.
     */
    public static void clearCache(Activity activity) {
        if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureCacheManager.deleteAllCacheDirRefreshFile(activity);
        } else {
            PermissionChecker.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Cut but not compressed gives the cut path, and compressed, with or without a cut, gives the
     * compressed path. Otherwise Android Q and later use the Q copy path when it is non-empty and
     * the real path when it is not, while older versions use getPath.
     */
    public static String getLocalMediaPath(LocalMedia localMedia) {
        String path;
        if (localMedia.isCut() && !localMedia.isCompressed()) {
            // 裁剪过
            path = localMedia.getCutPath();
        } else if (localMedia.isCompressed()) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = localMedia.getCompressPath();
        } else {
            // 原图
            path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? TextUtils.isEmpty(localMedia.getAndroidQToPath()) ? localMedia.getRealPath() : localMedia.getAndroidQToPath() : localMedia.getPath();
        }
        return path;
    }

    /**
     * Null or empty gives an empty string, and a path starting with "http", which also covers
     * https, is kept. Anything else, local paths included, gets the OSS base URL prepended, so
     * "a/b.jpg" becomes getOssUrl() + "a/b.jpg".
     */
    public static String setPreviewPath(String path) {
        String str = "";
        if (TextUtils.isEmpty(path)) {
            return str;
        }

        if (path.startsWith("http")) {
            str = path;
        } else {
            str = ConfigPrefs.getOssUrl() + path;
        }

        return str;
    }
}
