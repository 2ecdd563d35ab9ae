/*
 * Turns view requests into asynchronous HTTP calls and sends every outcome back to one BaseView:
 * version check, SMS code, region pickers, file upload, login and password reset, user and store
 * data, banners, home page, school, article and message lists, and a store order. Each public
 * method follows the same path: optionally call showLoading, put parameters into a map or request
 * body, get an ApiGeneral client from one of the HostApp factories, and subscribe with a
 * Subscriber wrapping an OnHttpCallBack. That callback has three outcomes (success, failure,
 * re-login), and each one calls back into baseView through showData, showToast, hideLoading or
 * exitLogin. The only shared state is baseView, and results carry the caller's apiTag so one view
 * can tell apart several requests that are in flight together. Only getVersionDetailInfo,
 * sendSmsCodeInfo, getProvinceCityInfo, getProvinceFourInfo and getUserCheckInfo tie their
 * subscription to the view's lifecycle through AutoDispose.
 */
package com.welrevan.hljk.general.presenter;

import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import cn.melvalix.library.network.entity.CheckNewUserInfo;
import cn.melvalix.library.network.entity.LoginInfo;
import cn.melvalix.library.network.entity.UploadFileInfo;
import cn.melvalix.library.network.entity.User99Info;
import cn.melvalix.library.network.entity.VersionDetail;

import com.fendelio.common.base.BaseModel;
import com.fendelio.common.base.BaseView;
import com.fendelio.common.http.OnHttpCallBack;
import com.fendelio.common.http.RxSchedulers;
import com.fendelio.common.http.Subscriber;
import com.welrevan.hljk.base.AppConstants;
import com.welrevan.hljk.general.api.ApiGeneral;
import com.welrevan.hljk.general.entity.BannerFatherInfo;
import com.welrevan.hljk.general.entity.FuLiData;
import com.welrevan.hljk.general.entity.HealthArticleInfo;
import com.welrevan.hljk.general.entity.HealthArticleList;
import com.welrevan.hljk.general.entity.HomeGatherAllInfo;
import com.welrevan.hljk.general.entity.HomeNewModel;
import com.welrevan.hljk.general.entity.MsgMainInfo;
import com.welrevan.hljk.general.entity.SchoolClassifyInfo;
import com.welrevan.hljk.general.entity.SchoolTypeBean;
import com.welrevan.hljk.host.HostApp;
import com.welrevan.hljk.host.entity.HomeDanMu;
import com.welrevan.hljk.http.HttpRequestParams;
import com.welrevan.hljk.mine.entity.MainGoodRecommend;
import com.welrevan.hljk.nine.entity.ProvinceCityInfo;
import com.welrevan.hljk.nine.entity.StoreInfo;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PresenterGeneral {
    /**
     * The one view that every request reports to. Every callback dereferences it. The five
     * AutoDispose methods also cast it to LifecycleOwner, so for those it must implement
     * LifecycleOwner or the call throws ClassCastException before any request starts.
     */
    BaseView baseView;

    /**
     * The view is stored as given, with no null check; every later method dereferences it at once.
     */
    public PresenterGeneral(BaseView baseView) {
        this.baseView = baseView;
    }

    /**
     * 版本信息
     *
     * @param apiTag 接口标识
     */
    public void getVersionDetailInfo(final int apiTag, boolean isNeedLoading) {
        // The flag picks one of two modes. When true, a loading view is shown and success stays
        // silent apart from showData. When false, no loading view appears and success toasts the
        // server message instead.
        if (isNeedLoading) {
            baseView.showLoading();
        }
        // AutoDispose with AndroidLifecycleScopeProvider disposes the subscription at the
        // lifecycle event that matches the point where it was made. Once the view's lifecycle has
        // ended, none of the three callbacks run.
        HostApp.setApiHeader(ApiGeneral.class)
                .getVersionDetailInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) baseView))))
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<VersionDetail>>() {
                    @Override
                    public void onSuccessful(BaseModel<VersionDetail> s) {
                        if (!isNeedLoading) {
                            baseView.showToast(s.getMessage());
                        }
                        // The version data reaches the view under apiTag only on success; failure
                        // and re-login give a toast only, with no showData call.
                        baseView.showData(apiTag, s.getData());
                        if (isNeedLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        // hideLoading is guarded by the same flag as showLoading on every path, so
                        // a hide is never issued for a loading view this call did not show.
                        if (isNeedLoading) {
                            baseView.hideLoading();
                        }
                        baseView.showToast(msg);
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        if (isNeedLoading) {
                            baseView.hideLoading();
                        }
                        baseView.showToast(msg);
                    }
                }));
    }


    /**
     * 发送短信验证码
     *
     * @param apiTag 接口标识
     * @param mobile 手机号
     */
    public void sendSmsCodeInfo(final int apiTag, String mobile) {
        // The loading view is always shown here, and each of the three callbacks hides it, so
        // exactly one hide follows each request.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The mobile number is sent under the key "mobile" exactly as passed; this method does no
        // format or null check.
        map.put("mobile", mobile);
        HostApp.setApiHeader(ApiGeneral.class)
                .smsCodeInfo(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) baseView))))
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {

                    @Override
                    public void onSuccessful(BaseModel<String> s) {
                        baseView.showData(apiTag, s.getData());
                        // On success the view gets the data first and then the server's message as
                        // a toast; failure paths show no data.
                        baseView.showToast(s.getMessage());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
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
     * 联动选择省市
     *
     * @param apiTag 接口标识
     */
    public void getProvinceCityInfo(final int apiTag, int ParentId) {
        // No loading view is used, so a cascading picker can request the next level quietly;
        // ParentId goes out under the key pid.
        Map<String, Object> map = new HashMap<>();
        map.put("pid", ParentId);
        HostApp.setApiBody(ApiGeneral.class)
                .getProvinceCityInfo(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) baseView))))
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<ProvinceCityInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<ProvinceCityInfo>> s) {
                        baseView.showData(apiTag, s.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        // On failure the view still receives a list, an empty one, under the same
                        // tag, so a picker can clear its options without a null check.
                        baseView.showData(apiTag, new ArrayList<ProvinceCityInfo>());
                        baseView.showToast(msg);
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        // Re-login only toasts; no showData follows, so a view waiting on this tag
                        // for its list gets nothing on this path.
                        baseView.showToast(msg);
                    }
                }));
    }

    /**
     * 联动选择四级地址
     *
     * @param apiTag 接口标识
     */
    public void getProvinceFourInfo(final int apiTag, int ParentId) {
        // Same request shape as getProvinceCityInfo, but with a loading view, which every callback
        // hides after delivering data or a toast.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("pid", ParentId);
        HostApp.setApiBody(ApiGeneral.class)
                .getProvinceFourInfo(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) baseView))))
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<ProvinceCityInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<ProvinceCityInfo>> s) {
                        baseView.showData(apiTag, s.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Failure hands the view an empty list, as the city picker does, before
                        // the toast and the hide.
                        baseView.showData(apiTag, new ArrayList<ProvinceCityInfo>());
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
     * 上传文件
     *
     * @param apiTag 接口标识
     */
    public void uploadFileInfo(final int apiTag, String filePath, AppConstants.UPLOAD upload) {
        baseView.showLoading();
        // The File is built straight from filePath; this method does not check that it exists
        // before HttpRequestParams.getBodyFile reads it.
        File file = new File(filePath);
        String type = "";
        // Maps the upload kind to the string sent as "type", for example SHOP gives "shop" and
        // AUDIO gives "custom_audio". Any other constant leaves type at its initial empty value,
        // which is still sent.
        switch (upload) {
            case PERSONAL: //个人信息:personal；
                type = "personal";
                break;
            case SHOP: //店铺:shop；
                type = "shop";
                break;
            case EVALUATE: //评论：evaluate；
                type = "evaluate";
                break;
            case AUDIO: //自定义音频：custom_audio；
                type = "custom_audio";
                break;
        }
        Map<String, RequestBody> bodyParams = new HashMap<>();
        // The type string is wrapped in its own RequestBody under the key "type" and passed beside
        // the file part.
        bodyParams.put("type", RequestBody.create(MediaType.parse("application/json"), type));
        // This chain uses setDaoBenApiBody and has no AutoDispose step, unlike the AutoDispose
        // methods above.
        HostApp.setDaoBenApiBody(ApiGeneral.class)
                .uploadFileInfo(HttpRequestParams.getBodyFile(file), bodyParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<UploadFileInfo>>() {

                    @Override
                    public void onSuccessful(BaseModel<UploadFileInfo> s) {
                        // The UploadFileInfo reaches the view only on success; failure and
                        // re-login hide the loading view and toast.
                        baseView.showData(apiTag, s.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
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
     * 手机号查重
     *
     * @param apiTag 接口标识
     * @param mobile 手机号
     */
    public void getUserCheckInfo(final int apiTag, String mobile) {
        // No loading view is shown; the duplicate check reports quietly, so the view sees only
        // showData on success or a toast otherwise.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        HostApp.setApiHeader(ApiGeneral.class)
                .getUserCheckInfo(map)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) baseView))))
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<CheckNewUserInfo>>() {

                    @Override
                    public void onSuccessful(BaseModel<CheckNewUserInfo> s) {
                        // Success gives the view the CheckNewUserInfo with no toast, leaving it to
                        // the view to decide how to present the result.
                        baseView.showData(apiTag, s.getData());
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

    /**
     * 用户登录
     *
     * @param apiTag 接口标识
     * @param mobile 手机号
     */
    public void loginApp(final int apiTag, String mobile, String storeMobile, String password, String smsCode) {
        // The loading view shown here is hidden in each of the three callbacks.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        // A null storeMobile is sent as an empty string, while mobile, password and smsCode go out
        // as passed; source is always the fixed value "nine".
        map.put("store_mobile", storeMobile == null ? "" : storeMobile);
        map.put("password", password);
        map.put("smscode", smsCode);
        map.put("source", "nine");
        // Unlike the map-based calls, login sends its map converted by HttpRequestParams.getBody
        // into a single request body.
        HostApp.setApiHeader(ApiGeneral.class)
                .loginApp(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<LoginInfo>>() {
                    @Override
                    public void onSuccessful(BaseModel<LoginInfo> s) {
                        // The LoginInfo is delivered before the loading view is hidden, so the
                        // view handles the data while loading is still showing.
                        baseView.showData(apiTag, s.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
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
     * 忘记密码 | 设置新密码
     *
     * @param apiTag 接口标识
     * @param mobile 手机号
     */
    public void resetPwd(final int apiTag, String mobile, String newPwd, String smsCode) {
        // Password reset needs the mobile number, the new password and the SMS code; all three are
        // sent unchanged.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", newPwd);
        map.put("smscode", smsCode);
        HostApp.setApiHeader(ApiGeneral.class)
                .resetPwd(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<LoginInfo>>() {
                    @Override
                    public void onSuccessful(BaseModel<LoginInfo> s) {
                        // On success the loading view is hidden first, then the server message is
                        // toasted, then the data is delivered. Any screen change the view makes in
                        // showData therefore happens after loading is gone.
                        baseView.hideLoading();
                        baseView.showToast(s.getMessage());
                        baseView.showData(apiTag, s.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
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
     * 获取用户信息
     *
     * @param apiTag 接口标识
     */
    public void getUserInfo(final int apiTag) {
        // This method shows a loading view and passes the User99Info to the view on success.
        baseView.showLoading();
        HostApp.setApiBody(ApiGeneral.class)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<User99Info>>() {

                    @Override
                    public void onSuccessful(BaseModel<User99Info> s) {
                        baseView.showData(apiTag, s.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.hideLoading();
                        baseView.showToast(msg);
                        // Re-login is the only path that calls exitLogin, passing the server's
                        // code straight through, after the loading view is hidden and the toast is
                        // shown.
                        baseView.exitLogin(code);
                    }
                }));
    }


    /**
     * 商品推荐 =（type = goods）
     *
     * @param apiTag 接口标识
     */
    public void getRecommend(final int apiTag) {
        Map<String, Object> map = new HashMap<>();
        // The recommendation type is fixed to "goods"; callers cannot ask for another type through
        // this method.
        map.put("type", "goods");
        HostApp.setApiBody(ApiGeneral.class)
                .getRecommend(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<MainGoodRecommend>>() {

                    @Override
                    public void onSuccessful(BaseModel<MainGoodRecommend> s) {
                        baseView.showData(apiTag, s.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Failure delivers null under apiTag with no toast, so the view must
                        // accept a null MainGoodRecommend.
                        baseView.showData(apiTag, null);
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.showToast(msg);
                        // No loading view was shown, so re-login only toasts and then calls
                        // exitLogin with the server's code.
                        baseView.exitLogin(code);
                    }
                }));
    }

    /**
     * 广告位位广告信息
     *
     * @param apiTag 接口标识
     * @param mark   标识值
     */
    public void getBannerAdInfo(final int apiTag, String mark) {
        baseView.showLoading();
        // The banner slot is chosen by mark, sent under the key "mark".
        Map<String, Object> map = new ArrayMap<>();
        map.put("mark", mark);
        HostApp.setApiBody(ApiGeneral.class)
                .getBannerAdInfo(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<BannerFatherInfo>>() {

                    @Override
                    public void onSuccessful(BaseModel<BannerFatherInfo> s) {
                        baseView.showData(apiTag, s.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Failure passes null and hides the loading view without a toast; only
                        // re-login shows a message.
                        baseView.showData(apiTag, null);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.hideLoading();
                        baseView.showToast(msg);
                    }
                }));
    }


    /**
     * 用户登录 | 查询绑定店铺
     *
     * @param apiTag 接口标识
     */
    public void getStoreBindingInfo(final int apiTag, String storeMobile) {
        // A null storeMobile becomes an empty string before the lookup, as in loginApp.
        baseView.showLoading();
        Map<String, Object> map = new ArrayMap<>();
        map.put("store_mobile", storeMobile == null ? "" : storeMobile);
        HostApp.setApiBody(ApiGeneral.class)
                .getStoreBindingInfo(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<StoreInfo>>() {
                    @Override
                    public void onSuccessful(BaseModel<StoreInfo> s) {
                        // The loading view is hidden before the StoreInfo is delivered, the
                        // reverse of the order in loginApp.
                        baseView.hideLoading();
                        baseView.showData(apiTag, s.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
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
     * 用户登录 | 绑定店铺
     *
     * @param apiTag 接口标识
     */
    public void bindingStoreInfo(final int apiTag, String storeMobile) {
        // Binding uses the same null-to-empty rule for storeMobile as the lookup above.
        baseView.showLoading();
        Map<String, Object> map = new ArrayMap<>();
        map.put("store_mobile", storeMobile == null ? "" : storeMobile);
        HostApp.setApiBody(ApiGeneral.class)
                .bindingStoreInfo(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> s) {
                        // Success toasts the server message, then delivers the returned string,
                        // then hides the loading view.
                        baseView.showToast(s.getMessage());
                        baseView.showData(apiTag, s.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.hideLoading();
                        baseView.showToast(msg);
                    }
                }));
    }


    //首页
    /**
     * 首页聚合信息
     *
     * @param apiTag     接口标识
     * @param adCode     区域编码 （非必填）
     */
    public void getHomeMainNewInfo(final int apiTag, String belongTime, String hourTime, String adCode, double lng, double lat) {
        baseView.showLoading();
        // android.util.Log throws NullPointerException on a null message, so belongTime and
        // hourTime must be non-null. adCode, lng and lat are joined with "" first and can never be
        // null there.
        Log.e("index-belongTime", belongTime);
        Log.e("index-hourTime", hourTime);
        Log.e("index-adCode", adCode + "");
        Log.e("index-lng", lng + "");
        Log.e("index-lat", lat + "");
        // Only adcode is sent, and only when adCode is neither null nor empty. belongTime,
        // hourTime, lng and lat are logged but never reach the request.
        Map<String, Object> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(adCode)) {
            map.put("adcode", adCode);
        }
        HostApp.setApiBody(ApiGeneral.class)
                .homeMainNewInfo(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<HomeGatherAllInfo>>() {
                    @Override
                    public void onSuccessful(BaseModel<HomeGatherAllInfo> s) {
                        baseView.showData(apiTag, s.getData());
                        // hideLoading is posted to a Handler on the current thread's Looper, so
                        // the loading view stays up 500 ms after showData. The posted lambda keeps
                        // baseView reachable until it runs.
                        new Handler().postDelayed(() -> baseView.hideLoading(), 500);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Failure delivers a new, default HomeGatherAllInfo rather than null, so
                        // the view always gets an object on this tag.
                        baseView.showData(apiTag, new HomeGatherAllInfo());
                        baseView.showToast(msg);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.hideLoading();
                        baseView.showToast(msg);
                    }
                }));
    }

    /**
     * 首页聚合信息
     *
     * @param apiTag     接口标识
     * @param adCode     区域编码 （非必填）
     */
    public void getHomeMainInfo(final int apiTag, String belongTime, String hourTime, String adCode, double lng, double lat) {
        baseView.showLoading();
        // The same non-null rule for belongTime and hourTime holds here, because they are passed
        // straight to Log.e.
        Log.e("index-belongTime", belongTime);
        Log.e("index-hourTime", hourTime);
        Log.e("index-adCode", adCode + "");
        Log.e("index-lng", lng + "");
        Log.e("index-lat", lat + "");
        Map<String, Object> map = new ArrayMap<>();
        // belong_time is the caller's belongTime and hour_time is always empty; the hourTime
        // argument is only logged, never sent.
        map.put("belong_time", belongTime);
        map.put("hour_time", "");
        // TextUtils.isEmpty treats both null and "" as empty. With no adCode the map holds just
        // belong_time and hour_time; with one, adcode, lng and lat are added, making five keys.
        if (!TextUtils.isEmpty(adCode)) {
            map.put("adcode", adCode);
            map.put("lng", lng);
            map.put("lat", lat);
        }
        HostApp.setApiBody(ApiGeneral.class)
                .homeMainInfo(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<HomeGatherAllInfo>>() {
                    @Override
                    public void onSuccessful(BaseModel<HomeGatherAllInfo> s) {
                        baseView.showData(apiTag, s.getData());
                        // As in getHomeMainNewInfo, the loading view is hidden 500 ms after the
                        // data arrives, while failure hides it at once.
                        new Handler().postDelayed(() -> baseView.hideLoading(), 500);
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showData(apiTag, new HomeGatherAllInfo());
                        baseView.showToast(msg);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.hideLoading();
                        baseView.showToast(msg);
                    }
                }));
    }


    /**
     * 获取校园分类
     *
     * @param apiTag 接口标识
     */
    public void getSchoolClassifyInfo(final int apiTag) {
        // This method shows a loading view and delivers the list of SchoolClassifyInfo on success.
        baseView.showLoading();

        HostApp.setApiBody(ApiGeneral.class)
                .getSchoolClassifyInfo()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<SchoolClassifyInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<SchoolClassifyInfo>> s) {
                        baseView.showData(apiTag, s.getData());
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
                        // On re-login, exitLogin runs before hideLoading, so the view begins its
                        // logout handling while the loading view is still up.
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    /**
     * Follows the same flow as getSchoolClassifyInfo, but through setDaoBenApiBody, with a list of
     * SchoolTypeBean as the result.
     */
    public void getSchoolCategory(final int apiTag) {
        baseView.showLoading();

        HostApp.setDaoBenApiBody(ApiGeneral.class)
                .getSchoolCategory()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<SchoolTypeBean>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<SchoolTypeBean>> s) {
                        baseView.showData(apiTag, s.getData());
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
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    /**
     * 获取健康咨询
     *
     * @param apiTag 接口标识
     */


    public void getHealthArticleInfo(final int apiTag, boolean needLoading, int page, int id, String title) {
        // The loading view is optional; each callback hides it only when needLoading was true.
        if (needLoading) {
            baseView.showLoading();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        // An id of 0 asks for recommended articles: page 2 with id 0 sends {page: 2, recommend: 1,
        // title}. Any other id, such as 5, sends {page: 2, category_id: 5, title} instead.
        if (id == 0) {
            map.put("recommend", 1);
        } else {
            map.put("category_id", id);
        }
        // The title is put even when null; ArrayMap stores a null value, so the key is present
        // either way.
        map.put("title", title);
        HostApp.setApiBody(ApiGeneral.class)
                .getHealthArticleInfo(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<HealthArticleInfo>>>() {

                    @Override
                    public void onSuccessful(BaseModel<List<HealthArticleInfo>> s) {
                        baseView.showData(apiTag, s.getData());
                        if (needLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Failure delivers an empty list, so a paging view receives a list it can
                        // append to or use to stop loading.
                        baseView.showData(apiTag, new ArrayList<HealthArticleInfo>());
                        baseView.showToast(msg);
                        if (needLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.showToast(msg);
                        // Re-login toasts, then calls exitLogin with the server's code, then hides
                        // the loading view if one was shown.
                        baseView.exitLogin(code);
                        if (needLoading) {
                            baseView.hideLoading();
                        }
                    }
                }));
    }

    /**
     * The loading view is optional, and every callback hides it only when isNeedLoading is true.
     * Requests go through setDaoBenApiHeader.
     */
    public void getMsgMainInfo(final int apiTag, boolean isNeedLoading) {
        if (isNeedLoading) {
            baseView.showLoading();
        }
        HostApp.setDaoBenApiHeader(ApiGeneral.class)
                .msgMainInfo()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<MsgMainInfo>>() {
                    @Override
                    public void onSuccessful(BaseModel<MsgMainInfo> s) {
                        baseView.showData(apiTag, s.getData());
                        if (isNeedLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Failure passes a new, default MsgMainInfo instead of null, so the view
                        // always receives an object here.
                        baseView.showData(apiTag, new MsgMainInfo());
                        baseView.showToast(msg);
                        if (isNeedLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        if (isNeedLoading) {
                            baseView.hideLoading();
                        }
                        // Re-login only toasts; no data is delivered and exitLogin is not called.
                        baseView.showToast(msg);

                    }
                }));
    }

    /**
     * Fetches one page of FuLiData with no loading view. Failure passes null silently and re-login
     * only toasts.
     */
    public void get99List(final int apiTag, int page) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        HostApp.setDaoBenApiBody(ApiGeneral.class)
                .get99List(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<FuLiData>>() {
                    @Override
                    public void onSuccessful(BaseModel<FuLiData> s) {
                        baseView.showData(apiTag, s.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showData(apiTag, null);
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.showToast(msg);
                    }
                }));
    }

    /**
     * This method always shows a loading view; every callback hides it after delivering data or a
     * toast.
     */
    public void msgMainClear(final int apiTag) {
        baseView.showLoading();

        HostApp.setDaoBenApiHeader(ApiGeneral.class)
                .msgMainClear()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> s) {
                        baseView.showData(apiTag, s.getData());
                        // Success toasts the server's message after handing the returned string to
                        // the view.
                        baseView.showToast(s.getMessage());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Failure still calls showData, with null, so the view is told under
                        // apiTag that the clear did not return data.
                        baseView.showData(apiTag, null);
                        baseView.showToast(msg);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.hideLoading();
                        baseView.showToast(msg);
                    }
                }));
    }

    /**
     * belongTime and hourTime are accepted but not used; the request always sends an empty map.
     */
    public void homeNewInfo(final int apiTag, String belongTime, String hourTime) {
        baseView.showLoading();
        ArrayMap<String, Object> map = new ArrayMap<>();
        HostApp.setApiBody(ApiGeneral.class)
                .homeNewInfo(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<HomeNewModel>>() {
                    @Override
                    public void onSuccessful(BaseModel<HomeNewModel> s) {
                        baseView.showData(apiTag, s.getData());
                        // The loading view is hidden 500 ms after the data arrives, while failure
                        // hides it at once, as in the home aggregate calls.
                        new Handler().postDelayed(() -> baseView.hideLoading(), 500);
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showData(apiTag, null);
                        baseView.showToast(msg);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.hideLoading();
                        baseView.showToast(msg);
                    }
                }));
    }

    /**
     * No loading view is shown here. Success still posts hideLoading 500 ms after showData, and
     * failure delivers null.
     */
    public void schoolIndex(final int apiTag) {
        HostApp.setDaoBenApiBody(ApiGeneral.class)
                .schoolIndex()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<HomeNewModel.YangSheng>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<HomeNewModel.YangSheng>> s) {
                        baseView.showData(apiTag, s.getData());
                        new Handler().postDelayed(() -> baseView.hideLoading(), 500);
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showData(apiTag, null);
                    }

                    @Override
                    public void onReLogin(int code, String msg) {

                    }
                }));
    }

    /**
     * Fetches the list of HomeDanMu quietly. Success and failure both reach showData, the second
     * with null.
     */
    public void vrorder(final int apiTag) {
        HostApp.setDaoBenApiBody(ApiGeneral.class)
                .vrorder()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<HomeDanMu>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<HomeDanMu>> s) {
                        baseView.showData(apiTag, s.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showData(apiTag, null);
                    }

                    @Override
                    public void onReLogin(int code, String msg) {

                    }
                }));
    }


    /**
     * cid is sent under the key "id", next to page, page_size and the searched title.
     */
    public void getHealthInfo(final int apiTag, boolean needLoading, int page, int pageSize,
                              String cid, String title) {
        // The loading view is optional; each callback hides it only when needLoading is true.
        if (needLoading) {
            baseView.showLoading();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("page_size", pageSize);
        // The category string goes out unchanged, null included, because ArrayMap keeps null
        // values.
        map.put("id", cid);
        map.put("title", title);
        HostApp.setDaoBenApiBody(ApiGeneral.class)
                .getHealthInfo(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<HealthArticleList>>() {
                    @Override
                    public void onSuccessful(BaseModel<HealthArticleList> s) {
                        baseView.showData(apiTag, s.getData());
                        if (needLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Failure delivers null rather than an empty HealthArticleList, so the
                        // view must check for null.
                        baseView.showData(apiTag, null);
                        baseView.showToast(msg);
                        if (needLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.showToast(msg);
                        // Re-login calls exitLogin with the server's code before hiding any
                        // loading view.
                        baseView.exitLogin(code);
                        if (needLoading) {
                            baseView.hideLoading();
                        }
                    }
                }));
    }

    /**
     * Sends a store order with the applicant's details, the image references and the region chosen
     * by the caller. The loading view is optional and is guarded by needLoading on every path.
     */
    public void setOrderStore(final int apiTag, boolean needLoading, String realName, String phone,
                              String title, String businessLicense, String headPhoto,
                              String cardFront, String cardBack, String address,
                              String goodsId, String province, String city, String district) {
        if (needLoading) {
            baseView.showLoading();
        }
        // Exactly twelve fields are put under snake_case keys, each as passed, with no null or
        // empty checks here.
        Map<String, Object> map = new ArrayMap<>();
        map.put("real_name", realName);
        map.put("phone", phone);
        map.put("title", title);
        map.put("business_license", businessLicense);
        map.put("head_photo", headPhoto);
        map.put("card_front", cardFront);
        map.put("card_back", cardBack);
        map.put("address", address);
        map.put("goods_id", goodsId);
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        // As with login, the map is converted by HttpRequestParams.getBody into one request body
        // rather than sent as a map.
        HostApp.setDaoBenApiBody(ApiGeneral.class)
                .setOrderStore(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> s) {
                        baseView.showData(apiTag, s.getData());
                        if (needLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Failure reports null under apiTag and then toasts, so the view can tell
                        // a failed submission from one that succeeded.
                        baseView.showData(apiTag, null);
                        baseView.showToast(msg);
                        if (needLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.showToast(msg);
                        // Re-login toasts, then calls exitLogin with the server's code, then hides
                        // the loading view if needLoading was true.
                        baseView.exitLogin(code);
                        if (needLoading) {
                            baseView.hideLoading();
                        }
                    }
                }));
    }
}
