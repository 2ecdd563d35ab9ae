// Stand-in for OkGo 2.x (not served by the registry): the shared client and entry point; requests run for real over okhttp3.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final long DEFAULT_TIMEOUT_MS = 60000;

    private static volatile OkGo instance;

    private Application context;
    private OkHttpClient client;
    private long connectTimeout = DEFAULT_TIMEOUT_MS;
    private int retryCount = 0;
    private final HttpHeaders commonHeaders = new HttpHeaders();

    private OkGo() {
        client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .build();
    }

    public static void init(Application app) {
        getInstance().context = app;
    }

    public static OkGo getInstance() {
        if (instance == null) {
            synchronized (OkGo.class) {
                if (instance == null) {
                    instance = new OkGo();
                }
            }
        }
        return instance;
    }

    public static <T> GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static <T> PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static <T> PutRequest put(String url) {
        return new PutRequest(url);
    }

    /** Extra attempts after a failed connection (not after an HTTP error reply). */
    public synchronized OkGo setRetryCount(int retryCount) {
        this.retryCount = Math.max(0, retryCount);
        return this;
    }

    public synchronized OkGo setConnectTimeout(long milliseconds) {
        if (milliseconds != connectTimeout) {
            connectTimeout = milliseconds;
            client = client.newBuilder().connectTimeout(milliseconds, TimeUnit.MILLISECONDS).build();
        }
        return this;
    }

    /** Merged into the headers every later request sends; a key put again replaces its value. */
    public synchronized OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    public Application getContext() {
        return context;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        return client;
    }

    public synchronized int getRetryCount() {
        return retryCount;
    }

    /** A copy, so a request keeps the headers that were common when it started. */
    public synchronized HttpHeaders getCommonHeaders() {
        HttpHeaders copy = new HttpHeaders();
        copy.put(commonHeaders);
        return copy;
    }
}
