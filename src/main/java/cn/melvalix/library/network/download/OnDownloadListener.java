package cn.melvalix.library.network.download;

import java.io.File;

/**
 * 文件下载监听，回调都在下载线程上
 */
public interface OnDownloadListener {

    /**
     * 下载完成
     */
    void onDownloadSuccess(String requestId, File file);

    /**
     * 下载进度，0 到 1
     */
    void onDownloading(String requestId, double progress);

    /**
     * 下载失败
     */
    void onDownloadFailed(String requestId, Exception ex);
}
