package com.welrevan.hljk.msg.presenter;

import com.fendelio.common.base.BaseModel;
import com.fendelio.common.base.BaseView;
import com.fendelio.common.http.OnHttpCallBack;
import com.fendelio.common.http.RxSchedulers;
import com.fendelio.common.http.Subscriber;
import com.welrevan.hljk.host.HostApp;
import com.welrevan.hljk.msg.api.ApiMsg;
import com.welrevan.hljk.msg.entity.HealthMsgInfo;
import com.welrevan.hljk.msg.entity.MsgGeneralList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息管理
 */

public class PresenterMsg {
    /**
     * Each result reaches the view through showData with the caller's tag, so one view can tell
     * several requests apart.
     */
    BaseView baseView;

    public PresenterMsg(BaseView baseView) {
        this.baseView = baseView;
    }

    /**
     * 获取消息信息
     */
    public void getMsgGeneralInfo(int tag, int pageNo, String type) {
        // Every callback of this request hides the loading indicator again, so any new branch has
        // to hide it as well.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNo);
        map.put("type", type);
        HostApp.setApiHeader(ApiMsg.class).getMsgGeneralInfo(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<MsgGeneralList>>() {
                    @Override
                    public void onSuccessful(BaseModel<MsgGeneralList> model) {
                        baseView.showData(tag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.hideLoading();
                        baseView.showToast(msg);
                    }

                    @Override
                    public void onReLogin(int code,String msg) {
                        baseView.hideLoading();
                        baseView.showToast(msg);
                    }
                }));
    }

    /**
     * 消息已读
     */
    public void getMsgReadInfo(int tag, String checkIds) {
        Map<String, Object> map = new HashMap<>();
        // The ids string is sent under the "type" query key. No loading indicator is shown, and
        // only the re-login callback reports anything to the user.
        map.put("type", checkIds);
        HostApp.setApiHeader(ApiMsg.class).getMsgReadInfo(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> model) {

                    }

                    @Override
                    public void onFailed(String msg) {

                    }

                    @Override
                    public void onReLogin(int code,String msg) {
                        baseView.showToast(msg);
                    }
                }));
    }

    /**
     * 健康消息
     */
    public void getMsgHealthInfo(int tag, int pageNo, boolean showLoading) {
        // With showLoading false, this request neither shows nor hides the indicator, so the
        // caller handles progress itself.
        if (showLoading) {
            baseView.showLoading();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNo);
        // The page size is fixed at 20 entries per request.
        map.put("limit", 20);
        HostApp.setApiBody(ApiMsg.class).getMsgHealthInfo(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<HealthMsgInfo>>() {
                    @Override
                    public void onSuccessful(BaseModel<HealthMsgInfo> model) {
                        baseView.showData(tag, model.getData());
                        if (showLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        // On failure the view still receives an empty HealthMsgInfo for this tag.
                        // On re-login it receives nothing.
                        baseView.showData(tag, new HealthMsgInfo());
                        if (showLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code,String msg) {
                        baseView.showToast(msg);
                        if (showLoading) {
                            baseView.hideLoading();
                        }
                    }
                }));
    }

    /**
     * 设置健康消息 - 已读
     */
    public void makeMsgHealthRead(int tag, int healthId) {
        // Uses setApiBody, the same as the health list call, while the reminder calls use
        // setApiHeader.
        baseView.showLoading();
        HostApp.setApiBody(ApiMsg.class).msgHealthRead(healthId)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> model) {
                        baseView.showData(tag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        baseView.showToast(msg);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code,String msg) {
                        baseView.showToast(msg);
                        baseView.hideLoading();
                    }
                }));
    }

}
