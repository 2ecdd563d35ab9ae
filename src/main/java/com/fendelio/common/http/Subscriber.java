/*
 * Adapts an RxJava observer to an OnHttpCallBack, turning emitted responses and errors into
 * callback calls. onNext branches on the BaseModel code, and onError maps exception types to
 * user-facing messages. Subscription and completion are ignored, so no Disposable is kept.
 */
package com.fendelio.common.http;

import android.accounts.NetworkErrorException;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.fendelio.common.base.BaseModel;
import com.fendelio.common.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class Subscriber<T> implements Observer<T> {
    private OnHttpCallBack<T> mCallBack;

    public Subscriber(OnHttpCallBack<T> callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        // Values that are not a BaseModel produce no callback at all, so the caller hears nothing
        // for them.
        if (t instanceof BaseModel) {
            BaseModel model = (BaseModel) t;
            switch (model.getCode()) {
                // Code 0 counts as success only with non-null data; a 0 with null data goes to
                // onFailed with the server message.
                case 0:
                    if (model.getData() != null) {
                        mCallBack.onSuccessful(t);
                    } else {
                        mCallBack.onFailed(model.getMessage());
                    }
                    break;
                // Code 100 is passed to onReLogin along with the code itself; every other code,
                // such as 401, falls through to onFailed.
                case 100:
                    mCallBack.onReLogin(model.getCode(), model.getMessage());
                    break;
                default:
                    mCallBack.onFailed(model.getMessage());
                    break;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // Every HTTP status is reported to onFailed; these three codes are also logged.
            mCallBack.onFailed("请稍后重试");
            if (code == 500 || code == 404 || code == 400) {
                Log.e("请求失败", code + ":" + e.getMessage());
            }
        } else if (e instanceof ConnectException) {
            mCallBack.onFailed("请求失败,请联系管理员");
        } else if (e instanceof SocketTimeoutException) {
            mCallBack.onFailed("网络连接超时");
        } else if (e instanceof NetworkErrorException) {
            mCallBack.onFailed("网络断开,请打开网络");
        } else if (e instanceof UnknownHostException) {
            mCallBack.onFailed("网络断开,请打开网络");
        } else if (e instanceof JsonSyntaxException) {
            mCallBack.onFailed("请求失败");
            LogUtils.LogE("Observer", "请求类型与返回值不一致：" + e.getMessage());
        } else {
            mCallBack.onFailed("与服务器失去联系，正在加紧修复");
            LogUtils.LogE("请求报错", e.toString());
        }
    }

    @Override
    public void onComplete() {

    }
}
