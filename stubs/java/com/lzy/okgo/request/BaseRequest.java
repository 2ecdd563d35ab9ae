// Stand-in for OkGo 2.x (not served by the registry): a request being built; execute() sends it over okhttp3 asynchronously
// and reports to the StringCallback on the main thread: onBefore, then onSuccess (2xx) or onError, then onAfter.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {

    private static final String TAG = "OkGo";

    protected final String url;
    protected Object tag;
    /**
     * Stored but never read in this stub, so every request goes straight to the network; OkGo
     * itself consults the cache mode to choose its caching strategy.
     */
    protected CacheMode cacheMode = CacheMode.DEFAULT;
    protected final HttpParams params = new HttpParams();

    protected BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** Adds the given parameters to this request's; null adds nothing. */
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    /** Method, URL and body of the request; the headers are added by execute(). */
    protected abstract Request.Builder newRequestBuilder(StringCallback callback, Handler mainHandler);

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        runOnMain(main, new Runnable() {
            @Override
            public void run() {
                callback.onBefore(BaseRequest.this);
            }
        });

        final Request request;
        try {
            Headers.Builder headers = new Headers.Builder();
            for (Map.Entry<String, String> e : OkGo.getInstance().getCommonHeaders().getHeadersMap().entrySet()) {
                headers.addUnsafeNonAscii(e.getKey(), e.getValue());
            }
            request = newRequestBuilder(callback, main).headers(headers.build()).tag(tag).build();
        } catch (RuntimeException e) {
            deliverError(main, callback, null, null, e);
            return;
        }

        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        final int retries = OkGo.getInstance().getRetryCount();
        client.newCall(request).enqueue(new Callback() {
            private int attempts = 0;

            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && attempts < retries) {
                    attempts++;
                    call.clone().enqueue(this);
                    return;
                }
                deliverError(main, callback, call, null, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                final String body;
                try (ResponseBody rb = response.body()) {
                    body = rb == null ? "" : rb.string();
                } catch (IOException e) {
                    deliverError(main, callback, call, response, e);
                    return;
                }
                if (!response.isSuccessful()) {
                    deliverError(main, callback, call, response,
                            new IOException("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callback.onSuccess(body, call, response);
                        } catch (RuntimeException e) {
                            Log.e(TAG, "onSuccess failed for " + request.url(), e);
                            callback.onError(call, response, e);
                            callback.onAfter(null, e);
                            return;
                        }
                        callback.onAfter(body, null);
                    }
                });
            }
        });
    }

    private static void deliverError(Handler main, final StringCallback callback, final Call call,
                                     final Response response, final Exception e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }

    static void runOnMain(Handler main, Runnable r) {
        if (Looper.myLooper() == main.getLooper()) {
            r.run();
        } else {
            main.post(r);
        }
    }
}
