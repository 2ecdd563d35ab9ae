/*
 * Follows the same request pattern as PresenterHost for two fixed test calls. Each builds a
 * hard-coded parameter map, passes it through HttpRequestParams.getMap, sends it through an
 * ApiTest client from HostApp, and reports to the BaseView on the main thread under the caller's
 * tag. Callers choose only the tag, and a relogin reply calls exitLogin without hiding the loading
 * indicator.
 */
package com.welrevan.hljk.host.presenter;

import android.util.ArrayMap;

import cn.melvalix.library.network.entity.User99Info;

import com.fendelio.common.base.BaseModel;
import com.fendelio.common.base.BaseView;
import com.fendelio.common.http.OnHttpCallBack;
import com.fendelio.common.http.RxSchedulers;
import com.fendelio.common.http.Subscriber;
import com.welrevan.hljk.general.entity.MsgMainInfo;
import com.welrevan.hljk.host.HostApp;
import com.welrevan.hljk.host.api.ApiTest;
import com.welrevan.hljk.http.HttpRequestParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class TestPresenter {
    /**
     * Set once in the constructor and used unchecked by every callback.
     */
    BaseView baseView;

    public TestPresenter(BaseView baseView) {
        this.baseView = baseView;
    }

    public void getUserInfo(final int tag) {
        baseView.showLoading();
        // Declared as a raw Map, so the puts compile without type checks; HttpRequestParams.getMap
        // receives it as is.
        Map map= new ArrayMap<String, Object>();
        map.put("userName", "demo_user");
        map.put("userPwd", "YOUR_PASSWORD");
        // Goes through the body-configured client, while loginApp uses the header-configured one.
        HostApp.setApiBody(ApiTest.class)
                .getUserInfo(HttpRequestParams.getMap(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())   //决定切换回主线程
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<User99Info>>() {

                    @Override
                    public void onSuccessful(BaseModel<User99Info> model) {
                        baseView.showData(tag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String message) {
                        // On failure the view receives a freshly constructed User99Info rather
                        // than null, so it can read fields without a null check before the toast
                        // appears.
                        baseView.showData(tag, new User99Info());
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        baseView.exitLogin(code);
                    }
                }));
    }

    /**
     * Despite the login-style fields, the request goes to ApiTest.getMsgList and the reply is
     * typed as MsgMainInfo.
     */
    public void loginApp(final int tag) {
        baseView.showLoading();
        Map map= new ArrayMap<String, Object>();
        map.put("mobile", "13800000000");
        map.put("password", "YOUR_PASSWORD");
        // Empty strings are sent as present keys with empty values rather than being left out of
        // the map.
        map.put("store_mobile", "");
        map.put("smscode", "");
        map.put("source", "nine");
        HostApp.setApiHeader(ApiTest.class)
                .getMsgList(HttpRequestParams.getMap(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())   //决定切换回主线程
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<MsgMainInfo>>() {

                    @Override
                    public void onSuccessful(BaseModel<MsgMainInfo> model) {
                        baseView.showData(tag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String message) {
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        baseView.exitLogin(code);
                    }
                }));
    }
}
