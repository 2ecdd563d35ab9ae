/*
 * Hands a single download to the system DownloadManager and listens for its completion broadcast
 * to report the outcome. The constructor stores the target path and display name, then calls
 * downloadFile, which builds the request, enqueues it and registers the receiver. The receiver
 * looks up the stored downloadId through checkStatus. Registration lasts until a successful or
 * failed status is seen; the receiver then unregisters itself, and a toast reports the result.
 */
package com.welrevan.hljk.general.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import cn.melvalix.library.baseui.basic.BaseToast;

import java.io.File;

public class DownloadUtils {
    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue; checkStatus filters its query by it, so a completion broadcast only
     * ever reports on this download.
     */
    private long downloadId;
    private String saveFilePath;
    private Context mContext;
    private String fileName;

    public DownloadUtils(Context context, String url, String filePath, String fileName) {
        mContext = context;
        this.saveFilePath = filePath;
        // fileName must be set before downloadFile runs, because the request title reads it.
        this.fileName = fileName;
        downloadFile(url, filePath);
    }

    private void downloadFile(String url, String filePath) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);
        //下载请求进程可见visible: 下载过程中状态栏有通知显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        //下载任务标题
        request.setTitle("下载文件：" + fileName);
        //指定下载消息描述
        request.setDescription("正在下载...");
        //展示Downloads应用
        request.setVisibleInDownloadsUi(true);
        //下载文件保存至指定目录
        request.setDestinationUri(Uri.fromFile(new File(filePath)));
        if (downloadManager == null) {
            downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        if (downloadManager != null) {
            downloadId = downloadManager.enqueue(request);
        }
        //下载广播监听
        mContext.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStatus();
        }
    };

    private void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(downloadId);
        /**Cursor 就是一个定义好数据结构的二维数组
         *获取查询结果数据
         */
        Cursor cursor = downloadManager.query(query);
        // An empty cursor leaves the receiver registered and shows nothing.
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    //正在下载，不做任何事情
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //完成
                    mContext.unregisterReceiver(receiver);
                    // mContext must be an Activity for this cast. The failure branch uses a plain
                    // Toast, which accepts any Context.
                    BaseToast.showToast((Activity) mContext, "已下载" + saveFilePath);
                    break;
                case DownloadManager.STATUS_FAILED:
                    //下载失败，提示并取消监听
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    mContext.unregisterReceiver(receiver);
                    break;
            }
        }
        cursor.close();
    }
}
