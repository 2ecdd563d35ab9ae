/*
 * Wraps an OSS client for file uploads; init must run before uploadFile, because uploads go
 * through the static client that init builds. uploadFile puts each file under a key built from
 * today's date and the given name. It then reports progress as a whole percentage, success, or a
 * fixed failure text through the listener passed in.
 */
package cn.melvalix.library.network.oss;

import android.app.Application;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OSS {

    /**
     * Set by init and shared by every upload.
     */
    public static OSSClient oss;
    /**
     * Only the latest listener is kept here; each upload delivers its callbacks to the listener
     * passed with it.
     */
    public static OnOssListener onOssListener;

    public static void init(Application application){
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时 15 秒
        conf.setSocketTimeout(15 * 1000); // socket 超时 15 秒
        conf.setMaxConcurrentRequest(9); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // The endpoint is fixed, so every request from this client goes to that one region.
        oss = new OSSClient(application, "oss-cn-beijing.aliyuncs.com", credentialProvider, conf);
    }


    /**
     * Uploads asynchronously and returns at once. Progress, success and failure all arrive through
     * the listener passed to this call.
     */
    public static void uploadFile(String fileName,File file, OnOssListener onOssListener){
        OSS.onOssListener = onOssListener;
        // Uses the device's default time zone, so uploads are grouped by local calendar day.
        String dataFormat = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String uploadFilePath = "uploads/" + dataFormat +"/";
        Log.e("uploadFile-objectKey","shopqnkj," +uploadFilePath+fileName + "," +file.getAbsolutePath());

        // The key is uploads/<yyyyMMdd>/TEST_ plus fileName, so a.jpg becomes
        // uploads/<yyyyMMdd>/TEST_a.jpg, while the key logged above omits the TEST_ prefix. The
        // same name on the same day gives the same key, so a later upload replaces the earlier
        // object.
        String objectKey = uploadFilePath+"TEST_"+fileName;
        // The upload reads from the file's absolute local path into a fixed bucket.
        PutObjectRequest put = new PutObjectRequest("shopqnkj", objectKey, file.getAbsolutePath());

        put.setProgressCallback( new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("uploadFile-PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                long percent = getPercent(currentSize, totalSize);
                Log.e("uploadFile-onProgress", percent + "(currentSize: " + currentSize + "/totalSize: " + totalSize + ")");
                // Runs on every progress report, and percentages are rounded, so the listener may
                // receive the same value several times in a row.
                onOssListener.onOssUploadProgress(percent);
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // getUploadFilePath returns the local path given to the request, not the object
                // key, and it is passed along with the original File.
                onOssListener.onOssUploadSuccess(request.getUploadFilePath(),file);
                Log.e("uploadFile-onSuccess", result.getETag() + ","+ result.getRequestId() + ","+result.getServerCallbackReturnBody());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The listener gets the same fixed text whatever the cause; client-side details go
                // to a stack trace, and the service error code and raw message go to the log.
                onOssListener.onOssUploadFailure("上传失败");
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("uploadFile-onFailure", serviceException.getErrorCode() + "," + serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * 获取百分比
     * @param i 当前大小
     * @param j 总大小
     * @return 百分比
     */
    public static long getPercent(long i, long j){
        // A total of zero yields 0 instead of dividing by zero.
        if(j==0){
            return  0;
        }
        BigDecimal b1 = new BigDecimal(i);
        BigDecimal b2 = new BigDecimal(j);
        // The ratio is rounded half-up to two decimals before scaling, which gives a whole
        // percent: 1 of 3 is 0.33, giving 33, and 1 of 200 is 0.005, which rounds to 0.01, giving
        // 1.
        BigDecimal decimal = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP);
        return decimal.multiply(new BigDecimal(100)).longValue();
    }

}
