/*
 * Adds fixed client headers and the stored access token to each outgoing request and sends it. It
 * then buffers the whole response body and reads a copy of it. When logging is on, it logs the
 * request headers without the token, small request bodies, the URL and the response text. When the
 * body's "code" field reads "-1", it posts an OtherLoginEvent on the default EventBus. Any error
 * during this inspection is only logged, so the response still goes back to the caller unchanged.
 */
package com.welrevan.hljk.http;

import cn.melvalix.library.network.UserPrefs;

import com.fendelio.common.utils.JsonPraise;
import com.fendelio.common.utils.LogUtils;
import com.welrevan.hljk.general.event.OtherLoginEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;

public class ApiInterceptor implements Interceptor {

    public ApiInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Declared outside the lock so that the built request and the original request can still
        // be used after the synchronized block ends.
        Request request;
        Request.Builder builder;
        // The lock is on the class and covers only building the headers; the network wait inside
        // proceed runs outside it.
        synchronized (ApiInterceptor.class) {
            request = chain.request();
            // 手机信息
            builder  = request.newBuilder();
            // addHeader appends rather than replaces, so a request that already carries one of
            // these names is sent with both values.
            builder.addHeader("os", "android");
            builder.addHeader("platform", "app");
            builder.addHeader("appid", "APP_HLJK");
            builder.addHeader("acid", "2");
            builder.addHeader("appversion", "1.5.3");
            // 鉴权
            builder.addHeader("access-token", UserPrefs.getAccessToken());
        }

        Response response = chain.proceed(builder.build());

        // Failures here must not fail the network call; the response has already been received and
        // is returned whatever happens.
        try {
            checkTokenFailed(response, request);
        } catch(Exception e) {
            e.printStackTrace();
            LogUtils.LogE("请求报错",e.toString());
        }

        return response;
    }

    private void checkTokenFailed(Response response, Request request) throws Exception {
        ResponseBody body = response.body();
        if (response != null && response.body() != null) {
            BufferedSource source = body.source();
            // Asking for Long.MAX_VALUE bytes pulls the entire body into the source's buffer, so
            // very large responses are held fully in memory.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            // Falls back to the platform default when there is no content type, no declared
            // charset, or an unsupported one.
            Charset charset = Charset.defaultCharset();

            MediaType contentType = body.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(charset);
                } catch(UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }

            // Reading from a clone leaves the original buffer untouched, so the caller can still
            // consume the full body afterwards.
            String bodyContent = buffer.clone().readString(charset);

            /**
             * 打印日志
             */
            if (LogUtils.getLogOpen()) {
                // 不输出鉴权token
                LogUtils.LogV("请求头", response.request().headers().newBuilder()
                        .removeAll("access-token").build().toMultimap().toString());
                // contentLength is -1 when the length is unknown, and that also passes this check;
                // writing the body out here consumes nothing the real call needs, because the call
                // has already been sent.
                if (request.body() != null && request.body().contentLength() <= 8000) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    BufferedSink sink = Okio.buffer(Okio.sink(out));
                    request.body().writeTo(sink);
                    sink.flush();
                    sink.close();
                    // Decodes the captured bytes with the platform default charset, not the
                    // request's declared one.
                    String params = out.toString();
                    out.close();
                    LogUtils.LogV("请求参数", params);
                }
                LogUtils.LogV("请求接口", request.url().toString());
                if (response.code() == 200) {
                    LogUtils.LogI("请求返回", bodyContent);
                } else {
                    LogUtils.LogE("请求返回", bodyContent);
                }
            }
           if ("-1".equals(JsonPraise.optCode(bodyContent, "code"))) {
               LogUtils.LogE("token失效", "需要重新登录");
               EventBus.getDefault().post(new OtherLoginEvent());
           }
        }
    }

}
