/*
 * Sends requests to the ApiNine service and hands each reply to a single BaseView. Each public
 * method builds a parameter map from its arguments, gets an ApiNine instance from HostApp, and
 * subscribes with a Subscriber that wraps an anonymous OnHttpCallBack. Results reach the view
 * through showData(apiTag, value), so a screen that fires several requests can tell the replies
 * apart by the tag it passed in. Most methods call showLoading before the request and hideLoading
 * in every callback branch, while a few skip the spinner or gate it on a flag. The only state is
 * the view reference, so the methods need no call order and do not depend on one another.
 */
package com.welrevan.hljk.nine.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.fendelio.common.base.BaseModel;
import com.fendelio.common.base.BaseView;
import com.fendelio.common.http.OnHttpCallBack;
import com.fendelio.common.http.RxSchedulers;
import com.fendelio.common.http.Subscriber;
import com.welrevan.hljk.host.HostApp;
import com.welrevan.hljk.http.HttpRequestParams;
import com.welrevan.hljk.nine.api.ApiNine;
import com.welrevan.hljk.nine.entity.CustomerDonationInfo;
import com.welrevan.hljk.nine.entity.DeviceApplyInfo;
import com.welrevan.hljk.nine.entity.DeviceManageInfo;
import com.welrevan.hljk.nine.entity.DeviceVipInfo;
import com.welrevan.hljk.nine.entity.HealthMusic;
import com.welrevan.hljk.nine.entity.HealthMusicCollectList;
import com.welrevan.hljk.nine.entity.HealthPlayInfo;
import com.welrevan.hljk.nine.entity.HealthRecordInfo;
import com.welrevan.hljk.nine.entity.LogisticsInfo;
import com.welrevan.hljk.nine.entity.OrderConsumeInfo;
import com.welrevan.hljk.nine.entity.OrderConsumeQrInfo;
import com.welrevan.hljk.nine.entity.OrderMoxaInfo;
import com.welrevan.hljk.nine.entity.OrderReserveDetailInfo;
import com.welrevan.hljk.nine.entity.PromoteApplyInfo;
import com.welrevan.hljk.nine.entity.PushRingSetting;
import com.welrevan.hljk.nine.entity.RechargePayInfo;
import com.welrevan.hljk.nine.entity.RingSelfVoiceInfo;
import com.welrevan.hljk.nine.entity.RingSelfVoicePackage;
import com.welrevan.hljk.nine.entity.RingSelfVoiceRangeTipList;
import com.welrevan.hljk.nine.entity.SportVideo;
import com.welrevan.hljk.nine.entity.SportVideoType;
import com.welrevan.hljk.nine.entity.StoreCustomerInfo;
import com.welrevan.hljk.nine.entity.StoreDayInfo;
import com.welrevan.hljk.nine.entity.StoreDetailInfo;
import com.welrevan.hljk.nine.entity.StoreEvaluateInfo;
import com.welrevan.hljk.nine.entity.StoreReserveInfo;
import com.welrevan.hljk.nine.entity.StoreTimeInfo;
import com.welrevan.hljk.nine.entity.TtsToken;
import com.welrevan.hljk.nine.entity.VipGoodsApplyInfo;
import com.welrevan.hljk.nine.entity.VipGoodsRecordInfo;
import com.welrevan.hljk.nine.entity.VipOrderCreateInfo;
import com.welrevan.hljk.nine.entity.VipOrderExpress;
import com.welrevan.hljk.nine.entity.VipOrderRecordInfo;
import com.welrevan.hljk.nine.entity.VipRechargeInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every request method uses the same chain. subscribeOn(Schedulers.io()) comes nearest the source,
 * so in RxJava it decides where the request is subscribed. The final
 * observeOn(AndroidSchedulers.mainThread()) moves the callbacks onto the Android main thread,
 * which is why they can call the view directly. The three callbacks are onSuccessful, onFailed and
 * onReLogin, and each method decides what the view receives in each of them.
 */
public class PresenterNine {

    /**
     * The single receiver of every result, toast and loading change. It is package-private and is
     * captured by every anonymous callback, so replies from all requests in flight go to this same
     * view.
     */
    BaseView baseView;

    /**
     * Stores the view that all later callbacks report to. The view must be non-null, because every
     * request method that shows a spinner calls baseView.showLoading() before anything else and
     * would throw at once on a null view.
     */
    public PresenterNine(BaseView baseView) {
        this.baseView = baseView;
    }

    /**
     * Sends only the "type" string and passes the unwrapped VipRechargeInfo payload to the view.
     * On failure or re-login the view gets a toast but no showData call for this tag, so a screen
     * must not wait for a data callback after an error.
     */
    public void getVipRechargeInfo(final int apiTag, String type) {
        baseView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);

        // The three callbacks below are the pattern that the rest of the class varies.
        // onSuccessful hands over getData(), onFailed shows the message, and onReLogin shows the
        // message. Each of the three hides the spinner that was opened just above.
        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getVipRechargeInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<VipRechargeInfo>>() {
                    // Data is delivered before hideLoading, so the loading state is still active
                    // while the view's showData handler runs.
                    @Override
                    public void onSuccessful(BaseModel<VipRechargeInfo> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.hideLoading();
                        baseView.showToast(msg);
                    }

                    // The code argument is not read here, nor in any other onReLogin in this
                    // class; only the message reaches the view.
                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.hideLoading();
                        baseView.showToast(msg);
                    }
                }));
    }

    /**
     * Puts the three strings into the map as given. Unlike applyPromote, nothing here replaces a
     * null with an empty string, so a null addressId or invitePhone goes into the map as a null
     * value. The reply is a VipOrderCreateInfo, the same type that getVipPaymentInfo returns.
     */
    public void getVipOrderInfo(final int apiTag, String type, String addressId, String invitePhone) {
        baseView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("address_id", addressId);
        params.put("invite_phone", invitePhone);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getVipOrderInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<VipOrderCreateInfo>>() {
                    @Override
                    public void onSuccessful(BaseModel<VipOrderCreateInfo> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    // Here the toast comes before hideLoading, the reverse of getVipRechargeInfo.
                    // Both orders end with the spinner hidden.
                    @Override
                    public void onFailed(String msg) {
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
     * Fetches one page of order records. On failure the view receives an empty ArrayList, so a
     * list screen can clear or stop paging without a null check. On re-login it receives no data
     * at all.
     */
    public void getVipOrderRecordInfo(final int apiTag, int page) {
        baseView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getVipOrderRecordInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<VipOrderRecordInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<VipOrderRecordInfo>> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    // The toast comes first, then the empty list, then the spinner is hidden; the
                    // list screen gets its data before the loading state ends.
                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, new ArrayList<>());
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
     * Sends the int address id together with a fixed "number" of 1. The map goes through
     * HttpRequestParams.getBody before the call, unlike the endpoints that take the raw map. On
     * failure the view receives an empty ArrayList under this tag, while success delivers a
     * VipOrderExpress, so the handler for this tag must accept both.
     */
    public void getVipBOrderExpress(final int apiTag, int addressId) {
        baseView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("address_id", addressId);
        params.put("number", 1);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getVipBOrderExpress(HttpRequestParams.getBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<VipOrderExpress>>() {
                    @Override
                    public void onSuccessful(BaseModel<VipOrderExpress> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, new ArrayList<>());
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
     * This is the only method here that builds its ApiNine through HostApp.setApiHeader rather
     * than setApiBody. Besides the order number it always sends "source" with the fixed value
     * "no". On failure there is no showData, only a toast.
     */
    public void getPayAliInfo(final int apiTag, String orderSn) {
        baseView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("order_sn", orderSn);
        params.put("source", "no");

        HostApp.<ApiNine>setApiHeader(ApiNine.class)
                .getPayAliInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<RechargePayInfo>>() {
                    @Override
                    public void onSuccessful(BaseModel<RechargePayInfo> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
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
     * apiTag is not declared final but is still captured by the callbacks. Java allows this
     * because it is effectively final, so assigning to it anywhere in this method would stop the
     * code compiling. lat and lng are passed through as strings without parsing, and orderBy is
     * sent under the lowercase key "orderby".
     */
    public void getStoreReserveList(int apiTag, String title, String lat, String lng, int page, int orderBy) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("page", page);
        params.put("orderby", orderBy);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getStoreReserveList(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<StoreReserveInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<StoreReserveInfo>> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    // An empty list on failure lets the list view treat an error like a page with
                    // no results.
                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, new ArrayList<>());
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
     * Looks up one store by id. On failure the view receives a freshly constructed StoreDetailInfo
     * rather than null, so the handler can read fields without a null check, although they hold
     * their default values. Only the re-login path leaves the view without data.
     */
    public void getStoreDetailInfo(final int apiTag, int id) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getStoreDetailInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<StoreDetailInfo>>() {
                    @Override
                    public void onSuccessful(BaseModel<StoreDetailInfo> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, new StoreDetailInfo());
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
     * This endpoint takes no parameters, so no map is built. The result is a list of StoreDayInfo,
     * and on failure an empty list is delivered.
     */
    public void getStoreDayList(int apiTag) {
        baseView.showLoading();

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getStoreDayList()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<StoreDayInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<StoreDayInfo>> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, new ArrayList<>());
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
     * Sends the store id, the date string as given and an int status. On failure the empty list
     * keeps the time-slot view consistent with a day that has no slots.
     */
    public void getStoreTimeList(final int apiTag, int id, String date, int status) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("date", date);
        params.put("status", status);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getStoreTimeList(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<StoreTimeInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<StoreTimeInfo>> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, new ArrayList<>());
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
     * Sends "user_id" only when userId is non-zero. For example, page 2 with userId 0 sends
     * {page=2}, while userId 15 sends {page=2, user_id=15}. A value of 0 therefore can never reach
     * the server as an id; it is how callers leave the filter out.
     */
    public void getHealthRecordList(final int apiTag, int page, int userId) {
        baseView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        if (userId != 0) {
            params.put("user_id", userId);
        }

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getHealthRecordList(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<HealthRecordInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<HealthRecordInfo>> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, new ArrayList<>());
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
     * The id is passed straight to the ApiNine method instead of through a map. On failure an
     * empty HealthPlayInfo is delivered, so the view always receives an object except after a
     * re-login.
     */
    public void getHealthPlayInfo(final int apiTag, int id) {
        baseView.showLoading();

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getHealthPlayInfo(id)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<HealthPlayInfo>>() {
                    @Override
                    public void onSuccessful(BaseModel<HealthPlayInfo> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, new HealthPlayInfo());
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
     * Returns the same StoreDetailInfo type as getStoreDetailInfo and falls back to an empty one
     * in the same way, so one view handler can serve both tags.
     */
    public void getStoreEditInfo(final int apiTag) {
        baseView.showLoading();

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getStoreEditInfo()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<StoreDetailInfo>>() {
                    @Override
                    public void onSuccessful(BaseModel<StoreDetailInfo> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, new StoreDetailInfo());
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
     * Copies the store fields from info into the map, so info must be non-null or the first getter
     * throws. The three region ids are added only when they are non-zero, while the region names
     * are always added. For example, province_id 0, city_id 12 and district_id 0 put only city_id
     * among the id keys, next to all three name keys.
     */
    public void updateStoreInfo(final int apiTag, StoreDetailInfo info) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("id", info.getId());
        params.put("head_photo", info.getHead_photo());
        params.put("title", info.getTitle());
        params.put("phone", info.getPhone());
        if (info.getProvince_id() != 0) {
            params.put("province_id", info.getProvince_id());
        }
        if (info.getCity_id() != 0) {
            params.put("city_id", info.getCity_id());
        }
        if (info.getDistrict_id() != 0) {
            params.put("district_id", info.getDistrict_id());
        }
        params.put("province", info.getProvince());
        params.put("city", info.getCity());
        params.put("district", info.getDistrict());
        params.put("address", info.getAddress());
        params.put("longitude", info.getLongitude());
        params.put("latitude", info.getLatitude());
        params.put("service_gender", info.getService_gender());
        params.put("environment", info.getEnvironment());
        params.put("business_status", info.getBusiness_status());
        params.put("starttime", info.getStarttime());
        params.put("endtime", info.getEndtime());

        // Writes the three region ids to the error log with no separator. For example, ids 1, 12
        // and 0 print as "1120".
        Log.e("params:", info.getProvince_id() + "" + info.getCity_id() + "" + info.getDistrict_id() + "");

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .updateStoreInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    // On success the server's message is shown as a toast and the String payload
                    // is delivered; the view receives both.
                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showToast(baseModel.getMessage());
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    // On failure an empty string is delivered rather than null, so the handler for
                    // this tag can treat the value as a String on both paths.
                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, "");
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
     * Sends a smaller set of fields than updateStoreInfo. It has no phone, region names, gender,
     * environment, status or hours, and it always sends province_id, city_id and district_id,
     * including zeros. For example, a district id of 0 is sent as district_id=0 here, whereas
     * updateStoreInfo would leave the key out.
     */
    public void updateStoreInfoNew(final int apiTag, StoreDetailInfo info) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("id", info.getId());
        params.put("head_photo", info.getHead_photo());
        params.put("title", info.getTitle());
        params.put("province_id", info.getProvince_id());
        params.put("city_id", info.getCity_id());
        params.put("district_id", info.getDistrict_id());
        params.put("address", info.getAddress());
        params.put("longitude", info.getLongitude());
        params.put("latitude", info.getLatitude());

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .updateStoreInfoNew(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showToast(baseModel.getMessage());
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, "");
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
     * Sends start time, end time and num, all as strings without validation. Success delivers the
     * server's String payload after toasting the message, while failure delivers an empty
     * ArrayList, so the view's handler for this tag must accept both a String and a list.
     */
    public void setStoreTimeInfo(final int apiTag, String startTime, String endTime, String num) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("starttime", startTime);
        params.put("endtime", endTime);
        params.put("num", num);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .setStoreTimeInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showToast(baseModel.getMessage());
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, new ArrayList<>());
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
     * Changes the status of one time slot by id. Like setStoreTimeInfo, success delivers a String
     * and failure an empty ArrayList under the same tag.
     */
    public void updateStoreTimeInfo(final int apiTag, int id, int status) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("status", status);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .updateStoreTimeInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showToast(baseModel.getMessage());
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, new ArrayList<>());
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
     * The "tag" argument is sent to the server as a filter and is separate from apiTag, which
     * never leaves the app and only labels the reply for the view. The store id goes out under the
     * key "nine_store_id".
     */
    public void getStoreEvaluateList(final int apiTag, int tag, int page, int storeId) {
        baseView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("tag", tag);
        params.put("nine_store_id", storeId);
        params.put("page", page);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getStoreEvaluateList(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<StoreEvaluateInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<StoreEvaluateInfo>> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, new ArrayList<>());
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
     * Sends the store id, the chosen time slot id and the contact name and phone as given. The
     * server message is toasted on success. On failure the view receives an empty list under a tag
     * that otherwise carries a String.
     */
    public void reserveMoxaInfo(final int apiTag, int storeId, int timeId, String userName, String userPhone) {
        baseView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("nine_store_id", storeId);
        params.put("time_id", timeId);
        params.put("user_name", userName);
        params.put("user_phone", userPhone);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .reserveMoxaInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showToast(baseModel.getMessage());
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, new ArrayList<>());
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
     * isNeedLoading decides whether a spinner is shown, and the same flag guards hideLoading in
     * every branch, so a call that never showed the spinner never hides one another request
     * opened. A null search becomes an empty string. For example, search null sends search="",
     * while "abc" sends "abc".
     */
    public void getMineOrderMoxaList(final int apiTag, int status, String search, int page, boolean isNeedLoading) {
        if (isNeedLoading) {
            baseView.showLoading();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("search", search != null ? search : "");
        params.put("page", page);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getMineOrderMoxaList(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<OrderMoxaInfo>>>() {
                    // The flag is captured by the anonymous class. This works because the
                    // parameter is effectively final, and reassigning it would break compilation.
                    @Override
                    public void onSuccessful(BaseModel<List<OrderMoxaInfo>> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        if (isNeedLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, new ArrayList<>());
                        if (isNeedLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.showToast(msg);
                        if (isNeedLoading) {
                            baseView.hideLoading();
                        }
                    }
                }));
    }

    /**
     * Sends the order id and delivers the server's String payload. Unlike getOrderMoxaConsumeInfo,
     * it does not toast the server message on success. On failure an empty string keeps the value
     * type a String.
     */
    public void getOrderMoxaCancelInfo(final int apiTag, int id) {
        baseView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getOrderMoxaCancelInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, "");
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
     * Same loading-flag handling as getMineOrderMoxaList, with two more filters. date_at and
     * time_at are put into the map as given without a null guard; only search is turned from null
     * into "".
     */
    public void getOrderMoxaList(final int apiTag, int status, String dateAt, String timeAt, String search, int page, boolean isNeedLoading) {
        if (isNeedLoading) {
            baseView.showLoading();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("date_at", dateAt);
        params.put("time_at", timeAt);
        params.put("search", search != null ? search : "");
        params.put("page", page);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getOrderMoxaList(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<OrderMoxaInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<OrderMoxaInfo>> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        if (isNeedLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, new ArrayList<>());
                        if (isNeedLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.showToast(msg);
                        if (isNeedLoading) {
                            baseView.hideLoading();
                        }
                    }
                }));
    }

    /**
     * A null or empty event is replaced by the literal "default", so the "event" key is always
     * present. For example, event null or "" sends event="default", while any other text is sent
     * unchanged. The map goes through HttpRequestParams.getBody. Success toasts the server message
     * and delivers the payload; failure delivers "".
     */
    public void sendSmsCode(final int apiTag, String mobile, String event) {
        baseView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        if (TextUtils.isEmpty(event)) {
            params.put("event", "default");
        } else {
            params.put("event", event);
        }

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .sendSmsCode(HttpRequestParams.getBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showToast(baseModel.getMessage());
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, "");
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
     * Fetches one reservation order by id. On failure an empty OrderReserveDetailInfo is
     * delivered, so the detail view gets an object on both the success and failure paths.
     */
    public void getOrederMoxaDetailInfo(final int apiTag, int id) {
        baseView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getOrederMoxaDetailInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<OrderReserveDetailInfo>>() {
                    @Override
                    public void onSuccessful(BaseModel<OrderReserveDetailInfo> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, new OrderReserveDetailInfo());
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
     * Sends the order id; the server message is toasted on success and the String payload
     * delivered. On failure an empty string is delivered.
     */
    public void getOrderMoxaConsumeInfo(final int apiTag, int id) {
        baseView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getOrderMoxaConsumeInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showToast(baseModel.getMessage());
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, "");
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
     * Every String getter is null-checked and replaced with "", so none of those keys ever holds
     * null. need_device, district_id, service_gender and business_status are put in as the getters
     * return them, without a guard. For example, a null title and place send title="" and
     * place="". info itself must be non-null.
     */
    public void applyPromote(final int apiTag, PromoteApplyInfo info) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("need_device", info.getNeed_device());
        params.put("title", info.getTitle() == null ? "" : info.getTitle());
        params.put("phone", info.getPhone() == null ? "" : info.getPhone());
        params.put("district_id", info.getDistrict_id());
        params.put("address", info.getAddress() == null ? "" : info.getAddress());
        params.put("place", info.getPlace() == null ? "" : info.getPlace());
        params.put("longitude", info.getLongitude() == null ? "" : info.getLongitude());
        params.put("latitude", info.getLatitude() == null ? "" : info.getLatitude());
        params.put("starttime", info.getStarttime() == null ? "" : info.getStarttime());
        params.put("endtime", info.getEndtime() == null ? "" : info.getEndtime());
        params.put("service_gender", info.getService_gender());
        params.put("head_photo", info.getHead_photo() == null ? "" : info.getHead_photo());
        params.put("business_status", info.getBusiness_status());
        params.put("card_front", info.getCard_front() == null ? "" : info.getCard_front());
        params.put("card_back", info.getCard_back() == null ? "" : info.getCard_back());
        params.put("business_license", info.getBusiness_license() == null ? "" : info.getBusiness_license());

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .applyPromote(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    // On success the view receives the server's message text, not getData(). The
                    // view reads the result as that message. On failure there is only a toast.
                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showData(apiTag, baseModel.getMessage());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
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
     * Sends only the fixed pair apply_device=1. As in applyPromote, success delivers the message
     * string rather than the payload.
     */
    public void applyPromoteAgain(final int apiTag) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("apply_device", 1);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .applyPromoteAgain(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showData(apiTag, baseModel.getMessage());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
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
     * Takes no parameters and returns one DeviceApplyInfo. On failure or re-login the view gets a
     * toast but no showData call for this tag.
     */
    public void getApplyPromoteAgainInfo(final int apiTag) {
        baseView.showLoading();

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getApplyPromoteAgainInfo()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<DeviceApplyInfo>>() {
                    @Override
                    public void onSuccessful(BaseModel<DeviceApplyInfo> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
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
     * Pages through application records. On failure the empty list is delivered before the toast,
     * the reverse of most list methods. The view still gets both before the spinner is hidden.
     */
    public void getApplyRecordInfo(final int apiTag, int page) {
        baseView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getApplyRecordInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<DeviceApplyInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<DeviceApplyInfo>> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showData(apiTag, new ArrayList<>());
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
     * Takes a single record id, yet the reply type is a list of DeviceApplyInfo, so the view
     * handles the detail as a list. On failure that list is empty.
     */
    public void getApplyRecordDetailInfo(final int apiTag, int id) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getApplyRecordDetailInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<DeviceApplyInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<DeviceApplyInfo>> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showData(apiTag, new ArrayList<>());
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
     * Pages through device records. An empty list is delivered on failure.
     */
    public void getDeviceRecordAll(final int apiTag, int page) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getDeviceRecordAll(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<DeviceManageInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<DeviceManageInfo>> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showData(apiTag, new ArrayList<>());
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
     * Sends both page and id, so the list is paged and scoped to one id. An empty list is
     * delivered on failure.
     */
    public void getDeviceVipAll(final int apiTag, int page, int id) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("id", id);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getDeviceVipAll(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<DeviceVipInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<DeviceVipInfo>> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showData(apiTag, new ArrayList<>());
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
     * Looks up the information for the sending user's mobile number. On failure only a toast is
     * shown and no data is delivered.
     */
    public void getCustomerDonationInfo(final int apiTag, String sendUserMobile) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("send_user_mobile", sendUserMobile);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getCustomerDonationInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<CustomerDonationInfo>>() {
                    @Override
                    public void onSuccessful(BaseModel<CustomerDonationInfo> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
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
     * Sends both mobile numbers with their captchas in one map to the ApiNine method named
     * donationCustomerInfo. Success toasts the server message and delivers the String payload.
     * Failure only toasts, so the view gets no showData for this tag when the call fails.
     */
    public void donationCustomer(final int apiTag, String sendUserMobile, String sendCaptcha, String acceptUserMobile, String acceptCaptcha) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("send_user_mobile", sendUserMobile);
        params.put("send_captcha", sendCaptcha);
        params.put("accept_user_mobile", acceptUserMobile);
        params.put("accept_captcha", acceptCaptcha);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .donationCustomerInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showToast(baseModel.getMessage());
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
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
     * Sends nickname, binding and page as given, with no null substitution.
     */
    public void getStoreCustomerAll(final int apiTag, String nickname, String binding, int page) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("nickname", nickname);
        params.put("binding", binding);
        params.put("page", page);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getStoreCustomerAll(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<StoreCustomerInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<StoreCustomerInfo>> baseModel) {
                        // This handler passes the whole BaseModel instead of getData(), so the
                        // view's handler for this tag must unwrap the envelope itself and can also
                        // read its other fields.
                        baseView.showData(apiTag, baseModel);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        // On failure null is delivered, so the handler must check for null before
                        // unwrapping.
                        baseView.showData(apiTag, null);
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
     * Sends an empty map, declared as HashMap rather than Map, to the ApiNine method
     * getVipGoodsApplyInfo. On failure an empty VipGoodsApplyInfo is delivered.
     */
    public void getVipGoodsInfo(final int apiTag) {
        baseView.showLoading();

        HashMap<String, Object> params = new HashMap<>();

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getVipGoodsApplyInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<VipGoodsApplyInfo>>() {
                    @Override
                    public void onSuccessful(BaseModel<VipGoodsApplyInfo> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showData(apiTag, new VipGoodsApplyInfo());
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
     * num is a String and the address id an int; both go into the map passed through
     * HttpRequestParams.getBody. Success toasts the server message; failure only toasts.
     */
    public void updateVipGoodsApplyInfo(final int apiTag, String num, int addressId) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("num", num);
        params.put("address_id", addressId);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .updateVipGoodsApplyInfo(HttpRequestParams.getBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showToast(baseModel.getMessage());
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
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
     * Sends "status" only when it is zero or more. For example, status -1 sends just {page}, while
     * status 0 sends {page, status=0}. A negative value therefore means no status filter, which is
     * different from the zero test used for user_id elsewhere in this class.
     */
    public void getVipGoodsRecordInfo(final int apiTag, int status, int page) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        if (status >= 0) {
            params.put("status", status);
        }

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getVipGoodsRecordInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<VipGoodsRecordInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<VipGoodsRecordInfo>> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showData(apiTag, new ArrayList<>());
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
     * express_no is always sent, but express_name only when it is neither null nor empty, as
     * TextUtils.isEmpty decides. On failure an empty LogisticsInfo is delivered.
     */
    public void getVipGoodsLogisticsInfo(final int apiTag, String expressNo, String expressName) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("express_no", expressNo);
        if (!TextUtils.isEmpty(expressName)) {
            params.put("express_name", expressName);
        }

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getVipGoodsLogisticsInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<LogisticsInfo>>() {
                    @Override
                    public void onSuccessful(BaseModel<LogisticsInfo> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showData(apiTag, new LogisticsInfo());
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
     * Takes no parameters. Each of the three branches writes a fixed "---" tagged line to the
     * error log naming the branch before it updates the view. On failure an empty
     * OrderConsumeQrInfo is delivered.
     */
    public void getOrderConsumeQrInfo(final int apiTag) {
        baseView.showLoading();

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getOrderConsumeQrInfo()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<OrderConsumeQrInfo>>() {
                    @Override
                    public void onSuccessful(BaseModel<OrderConsumeQrInfo> baseModel) {
                        Log.e("---", "onSuccessful");
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        Log.e("---", "onFailed");
                        baseView.showData(apiTag, new OrderConsumeQrInfo());
                        baseView.showToast(msg);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        Log.e("---", "onReLogin");
                        baseView.showToast(msg);
                        baseView.hideLoading();
                    }
                }));
    }

    /**
     * Sends the user id without a zero check, unlike getHealthRecordList. On failure null is
     * delivered rather than an empty OrderConsumeInfo, so this handler must null-check.
     */
    public void getOrderConsumeInfo(final int apiTag, int userId) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getOrderConsumeInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<OrderConsumeInfo>>() {
                    @Override
                    public void onSuccessful(BaseModel<OrderConsumeInfo> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, null);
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
     * Sends user_id and the int num. Success delivers the String payload after toasting the
     * message, while failure delivers an empty OrderConsumeInfo. The handler for this tag must
     * accept both types.
     */
    public void updateOrderConsumeInfo(final int apiTag, int userId, int num) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("num", num);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .updateOrderConsumeInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showToast(baseModel.getMessage());
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showData(apiTag, new OrderConsumeInfo());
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
     * quantity and device_cycle_id are always sent; from_type is added only when it is non-empty.
     * For example, fromType null sends two keys and "x" sends three. The map goes through
     * HttpRequestParams.getBody. On failure there is only a toast.
     */
    public void getVipPaymentInfo(final int apiTag, String quantity, String deviceCycleId, String fromType) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("quantity", quantity);
        params.put("device_cycle_id", deviceCycleId);
        if (!TextUtils.isEmpty(fromType)) {
            params.put("from_type", fromType);
        }

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getVipPaymentInfo(HttpRequestParams.getBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<VipOrderCreateInfo>>() {
                    @Override
                    public void onSuccessful(BaseModel<VipOrderCreateInfo> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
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
     * Sends the receiving mobile number and captcha through HttpRequestParams.getBody. The server
     * message is always toasted on success.
     */
    public void getVipGiveInfo(final int apiTag, String acceptUserMobile, String acceptCaptcha) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("accept_user_mobile", acceptUserMobile);
        params.put("accept_captcha", acceptCaptcha);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getVipGiveInfo(HttpRequestParams.getBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showToast(baseModel.getMessage());
                        // showData is skipped when the payload is null, so on success the view may
                        // receive no data call at all. The toast is then the only sign that the
                        // call succeeded.
                        if (baseModel.getData() != null) {
                            baseView.showData(apiTag, baseModel.getData());
                        }
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        // On failure an empty OrderConsumeInfo is delivered under this tag, while
                        // success delivers a String.
                        baseView.showData(apiTag, new OrderConsumeInfo());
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
     * This is the only method here that builds its ApiNine through HostApp.setDaoBenApiBody. It
     * asks for up to 100 items per page and appends the character "时" to hourRange. For example,
     * "8" is sent as "8时". On failure null is delivered.
     */
    public void getHealthMusicList(final int apiTag, int page, String hourRange) {
        baseView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", 100);
        params.put("hour_range", hourRange + "时");

        HostApp.<ApiNine>setDaoBenApiBody(ApiNine.class)
                .getHealthMusicList(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<HealthMusic>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<HealthMusic>> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, null);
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
     * The music id is passed straight to the ApiNine method. Success delivers the String payload;
     * failure delivers an empty OrderConsumeInfo, so the handler must accept either type.
     */
    public void musicPlayAdd(final int apiTag, int musicId) {
        baseView.showLoading();
        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .musicPlayAdd(musicId)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showData(apiTag, new OrderConsumeInfo());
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
     * Same shape as musicPlayAdd. The id is passed directly, success delivers a String and failure
     * an empty OrderConsumeInfo.
     */
    public void musicCollection(final int apiTag, int musicId) {
        baseView.showLoading();

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .musicCollection(musicId)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showData(apiTag, new OrderConsumeInfo());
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
     * Calls the ApiNine method getMusicCollectList with a fixed limit of 100. The reply is a
     * single HealthMusicCollectList wrapper rather than a bare list, and on failure null is
     * delivered.
     */
    public void getHealthMusicCollectList(final int apiTag, int page) {
        baseView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", 100);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getMusicCollectList(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<HealthMusicCollectList>>() {
                    @Override
                    public void onSuccessful(BaseModel<HealthMusicCollectList> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, null);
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
     * ids travels as one string; the caller decides how several ids are joined. The map goes
     * through HttpRequestParams.getBody. Failure delivers an empty OrderConsumeInfo.
     */
    public void musicCollectBatchDel(final int apiTag, String ids) {
        baseView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("ids", ids);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .musicCollectBatchDel(HttpRequestParams.getBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showData(apiTag, new OrderConsumeInfo());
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
     * Sends only hour_range, with "时" appended as in getHealthMusicList; for example, "20" becomes
     * "20时". Null is delivered on failure.
     */
    public void getSportVideoTypes(final int apiTag, String hourRange) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("hour_range", hourRange + "时");

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getSportVideoTypes(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<SportVideoType>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<SportVideoType>> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, null);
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
     * Sends page, the video type id, a fixed limit of 100 and the suffixed hour range. A page
     * beyond the first is only needed when more than 100 videos match.
     */
    public void getSportVideoList(final int apiTag, int page, String hourRange, int videoTypeId) {
        baseView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("video_type_id", videoTypeId);
        params.put("limit", 100);
        params.put("hour_range", hourRange + "时");

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getSportVideoList(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<SportVideo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<SportVideo>> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, null);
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
     * Same parameters as getSportVideoList without the type id. It reuses the SportVideo result
     * type, so one view adapter can show both lists.
     */
    public void getDietVideoList(final int apiTag, int page, String hourRange) {
        baseView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", 100);
        params.put("hour_range", hourRange + "时");

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getDietVideoList(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<SportVideo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<SportVideo>> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, null);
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
     * Fires without a spinner, so the callbacks never touch the loading state. It always sends
     * platform "Android" and an empty "content", along with the given version and type.
     */
    public void log(final int apiTag, String appVer, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("app_ver", appVer);
        params.put("platform", "Android");
        params.put("type", type);
        params.put("content", "");

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .log(HttpRequestParams.getBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Failure still delivers an object, an empty OrderConsumeInfo, under the
                        // tag; success delivers a String.
                        baseView.showData(apiTag, new OrderConsumeInfo());
                    }

                    // A re-login response is ignored entirely here, with no toast and no data.
                    @Override
                    public void onReLogin(int code, String msg) {
                    }
                }));
    }

    /**
     * Calls the ApiNine method healthVoiceToken without a spinner. Success delivers the TtsToken
     * and failure an empty string, so the handler for this tag gets a TtsToken or a String. A
     * re-login response is ignored.
     */
    public void getTtsToken(final int apiTag) {
        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .healthVoiceToken()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<TtsToken>>() {
                    @Override
                    public void onSuccessful(BaseModel<TtsToken> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showData(apiTag, "");
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                    }
                }));
    }

    /**
     * Takes no parameters and returns the PushRingSetting. Null is delivered on failure.
     */
    public void getPushVoiceSetting(final int apiTag) {
        baseView.showLoading();

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getPushVoiceSetting()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<PushRingSetting>>() {
                    @Override
                    public void onSuccessful(BaseModel<PushRingSetting> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, null);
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
     * All five settings are ints. is_open and is_custom are sent as numbers rather than booleans,
     * so callers pass the integer the server expects. The map goes through
     * HttpRequestParams.getBody, and failure delivers an empty OrderConsumeInfo.
     */
    public void setPushVoiceSetting(final int apiTag, int beginHour, int endHour, int isOpen, int voiceId, int isCustom) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("begin_hour", beginHour);
        params.put("end_hour", endHour);
        params.put("is_open", isOpen);
        params.put("voice_id", voiceId);
        params.put("is_custom", isCustom);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .setPushVoiceSetting(HttpRequestParams.getBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showData(apiTag, new OrderConsumeInfo());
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
     * id is sent only when positive and code only when non-empty, so the map can be empty. For
     * example, id 0 with code "" sends {}, id 5 with code "" sends {id=5}, and id 0 with code "k"
     * sends {code=k}. Null is delivered on failure.
     */
    public void getVoiceCustom(final int apiTag, int id, String code) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        if (id > 0) {
            params.put("id", id);
        }
        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
        }

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getVoiceCustom(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<RingSelfVoicePackage>>() {
                    @Override
                    public void onSuccessful(BaseModel<RingSelfVoicePackage> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, null);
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
     * id is added only when positive and voice_name only when non-empty. The list is put in as the
     * "content" value and is always present, even when it is null. The map goes through
     * HttpRequestParams.getBody, and failure delivers an empty OrderConsumeInfo.
     */
    public void updateVoiceCustom(final int apiTag, int id, String voiceName, List<RingSelfVoiceInfo> list) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        if (id > 0) {
            params.put("id", id);
        }
        if (!TextUtils.isEmpty(voiceName)) {
            params.put("voice_name", voiceName);
        }
        params.put("content", list);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .updateVoiceCustom(HttpRequestParams.getBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showData(apiTag, new OrderConsumeInfo());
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
     * The id is a String here, unlike the int ids elsewhere in this class, and goes into a raw map
     * without getBody. Failure delivers an empty OrderConsumeInfo.
     */
    public void deleteVoiceCustom(final int apiTag, String id) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .deleteVoiceCustom(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showData(apiTag, new OrderConsumeInfo());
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
     * Sends the code through HttpRequestParams.getBody, with no empty check here. Success delivers
     * the String payload and failure an empty OrderConsumeInfo.
     */
    public void bindVoiceCustom(final int apiTag, String code) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("code", code);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .bindVoiceCustom(HttpRequestParams.getBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showData(apiTag, new OrderConsumeInfo());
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
     * hourRange is sent exactly as given, with no "时" suffix, unlike the music and video methods.
     * For example, "8" stays "8". Null is delivered on failure.
     */
    public void getVoiceTips(final int apiTag, String hourRange) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("hour_range", hourRange);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getVoiceTips(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<RingSelfVoiceRangeTipList>>() {
                    @Override
                    public void onSuccessful(BaseModel<RingSelfVoiceRangeTipList> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.showData(apiTag, null);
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
     * code, mobile and address id are all Strings placed in the map unchanged and passed through
     * HttpRequestParams.getBody. Null is delivered on failure, and the delivery comes before the
     * toast.
     */
    public void exchangeVipGive(final int apiTag, String code, String mobile, String addressId) {
        baseView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("mobile", mobile);
        params.put("address_id", addressId);

        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .exchangeVipGive(HttpRequestParams.getBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showData(apiTag, null);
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
     * Takes no parameters and shows no spinner. On failure or re-login only a toast is shown, so
     * the view receives showData for this tag only when the call succeeds.
     */
    public void getGoods(final int apiTag) {
        HostApp.<ApiNine>setApiBody(ApiNine.class)
                .getGoods()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.showToast(msg);
                    }
                }));
    }
}
