// Stand-in for OkGo 2.x (not served by the registry): callback receiving the reply body as a String; all methods run on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    /** Called for a 2xx reply with its body. */
    public abstract void onSuccess(String s, Call call, Response response);

    /** Called first, before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    /** Called for a failed connection (response null) or a non-2xx reply. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Called last: with the body after success, or with the exception after an error. */
    public void onAfter(String s, Exception e) {
    }

    /** Upload progress of a request body; progress is 0..1, networkSpeed in bytes per second. */
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
