// Stand-in for OkGo 2.x (not served by the registry): a request with a body: form-encoded, or multipart when
// isMultipart(true) or a file parameter is present. Upload progress goes to StringCallback.upProgress.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.SystemClock;

import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

@SuppressWarnings("unchecked")
public abstract class BaseBodyRequest<R extends BaseBodyRequest> extends BaseRequest<R> {

    protected boolean isMultipart = false;

    protected BaseBodyRequest(String url) {
        super(url);
    }

    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    /** "POST" or "PUT". */
    protected abstract String method();

    @Override
    protected Request.Builder newRequestBuilder(StringCallback callback, Handler mainHandler) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("Bad URL: " + url);
        }
        RequestBody body = new ProgressBody(buildBody(), callback, mainHandler);
        return new Request.Builder().url(parsed).method(method(), body);
    }

    private RequestBody buildBody() {
        Map<String, String> values = params.getUrlParams();
        Map<String, File> files = params.getFileParams();
        if ((isMultipart || !files.isEmpty()) && values.size() + files.size() > 0) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : values.entrySet()) {
                b.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : files.entrySet()) {
                File file = e.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                b.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
            return b.build();
        }
        FormBody.Builder b = new FormBody.Builder();
        for (Map.Entry<String, String> e : values.entrySet()) {
            b.add(e.getKey(), e.getValue());
        }
        return b.build();
    }

    /** Passes the body through and reports the bytes written, at most every 100 ms and once at the end. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final StringCallback callback;
        private final Handler main;

        ProgressBody(RequestBody delegate, StringCallback callback, Handler main) {
            this.delegate = delegate;
            this.callback = callback;
            this.main = main;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            ForwardingSink counting = new ForwardingSink(sink) {
                long written = 0;
                long lastWritten = 0;
                long lastTime = SystemClock.elapsedRealtime();

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastTime >= 100 || written == total) {
                        long elapsed = Math.max(1, now - lastTime);
                        report(written, total, (written - lastWritten) * 1000 / elapsed);
                        lastTime = now;
                        lastWritten = written;
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }

        private void report(final long current, final long total, final long speed) {
            final float progress = total > 0 ? current * 1f / total : 1f;
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.upProgress(current, total, progress, speed);
                }
            });
        }
    }
}
