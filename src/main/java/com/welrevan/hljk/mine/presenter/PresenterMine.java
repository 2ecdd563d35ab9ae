/*
 * Backs the personal-center screens by turning view actions into server calls and handing the
 * replies back to one BaseView. Each public method builds a parameter map, gets an ApiMine service
 * from a HostApp factory, subscribes on Schedulers.io() and observes on the Android main thread,
 * then answers through three callbacks: success, failure and session expiry. Every success reaches
 * baseView.showData together with the caller's integer tag, so one view can run several requests
 * at once and sort the replies by tag. Methods that call showLoading also call hideLoading in each
 * of their callbacks. Depending on the method, a failure produces a toast and then an empty list,
 * a null or no data call.
 */
package com.welrevan.hljk.mine.presenter;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.fendelio.common.base.BaseModel;
import com.fendelio.common.base.BaseView;
import com.fendelio.common.http.OnHttpCallBack;
import com.fendelio.common.http.RxSchedulers;
import com.fendelio.common.http.Subscriber;
import com.welrevan.hljk.general.entity.HealthArticleInfo;
import com.welrevan.hljk.host.HostApp;
import com.welrevan.hljk.http.HttpRequestParams;
import com.welrevan.hljk.mine.api.ApiMine;
import com.welrevan.hljk.mine.entity.AddressManageInfo;
import com.welrevan.hljk.mine.entity.BenefitsData;
import com.welrevan.hljk.mine.entity.ConfigInfo;
import com.welrevan.hljk.mine.entity.ConverRecordList;
import com.welrevan.hljk.mine.entity.ExchangeVipList;
import com.welrevan.hljk.mine.entity.GetRecordBean;
import com.welrevan.hljk.mine.entity.GiftListBean;
import com.welrevan.hljk.mine.entity.InviteShare;
import com.welrevan.hljk.mine.entity.InvitedRecord;
import com.welrevan.hljk.mine.entity.JiangJin;
import com.welrevan.hljk.mine.entity.OrderMoxaRecordInfo;
import com.welrevan.hljk.mine.entity.TongueDisease;
import com.welrevan.hljk.mine.entity.TongueLog;
import com.welrevan.hljk.mine.entity.TongueQuestion;
import com.welrevan.hljk.mine.entity.TongueRecuperate;
import com.welrevan.hljk.mine.entity.TongueResult;
import com.welrevan.hljk.mine.entity.TongueSubmitData;
import com.welrevan.hljk.mine.entity.TongueUserInfo;
import com.welrevan.hljk.mine.entity.VouchersBean;
import com.welrevan.hljk.nine.entity.InviteLogInfo;
import com.welrevan.hljk.nine.entity.UserServiceList;
import com.welrevan.hljk.shop.entity.OrderNumModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PresenterMine {
    /**
     * The presenter's only state is this view. It receives every toast, loading change, logout and
     * result, and all requests in flight share it, so callbacks from overlapping calls reach it in
     * whatever order the replies arrive.
     */
    private BaseView baseView;

    /**
     * The view is kept for the presenter's whole life and is never checked, so it must not be
     * null: the first showLoading or callback would throw a NullPointerException.
     */
    public PresenterMine(BaseView baseView) {
        this.baseView = baseView;
    }

    //获取个人中心选项
    public void getMineOptionInfo(final int tag) {
        // The spinner is shown before the request is built, and each of the three callbacks below
        // ends by hiding it, so whichever outcome arrives clears it.
        baseView.showLoading();
        // This request takes no parameters. Work is subscribed on the io scheduler and observed on
        // the Android main thread, which is why the callbacks below can update the view directly.
        HostApp.setApiBody(ApiMine.class)
                .getMineOptionInfo()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<UserServiceList>>() {
                    // The data is forwarded unchanged, so a reply with no data field reaches the
                    // view as null under this tag.
                    @Override
                    public void onSuccessful(BaseModel<UserServiceList> model) {
                        // Success passes a UserServiceList under this tag, but failure passes an
                        // empty ArrayList, so the view's handler for this tag must accept both
                        // types.
                        baseView.showData(tag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String message) {
                        // The empty list is sent before the toast, so the view can clear its
                        // options before the error message appears.
                        baseView.showData(tag, new ArrayList<>());
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        // On session expiry the server message is toasted first, then exitLogin
                        // receives the server's code, and only then is the spinner hidden.
                        baseView.showToast(message);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    //获取关联推荐文章
    public void getArticleRecommendInfo(final int tag) {
        // This follows the same pattern as the options request: no parameters, the spinner shown
        // here, and the spinner hidden in every callback.
        baseView.showLoading();
        HostApp.setApiBody(ApiMine.class)
                .getArticleRecommendInfo()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<HealthArticleInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<HealthArticleInfo>> model) {
                        // Success forwards a List of HealthArticleInfo under this tag.
                        baseView.showData(tag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String message) {
                        // Failure sends an empty list under the same tag, so a list handler always
                        // receives a List for this request and can clear stale articles.
                        baseView.showData(tag, new ArrayList<>());
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        baseView.showToast(message);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    //更新个人信息
    public void updatePersonalInfo(final int tag, String avatar_url, String nickname, String birthday, int gender) {
        // The spinner is shown unconditionally here. All four profile keys are always put, even
        // when a value is null, because HashMap accepts null values, so a caller changing one
        // field must still pass the current values of the other three.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("avatar_url", avatar_url);
        map.put("nickname", nickname);
        map.put("birthday", birthday);
        map.put("gender", gender);
        // Unlike the paged list requests, this one uses the setApiHeader service and passes the
        // map through HttpRequestParams.getBody before sending.
        HostApp.setApiHeader(ApiMine.class)
                .updatePersonalInfo(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> model) {
                        // On success the server message is toasted before the data is forwarded.
                        // On failure there is no showData call, so the view learns of a failed
                        // update only from the toast.
                        baseView.showToast(model.getMessage());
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
                        baseView.showToast(message);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    //获取收货地址
    public void getAddressManageInfo(final int tag, int page, final boolean isShowLoading) {
        // isShowLoading decides whether the spinner appears, and the same flag guards every
        // hideLoading below, so a silent request never hides a spinner that another request
        // started.
        if (isShowLoading) {
            baseView.showLoading();
        }
        Map<String, Object> map = new HashMap<>();
        // The page number is sent as given under "page". Nothing here checks its range, so the
        // caller controls which page is asked for.
        map.put("page", page);
        // The raw map goes straight to getAddressManageInfo, without HttpRequestParams.getBody.
        HostApp.setApiBody(ApiMine.class)
                .getAddressManageInfo(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<AddressManageInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<AddressManageInfo>> model) {
                        baseView.showData(tag, model.getData());
                        if (isShowLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        baseView.showToast(message);
                        // On failure the toast comes first, then an empty list, so the list
                        // handler still gets a callback and sees an empty page.
                        baseView.showData(tag, new ArrayList<>());
                        if (isShowLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        baseView.showToast(message);
                        baseView.exitLogin(code);
                        if (isShowLoading) {
                            baseView.hideLoading();
                        }
                    }
                }));
    }

    //添加收货地址
    public void addAddressInfo(final int apiTag, boolean isAdd, AddressManageInfo info) {
        // One request covers both cases: isAdd true creates an address, and false edits the
        // address whose id is carried in info.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Only an edit puts "id", and the same addAddressInfo call is made either way, so the
        // presence of "id" is the only difference in the request. Example: isAdd=false with info
        // id 12 sends id=12 plus the eight address fields, while isAdd=true sends only the eight
        // fields.
        if (!isAdd) {
            map.put("id", info.getId());
        }
        map.put("name", info.getName());
        map.put("mobile", info.getMobile());
        map.put("province", info.getProvince());
        map.put("city", info.getCity());
        map.put("area", info.getArea());
        map.put("street", info.getStreet());
        map.put("detail", info.getDetail());
        // is_default is copied from info as it stands, so the caller decides whether this address
        // becomes the default.
        map.put("is_default", info.getIs_default());
        // The map is passed raw here, while the delete request below wraps its map with
        // HttpRequestParams.getBody.
        HostApp.setApiBody(ApiMine.class)
                .addAddressInfo(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> model) {
                        baseView.showToast(model.getMessage());
                        // Success forwards an empty string instead of server data, so the tag
                        // alone tells the view the save finished. Failure sends nothing to
                        // showData.
                        baseView.showData(apiTag, "");
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String message) {
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        baseView.showToast(message);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    //删除地址
    public void deleteAddressInfo(final int tag, int id) {
        // Deletes by a numeric id sent through HttpRequestParams.getBody. Success toasts the
        // server message and forwards the data, while failure only toasts.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HostApp.setApiBody(ApiMine.class)
                .deleteAddressInfo(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> model) {
                        baseView.showToast(model.getMessage());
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
                        baseView.showToast(message);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    //已使用记录
    public void getOrderMoxaRecordInfo(final int tag, int page) {
        // Fetches one page of used records. Failure sends an empty ArrayList under the tag, so the
        // handler always receives a List for this request.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        HostApp.setApiBody(ApiMine.class)
                .getOrderMoxaRecordInfo(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<OrderMoxaRecordInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<OrderMoxaRecordInfo>> model) {
                        // Success forwards the List of OrderMoxaRecordInfo unchanged, including an
                        // empty page.
                        baseView.showData(tag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String message) {
                        baseView.showToast(message);
                        baseView.showData(tag, new ArrayList<>());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        baseView.showToast(message);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    //购买记录
    public void getOrderMoxaSotreInfo(final int tag, int page) {
        // The parameters, item type and callbacks match the used-record request above, but the
        // endpoint is getOrderMoxaSotreInfo, so both screens can share one OrderMoxaRecordInfo
        // list handler.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        HostApp.setApiBody(ApiMine.class)
                .getOrderMoxaSotreInfo(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<OrderMoxaRecordInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<OrderMoxaRecordInfo>> model) {
                        baseView.showData(tag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String message) {
                        baseView.showToast(message);
                        baseView.showData(tag, new ArrayList<>());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        baseView.showToast(message);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    //VIP体验卡兑换记录
    public void getExchangeVipList(int apiTag, int page) {
        // apiTag is not declared final, but the anonymous callbacks can still read it because it
        // is never reassigned. Assigning to it anywhere in this method would stop the code from
        // compiling.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // The service method is getExchageVipLog, while this presenter method is named
        // getExchangeVipList. Search for both names when tracing the call.
        HostApp.setApiBody(ApiMine.class)
                .getExchageVipLog(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<ExchangeVipList>>() {
                    @Override
                    public void onSuccessful(BaseModel<ExchangeVipList> model) {
                        // The success payload is a single ExchangeVipList object, not a List.
                        baseView.showData(apiTag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String message) {
                        baseView.showToast(message);
                        // Failure sends null rather than an empty list because the payload is one
                        // object, so the view must null-check this tag.
                        baseView.showData(apiTag, null);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        // Session expiry here only toasts and hides the spinner. exitLogin is not
                        // called from this request.
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }
                }));
    }

    //兑换ＶＩＰ体验卡
    public void exchageVip(final int tag, String code) {
        // Redeems one code. The single "code" value goes through HttpRequestParams.getBody on a
        // setApiHeader service, the same pairing updatePersonalInfo uses.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        HostApp.setApiHeader(ApiMine.class)
                .exchangeVip(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> model) {
                        // The server message is toasted before the data is forwarded. Failure
                        // below only toasts and makes no showData call.
                        baseView.showToast(model.getMessage());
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
                        baseView.showToast(message);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    //获取个人地址列表
    public void getUserAddressList(final int tag, int page, boolean needLoading) {
        // needLoading only decides whether the spinner is shown before the request.
        if (needLoading) {
            baseView.showLoading();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // This uses the same AddressManageInfo item type as getAddressManageInfo, but a different
        // endpoint, getUserAddressList.
        HostApp.setApiBody(ApiMine.class)
                .getUserAddressList(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<AddressManageInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<AddressManageInfo>> model) {
                        baseView.showData(tag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String message) {
                        baseView.showToast(message);
                        // Failure sends an empty ArrayList after the toast, so the handler for
                        // this tag always gets a List.
                        baseView.showData(tag, new ArrayList<>());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        baseView.showToast(message);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    //修改个人地址
    public void updateUserAddress(final int apiTag, boolean isAdd, AddressManageInfo info) {
        // One map is built for both add and edit. The endpoint is then chosen: addUserAddress when
        // isAdd is true, updateUserAddress otherwise.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        // id is added only for an edit, so an add request never carries an id from info. Example:
        // editing address 7 sends id=7 plus the eight shared fields to updateUserAddress.
        if (!isAdd) {
            map.put("id", info.getId());
        }
        map.put("name", info.getName());
        map.put("mobile", info.getMobile());
        map.put("province", info.getProvince());
        map.put("city", info.getCity());
        map.put("area", info.getArea());
        map.put("street", info.getStreet());
        map.put("detail", info.getDetail());
        map.put("is_default", info.getIs_default());

        // Both branches wrap the same map with HttpRequestParams.getBody and handle their
        // callbacks identically. Success toasts the server message and sends an empty string under
        // apiTag.
        if (isAdd) {
            HostApp.setApiBody(ApiMine.class)
                    .addUserAddress(HttpRequestParams.getBody(map))
                    .subscribeOn(Schedulers.io())
                    .compose(RxSchedulers.io_main())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<String>>() {
                        @Override
                        public void onSuccessful(BaseModel<String> model) {
                            baseView.showToast(model.getMessage());
                            baseView.showData(apiTag, "");
                            baseView.hideLoading();
                        }

                        @Override
                        public void onFailed(String message) {
                            // Add failure only toasts, with no showData call, so the view stays on
                            // its form.
                            baseView.showToast(message);
                            baseView.hideLoading();
                        }

                        @Override
                        public void onReLogin(int code, String message) {
                            baseView.showToast(message);
                            baseView.exitLogin(code);
                            baseView.hideLoading();
                        }
                    }));
        } else {
            // This is the edit branch. It is reached only when isAdd is false, and that is the
            // only case in which the map holds "id".
            HostApp.setApiBody(ApiMine.class)
                    .updateUserAddress(HttpRequestParams.getBody(map))
                    .subscribeOn(Schedulers.io())
                    .compose(RxSchedulers.io_main())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<String>>() {
                        @Override
                        public void onSuccessful(BaseModel<String> model) {
                            baseView.showToast(model.getMessage());
                            baseView.showData(apiTag, "");
                            baseView.hideLoading();
                        }

                        @Override
                        public void onFailed(String message) {
                            baseView.showToast(message);
                            baseView.hideLoading();
                        }

                        @Override
                        public void onReLogin(int code, String message) {
                            baseView.showToast(message);
                            baseView.exitLogin(code);
                            baseView.hideLoading();
                        }
                    }));
        }
    }

    //删除地址管理
    public void deleteUserAddress(final int tag, int id) {
        // Counterpart of deleteAddressInfo for the user-address endpoints. It sends the same
        // id-only body through getBody and handles callbacks the same way.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HostApp.setApiBody(ApiMine.class)
                .deleteUserAddress(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> model) {
                        baseView.showToast(model.getMessage());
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
                        baseView.showToast(message);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    //获取邀请记录列表
    public void getInviteLogs(final int apiTag, int page) {
        // Fetches one page of invite records as a List of InviteLogInfo. Failure sends an empty
        // list under apiTag.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        HostApp.setApiBody(ApiMine.class)
                .getInviteLogs(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<InviteLogInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<InviteLogInfo>> model) {
                        baseView.showData(apiTag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String message) {
                        baseView.showToast(message);
                        baseView.showData(apiTag, new ArrayList<>());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        // Session expiry toasts and hides the spinner only. exitLogin is not
                        // called from this request.
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }
                }));
    }

    /*--------------------------------------------------*/
    /*---------------------消息推送开关---------------------*/
    /*--------------------------------------------------*/
    public void getPushSwitch(final int apiTag) {
        // Reads the push-switch setting. No parameters are needed, but getAndroidPushSwitch takes
        // a map argument, so an empty map is passed.
        baseView.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        HostApp.setApiBody(ApiMine.class)
                .getAndroidPushSwitch(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<ConfigInfo>>() {

                    @Override
                    public void onSuccessful(BaseModel<ConfigInfo> model) {
                        // Success forwards a single ConfigInfo object under apiTag.
                        baseView.showData(apiTag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String message) {
                        baseView.showToast(message);
                        // Failure sends null because the payload is one ConfigInfo, so the handler
                        // for this tag must null-check.
                        baseView.showData(apiTag, null);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }
                }));
    }

    //获取分享信息
    public void getInviteShare(final int apiTag) {
        // Fetches the invite-share payload with an empty parameter map.
        baseView.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        HostApp.setApiBody(ApiMine.class)
                .getInviteShare(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<InviteShare>>() {

                    @Override
                    public void onSuccessful(BaseModel<InviteShare> model) {
                        baseView.showData(apiTag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String message) {
                        // Failure only toasts and hides the spinner. The view gets no showData
                        // call for this tag.
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }
                }));
    }

    //获取购买页面的会员优势图
    public void getVipPic(final int apiTag) {
        // Loads a List of picture strings, again with an empty parameter map.
        baseView.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        HostApp.setApiBody(ApiMine.class)
                .getVipPic(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<String>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<String>> model) {
                        baseView.showData(apiTag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String message) {
                        // Failure sends null before the toast. That is null rather than an empty
                        // list, so the handler must null-check even though success carries a List.
                        baseView.showData(apiTag, null);
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }
                }));
    }

    //获取舌诊关联用户列表
    public void getTongueUserList(final int apiTag, Boolean needLoading, int page) {
        // needLoading is a boxed Boolean, and the if statement unboxes it, so passing null throws
        // a NullPointerException before any request starts.
        if (needLoading){
            baseView.showLoading();
        }
        HashMap<String, Object> map = new HashMap<>();
        // Only the page is sent. The user list is paged the same way as the other list requests
        // here.
        map.put("page", page);
        HostApp.setApiBody(ApiMine.class)
                .getTongueUserList(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<TongueUserInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<TongueUserInfo>> model) {
                        baseView.showData(apiTag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String message) {
                        // Failure toasts and hides the spinner. No showData call reaches the view
                        // for this tag.
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }
                }));
    }

    //获取舌诊问题列表
    public void getTongueQuestion(final int apiTag, Boolean needLoading) {
        // Fetches the question list with no parameters. needLoading follows the same boxed-Boolean
        // rule as getTongueUserList, and failure only toasts.
        if (needLoading){
            baseView.showLoading();
        }
        HashMap<String, Object> map = new HashMap<>();
        HostApp.setApiBody(ApiMine.class)
                .getTongueQuestion(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<TongueQuestion>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<TongueQuestion>> model) {
                        // Success forwards a List of TongueQuestion.
                        baseView.showData(apiTag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String message) {
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }
                }));
    }

    //获取舌诊疾病列表
    public void getDiseaseIndex(final int apiTag, Boolean needLoading) {
        // Fetches the disease list. It has the same shape as the question list but returns
        // TongueDisease items, and needLoading must not be null.
        if (needLoading){
            baseView.showLoading();
        }
        HashMap<String, Object> map = new HashMap<>();
        HostApp.setApiBody(ApiMine.class)
                .getDiseaseIndex(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<TongueDisease>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<TongueDisease>> model) {
                        baseView.showData(apiTag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String message) {
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }
                }));
    }

    //提交舌诊数据
    public void getTonguePre(final int apiTag, final Boolean autoShowMsg, TongueSubmitData data) {
        // This method never shows the spinner itself, yet the success, expiry and autoShowMsg
        // failure paths all call hideLoading.
        Map<String, Object> map = new HashMap<>();
        // The four image URLs and the user id are put as plain values. HashMap keeps each key even
        // when its value is null.
        map.put("imageUrl", data.getImageUrl());
        map.put("backImageUrl", data.getBackImageUrl());
        map.put("faceImageUrl", data.getFaceImageUrl());
        map.put("handImageUrl", data.getHandImageUrl());
        map.put("userInfoId", data.getUserInfoId());
        // Each of the three nested collections is turned into JSON text by its own Gson instance,
        // so the body carries them as string fields rather than nested objects. Example: a
        // two-entry question list becomes a single JSON array string under "aitongueQuestion", and
        // a null collection becomes the text "null".
        map.put("aitongueQuestion", new Gson().toJson(data.getAitongueQuestion()));
        map.put("health_disease", new Gson().toJson(data.getHealth_disease()));
        map.put("diseases", new Gson().toJson(data.getDiseases()));
        // The finished map goes through HttpRequestParams.getBody to the getTonguePre endpoint on
        // the setApiBody service.
        HostApp.setApiBody(ApiMine.class)
                .getTonguePre(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> model) {
                        // Success forwards the string payload under apiTag, with no toast.
                        baseView.showData(apiTag, model.getData());
                        baseView.hideLoading();

                    }

                    @Override
                    public void onFailed(String message) {
                        // autoShowMsg is a boxed Boolean unboxed here, so it must not be null.
                        // When it is true, the failure is toasted and the spinner hidden. When it
                        // is false, the message is handed to the view as data under apiTag + 1 and
                        // hideLoading is not called on this path.
                        if (autoShowMsg) {
                            baseView.showToast(message);
                            baseView.hideLoading();

                        } else {
                            // Example: with apiTag 20, success arrives on tag 20 and a silent
                            // failure message on tag 21. The view must therefore not use apiTag +
                            // 1 for any other request.
                            baseView.showData(apiTag + 1, message);
                        }
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        baseView.showToast(message);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    //舌诊添加和修改
    public void updataTongueUser(final int apiTag, boolean isAdd, TongueUserInfo info) {
        // Follows the same add-or-edit pattern as updateUserAddress, but for a person record with
        // eight profile fields: name, age, sex, height, weight, phone, address and occupation.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Example: editing record 3 sends id=3 plus the eight fields to updataTongueUser, while
        // adding sends only the eight fields to addTongueUser.
        if (!isAdd) {//编辑
            map.put("id", info.getId());
        }
        map.put("name", info.getName());
        map.put("age", info.getAge());
        map.put("sex", info.getSex());
        map.put("height", info.getHeight());
        map.put("weight", info.getWeight());
        map.put("phone", info.getPhone());
        map.put("address", info.getAddress());
        map.put("occupation", info.getOccupation());
        // isAdd picks the endpoint after the map is complete. Both branches wrap the map with
        // getBody and, on success, toast and send an empty string.
        if (isAdd) {
            HostApp.setApiBody(ApiMine.class)
                    .addTongueUser(HttpRequestParams.getBody(map))
                    .subscribeOn(Schedulers.io())
                    .compose(RxSchedulers.io_main())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<String>>() {
                        @Override
                        public void onSuccessful(BaseModel<String> model) {
                            baseView.showToast(model.getMessage());
                            baseView.showData(apiTag, "");
                            baseView.hideLoading();
                        }

                        @Override
                        public void onFailed(String message) {
                            baseView.showToast(message);
                            baseView.hideLoading();
                        }

                        @Override
                        public void onReLogin(int code, String message) {
                            baseView.showToast(message);
                            baseView.exitLogin(code);
                            baseView.hideLoading();
                        }
                    }));
        } else {
            // This is the edit branch, the only one whose map contains "id".
            HostApp.setApiBody(ApiMine.class)
                    .updataTongueUser(HttpRequestParams.getBody(map))
                    .subscribeOn(Schedulers.io())
                    .compose(RxSchedulers.io_main())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<String>>() {
                        @Override
                        public void onSuccessful(BaseModel<String> model) {
                            baseView.showToast(model.getMessage());
                            baseView.showData(apiTag, "");
                            baseView.hideLoading();
                        }

                        @Override
                        public void onFailed(String message) {
                            baseView.showToast(message);
                            baseView.hideLoading();
                        }

                        @Override
                        public void onReLogin(int code, String message) {
                            baseView.showToast(message);
                            baseView.exitLogin(code);
                            baseView.hideLoading();
                        }
                    }));
        }
    }

    //获取舌诊日志列表
    public void getTongueLog(final int apiTag, int page, int userId) {
        // Fetches one page of log entries, optionally for a single user.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // A userId of 0 means no filter, and the "user_id" key is left out entirely rather than
        // sent as 0. Example: userId 0 on page 1 sends {page=1}, while userId 42 on page 1 sends
        // {page=1, user_id=42}.
        if (userId != 0) {
            map.put("user_id", userId);
        }
        HostApp.setApiBody(ApiMine.class)
                .getTongueLog(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<TongueLog>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<TongueLog>> model) {
                        baseView.showData(apiTag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String message) {
                        baseView.showToast(message);
                        // Failure sends an empty ArrayList after the toast, so the log list
                        // handler always gets a List.
                        baseView.showData(apiTag, new ArrayList<>());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        // Session expiry toasts and hides the spinner without calling exitLogin.
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }
                }));
    }

    //舌诊删除功能
    public void tongueDel(final int apiTag, String id) {
        // Deletes one log entry. The id here is a String, unlike the int ids of the address
        // deletes, and the raw map is passed without HttpRequestParams.getBody.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HostApp.setApiBody(ApiMine.class)
                .tongueDel(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> model) {
                        baseView.showData(apiTag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String message) {
                        baseView.showToast(message);
                        // Failure sends null after the toast, so the view gets a showData call for
                        // this tag on both outcomes, with null on failure.
                        baseView.showData(apiTag, null);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }
                }));
    }

    //获取舌诊结果
    public void getTongueResult(final int apiTag, String outId, final Boolean showToast) {
        // showToast is a boxed Boolean unboxed here and again in onFailed, so it must not be null.
        // When it is false, the spinner is not shown and a failure is not toasted.
        if (showToast) {
            baseView.showLoading();
        }
        Map<String, Object> map = new HashMap<>();
        // The lookup key goes through getBody under "outId".
        map.put("outId", outId);
        HostApp.setApiBody(ApiMine.class)
                .getTongueResult(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<TongueResult>>() {
                    @Override
                    public void onSuccessful(BaseModel<TongueResult> model) {
                        // Success forwards a single TongueResult object under apiTag.
                        baseView.showData(apiTag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String message) {
                        if (showToast) {
                            baseView.showToast(message);
                        }
                        // Failure always sends null, whether or not it was toasted, so a silent
                        // caller still learns the lookup failed.
                        baseView.showData(apiTag, null);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }
                }));
    }

    //获取舌诊体质调理
    public void getTongueRecuperate(final int apiTag, String physique) {
        // Looks up conditioning advice for one value, sent under "physique" through getBody.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("physique", physique);
        HostApp.setApiBody(ApiMine.class)
                .getTongueRecuperate(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<TongueRecuperate>>() {
                    @Override
                    public void onSuccessful(BaseModel<TongueRecuperate> model) {
                        baseView.showData(apiTag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String message) {
                        baseView.showToast(message);
                        // Failure sends an empty ArrayList although success carries a single
                        // TongueRecuperate, so the handler for this tag must check the type of
                        // what it receives, not only whether it is null.
                        baseView.showData(apiTag, new ArrayList<>());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }
                }));
    }

    //获取我的订单数量
    public void getMineOrdernum(final int tag) {
        // Runs silently: no spinner and no toast on any outcome, using the setDaoBenApiBody
        // service with no parameters.
        HostApp.setDaoBenApiBody(ApiMine.class)
                .getMineOrdernum()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<OrderNumModel>>() {
                    @Override
                    public void onSuccessful(BaseModel<OrderNumModel> model) {
                        baseView.showData(tag, model.getData());
                    }

                    @Override
                    public void onFailed(String message) {
                        // Failure sends null under the tag, with no toast.
                        baseView.showData(tag, null);
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        // Session expiry calls only exitLogin, without showing the server message.
                        baseView.exitLogin(code);
                    }
                }));
    }

    //获取兑换记录
    public void getCode(final int tag, String status, int page) {
        // Fetches one page of redemption records filtered by a status string. Both values go
        // through getBody on the setDaoBenApiBody service.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("page", page);
        HostApp.setDaoBenApiBody(ApiMine.class)
                .getCode(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<ConverRecordList>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<ConverRecordList>> model) {
                        baseView.showData(tag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String message) {
                        // Failure sends an empty list before the toast, so the list handler always
                        // gets a List for this tag.
                        baseView.showData(tag, new ArrayList<>());
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        // On expiry, exitLogin runs before the spinner is hidden and the message
                        // toasted, the reverse of the toast-first order used by the other methods
                        // that both toast and call exitLogin.
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                        baseView.showToast(message);
                    }
                }));
    }

    //获取奖金明细
    public void getJiangJin(final int tag, int page, String type) {
        // Fetches one page of bonus details. Only page and type vary from call to call.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // "status" is always sent as the string "0", so every call asks for the same status
        // whatever type is given.
        map.put("status", "0");
        map.put("type", type);
        HostApp.setApiBody(ApiMine.class)
                .getJiangJin(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<JiangJin>>() {
                    @Override
                    public void onSuccessful(BaseModel<JiangJin> model) {
                        baseView.showData(tag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String message) {
                        // Failure sends null because the payload is a single JiangJin object.
                        baseView.showData(tag, null);
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        baseView.showToast(message);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    //我的权益
    public void getBenefits(final int tag, boolean needLoading) {
        // needLoading is read by the callbacks below without being declared final, which compiles
        // because it is never reassigned. Every hideLoading here is guarded by the same flag.
        if (needLoading){
            baseView.showLoading();
        }
        // This call takes no parameters and uses the setDaoBenApiBody service.
        HostApp.setDaoBenApiBody(ApiMine.class)
                .getBenefits()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<BenefitsData>>() {
                    @Override
                    public void onSuccessful(BaseModel<BenefitsData> model) {
                        baseView.showData(tag, model.getData());
                        if (needLoading){
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        // Failure is silent apart from showData(null). No toast is shown for this
                        // request.
                        baseView.showData(tag, null);
                        if (needLoading){
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        // Session expiry calls exitLogin with no toast, then hides the spinner
                        // only if it was shown.
                        baseView.exitLogin(code);
                        if (needLoading){
                            baseView.hideLoading();
                        }
                    }
                }));
    }

    //邀请返现记录
    public void getInvitedRecord(final int tag, boolean needLoading, int page) {
        if (needLoading){
            baseView.showLoading();
        }
        // An android.util.ArrayMap holds the single page entry and is passed straight to
        // getInvitedRecord as a Map.
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        HostApp.setDaoBenApiBody(ApiMine.class)
                .getInvitedRecord(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<InvitedRecord>>() {
                    @Override
                    public void onSuccessful(BaseModel<InvitedRecord> model) {
                        // Success forwards a single InvitedRecord object. Failure below sends null
                        // and then toasts.
                        baseView.showData(tag, model.getData());
                        if (needLoading){
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        baseView.showData(tag, null);
                        baseView.showToast(message);
                        if (needLoading){
                            baseView.hideLoading();
                        }
                    }

                    // Session expiry hides the guarded spinner and toasts. exitLogin is not called
                    // here.
                    @Override
                    public void onReLogin(int code, String message) {
                        if (needLoading){
                            baseView.hideLoading();
                        }
                        baseView.showToast(message);
                    }
                }));
    }

    //领取
    public void lingQu(final int tag, String give_num, String id) {
        // Claims an item. give_num and id are both strings put into an ArrayMap and passed raw.
        // Success forwards the server's string and failure forwards null.
        baseView.showLoading();
        Map<String, Object> map = new ArrayMap<>();
        map.put("give_num", give_num);
        map.put("id", id);
        HostApp.setDaoBenApiBody(ApiMine.class)
                .lingQu(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> model) {
                        baseView.showData(tag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String message) {
                        baseView.showData(tag, null);
                        baseView.showToast(message);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        // Session expiry hides the spinner and toasts, without exitLogin.
                        baseView.hideLoading();
                        baseView.showToast(message);
                    }
                }));
    }

    //优惠券列表
    public void youhuiquan(final int tag, boolean needLoading, int page, String status, String goods_id) {
        if (needLoading){
            baseView.showLoading();
        }
        // Three filters share one request: status, page and goods_id. goods_id is put even when
        // null, since ArrayMap allows null values.
        Map<String, Object> map = new ArrayMap<>();
        map.put("status", status);
        map.put("page", page);
        map.put("goods_id", goods_id);
        HostApp.setDaoBenApiBody(ApiMine.class)
                .getVouchers(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<VouchersBean>>() {
                    @Override
                    public void onSuccessful(BaseModel<VouchersBean> model) {
                        // Success forwards a single VouchersBean object under the tag.
                        baseView.showData(tag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String message) {
                        // Failure sends null before the toast, so the handler must null-check this
                        // tag.
                        baseView.showData(tag, null);
                        baseView.showToast(message);
                        if (needLoading){
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        baseView.hideLoading();
                        baseView.showToast(message);
                    }
                }));
    }

    //获取记录列表
    public void getRecord(final int tag, boolean needLoading, int page) {
        // Fetches one page of records on the setDaoBenApiBody service. needLoading guards both the
        // show and every hide, and failure sends null.
        if (needLoading){
            baseView.showLoading();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        HostApp.setDaoBenApiBody(ApiMine.class)
                .getRecord(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<GetRecordBean>>() {
                    @Override
                    public void onSuccessful(BaseModel<GetRecordBean> model) {
                        // Success forwards a single GetRecordBean object, not a List.
                        baseView.showData(tag, model.getData());
                        if (needLoading){
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        baseView.showData(tag, null);
                        baseView.showToast(message);
                        if (needLoading){
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        if (needLoading){
                            baseView.hideLoading();
                        }
                        // Session expiry toasts without exitLogin, after the guarded hide.
                        baseView.showToast(message);
                    }
                }));
    }

    //获取礼品列表
    public void getGiftList(final int tag, boolean needLoading, int page) {
        // Follows the same shape as getRecord, but for the gift list: one page key, a guarded
        // spinner, null on failure, and an expiry path that toasts without exitLogin.
        if (needLoading){
            baseView.showLoading();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        HostApp.setDaoBenApiBody(ApiMine.class)
                .getGiftList(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<GiftListBean>>() {
                    @Override
                    public void onSuccessful(BaseModel<GiftListBean> model) {
                        // Success forwards a single GiftListBean object under the tag.
                        baseView.showData(tag, model.getData());
                        if (needLoading){
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        baseView.showData(tag, null);
                        baseView.showToast(message);
                        if (needLoading){
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String message) {
                        if (needLoading){
                            baseView.hideLoading();
                        }
                        baseView.showToast(message);
                    }
                }));
    }

}
