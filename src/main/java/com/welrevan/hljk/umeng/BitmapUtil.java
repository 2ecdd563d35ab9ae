/*
 * Shrinks a bitmap before it is shared. getImgeBitmap passes the image to ImageCompress and wraps
 * the result in a UMImage. ImageCompress encodes the image as JPEG to measure its size, and above
 * 32 KB it calls zoomImage with a width and height reduced by the same factor.
 */
package com.welrevan.hljk.umeng;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.umeng.socialize.media.UMImage;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    /**
     * The size is whole kilobytes after integer division, so only encodings of 33 KB or more are
     * scaled; anything smaller comes back as the same Bitmap object. Both sides are divided by the
     * square root of size/32, which divides the pixel area by size/32. For example, 128 KB gives a
     * ratio of 4, so both sides are halved and 800x600 becomes 400x300.
     */
    public static Bitmap ImageCompress(Bitmap image) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        byte[] imageSize = outputStream.toByteArray();
        int bitmapSize = imageSize.length;
        bitmapSize = bitmapSize / 1024;
        if (bitmapSize > 32) {// 如果大于32k才进行压缩
            double radio = (double) bitmapSize / 32;// 计算宽高缩放倍数
            double newW = image.getWidth() / Math.sqrt(radio);
            double newH = image.getHeight() / Math.sqrt(radio);
            image = zoomImage(image, newW, newH);
        }
        return image;
    }

    /**
     * @param bitmap 源
     * @param newWidth  新的宽度
     * @param newHeight 新的高度
     * @return 缩放后的图片
     */
    public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
        // The scale factors are target over current size for each axis. createBitmap applies them
        // to the whole source with filtering on and returns a new bitmap, leaving the source
        // unchanged.
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        matrix.postScale(scaleWidht, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

    /**
     * Returns null for a null image; otherwise the UMImage holds the compressed copy rather than
     * the original.
     */
    public static UMImage getImgeBitmap(Activity context, Bitmap image) {
        UMImage imagemable = null;
        if (image != null) {
            imagemable = new UMImage(context, ImageCompress(image));
        }
        return imagemable;
    }
}
