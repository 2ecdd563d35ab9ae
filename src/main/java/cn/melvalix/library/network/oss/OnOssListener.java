/*
 * Callbacks for one upload: a progress value, success with the upload path and the local File, or
 * failure with a message.
 */
package cn.melvalix.library.network.oss;

import java.io.File;

/**
 * OSS上传监听
 */
public interface OnOssListener {

    void onOssUploadProgress(long percent);

    void onOssUploadSuccess(String uploadFilePath, File file);

    void onOssUploadFailure(String msg);
}
