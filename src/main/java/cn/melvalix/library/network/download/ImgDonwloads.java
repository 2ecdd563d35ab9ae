/*
 * Downloads an image from a URL on a background thread and decodes it to a Bitmap. It then writes
 * the image as a JPEG to external storage and asks the media scanner to index the file.
 * donwloadImg stores its arguments in static fields that the worker Runnable and the Handler both
 * read, so every call shares one set of state. When the worker ends, it posts a message, and the
 * Handler hands the resulting status text to the listener.
 */
package cn.melvalix.library.network.download;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

public class ImgDonwloads {
    private static final String TAG = "ImageActivity";
    public static OnImgDownloadListener mListener;

    private static Context context;
    private static String filePath ;


    /**
     * A call made before an earlier one finishes replaces the stored context, URL and listener, so
     * both completions reach the newer listener. onDownloadStart fires only after the thread has
     * started, so the download may already be running.
     */
    public static void  donwloadImg(Context context,String filePath,OnImgDownloadListener mListener){
        ImgDonwloads.context = context;
        ImgDonwloads.filePath = filePath;
        ImgDonwloads.mListener = mListener;
        new Thread(saveFileRunnable).start();
        mListener.onDownloadStart();
    }

    private static Bitmap mBitmap;
    private static String mSaveMessage;

    /*
     * 从服务器取图片
     */
    private static Runnable saveFileRunnable = new Runnable(){
        @Override
        public void run() {
            try {
                // If the URL is null or empty, the download is skipped but a message is still
                // posted, and mSaveMessage keeps whatever an earlier run left, or null on the
                // first run.
                if (!TextUtils.isEmpty(filePath)) {
                    InputStream is = new URL(filePath).openStream();
                    // If the stream does not decode, this gives null, and compress inside saveFile
                    // then throws NullPointerException, which the generic catch reports as a
                    // failure.
                    mBitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    // The success text is set before saving so that saveFile(Bitmap) can overwrite
                    // it with the failure text when writing fails.
                    mSaveMessage = "已保存到相册！";
                    saveFile(mBitmap);
                }
            } catch (IOException e) {
                mSaveMessage = "保存失败！";
                e.printStackTrace();
            }catch(Exception e){
                mSaveMessage = "保存失败！";
                e.printStackTrace();
            }
            // Posted after both the success path and the failure paths, so the listener hears once
            // per finished run.
            messageHandler.sendMessage(messageHandler.obtainMessage());
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that first initialises this class,
     * so onDownloadComplete runs there rather than on the worker thread.
     */
    private static Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, mSaveMessage);
            mListener.onDownloadComplete(mSaveMessage);
        }
    };

    /**
     * 获取网络图片
     *
     * @param imageurl 图片网络地址
     * @return InputStream 图片输入流，请求失败返回 null
     */
    public static InputStream getImageStream(String imageurl) throws Exception {
        // Uses GET with a five-second connect timeout. Only status 200 yields the body stream,
        // which the caller must close; any other code disconnects first.
        HttpURLConnection conn = (HttpURLConnection) new URL(imageurl)
                .openConnection();
        conn.setConnectTimeout(5000);
        conn.setRequestMethod("GET");
        if (conn.getResponseCode() == 200) {
            return conn.getInputStream();
        }
        conn.disconnect();
        return null;
    }

    /**
     * 保存图片到相册
     *
     * @param bitmap
     * @param filePath
     * @throws IOException
     */
    public static void saveFile(Bitmap bitmap, String filePath)
            throws IOException {
        // Writes into DCIM/Camera under external storage with a random UUID name, so repeated
        // saves practically never overwrite one another.
        File file = new File(Environment.getExternalStorageDirectory().getPath()
                + "/DCIM/Camera/");
        if (!file.exists()) {
            file.mkdirs();
        }

        final String TEST_FILE_NAME = UUID.randomUUID().toString() + ".jpg";

        String fileName = TEST_FILE_NAME;
        String path = Environment.getExternalStorageDirectory().getPath()
                + "/DCIM/Camera/";
        file = new File(path + fileName);

        BufferedOutputStream bos = new BufferedOutputStream(
                new FileOutputStream(file));
        try {
            // Saves at JPEG quality 80. The finally block closes the stream even if compress or
            // flush throws, and the exception then propagates with no scan broadcast.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80,
                    bos);
            bos.flush();
        } finally {
            bos.close();
        }

        Intent intent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        // Relies on the static context set by donwloadImg, so that context must already be set.
        context.sendBroadcast(intent);
    }

    /**
     * 保存文件
     *
     * @param bm
     */
    public static void saveFile(Bitmap bm) {
        // Saves into an hljk folder under external storage, with the file named after the current
        // millisecond count plus .jpg. Two saves in the same millisecond would get the same name.
        File dirFile = new File(Environment.getExternalStorageDirectory(), "hljk");
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        Long tsLong = System.currentTimeMillis();
        String ts = tsLong.toString();

        String TEST_FILE_NAME = ts + ".jpg";
        File myCaptureFile = new File(dirFile, TEST_FILE_NAME);

        try (FileOutputStream fos = new FileOutputStream(myCaptureFile)) {
            // Saves at quality 100, unlike the 80 used by the camera-folder overload.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Returns before the scan broadcast, so no scan is requested for a file that failed to
            // write.
            mSaveMessage = "保存失败！";
            return;
        } catch (IOException e) {
            e.printStackTrace();
            mSaveMessage = "保存失败！";
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                .fromFile(new File(myCaptureFile.getPath()))));
    }
}
