/*
 * Static helpers that configure Glide requests for images and video thumbnails and load them into
 * an ImageView. Each helper picks RequestOptions such as crop mode, error drawable, cache policy
 * and rounded corners. Most String paths pass through setPreviewPath, which keeps values starting
 * with "http" and prefixes other non-empty paths with the OSS base URL from ConfigPrefs.
 * getLocalMediaPath chooses which file of a picker LocalMedia to show. The two listener variants
 * resize the ImageView to half the screen width and the bitmap's aspect ratio once a load
 * succeeds, and clearCache clears the picture library's cache only when storage write permission
 * is held.
 */
package com.welrevan.hljk.host.sub;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.network.ConfigPrefs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.welrevan.hljk.R;

public class GlideUtils {

    /**
     * The model goes to Glide unchanged, with no OSS prefix; a String argument lands here with
     * four parameters, but with three it resolves to the more specific String overload.
     * skipMemoryCache forces each load to come from the disk cache or the source.
     */
    public static void loadImageCC(Context context, Object resourceId, ImageView img, int placeholderId) {
        RequestOptions options = new RequestOptions()
                .error(placeholderId)
                .dontAnimate() //去掉淡入动画
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(resourceId).apply(options).into(img);
    }

    /**
     * No error drawable and no crop; because the String overload below is more specific, this one
     * runs only for non-String models such as resource ids or Uris.
     */
    public static void loadImageCC(Context context, Object resourceId, ImageView img) {
        RequestOptions options = new RequestOptions()
                .dontAnimate() //去掉淡入动画
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(resourceId).apply(options).into(img);
    }

    /**
     * Uses the application context, so the request is not bound to an activity's lifecycle;
     * ic_logo is the error image. setPreviewPath runs twice, and the second pass leaves the result
     * unchanged whenever the first result starts with "http".
     */
    public static void loadImageCC(Context context, String path, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .error(R.drawable.ic_logo)
                .dontAnimate() //去掉淡入动画
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context.getApplicationContext())
                .load(setPreviewPath(setPreviewPath(path))) //设置链接
                .apply(options)
                .into(imageView);
    }

    /**
     * asBitmap decodes a still bitmap, so animated sources show a single frame; centerInside only
     * scales down, and no error image is set.
     */
    public static void loadImageCI(Context context, String path, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerInside()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .asBitmap()
                .load(setPreviewPath(path))
                .apply(options)
                .into(imageView);
    }

    /**
     * Object model passed as is; a String argument picks the overload below, which adds the OSS
     * prefix and centerCrop.
     */
    public static void loadImage(Context context, Object resourceId, ImageView imageView, int placeholderId) {
        RequestOptions options = new RequestOptions()
                .error(placeholderId)
                .dontAnimate() //去掉淡入动画
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(resourceId).apply(options)
                .into(imageView);
    }

    public static void loadImage(Context context, String path, ImageView imageView, int placeholderId) {
        RequestOptions options = new RequestOptions()
                .error(placeholderId)
                .dontAnimate() //去掉淡入动画
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(setPreviewPath(path)) //设置链接
                .apply(options)
                .into(imageView);
    }

    /**
     * Same as loadImage with a placeholder, but circleCrop replaces centerCrop.
     */
    public static void loadImageCircle(Context context, String path, ImageView imageView, int placeholderId) {
        RequestOptions options = new RequestOptions()
                .error(placeholderId)
                .dontAnimate() //去掉淡入动画
                .circleCrop() //圆形
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(setPreviewPath(path)) //设置链接
                .apply(options)
                .into(imageView);
    }

    /**
     * Without the cache options used by the image loaders, Glide's default memory and disk caching
     * apply here.
     */
    public static void loadVideo(Context context, String path, ImageView imageView, int placeholderId) {
        // The options apply to this request only. frame(0) takes the frame at time
        // zero as the thumbnail.
        Glide.with(context) //  RequestManager
                .load(setPreviewPath(path))
                .apply(new RequestOptions()
                        .frame(0)
                        .error(placeholderId)
                        .centerCrop())
                .into(imageView);
    }

    /**
     * rounded is in dp and converted with DensityUtil.dip2px; CenterCrop runs before
     * RoundedCorners, so the corners are cut from the cropped frame.
     */
    public static void loadVideo(Context context, String path, ImageView imageView, int placeholderId, int rounded) {
        Glide.with(context) //  RequestManager
                .load(setPreviewPath(path))
                .apply(new RequestOptions()
                        .frame(0)
                        .error(placeholderId)
                        .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(context, rounded))))
                .into(imageView);
    }

    /**
     * Any exception thrown while the request is built or started is swallowed, and nothing is
     * loaded into the view.
     */
    public static void loadVideoWithListener(Context context, String path, ImageView imageView, int placeholderId, int rounded) {
        try {
            Glide.with(context) //  RequestManager
                    .asBitmap()
                    .load(setPreviewPath(path))
                    .apply(new RequestOptions()
                            .frame(0)
                            .error(placeholderId)
                            .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(context, rounded))))
                    .addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false lets Glide go on and show the error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            // The product is computed in long because w is long, so a tall bitmap
                            // cannot overflow int. For example, a screen 1080 wide gives w = 540,
                            // and a 1920x1080 frame gives y = 1080*540/1920 = 303 after
                            // truncation.
                            long w = DensityUtil.getScreenWidth(context) / 2;
                            long y = (resource.getHeight() * w) / resource.getWidth();
                            layoutParams.width = (int) w;
                            layoutParams.height = (int) y;
                            imageView.setLayoutParams(layoutParams);
                            // Returning false lets Glide set the bitmap into the ImageView after
                            // the new size is applied.
                            return false;
                        }
                    })
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    /**
     * The picker path is chosen by getLocalMediaPath. An untouched item whose path
     * PictureMimeType.isContent accepts is parsed to a Uri so Glide opens it as content, while cut
     * or compressed outputs go in as plain path strings. DiskCacheStrategy.ALL keeps both the
     * source data and the transformed result.
     */
    public static void loadImageRounded(Context context, LocalMedia media, ImageView imageView, int rounded) {
        RequestOptions options = new RequestOptions()
                .error(R.drawable.empty_ic_data)
                .dontAnimate()
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(context, rounded))) //图片圆角
                .diskCacheStrategy(DiskCacheStrategy.ALL); //缓存所有
        Glide.with(context).
                load(PictureMimeType.isContent(getLocalMediaPath(media))
                        && !media.isCut() && !media.isCompressed() ? Uri.parse(getLocalMediaPath(media)) : getLocalMediaPath(media))
                .apply(options).into(imageView);
    }

    /**
     * The error drawable is resolved at call time with ContextCompat.getDrawable, so resId must
     * name an existing drawable.
     */
    public static void loadImageRounded(Context context, String path, ImageView imageView, int rounded, int resId) {
        RequestOptions options = new RequestOptions()
                .error(ContextCompat.getDrawable(context, resId))
                .dontAnimate()
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(context, rounded))) //图片圆角
                .diskCacheStrategy(DiskCacheStrategy.ALL); //缓存所有
        Glide.with(context).load(setPreviewPath(path)).apply(options).into(imageView);
    }

    /**
     * Like loadVideoWithListener, but for images, with the error drawable taken from resId.
     */
    public static void loadImageRoundedWithListener(Context context, String path, ImageView imageView, int rounded, int resId) {
        try {
            RequestOptions options = new RequestOptions().error(ContextCompat.getDrawable(context, resId))
                    .dontAnimate()
                    .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(context, rounded))) //图片圆角
                    .diskCacheStrategy(DiskCacheStrategy.ALL); //缓存所有
            Glide.with(context)
                    .asBitmap()
                    .load(setPreviewPath(path))
                    .apply(options)
                    .addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            long w = DensityUtil.getScreenWidth(context) / 2;
                            // Same half-screen-width sizing as the video variant, keeping the
                            // bitmap's height-to-width ratio.
                            long y = (resource.getHeight() * w) / resource.getWidth();
                            layoutParams.width = (int) w;
                            layoutParams.height = (int) y;
                            imageView.setLayoutParams(layoutParams);
                            // The bitmap is set here and again by Glide once false is returned, so
                            // the view has the image right after the resize.
                            imageView.setImageBitmap(resource);
                            return false;
                        }
                    })
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    /**
     * A null or empty path does nothing and leaves the previous image in place; with rounded at 0
     * or below, the call falls back to the String loadImageCC with centerCrop and ic_logo.
     */
    public static void loadImageRounded(Context context, String path, ImageView imageView, int rounded) {
        if (!TextUtils.isEmpty(path)) {
            if (rounded > 0) {
                RequestOptions options = new RequestOptions()
                        .error(R.drawable.empty_ic_data)
                        .dontAnimate()
                        .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(context, rounded))) //图片圆角
                        .diskCacheStrategy(DiskCacheStrategy.ALL); //缓存所有
                // Uses its own prefix rule: paths starting with "http" or "/storage/emulated" are
                // loaded as they are, and all others get the OSS base URL. setPreviewPath would
                // prefix a "/storage/emulated" path.
                Glide.with(context).load(path.startsWith("http") || path.startsWith("/storage/emulated") ? path : ConfigPrefs.getOssUrl() + path)
                        .apply(options).into(imageView);
            } else {
                GlideUtils.loadImageCC(context, path, imageView);
            }
        }
    }

    /**
     * setPreviewPath turns a null or empty path into "", which is still handed to Glide rather
     * than skipped.
     */
    public static void loadImage(Context context, String path, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .error(R.drawable.empty_ic_data)
                .dontAnimate()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL); //缓存所有
        Glide.with(context).load(setPreviewPath(path))
                .apply(options)
                .into(imageView);
    }

    public static void loadImage(Context context, String path, ImageView imageView, boolean isBlur) {
        // isBlur only controls this early return: with isBlur true an empty path leaves the view
        // untouched, while with false it loads "" with fitCenter and no error image.
        if (isBlur && TextUtils.isEmpty(path)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL); //缓存所有
        Glide.with(context).load(setPreviewPath(path))
                .apply(options)
                .into(imageView);
    }

    public static void clearCache(Activity activity) {
        // Without permission, only the request is made (request code 1) and the cache is not
        // cleared, so the caller must call again after the grant.
        if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureCacheManager.deleteAllCacheDirRefreshFile(activity);
        } else {
            PermissionChecker.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Because && binds tighter than ||, the second test reduces to media.isCompressed(). A
     * cut-only item yields the cut path, any compressed item yields the compress path, and an
     * untouched item yields its own path.
     */
    public static String getLocalMediaPath(LocalMedia media) {
        String path;
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图地址
            path = media.getPath();
            // An empty original path falls back to the Android Q copy path, then to the real path
            // when that is empty too; the result can still be null or empty.
            if (TextUtils.isEmpty(path)) {
                path = TextUtils.isEmpty(media.getAndroidQToPath())
                        ? media.getRealPath() : media.getAndroidQToPath();
            }
        }
        return path;
    }

    public static String setPreviewPath(String path) {
        return TextUtils.isEmpty(path) ? "" : path.startsWith("http") ? path : ConfigPrefs.getOssUrl() + path;
    }
}
