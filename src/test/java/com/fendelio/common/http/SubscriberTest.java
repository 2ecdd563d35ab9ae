/*
 * Checks how Subscriber routes server replies and transport errors to its OnHttpCallBack. Each
 * case builds a fresh Subscriber whose callback appends a tagged string to the shared calls list,
 * and each test then compares the whole list in order. The expected routing is this: code 0 with
 * data goes to onSuccessful, code 100 goes to onReLogin, and other replies go to onFailed. Every
 * HttpException, ConnectException and SocketTimeoutException shown also goes to onFailed, with a
 * fixed message.
 */
package com.fendelio.common.http;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.fendelio.common.base.BaseModel;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import retrofit2.Response;

/** How Subscriber sorts server codes and transport errors for the presenters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscriberTest {

    /**
     * JUnit makes a new instance for each test method, so this list starts empty in each test and
     * records callbacks in call order.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * onReLogin records only the code, so the expected entry is "relogin:100", without the
     * message.
     */
    private Subscriber<BaseModel<String>> subscriber() {
        return new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
            @Override public void onSuccessful(BaseModel<String> model) { calls.add("ok:" + model.getData()); }
            @Override public void onFailed(String msg) { calls.add("failed:" + msg); }
            @Override public void onReLogin(int code, String msg) { calls.add("relogin:" + code); }
        });
    }

    private static BaseModel<String> model(int code, String msg, String data) {
        BaseModel<String> model = new BaseModel<>();
        model.setCode(code);
        model.setMessage(msg);
        model.setData(data);
        return model;
    }

    /**
     * Retrofit's Response.error accepts only codes of 400 or more, which all the codes used here
     * are.
     */
    private static HttpException http(int code) {
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.parse("text/plain"), "")));
    }

    @Test
    public void serverCodes() {
        subscriber().onNext(model(0, "ok", "payload"));
        // Code 0 with null data is expected to fail with the server's message, not to give
        // "ok:null".
        subscriber().onNext(model(0, "无数据", null));
        subscriber().onNext(model(100, "请重新登录", null));
        // A non-zero, non-100 code fails even though data is present.
        subscriber().onNext(model(3, "手机号已存在", "x"));
        assertEquals(List.of("ok:payload", "failed:无数据", "relogin:100", "failed:手机号已存在"), calls);
    }

    @Test
    public void transportErrors() {
        subscriber().onError(http(400));
        subscriber().onError(http(404));
        subscriber().onError(http(500));
        // A transport 401 gets the same message as 400, 404 and 500; it does not trigger re-login,
        // which only server code 100 does.
        subscriber().onError(http(401));
        // The two exception types are expected to give two different messages.
        subscriber().onError(new ConnectException());
        subscriber().onError(new SocketTimeoutException());
        assertEquals(List.of("failed:请稍后重试", "failed:请稍后重试", "failed:请稍后重试", "failed:请稍后重试",
                "failed:请求失败,请联系管理员", "failed:网络连接超时"), calls);
    }
}
