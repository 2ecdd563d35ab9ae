/*
 * Wraps the host app's network requests for a single view. Each public method builds a call
 * through HostApp with a header- or body-configured ApiHost, subscribes on an IO thread and
 * delivers the reply on the Android main thread. Replies go to the BaseView given at construction
 * through showData, keyed by the caller's tag, so a view that starts several requests can tell the
 * answers apart. All methods except getAppConfigInfo call showLoading before the request and
 * hideLoading on success or failure. A relogin reply skips hideLoading and calls exitLogin with
 * the server code instead.
 */
package com.welrevan.hljk.host.presenter;

import android.util.ArrayMap;

import cn.melvalix.library.network.entity.AppConfigInfo;
import cn.melvalix.library.network.entity.DeviceFaultInfo;

import com.fendelio.common.base.BaseModel;
import com.fendelio.common.base.BaseView;
import com.fendelio.common.http.OnHttpCallBack;
import com.fendelio.common.http.RxSchedulers;
import com.fendelio.common.http.Subscriber;
import com.welrevan.hljk.host.HostApp;
import com.welrevan.hljk.host.api.ApiHost;
import com.welrevan.hljk.host.entity.SplashAdInfo;
import com.welrevan.hljk.host.entity.WorkOrderInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class PresenterHost {
    /**
     * Shared by every request and its callbacks and never null-checked, so constructing with null
     * makes the first call on it throw a NullPointerException.
     */
    BaseView baseView;

    public PresenterHost(BaseView baseView) {
        this.baseView = baseView;
    }

    /**
     * Runs without a loading indicator and uses the header-configured client, unlike the splash
     * calls below.
     */
    public void getAppConfigInfo(final int tag) {
        HostApp.setApiHeader(ApiHost.class)
                .getAppConfigInfo()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())   //决定切换回主线程
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<AppConfigInfo>>() {

                    @Override
                    public void onSuccessful(BaseModel<AppConfigInfo> model) {
                        // The payload is passed on as returned, with no null check, so the view
                        // must handle a missing data field itself.
                        baseView.showData(tag, model.getData());
                    }

                    @Override
                    public void onFailed(String message) {
                        // On failure the view still gets a showData for this tag, with null,
                        // before the toast, so a caller waiting on the tag always hears back.
                        baseView.showData(tag, null);
                        baseView.showToast(message);
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        baseView.exitLogin(code);
                    }
                }));
    }

    /**
     * Uses the body-configured client; on failure only a toast is shown and showData is not
     * called, so the view sees no reply for this tag.
     */
    public void getSplashAdInfo(final int tag) {
        baseView.showLoading();
        HostApp.setApiBody(ApiHost.class)
                .getSplashAdInfo()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())   //决定切换回主线程
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<SplashAdInfo>>() {

                    @Override
                    public void onSuccessful(BaseModel<SplashAdInfo> model) {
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
                        // Relogin does not call hideLoading, so the indicator started by this
                        // method stays until the view clears it.
                        baseView.exitLogin(code);
                    }
                }));
    }

    /**
     * Same flow as getSplashAdInfo, but the payload is a raw List, so its elements reach the view
     * unchecked and must be cast there.
     */
    public void getSplashAdDiagrame(final int tag) {
        baseView.showLoading();
        HostApp.setApiBody(ApiHost.class)
                .getSplashAdDiagrame()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())   //决定切换回主线程
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List>>() {

                    @Override
                    public void onSuccessful(BaseModel<List> model) {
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

    /**
     * Sends the four filters to ApiHost.getWorkOrderList and hands the view a List of
     * WorkOrderInfo; null strings are put into the map as they are.
     */
    public void getDeviceFaultList(final int tag, String status, String order_number, int page, String is_evaluate) {
        baseView.showLoading();
        Map<String, Object> map = new ArrayMap<>();
        map.put("status", status);
        map.put("order_number", order_number);
        // page is autoboxed to Integer, so the map mixes String and Integer values, which is why
        // it is typed Map<String, Object>.
        map.put("page", page);
        map.put("is_evaluate", is_evaluate);
        HostApp.setApiHeader(ApiHost.class)
                .getWorkOrderList(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())   //决定切换回主线程
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<WorkOrderInfo>>>() {

                    @Override
                    public void onSuccessful(BaseModel<List<WorkOrderInfo>> model) {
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

    /**
     * Sends only the type filter, as a one-entry map, to ApiHost.getDeviceFaultList and hands the
     * view a List of DeviceFaultInfo.
     */
    public void getWorkOrderList(final int tag, String type) {
        baseView.showLoading();
        Map<String, Object> map = new ArrayMap<>();
        map.put("type", type);
        HostApp.setApiHeader(ApiHost.class)
                .getDeviceFaultList(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())   //决定切换回主线程
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<DeviceFaultInfo>>>() {

                    @Override
                    public void onSuccessful(BaseModel<List<DeviceFaultInfo>> model) {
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
