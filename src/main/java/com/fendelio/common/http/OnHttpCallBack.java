/*
 * Receives a request's outcome: a success payload, a failure message, or a re-login request.
 */
package com.fendelio.common.http;

public abstract class OnHttpCallBack<T> {
    public abstract void onSuccessful(T t);

    public abstract void onFailed(String msg);

    public abstract void onReLogin(int code, String msg);
}
