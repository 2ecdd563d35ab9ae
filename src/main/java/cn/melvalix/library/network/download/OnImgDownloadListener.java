/*
 * Two callbacks around an image save: a start signal and a completion that carries a result
 * string.
 */
package cn.melvalix.library.network.download;

/**
 * 图片下载保存监听
 */
public interface OnImgDownloadListener {

    void onDownloadStart();

    void onDownloadComplete(String saveImgResult);
}
