/*
 * Sends wallet requests through the ApiMine service obtained from HostApp and passes each response
 * to a single BaseView. Methods with parameters put them in a map and wrap it with
 * HttpRequestParams.getBody, except the card-number lookup, which passes the raw map. Each call
 * runs on the io scheduler and is observed on the Android main thread. Results come back through
 * an OnHttpCallBack wrapped in a Subscriber: success hands the body data to showData with the
 * caller's tag, failure toasts the error and usually hands over an empty fallback, and a re-login
 * response toasts the message and calls exitLogin with its code. Methods that call showLoading
 * first also call hideLoading in all three callbacks.
 */
package com.welrevan.hljk.mine.presenter;

import com.fendelio.common.base.BaseModel;
import com.fendelio.common.base.BaseView;
import com.fendelio.common.http.OnHttpCallBack;
import com.fendelio.common.http.RxSchedulers;
import com.fendelio.common.http.Subscriber;
import com.welrevan.hljk.host.HostApp;
import com.welrevan.hljk.http.HttpRequestParams;
import com.welrevan.hljk.mine.api.ApiMine;
import com.welrevan.hljk.mine.entity.WalletBankInfo;
import com.welrevan.hljk.mine.entity.WalletCardInfo;
import com.welrevan.hljk.mine.entity.WalletInfo;
import com.welrevan.hljk.mine.entity.WalletRecordInfo;
import com.welrevan.hljk.mine.entity.WalletServiceRecordData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no per-request state, so overlapping calls are told apart only by the tag each one passes
 * through unchanged to showData.
 */
public class PresenterWallet {

    /**
     * The one view that receives every result, toast, loading change and exitLogin call. It is set
     * in the constructor and never reassigned in this class.
     */
    private BaseView baseView;

    /**
     * The view must be non-null, because every callback below dereferences it without a check.
     */
    public PresenterWallet(BaseView baseView) {
        this.baseView = baseView;
    }

    /**
     * 获取介绍佣金钱包信息
     */
    public void getWalletInfo(final int tag) {
        // Fetches one WalletInfo with no request parameters. Schedulers.io() runs the request off
        // the main thread, and AndroidSchedulers.mainThread() delivers the callbacks on the UI
        // thread, where they may touch the view. This call shows no loading indicator.
        HostApp.setApiBody(ApiMine.class)
                .getWalletInfo()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<WalletInfo>>() {
                    @Override
                    public void onSuccessful(BaseModel<WalletInfo> body) {
                        // The payload is forwarded as returned. body.getData() is not null-checked
                        // here, so the view decides how to handle an absent value.
                        baseView.showData(tag, body.getData());
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        // On failure a newly constructed WalletInfo is sent instead of nothing, so
                        // the view still receives an object of the expected type for this tag and
                        // can render its default values.
                        baseView.showData(tag, new WalletInfo());
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.showToast(msg);
                        // The re-login path never calls showData. The view gets only the toast and
                        // exitLogin with the server's code.
                        baseView.exitLogin(code);
                    }
                }));
    }

    /**
     * 获取佣金钱包信息
     */
    public void getTeamWalletInfo(final int tag) {
        // Same flow as getWalletInfo, but against the team endpoint. Both deliver WalletInfo, so
        // the view can tell the two balances apart only by the tag passed in.
        HostApp.setApiBody(ApiMine.class)
                .getTeamWalletInfo()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<WalletInfo>>() {
                    @Override
                    public void onSuccessful(BaseModel<WalletInfo> body) {
                        baseView.showData(tag, body.getData());
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.showData(tag, new WalletInfo());
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.showToast(msg);
                        baseView.exitLogin(code);
                    }
                }));
    }

    /**
     * 获取服务钱包信息
     */
    public void getServiceWalletInfo(final int tag) {
        // Service wallet balance query with the same contract as getWalletInfo: WalletInfo on
        // success, an empty WalletInfo plus a toast on failure, and no loading indicator.
        HostApp.setApiBody(ApiMine.class)
                .getServiceWalletInfo()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<WalletInfo>>() {
                    @Override
                    public void onSuccessful(BaseModel<WalletInfo> body) {
                        baseView.showData(tag, body.getData());
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.showData(tag, new WalletInfo());
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.showToast(msg);
                        baseView.exitLogin(code);
                    }
                }));
    }

    /**
     * 查获取介绍佣金钱包收入记录
     */
    public void getWalletIncomeRecordInfo(final int tag, int page) {
        // Loading is shown before the request, and each of the three callbacks below hides it, so
        // the indicator is cleared whatever the outcome.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The page number is passed through unchecked. This presenter holds no paging state, so
        // the caller tracks which page to ask for next.
        map.put("page", page);
        HostApp.setApiBody(ApiMine.class)
                .getWalletIncomeRecordInfo(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<WalletRecordInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<WalletRecordInfo>> body) {
                        baseView.showData(tag, body.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        // On failure an empty list is delivered, so the view receives a List for
                        // this tag whether or not the request succeeded.
                        baseView.showData(tag, new ArrayList<>());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.showToast(msg);
                        baseView.exitLogin(code);
                        // hideLoading runs after exitLogin, so the indicator is cleared on the
                        // re-login path as well.
                        baseView.hideLoading();
                    }
                }));
    }

    /**
     * 获取团队佣金钱包收入记录
     */
    public void getTeamWalletIncomeRecordInfo(final int tag, int page) {
        // Team income records use the same page-only request, the same List<WalletRecordInfo>
        // result and the same empty-list failure fallback as getWalletIncomeRecordInfo.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        HostApp.setApiBody(ApiMine.class)
                .getTeamWalletIncomeRecordInfo(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<WalletRecordInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<WalletRecordInfo>> body) {
                        baseView.showData(tag, body.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.showData(tag, new ArrayList<>());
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
     * 介绍佣金钱包提现记录
     */
    public void getWalletExtractRecordInfo(final int tag, int page) {
        // Withdrawal records for the introduction wallet. The request and response shapes match
        // the income record methods; only the endpoint differs.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        HostApp.setApiBody(ApiMine.class)
                .getWalletExtractRecordInfo(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<WalletRecordInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<WalletRecordInfo>> body) {
                        baseView.showData(tag, body.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.showData(tag, new ArrayList<>());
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
     * 团队佣金钱包提现记录
     */
    public void getTeamWalletExtractRecordInfo(final int tag, int page) {
        // Team withdrawal records. Same page parameter, same List<WalletRecordInfo> result, and
        // loading is paired with hideLoading in every callback.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        HostApp.setApiBody(ApiMine.class)
                .getTeamWalletExtractRecordInfo(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<WalletRecordInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<WalletRecordInfo>> body) {
                        baseView.showData(tag, body.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.showData(tag, new ArrayList<>());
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
     * 介绍佣金钱包提现接口
     */
    public void getWalletExtractInfo(final int tag, String money, int bankId) {
        // Submits a withdrawal. money is kept as the String the caller gave, so no numeric parsing
        // or rounding happens here, and bank_id is sent as the int passed in.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("bank_id", bankId);
        map.put("money", money);

        HostApp.setApiBody(ApiMine.class)
                .getWalletExtractInfo(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> body) {
                        // On success the server's message is toasted first. The String payload is
                        // then passed to the view under the tag.
                        baseView.showToast(body.getMessage());
                        baseView.showData(tag, body.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        // Failure sends no showData for this request, unlike the queries above.
                        // The view learns of the failure only through the toast, so code waiting
                        // on showData for this tag will not receive it.
                        baseView.showToast(error);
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
     * 团队佣金钱包提现接口
     */
    public void getTeamWalletExtractInfo(final int tag, String money, int bankId) {
        // Team withdrawal with the same bank_id and money fields and the same callbacks as
        // getWalletExtractInfo: a message toast plus a String payload on success, and only a toast
        // on failure.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("bank_id", bankId);
        map.put("money", money);

        HostApp.setApiBody(ApiMine.class)
                .getTeamWalletExtractInfo(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> body) {
                        baseView.showToast(body.getMessage());
                        baseView.showData(tag, body.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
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
     * 获取提现银行
     */
    public void getWalletBankInfo(final int tag) {
        // Fetches the list of banks for withdrawal. The request is built from an empty parameter
        // map, still passed through HttpRequestParams.getBody like the other body requests.
        baseView.showLoading();
        HashMap<String, Object> map = new HashMap<>();

        HostApp.setApiBody(ApiMine.class)
                .getWalletBankInfo(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<WalletBankInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<WalletBankInfo>> body) {
                        baseView.showData(tag, body.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        // On failure an empty List is delivered, so the view receives the same
                        // type for this tag on either outcome.
                        baseView.showData(tag, new ArrayList<>());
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
     * 查询用户银行卡
     */
    public void getWalletCardInfo(final int tag, int page) {
        // Lists the user's saved cards one page at a time. The page is sent unchecked, and failure
        // yields an empty list as in the record queries.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);

        HostApp.setApiBody(ApiMine.class)
                .getWalletCardInfo(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<WalletCardInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<WalletCardInfo>> body) {
                        baseView.showData(tag, body.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.showData(tag, new ArrayList<>());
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
     * 银行卡获取银行信息
     */
    public void getWalletCardBankInfo(final int tag, String cardNum) {
        // Looks up bank details for a card number. No loading indicator is shown, and the map goes
        // to the API directly rather than through HttpRequestParams.getBody.
        Map<String, Object> map = new HashMap<>();
        map.put("card_num", cardNum);

        HostApp.setApiBody(ApiMine.class)
                .getWalletCardBankInfo(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<WalletBankInfo>>() {
                    @Override
                    public void onSuccessful(BaseModel<WalletBankInfo> body) {
                        // Success passes a single WalletBankInfo, not a list, so this tag carries
                        // a different type from the one used by getWalletBankInfo.
                        baseView.showData(tag, body.getData());
                    }

                    // Failure is ignored: no toast and no showData call, so the view keeps
                    // whatever bank details it already shows.
                    @Override
                    public void onFailed(String error) {
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.showToast(msg);
                        baseView.exitLogin(code);
                    }
                }));
    }

    /**
     * 添加银行卡
     */
    public void addWalletCardInfo(final int tag, WalletCardInfo walletCardInfo) {
        // Adds a card. The six base fields are always sent; identity fields are added only when
        // is_open equals 1.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("bank_name", walletCardInfo.getBank_name());
        map.put("bank_deposit", walletCardInfo.getBank_deposit());
        map.put("card_num", walletCardInfo.getCard_num());
        map.put("card_name", walletCardInfo.getCard_name());
        // The card's phone number is read from getCardMobile and sent under the key mobile.
        map.put("mobile", walletCardInfo.getCardMobile());
        map.put("is_open", walletCardInfo.getIs_open());

        // Example: is_open 0 sends only bank_name, bank_deposit, card_num, card_name, mobile and
        // is_open. is_open 1 also adds id_card, id_card_long_term and the validity dates.
        if (walletCardInfo.getIs_open() == 1) {
            map.put("id_card", walletCardInfo.getId_card());
            map.put("id_card_long_term", walletCardInfo.getId_card_long_term());
            // When id_card_long_term equals 1, only the start date id_card_efficient_at is sent.
            // Any other value sends both the start date and id_card_ended_at.
            if (walletCardInfo.getId_card_long_term() == 1) {
                map.put("id_card_efficient_at", walletCardInfo.getId_card_efficient_at());
            } else {
                map.put("id_card_efficient_at", walletCardInfo.getId_card_efficient_at());
                map.put("id_card_ended_at", walletCardInfo.getId_card_ended_at());
            }
        }

        HostApp.setApiBody(ApiMine.class)
                .addWalletCardInfo(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> body) {
                        // Success toasts the server message and then forwards the String payload
                        // under the tag. Failure below only toasts and hides loading.
                        baseView.showToast(body.getMessage());
                        baseView.showData(tag, body.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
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
     * 删除银行卡
     */
    public void delWalletCardInfo(final int tag, String ids) {
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        // ids is sent as a single string. How several card ids are joined into it is up to the
        // caller.
        map.put("ids", ids);

        HostApp.setApiBody(ApiMine.class)
                .delWalletCardInfo(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> body) {
                        baseView.showToast(body.getMessage());
                        baseView.showData(tag, body.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        // On failure an empty list goes to showData before the toast, while
                        // success delivers a String. The view must therefore accept both types for
                        // this tag.
                        baseView.showData(tag, new ArrayList<>());
                        baseView.showToast(error);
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
     * 服务佣金钱包收入记录
     */
    public void getServiceWalletIncomeRecordInfo(final int tag, int page) {
        // Service income records arrive as one WalletServiceRecordData object rather than a list
        // of WalletRecordInfo.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        HostApp.setApiBody(ApiMine.class)
                .getServiceWalletIncomeRecordInfo(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<WalletServiceRecordData>>() {
                    @Override
                    public void onSuccessful(BaseModel<WalletServiceRecordData> body) {
                        baseView.showData(tag, body.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        // The failure toast appends the method name to the error text, and
                        // showData receives null rather than an empty object, so the view must
                        // null-check results for this tag.
                        baseView.showToast(error + "(getServiceWalletIncomeRecordInfo)");
                        baseView.showData(tag, null);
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
     * 服务团队提现记录
     */
    public void getServiceWalletExtractRecordInfo(final int tag, int page) {
        // Service withdrawal records come back as List<WalletRecordInfo>, and an empty list is
        // sent on failure, as in the other record queries.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        HostApp.setApiBody(ApiMine.class)
                .getServiceWalletExtractRecordInfo(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<WalletRecordInfo>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<WalletRecordInfo>> body) {
                        baseView.showData(tag, body.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.showData(tag, new ArrayList<>());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        // Here the re-login toast has the method name appended to the message,
                        // while the failure toast above uses the plain error text.
                        baseView.showToast(msg + "(getServiceWalletExtractRecordInfo)");
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    /**
     * 服务团队钱包提现接口
     */
    public void getServiceWalletExtractInfo(final int tag, String money, int bankId) {
        // Service wallet withdrawal with the same bank_id and money fields as the other two
        // withdrawal methods. Success toasts the server message and passes the String payload;
        // failure only toasts and hides loading.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("bank_id", bankId);
        map.put("money", money);

        HostApp.setApiBody(ApiMine.class)
                .getServiceWalletExtractInfo(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<String>>() {
                    @Override
                    public void onSuccessful(BaseModel<String> body) {
                        baseView.showToast(body.getMessage());
                        baseView.showData(tag, body.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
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
}
