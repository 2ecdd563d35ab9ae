/*
 * Downloads a URL to a file asynchronously through one shared OkHttpClient held by a lazily
 * created singleton. download builds the request and enqueues it. On OkHttp's callback thread it
 * streams the body to saveDir/fileName and reports progress, then success or failure, to
 * OnDownloadListener with the caller's requestId. Any exception after the response arrives deletes
 * the file and ends in onDownloadFailed.
 */
package cn.melvalix.library.network.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 基于 okhttp 的文件下载：写入指定目录下的文件并回调进度
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    private DownloadUtil() {
        // Connect within 30 s and at most 60 s between reads; no overall call timeout is set, so a
        // slow but steady download is not cut off.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * 异步下载 url 到 saveDir/fileName，已有同名文件会被覆盖。
     *
     * @param requestId 原样带回给每个回调，区分不同下载
     * @param totalSize 文件大小（字节），服务器没给 Content-Length 时用它计算进度
     */
    public void download(final String requestId, String url, final String saveDir, final String fileName,
                         final long totalSize, final OnDownloadListener listener) {
        Request request;
        try {
            // A malformed URL or a non-http(s) scheme makes the builder throw; the failure is
            // reported on the caller's thread before any network work starts.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailed(requestId, e);
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(requestId, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = null;
                try {
                    // Non-2xx statuses become an IOException so they share the catch path below;
                    // file is still null then, so nothing is deleted.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = new File(saveDir);
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("无法创建目录 " + saveDir);
                    }
                    file = new File(dir, fileName);
                    ResponseBody body = response.body();
                    // contentLength is -1 when the server sends no length, and the caller's
                    // totalSize is used instead; if that is also 0 or less, no progress is
                    // reported at all.
                    long total = body.contentLength() > 0 ? body.contentLength() : totalSize;
                    InputStream is = body.byteStream();
                    OutputStream os = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        long sum = 0;
                        int lastPercent = -1;
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            os.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                // Capped at 1 because a caller's totalSize can be smaller than the
                                // real body. Example: total 200000 and 24 full 8192-byte reads
                                // give sum 196608, progress 0.98304 and percent 98.
                                double progress = Math.min(1d, sum * 1.0d / total);
                                int percent = (int) (progress * 100);
                                // 每变化 1% 回调一次
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    listener.onDownloading(requestId, progress);
                                }
                            }
                        }
                        os.flush();
                    } finally {
                        os.close();
                        is.close();
                    }
                    listener.onDownloadSuccess(requestId, file);
                } catch (Exception e) {
                    // Any failure once the file exists, including an exception thrown by the
                    // listener in onDownloading or onDownloadSuccess, deletes it and reports
                    // failure instead.
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                    listener.onDownloadFailed(requestId, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
