/*
 * Loads remote images into views with Glide, renders views to bitmaps and writes bitmaps as PNG to
 * bytes or files. Both view-to-bitmap methods share drawView and differ only in pixel format.
 * Camera, gallery and save-to-gallery calls are passed to ImageProcessTool with their arguments
 * unchanged.
 */
package cn.melvalix.library.baseui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.melvalix.library.baseui.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：加载网络图片、截图、保存、拍照与相册（拍照、相册、存相册交给 ImageProcessTool）
 */
public class ImageTool {

    private static final String TAG = "ImageTool";

    /**
     * 加载网络图片，非http开头的地址加上前缀
     */
    public static void loadRemoteImage(Context context, ImageView imageView, String imageURLPre, String imageURL) {
        if (TextUtils.isEmpty(imageURL)) {
            // An empty address shows the error drawable at once and starts no request.
            imageView.setImageResource(R.drawable.ic_load_error);
            return;
        }
        String imageUrl = imageURL.toLowerCase().startsWith("http") ? imageURL : imageURLPre + imageURL;
        LogUtil.e(TAG, imageUrl);
        // Glide shows the placeholder while loading and the error drawable on failure, with the
        // request tied to the given context.
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions().placeholder(R.drawable.ic_loading).error(R.drawable.ic_load_error))
                .into(imageView);
    }

    /**
     * 把View按当前大小画成位图
     */
    public static Bitmap convertViewToBitmap(View view) {
        return drawView(view, Bitmap.Config.ARGB_8888);
    }

    /**
     * 把View画成位图（RGB_565，占用内存减半，用于分享）
     */
    public static Bitmap convertViewToBitmapSmall(View view) {
        return drawView(view, Bitmap.Config.RGB_565);
    }

    private static Bitmap drawView(View view, Bitmap.Config config) {
        int width = view.getWidth();
        int height = view.getHeight();
        // 尚未布局的View先测量一次
        if (width <= 0 || height <= 0) {
            // UNSPECIFIED lets the view take the size it wants; Math.max keeps each side at least
            // 1 px because createBitmap rejects zero, and layout at the origin gives draw its
            // bounds.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = Math.max(1, view.getMeasuredWidth());
            height = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        // RGB_565 has no alpha channel, so it is filled white first and transparent areas show as
        // white instead of the bitmap's initial black.
        if (config == Bitmap.Config.RGB_565) {
            canvas.drawColor(0xFFFFFFFF);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 位图转PNG字节数组
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not affect the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling happens only after compress has read the pixels, and the caller must not
            // use bmp afterwards.
            bmp.recycle();
        }
        // Closing a ByteArrayOutputStream has no effect, so the bytes are taken first and the
        // close exception path does not change the result.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 保存位图为PNG到指定完整路径，失败返回null
     */
    public static File saveImageToFile(Context context, Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing parent directories are created first; if that fails, opening the stream throws
        // and the method returns null.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存图片到相册
     */
    public static File saveImageToGalleryFile(Activity activity, Bitmap bmp, String fileName) {
        return ImageProcessTool.saveImageToGalleryFile(activity, bmp, fileName);
    }

    /**
     * 拍照，照片存到fileUri
     */
    public static void takePhoto(Activity activity, String fileUri, int requestCode) {
        ImageProcessTool.takePhoto(activity, fileUri, requestCode);
    }

    /**
     * 从相册选图
     */
    public static void pickFromGallery(Activity activity, int requestCode) {
        ImageProcessTool.pickFromGallery(activity, requestCode);
    }
}
