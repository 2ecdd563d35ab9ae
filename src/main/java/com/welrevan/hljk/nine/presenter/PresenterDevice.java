/*
 * Loads and submits device task data for a screen that implements BaseView. Every public method
 * follows one pattern: show the loading indicator, call one ApiNine endpoint obtained from
 * HostApp, run the request off the main thread and deliver the outcome on the main thread through
 * an OnHttpCallBack. Results reach the view through showData, keyed by the caller's apiTag, so one
 * view can tell its requests apart. Failures hand over an empty list or empty string under the
 * same tag, while a re-login response only hides loading and shows the message.
 */
package com.welrevan.hljk.nine.presenter;

import com.fendelio.common.base.BaseModel;
import com.fendelio.common.base.BaseView;
import com.fendelio.common.http.OnHttpCallBack;
import com.fendelio.common.http.RxSchedulers;
import com.fendelio.common.http.Subscriber;
import com.welrevan.hljk.host.HostApp;
import com.welrevan.hljk.http.HttpRequestParams;
import com.welrevan.hljk.nine.api.ApiNine;
import com.welrevan.hljk.nine.entity.DeviceManageTaskInfo;
import com.welrevan.hljk.nine.entity.DeviceTaskVipInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no request state of its own; each call starts an independent subscription, and nothing
 * here disposes it.
 */
public class PresenterDevice {
    /**
     * Receives every loading, data and toast call. It is set once by the constructor, and all
     * result calls on it happen in the main-thread callbacks.
     */
    BaseView baseView;

    public PresenterDevice(BaseView baseView) {
        this.baseView = baseView;
    }

    /**
     * 获取设备信息
     *
     * @param apiTag
     */
    public void getVipRechargeInfo(final int apiTag) {
        // Each of the three callbacks below calls hideLoading, so the indicator is cleared on
        // success, failure and re-login alike.
        baseView.showLoading();
        // Requests getDeviceAllInfo. observeOn(mainThread) is the last scheduler step, so every
        // callback below may touch views.
        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getDeviceAllInfo()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseModel<List<DeviceManageTaskInfo>>>(new OnHttpCallBack<BaseModel<List<DeviceManageTaskInfo>>>() {
            @Override
            public void onSuccessful(BaseModel<List<DeviceManageTaskInfo>> data) {
                baseView.showData(apiTag, data.getData());
                baseView.hideLoading();
            }

            @Override
            public void onFailed(String msg) {
                // Sends an empty list rather than nothing, so the view can redraw an empty state
                // for this apiTag; the error text is shown after that.
                baseView.showData(apiTag, new ArrayList<DeviceManageTaskInfo>());
                baseView.hideLoading();
                baseView.showToast(msg);
            }

            @Override
            public void onReLogin(int code, String msg) {
                // No showData here, so the view keeps whatever it showed before; the code argument
                // is not used.
                baseView.hideLoading();
                baseView.showToast(msg);
            }
        }));

    }

    /**
     * 获取单个设备信息
     *
     * @param apiTag
     * @param id
     */

    public void getDeviceTaskInfo(final int apiTag, int id) {
        baseView.showLoading();
        // Asks for one device's tasks by id, yet the result is typed and handled as a list, the
        // same as the all-devices call.
        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getDeviceTaskInfo(id)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseModel<List<DeviceManageTaskInfo>>>(new OnHttpCallBack<BaseModel<List<DeviceManageTaskInfo>>>() {
            @Override
            public void onSuccessful(BaseModel<List<DeviceManageTaskInfo>> data) {
                baseView.showData(apiTag, data.getData());
                baseView.hideLoading();
            }

            @Override
            public void onFailed(String msg) {
                baseView.showData(apiTag, new ArrayList<DeviceManageTaskInfo>());
                baseView.hideLoading();
                baseView.showToast(msg);
            }

            @Override
            public void onReLogin(int code, String msg) {
                baseView.hideLoading();
                baseView.showToast(msg);
            }
        }));

    }

    /**
     * 获取设备补充说明
     *
     * @param apiTag
     */
    public void getDeviceReplenishInfo(final int apiTag) {
        baseView.showLoading();
        HostApp.<ApiNine>setApiBody(ApiNine.class).getDeviceReplenishInfo()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseModel<String>>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> data) {
                        baseView.showData(apiTag, data.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        // String-typed endpoints signal failure with an empty string instead of an
                        // empty list.
                        baseView.showData(apiTag, "");
                        baseView.showToast(msg);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.showToast(msg);
                        baseView.hideLoading();
                    }
                }));
    }

    /**
     * 设备包Id确认任务
     */
    public void confirmVipGoodsInfo(final int apiTag, int goodId) {
        baseView.showLoading();
        // The good id travels as the single key id in a request body built by
        // HttpRequestParams.getBody.
        Map<String, Object> params = new HashMap<>();
        params.put("id", goodId);
        HostApp.<ApiNine>setApiBody(ApiNine.class).confirmVipGoodsInfo(HttpRequestParams.getBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseModel<String>>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> data) {
                        // On success the server's message is toasted first, and then the returned
                        // string is passed to the view.
                        baseView.showToast(data.getMessage());
                        baseView.showData(apiTag, data.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showData(apiTag, "");
                        baseView.showToast(msg);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.showToast(msg);
                        baseView.hideLoading();
                    }
                }));
    }

    /**
     * 设备任务池vip用户信息
     *
     * @param taskId 任务Id
     */
    public void getDeviceTaskVipInfo(final int apiTag, int taskId, int pageNum) {
        baseView.showLoading();
        Map<String, Object> params = new HashMap<>();
        // Paging is driven by the caller through pageNum; the page size is fixed at 10 per
        // request.
        params.put("page", pageNum);
        params.put("limit", 10);
        // taskId is passed to the endpoint separately from the page and limit map.
        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getDeviceTaskVipInfo(taskId, params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseModel<List<DeviceTaskVipInfo>>>(new OnHttpCallBack<BaseModel<List<DeviceTaskVipInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<DeviceTaskVipInfo>> data) {
                        baseView.showData(apiTag, data.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Sends an empty list under the same apiTag, as the other list endpoints
                        // do on failure.
                        baseView.showData(apiTag, new ArrayList<DeviceTaskVipInfo>());
                        baseView.showToast(msg);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.showToast(msg);
                        baseView.hideLoading();
                    }
                }));
    }
}
