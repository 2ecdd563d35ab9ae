/*
 * Static helpers that fetch, decode, downsample, rotate, recompress and save bitmaps, start the
 * camera and gallery pickers, handle UCrop results, and load remote or local images into views
 * through Picasso. The file pipeline decodes with zipBitmapWithReq (a two-pass decode sized by
 * calculateInSampleSize), can re-encode with zipBitmapWithQuality, undoes the EXIF rotation with
 * getPictureDegree and rotateBitmap, and ends in saveBitmap, which recycles the bitmap it writes.
 * The photo path given to takePhoto is the temporary file that handleCropResult and
 * handleCropError later delete, so callers pass the same path string to all three. The remote
 * loaders complete a relative path with a prefix and append an image-processing query before
 * handing the URL to Picasso.
 */
package cn.melvalix.library.baseui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import cn.melvalix.library.baseui.R;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.CircleImageView;
import cn.melvalix.library.baseui.stub.ScaleImageView;
import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;
import cn.melvalix.library.baseui.stub.ZoomImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 图片处理工具类
 */

public class ImageProcessTool {

    /**
     * Log tag used by every Log and LogUtil call in this class.
     */
    private static final String TAG = "ImageProcessTool";

    //打开系统图库
    public static final int GALLERY_REQUEST_CODE = 0;
    //调用照相机
    public static final int CAMERA_REQUEST_CODE = 1;
    //图片裁剪
    public static final int REQUEST_CROP = 69;
    //调用结果
    public static final int RESULT_ERROR = 96;


    /**
     * 获取图片bitmap对象
     *
     * @param path
     * @return
     */
    public static Bitmap getBitmap(String path) throws IOException {
        // A malformed path throws MalformedURLException, which is an IOException, so it reaches
        // the caller through the throws clause instead of producing null.
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            // The 5000 ms limit covers only opening the connection; reading the body has no
            // timeout set here.
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            // getResponseCode sends the request. Any status other than 200 returns null instead of
            // throwing, and decodeStream also yields null when the body is not a decodable image,
            // so callers must handle null either way.
            if (conn.getResponseCode() == 200) {
                InputStream inputStream = conn.getInputStream();
                try {
                    return BitmapFactory.decodeStream(inputStream);
                } finally {
                    // The inner finally closes the stream even if decoding throws, and the outer
                    // finally disconnects on every path, including the null return.
                    inputStream.close();
                }
            }
            return null;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * 读取照片的旋转角度
     *
     * @param path 照片路径
     * @return 角度
     */
    public static int getPictureDegree(String path) {
        // The result stays 0 for normal or missing orientation, for flipped or transposed
        // orientations (no case matches them), and when the file cannot be read, because the
        // IOException is caught.
        int degree = 0;
        try {
            // 从指定路径下读取图片,并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(path);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotations map to angles, for example ORIENTATION_ROTATE_90 gives
            // 90. The angle is what rotateBitmap applies to turn the decoded pixels upright.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }


    /**
     * 根据希望显示的图片大小计算合适的BitmapFactory.Options.inSampleSize值
     *
     * @param options   BitmapFactory.Options
     * @param reqWidth  希望显示的宽度
     * @param reqHeight 希望显示的高度
     * @return inSampleSize的数值 1:保持原大小, 2:长宽均为源图一半
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        // options must come from a bounds-only decode so that outWidth and outHeight hold the
        // source size. After a failed decode both are -1, the test below is false for non-negative
        // requests, and 1 is returned.
        final int width = options.outWidth;

        int inSampleSize = 1;
        // If the image already fits both targets, the sample size stays 1 and the image is decoded
        // at full size.
        if (height > reqHeight || width > reqWidth) {
            //计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            // Each ratio is rounded, not floored. For a 4000x3000 source and a 1000x1000 request,
            // widthRatio is 4 and heightRatio is 3, so 3 is chosen. Rounding can also push a side
            // under its target: a height of 1600 over 1000 rounds to 2 and decodes to 800. A zero
            // target turns the float division into infinity, which rounds to Integer.MAX_VALUE, so
            // the other ratio wins the minimum.
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            //选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            //一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;


        }
        // The value can be 0 when one side is under half its target, for example a width of 100
        // against 1000. BitmapFactory treats any inSampleSize at or below 1 as 1, and it rounds
        // other values down to a power of two, so 3 acts as 2.
        return inSampleSize;
    }



    /**
     * 旋转图片
     *
     * @param bitmap 要旋转图片
     * @param degree 角度
     * @return
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // A null bitmap is returned unchanged. For 90 or 270 degrees the result has width and
        // height swapped.
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // The source bitmap is not recycled here, so until it is collected both the old and
            // the rotated pixels stay in memory. With an identity matrix, createBitmap may return
            // the source itself.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /**
     * 将图片保存本地
     *
     * @param bitmap       图片对象
     * @param path         本地路径
     * @param absolutePath 文件名
     * @return 文件对象
     */
    public static File saveBitmap(Bitmap bitmap, String path, String absolutePath) {
        // path is the directory and absolutePath is the file name inside it. The mkdirs result is
        // ignored; if the directory is still missing, FileOutputStream throws
        // FileNotFoundException and the method returns null.
        try {
            File file = new File(path);
            if (!file.exists()) {
                //判断sd卡上的文件夹是否存在,不存在则创建上层目录
                file.mkdirs();
            }

            File imageFile = new File(file, absolutePath);
            FileOutputStream fos = new FileOutputStream(imageFile);
            // PNG is lossless and ignores the quality argument, and an existing file with the same
            // name is overwritten.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // On success the caller's bitmap is recycled and must not be drawn again. The
            // exception paths return null without recycling it.
            bitmap.recycle();//资源回收
            return imageFile;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 保存图片到DCIM目录并插入系统图库
     *
     * @param activity 界面
     * @param bmp      位图
     * @param fileName 文件名
     * @return
     */
    public static File saveImageToGalleryFile(Activity activity, Bitmap bmp, String fileName) {
        // 首先保存图片
        String sdCard = Environment.getExternalStorageState();
        // Returns null at once unless external storage is mounted for writing.
        if (!sdCard.equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        // The target is the shared public DCIM directory. mkdir creates only that last level, and
        // its result is ignored.
        File dirAppName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
        if (!dirAppName.exists()) {
            dirAppName.mkdir();
        }
        // fileName is used as given, and the data is always PNG, whatever extension the name
        // carries.
        File file = new File(dirAppName, fileName);
        try {
            // A write failure returns null before anything is registered with MediaStore or
            // broadcast.
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        try {
            //将图片插入系统图库
            MediaStore.Images.Media.insertImage(activity.getApplication().getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 最后通过广播通知图库更新
        activity.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }

    /**
     * 图片压缩
     * @param bitmap
     * @return
     */
    public static Bitmap ImageCompress(Bitmap bitmap) {
        // The JPEG encode at quality 100 serves only to measure the encoded size; the bitmap
        // itself is not changed by it.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法
        int size = baos.toByteArray().length;
        // size / (1024) is integer division done before the widening to double, so kilobytes are
        // truncated: 40959 bytes give 39.
        double temp = size / (1024);
        //将图片控制在32K以内
        if (temp > 32) {
            // The factor is the ratio of the current size to 32 KB, and each side is divided by
            // its square root, so the pixel area shrinks by about that factor. For example, 128 KB
            // gives a factor of 4, and a 1000x800 bitmap becomes 500x400. The encoded size is not
            // measured again afterwards.
            double imageResize = temp / 32;

            return zoomImage(bitmap, (double) bitmap.getWidth() / Math.sqrt(imageResize), (double) bitmap.getHeight() / Math.sqrt(imageResize));
        }else {
            // At 32 KB or below, the same bitmap instance is returned.
            return bitmap;
        }
    }

    /**
     * Width and height are scaled independently, so the aspect ratio changes unless the targets
     * keep it. The result is a new bitmap whose size is rounded from newWidth x newHeight, and src
     * is not recycled.
     */
    public static Bitmap zoomImage(Bitmap src, double newWidth, double newHeight) {
        // 获取原始图片与要改变的高比例
        float scaleWidth = 0;
        float scaleHeight = 0;
        // 创建操作图片的matrix对象
        Matrix matrix = new Matrix();
        // 原始图片的宽
        float sourceWidth = src.getWidth();
        // 原始图片的高
        float sourceHeight = src.getHeight();
        scaleWidth = ((float) newWidth / sourceWidth);
        scaleHeight = ((float) newHeight / sourceHeight);
        // 开始缩放
        matrix.postScale(scaleWidth, scaleHeight);

        // 创建缩放后的图片
        return Bitmap.createBitmap(src, 0, 0, (int) sourceWidth,(int) sourceHeight, matrix, true);
    }

    /**
     * 图片压缩方式
     * @return
     * @param path
     */
    public static Bitmap zipBitmapWithReq(String path, int reqWidth, int reqHeight){
        // Two passes over the same file: the first fills only outWidth and outHeight, and the
        // second decodes pixels with the computed inSampleSize. The sizes compared are the stored
        // ones, before any EXIF rotation, so a portrait photo stored sideways is matched against
        // reqWidth by its stored width.
        BitmapFactory.Options options = new BitmapFactory.Options();
        //该属性值设置为true之后，我们获取到的bitmap为null，但是能获取出图片的高宽和类型。
        options.inJustDecodeBounds = true;
        //通过creatFileDecodeStream方式加载一次图片做数据统计，源图文件路径
        BitmapFactory.decodeFile(path, options);
        //设置压缩的比例
        options.inSampleSize = calculateInSampleSize(options,reqWidth,reqHeight);
        //将该属性设置成false，然后重新调用creatFileDecodeStream加载图片
        options.inJustDecodeBounds = false;
        // Returns null if the path cannot be read or is not a decodable image.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 根据质量来进行压缩
     * @param bitmap 要压缩的图片源
     * @param quality 压缩后的质量
     * @return
     */
    public static Bitmap zipBitmapWithQuality(Bitmap bitmap, int quality){
        // JPEG round trip: quality is 0 to 100, alpha is lost, and the decoded result has the same
        // pixel dimensions, so only compression artifacts change, not the bitmap's memory size.
        // The input bitmap is not recycled.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        byte[] bytes = outputStream.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 压缩图片显示并保存
     * @param srcPath 图片的源路径
     * @param dir 要保存到本地的地址
     * @param absolutePath 保存的文件名
     * @param reqWidth 要压缩的宽度
     * @param reqHeight 要压缩的高度
     * @return
     */
    public static File zipBitmapAndSave(String srcPath, String dir, String absolutePath, int reqWidth, int reqHeight){
        //压缩图片
        Bitmap bitmap = zipBitmapWithReq(srcPath, reqWidth, reqHeight);
        // A failed decode stops the method before EXIF is read or anything is written.
        if (bitmap == null) {
            return null;
        }
        //获取旋转信息
        int degree = getPictureDegree(srcPath);
        // 把图片旋转为正的方向
        bitmap = rotateBitmap(bitmap, degree);
        //保存本地
        return saveBitmap(bitmap, dir, absolutePath);
    }

    /**
     * 压缩图片显示并保存
     * @param srcPath 图片的源路径
     * @param dir 要保存到本地的地址
     * @param absolutePath 保存的文件名
     * @param reqWidth 要压缩的宽度
     * @param reqHeight 要压缩的高度
     * @param quality 质量值
     * @return
     */
    public static File zipBitmapMultiAndSave(String srcPath, String dir, String absolutePath, int reqWidth, int reqHeight, int quality){
        //压缩图片
        Bitmap bitmap = zipBitmapWithReq(srcPath, reqWidth,  reqHeight);
        // Returns null when decoding fails, before the quality pass.
        if (bitmap == null) {
            return null;
        }
        //再次利用质量进行压缩
        bitmap = zipBitmapWithQuality(bitmap, quality);
        //获取旋转信息
        int degree = getPictureDegree(srcPath);
        // 把图片旋转为正的方向
        bitmap = rotateBitmap(bitmap, degree);
        //保存本地
        return saveBitmap(bitmap, dir, absolutePath);
    }

    /**
     * 下载地址图片获取显示
     * @param url
     * @return
     */
    public static Drawable returnDrawable(String url) {
        // A malformed URL is logged and leads to a null return; nothing reaches the caller as an
        // exception.
        URL aryURI = null;
        Bitmap drawable = null;
        try {
            aryURI = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (aryURI == null) {
            return null;
        }
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            // Any IOException, including one from getInputStream on an error response, is logged
            // and leaves drawable null.
            conn = (HttpURLConnection) aryURI.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            drawable = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A null is returned when nothing could be decoded; otherwise the bitmap is wrapped in a
        // BitmapDrawable.
        return (null != drawable ? new BitmapDrawable(drawable) : null);
    }

    /**
     * 创建图片文件,用于保存拍照后的照片
     *
     * @param context
     * @return
     */
    private File createImageFile(Context context, String fileName) {
        //获取手机SD卡Picture路径
        File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);// 可以外部存储的 app 专属文件存储目录
        // 文件夹不存在时创建
        if (null != file && !file.exists()) {
            // mkdir creates only the last directory level. Both outcomes are logged at error
            // level.
            boolean mkdir = file.mkdir();
            if (mkdir) {
                Log.e(TAG,"文件夹创建成功");
            } else {
                Log.e(TAG,"file为空或者文件夹创建失败");

            }
        }
        //创建PHOTO文件
        File tempFile = new File(file, fileName);
        // Only a File object is built here; no file is created on disk.
        Log.e(TAG,"临时文件路径：" + tempFile.getAbsolutePath());

        // 获取上述文件路径的外部存储状态
        String state = EnvironmentCompat.getStorageState(tempFile);
        // Returns null unless the storage volume that holds the file is mounted.
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return null;
        }
        return tempFile;
    }

    /**
     * 打开本地相册
     */
    private void openAlbum(Activity activity){
        // Starts the same image picker as pickFromGallery, always with GALLERY_REQUEST_CODE.
        Intent i = new Intent(Intent.ACTION_PICK, null);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(i,GALLERY_REQUEST_CODE);
    }

    /**
     * 拍照,fileUri用于存放拍摄的照片
     * @param activity
     * @param fileUri
     * @param resultCode
     */
    public static void takePhoto(Activity activity,String fileUri,int resultCode) {

        // fileUri is a filesystem path, not a URI string; the camera app writes the photo to that
        // file.
        Intent intentMo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //构建临时保存图片的文件
        File file_new = new File(fileUri);

        //判断SDK版本号
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//android7.0及以上, Android 10 included
            //利用FileProvider进行配置，在AndroidManifest添加<provider></provider>属性
            //给启动的activity临时访问uri的权限
            intentMo.setFlags(intentMo.FLAG_GRANT_WRITE_URI_PERMISSION);
            //参数：context,authority,file，对应AndroidManifest中provider的 android:authorities
            intentMo.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file_new));
        } else {//android7.0以下
            //将接收图片的uri写入到intent当中
            intentMo.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file_new));
        }
        //打开系统相机
        activity.startActivityForResult(intentMo, resultCode);
    }

    /**
     * 从相册获取图片
     * @param activity
     * @param requestCode
     */
    public static void pickFromGallery(Activity activity, int requestCode){
        // ACTION_PICK over external images; the chosen image's content URI comes back in the
        // result Intent's data.
        Intent i = new Intent(Intent.ACTION_PICK, null);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * 处理裁剪的结果
     * @param activity
     * @param fileUri
     * @param data
     * @param imageView
     */
    public static void handleCropResult(Activity activity,String fileUri,Intent data,ImageView imageView){
        //删除临时保存图片的文件
        deleteTempPhotoFile(activity,fileUri);
        // The temporary photo is deleted first, whatever the outcome. UCrop.getOutput reads the
        // cropped image's URI from the result Intent.
        final Uri resultUri = UCrop.getOutput(data);
        if (resultUri != null) {
            //显示图图
            Bitmap bitmap = null;
            try {
                // If loading fails, bitmap stays null and setImageBitmap(null) clears the view
                // instead of leaving the old image.
                bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView.setImageBitmap(bitmap);
        } else {
            // No output URI means nothing can be shown, so a fixed message is passed to
            // BaseToast.showToast.
            BaseToast.showToast(activity,"无法剪切选择图片");
        }
    }

    /**
     * 处理裁剪的错误
     * @param activity
     * @param fileUri
     * @param data
     */
    public static void handleCropError(Activity activity,String fileUri,Intent data){
        // Cleanup comes first here too, so the temporary photo is removed on both the success and
        // the error path.
        deleteTempPhotoFile(activity,fileUri);
        // The error Throwable's message is shown when there is one; otherwise the same fixed
        // message as in handleCropResult is used.
        final Throwable cropError = UCrop.getError(data);
        if (cropError != null) {
            BaseToast.showToast(activity,cropError.getMessage());
        } else {
            BaseToast.showToast(activity,"无法剪切选择图片");
        }
    }

    /**
     * 删除Photo下的临时文件
     * @param activity
     * @param fileUri
     */
    public static void deleteTempPhotoFile(Activity activity,String fileUri){
        // Only an existing regular file is deleted; directories and missing paths are ignored, and
        // the result of delete is not checked.
        File file = new File(fileUri);
        if(file.exists() && file.isFile()){
            file.delete();
        }
    }

    //加载网络图片
    public static void loadRemoteImage(ImageView imageView, String imageURLPre, String imageURL, int width, int quality) {
        // A null or empty URL shows the error drawable at once and skips Picasso's network load.
        if (TextUtils.isEmpty(imageURL)) {
            loadLoalImage(imageView, R.drawable.ic_load_error);
            return;
        }
        String imageUrl;
        //处理Url地址：已有http前缀、无http前缀
        if (imageURL.toLowerCase().startsWith("http")) {//在服务器上传完整地址，则可直接加载
            imageUrl = imageURL;

        } else {//未上传完整地址，则加上前缀
            imageUrl = imageURLPre + imageURL;
        }
        //都没有
        if (width == 0 && quality == 0) {
            imageUrl += "";
        } else if (width == 0 && quality != 0) {//如果只有质量
            imageUrl += "?x-oss-process=image/quality,q_" + quality;
        } else if (width != 0 && quality == 0) {//如果只有宽度
            imageUrl += "?x-oss-process=image/resize,w_" + width;
        } else {//如果都有
            imageUrl += "?x-oss-process=image/resize,w_" + width + "/quality,q_" + quality;
        }
        // Picasso loads asynchronously and shows the error drawable on failure; no placeholder is
        // set, so the view keeps its current image until the load finishes.
        Picasso
                .get()
                .load(imageUrl)
                .error(R.drawable.ic_load_error)
                .into(imageView);
        // Logs the final URL, including any appended query.
        LogUtil.e(TAG,imageUrl);
    }

    //加载网络图片
    public static void loadRemoteImage(SelectableRoundedImageView imageView, String imageURLPre, String imageURL, int width, int quality) {
        // This overload builds the URL and falls back to the error drawable exactly as the
        // ImageView overload does; only the target view type differs.
        if (TextUtils.isEmpty(imageURL)) {
            loadLoalImage(imageView, R.drawable.ic_load_error);
            return;
        }
        String imageUrl;
        //处理Url地址：已有http前缀、无http前缀
        if (imageURL.toLowerCase().startsWith("http")) {//在服务器上传完整地址，则可直接加载
            imageUrl = imageURL;
        } else {//未上传完整地址，则加上前缀
            imageUrl = imageURLPre + imageURL;
        }
        //都没有
        if (width == 0 && quality == 0) {
            imageUrl += "";
        } else if (width == 0 && quality != 0) {//如果只有质量
            imageUrl += "?x-oss-process=image/quality,q_" + quality;
        } else if (width != 0 && quality == 0) {//如果只有宽度
            imageUrl += "?x-oss-process=image/resize,w_" + width;
        } else {//如果都有
            imageUrl += "?x-oss-process=image/resize,w_" + width + "/quality,q_" + quality;
        }
        Picasso
                .get()
                .load(imageUrl)
                .error(R.drawable.ic_load_error)
                .into(imageView);

        LogUtil.e(TAG,imageUrl);
    }
    //加载网络图片
    public static void loadRemoteImage(CircleImageView imageView, String imageURLPre, String imageURL, int width, int quality) {
        // Same URL building and empty-URL fallback as the ImageView overload, for a
        // CircleImageView target.
        if (TextUtils.isEmpty(imageURL)) {
            loadLoalImage(imageView, R.drawable.ic_load_error);
            return;
        }
        String imageUrl;
        //处理Url地址：已有http前缀、无http前缀
        if (imageURL.toLowerCase().startsWith("http")) {//在服务器上传完整地址，则可直接加载
            imageUrl = imageURL;
        } else {//未上传完整地址，则加上前缀
            imageUrl = imageURLPre + imageURL;
        }
        //都没有
        if (width == 0 && quality == 0) {
            imageUrl += "";
        } else if (width == 0 && quality != 0) {//如果只有质量
            imageUrl += "?x-oss-process=image/quality,q_" + quality;
        } else if (width != 0 && quality == 0) {//如果只有宽度
            imageUrl += "?x-oss-process=image/resize,w_" + width;
        } else {//如果都有
            imageUrl += "?x-oss-process=image/resize,w_" + width + "/quality,q_" + quality;
        }
        Picasso
                .get()
                .load(imageUrl)
                .error(R.drawable.ic_load_error)
                .into(imageView);
        LogUtil.e(TAG,imageUrl);
    }

    //加载网络图片
    public static void loadRemoteImage(ScaleImageView imageView, String imageURLPre, String imageURL, int width, int quality) {
        // Same URL building and empty-URL fallback as the ImageView overload, for a ScaleImageView
        // target.
        if (TextUtils.isEmpty(imageURL)) {
            loadLoalImage(imageView, R.drawable.ic_load_error);
            return;
        }
        String imageUrl;
        //处理Url地址：已有http前缀、无http前缀
        if (imageURL.toLowerCase().startsWith("http")) {//在服务器上传完整地址，则可直接加载
            imageUrl = imageURL;
        } else {//未上传完整地址，则加上前缀
            imageUrl = imageURLPre + imageURL;
        }
        //都没有
        if (width == 0 && quality == 0) {
            imageUrl += "";
        } else if (width == 0 && quality != 0) {//如果只有质量
            imageUrl += "?x-oss-process=image/quality,q_" + quality;
        } else if (width != 0 && quality == 0) {//如果只有宽度
            imageUrl += "?x-oss-process=image/resize,w_" + width;
        } else {//如果都有
            imageUrl += "?x-oss-process=image/resize,w_" + width + "/quality,q_" + quality;
        }
        Picasso
                .get()
                .load(imageUrl)
                .error(R.drawable.ic_load_error)
                .into(imageView);
        LogUtil.e(TAG,imageUrl);
    }

    //加载网络图片
    public static void loadRemoteImage(ZoomImageView imageView, String imageURLPre, String imageURL, int width, int quality) {
        // Same URL building as the ImageView overload, but the load below passes a Picasso
        // Callback.
        if (TextUtils.isEmpty(imageURL)) {
            loadLoalImage(imageView, R.drawable.ic_load_error);
            return;
        }
        String imageUrl;
        //处理Url地址：已有http前缀、无http前缀
        if (imageURL.toLowerCase().startsWith("http")) {//在服务器上传完整地址，则可直接加载
            imageUrl = imageURL;
        } else {//未上传完整地址，则加上前缀
            imageUrl = imageURLPre + imageURL;
        }
        //都没有
        if (width == 0 && quality == 0) {
            imageUrl += "";
        } else if (width == 0 && quality != 0) {//如果只有质量
            imageUrl += "?x-oss-process=image/quality,q_" + quality;
        } else if (width != 0 && quality == 0) {//如果只有宽度
            imageUrl += "?x-oss-process=image/resize,w_" + width;
        } else {//如果都有
            imageUrl += "?x-oss-process=image/resize,w_" + width + "/quality,q_" + quality;
        }
        Picasso
                .get()
                .load(imageUrl)
                .error(R.drawable.ic_load_error)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
        LogUtil.e(TAG,imageUrl);
    }

    /**
     * 加载网络视频封面
     * videoUrlPre,videoURL,x-oss-process=video/snapshot,t_1000,f_jpg,w_100,h_100,m_fast
     * @param imageView 图片视图
     * @param videoUrlPre 视频地址前缀
     * @param videoURL 视频地址后缀
     * @param time 截帧时间
     * @param width 图片宽度
     * @param height 图片高度
     */
    public static void loadRemoteVideoCover(ZoomImageView imageView, String videoUrlPre, String videoURL, int time, int width, int height){
        String imageURL ;
        // There is no empty check here: videoURL must be non-null, or toLowerCase throws
        // NullPointerException. An "http" prefix, case-insensitive, marks a full URL.
        if(videoURL.toLowerCase().startsWith("http")){
            imageURL = videoURL;
        }else {
            imageURL = videoUrlPre + videoURL;
        }
        // The arguments are inserted unchecked; for example time 500 with 200x120 gives
        // "t_500,f_jpg,w_200,h_120,m_fast" after "video/snapshot,".
        String picInfo = "?x-oss-process=video/snapshot,t_"+time+",f_jpg,w_"+ width+",h_"+ height +",m_fast";
        imageURL = imageURL + picInfo ;
        Picasso
                .get()
                .load(imageURL)
                .error(R.drawable.ic_load_error)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
        LogUtil.e(TAG,imageURL);
    }

    /**
     * 加载网络视频封面
     * @param imageView 图片视图的对象
     * @param videoUrlPre 视频地址前缀
     * @param videoURL 视频地址后缀
     * @param time 截帧时间
     * @param width 图片宽度
     * @param height 图片高度
     */
    public static void loadRemoteVideoCover(ImageView imageView, String videoUrlPre, String videoURL, int time, int width, int height){
        String imageURL ;
        // Same URL rule and null precondition as the ZoomImageView overload, for a plain ImageView
        // target.
        if(videoURL.toLowerCase().startsWith("http")){
            imageURL = videoURL;
        }else {
            imageURL = videoUrlPre + videoURL;
        }
        // The query is built the same way as in the ZoomImageView overload, and zero values are
        // inserted literally.
        String picInfo = "?x-oss-process=video/snapshot,t_"+time+",f_jpg,w_"+ width+",h_"+ height +",m_fast";
        imageURL = imageURL +picInfo;
        Picasso
                .get()
                .load(imageURL)
                .error(R.drawable.ic_load_error)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
        LogUtil.e(TAG,imageURL);
    }


    //加载本地图片
    public static void loadLoalImage(ImageView imageView, File file) {
        Picasso
                .get()
                .load("file://"+file.getPath())
                .error(R.drawable.ic_load_error)
                .into(imageView);
    }

    //加载本地图片 int 图片ID
    public static void loadLoalImage(ImageView imageView, int resourceID) {
        // Loads a drawable resource by ID; Picasso shows the error drawable if that resource
        // cannot be decoded.
        Picasso
                .get()
                .load(resourceID)
                .error(R.drawable.ic_load_error)
                .into(imageView);
    }
    //加载本地图片 int 图片ID
    public static void loadLoalImage(SelectableRoundedImageView imageView, int resourceID) {
        // Same resource load as the ImageView overload, for a SelectableRoundedImageView target;
        // loadRemoteImage calls it for the empty-URL fallback.
        Picasso
                .get()
                .load(resourceID)
                .error(R.drawable.ic_load_error)
                .into(imageView);
    }


}
