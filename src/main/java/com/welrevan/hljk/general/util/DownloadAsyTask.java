/*
 * Downloads one URL over HTTP on a background thread into a local file and mirrors the progress in
 * a status-bar notification. onPreExecute sets the notification's icon and title. doInBackground
 * streams the response into savePath and publishes whole-percent progress. onProgressUpdate posts
 * the notification under a fixed id and, at 100 percent, swaps in a completion notice with a tap
 * action. The byte count returned from doInBackground reaches onPostExecute, which shows a toast
 * only when that count is above zero.
 */
package com.welrevan.hljk.general.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import cn.melvalix.library.baseui.basic.BaseToast;

import com.welrevan.hljk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadAsyTask extends AsyncTask<String, Integer, Integer> {
    private Context context;
    private NotificationManager notificationManager;
    private Notification.Builder builder;
    /**
     * Full path of the output file; its parent directory is also used as the target of the
     * completion tap.
     */
    private String savePath = "";
    private String fileName = "";

    public DownloadAsyTask(Context context, String savePath, String fileName) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // One builder is kept for the whole task, so each progress update and the completion
        // notice change the same notification content.
        builder = new Notification.Builder(context);
        this.savePath = savePath;
        this.fileName = fileName;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        builder.setSmallIcon(R.mipmap.ic_launcher).
                setContentTitle("正在下载" + fileName).
                setContentInfo("下载中...");
    }

    @Override
    protected Integer doInBackground(String... params) {
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        int totalSize = 0;
        int downloadSize = 0;
        int downloadPress = 0;
        int lastDownPress = 0;
        try {
            // Only params[0] is read. A malformed URL fails here before any bytes are read, so the
            // result stays 0.
            conn = (HttpURLConnection) new URL(params[0]).openConnection();
            conn.setRequestMethod("GET");
            conn.setReadTimeout(50000);
            conn.connect();
            // Any status other than 200 skips the copy and returns 0 without creating the file.
            if (conn.getResponseCode() == 200) {
                inputStream = conn.getInputStream();
                outputStream = new FileOutputStream(savePath);
                int len = 0;
                byte[] buff = new byte[1024];
                // getContentLength gives -1 when the server sends no length; the guard below then
                // keeps the percentage at 0, so no progress is ever published.
                totalSize = conn.getContentLength();
                while ((len = inputStream.read(buff)) != -1) {
                    downloadSize += len;
                    if (totalSize > 0) {
                        // Example: 512 of 2048 bytes gives 0.25 * 100 = 25.
                        downloadPress = (int) ((downloadSize / (float) totalSize) * 100);
                    }
                    // Publishing only on change caps updates at about one per percent instead of
                    // one per 1 KB chunk.
                    if (downloadPress != lastDownPress) {
                        publishProgress(downloadPress);
                        lastDownPress = downloadPress;
                    }
                    outputStream.write(buff, 0, len);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // Zeroing the count makes onPostExecute skip its success toast. The partial file is
            // deleted only if the output stream had been opened.
            downloadSize = 0;
            if (outputStream != null) {
                new File(savePath).delete();
            }
        } finally {
            // Both streams are closed on every path, before the connection is dropped; errors
            // while closing are only logged.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return downloadSize;
    }

    @Override
    protected void onCancelled(Integer integer) {
        super.onCancelled(integer);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        builder.setProgress(100, values[0], false);
        builder.setContentText("下载" + values[0] + "%");
        // The fixed id 3 makes each notify replace this task's previous notification instead of
        // adding a new one.
        notificationManager.notify(3, builder.build());

        // Only exactly 100 triggers the completion notice, which is reached when downloadSize
        // equals the reported length.
        if (values[0] == 100) {
            File file = new File(savePath);
            File parentFile = new File(file.getParent());
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Points at the containing folder rather than the file, so the tap opens a content
            // picker there.
            Uri uri = Uri.fromFile(parentFile);
            //indicate the path.
            intent.setDataAndType(uri, "*/*");
            //set the category
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // With request code 0 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent has
            // its extras replaced by this intent's.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentTitle(fileName + "下载完成")
                    .setContentText("点击打开")
                    .setContentInfo("下载完成")
                    .setContentIntent(pendingIntent);

            notificationManager.notify(3, builder.build());
        }
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        // The context passed to the constructor must be an Activity for this cast.
        if(integer > 0){
            BaseToast.showToast((Activity)context,"下载完成");
        }
    }
}
