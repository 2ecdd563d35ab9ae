/*
 * Turns shop screen actions into calls on the ApiShop service and reports each outcome to a single
 * BaseView. Every public method builds a parameter map from its arguments. It then either passes
 * the map straight to ApiShop or wraps it with HttpRequestParams.getBody, subscribes on the RxJava
 * io scheduler and observes on the Android main thread. Results reach the view through showData
 * under a tag, errors through showToast, and most calls are bracketed by showLoading and
 * hideLoading. Many write operations also call exitLogin when a re-login is signalled. The view is
 * the only shared state: calls do not wait on each other, so several can be in flight and their
 * results can reach the view in any order.
 */
package com.welrevan.hljk.shop.api;

import android.text.TextUtils;
import android.util.ArrayMap;

import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.entity.UploadFileInfo;

import com.fendelio.common.base.BaseModel;
import com.fendelio.common.base.BaseView;
import com.fendelio.common.http.OnHttpCallBack;
import com.fendelio.common.http.RxSchedulers;
import com.fendelio.common.http.Subscriber;
import com.welrevan.hljk.base.AppConstants;
import com.welrevan.hljk.base.BaseStringModel;
import com.welrevan.hljk.general.entity.FuLiData;
import com.welrevan.hljk.host.HostApp;
import com.welrevan.hljk.http.HttpRequestParams;
import com.welrevan.hljk.mine.entity.VoAddr;
import com.welrevan.hljk.shop.entity.AfterOrderList;
import com.welrevan.hljk.shop.entity.BuyerShowList;
import com.welrevan.hljk.shop.entity.EvaluateModel;
import com.welrevan.hljk.shop.entity.GoodEvaluate;
import com.welrevan.hljk.shop.entity.GoodEvaluateModel;
import com.welrevan.hljk.shop.entity.GoodRecommend;
import com.welrevan.hljk.shop.entity.GoodSpecBuyModel;
import com.welrevan.hljk.shop.entity.KillGoodComment;
import com.welrevan.hljk.shop.entity.KillGoodDetail;
import com.welrevan.hljk.shop.entity.MiaoShaGood;
import com.welrevan.hljk.shop.entity.OrderDetail;
import com.welrevan.hljk.shop.entity.OrderReason;
import com.welrevan.hljk.shop.entity.OrderSureMoney;
import com.welrevan.hljk.shop.entity.OrderTk;
import com.welrevan.hljk.shop.entity.ShopBanner;
import com.welrevan.hljk.shop.entity.ShopMiaoSha;
import com.welrevan.hljk.shop.entity.VoGoodsCategory;
import com.welrevan.hljk.shop.entity.VoGoodsData;
import com.welrevan.hljk.shop.entity.VoGoodsDetail;
import com.welrevan.hljk.shop.entity.VoOrder;
import com.welrevan.hljk.shop.entity.VoOrderExpress;
import com.welrevan.hljk.shop.entity.VoOrderPre;
import com.welrevan.hljk.shop.entity.VoPayment;
import com.welrevan.hljk.shop.entity.VoShopCart;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds no state but the view. Each method starts its own request and never waits on another, so a
 * screen that needs results in sequence (for example a price check before submitting an order) has
 * to chain the next call from inside its showData handling for the previous tag.
 */
public class PresenterShop {
    /**
     * Receiver of every outcome. Because each chain ends in
     * observeOn(AndroidSchedulers.mainThread()) before subscribe, the callbacks that touch this
     * view run on the main thread and may update widgets directly.
     */
    private BaseView baseView;

    /**
     * The view is stored as given and is never checked. Many methods call showLoading on it before
     * the request starts, so a null view throws a NullPointerException at the first such call.
     */
    public PresenterShop(BaseView baseView) {
        this.baseView = baseView;
    }

    /*商城首页的轮播*/
    public void getMallBanner() {
        // Banner request with a fixed tag of 0, no parameters and no loading indicator, so it can
        // run quietly alongside other requests on the same screen.
        HostApp.setDaoBenApiBody(ApiShop.class).getMallBanner()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<ShopBanner>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<ShopBanner>> baseModel) {
                        // The banner list goes to the view as the server returned it. A view that
                        // also calls getMallMiaoSha on the same presenter receives both results
                        // under tag 0 and must tell them apart by payload type.
                        baseView.showData(0, baseModel.getData());
                    }

                    @Override
                    public void onFailed(String error) {
                        // On failure an empty raw ArrayList is delivered instead of null, so a
                        // banner adapter can be filled without a null check. getMallMiaoSha, which
                        // shares tag 0, delivers null instead.
                        baseView.showData(0, new ArrayList());
                    }

                    // Re-login is ignored for this request: no toast, no exitLogin and no data, so
                    // a banner load never ends the session on its own.
                    @Override
                    public void onReLogin(int code, String mess) {

                    }
                }));
    }


    /*商城 获取秒杀时间*/
    public void getMallMiaoSha() {
        // Fetches the seckill time entries with no parameters and no spinner, reporting under the
        // same fixed tag 0 as getMallBanner.
        HostApp.setDaoBenApiBody(ApiShop.class).getMallMiaoSha()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<ShopMiaoSha>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<ShopMiaoSha>> baseModel) {
                        // The payload is a list of ShopMiaoSha. When both this and the banner
                        // request share tag 0, the element type is what separates the two results.
                        baseView.showData(0, baseModel.getData());
                    }

                    @Override
                    public void onFailed(String error) {
                        // Null on failure, unlike the banner's empty list, so the view must check
                        // for null before iterating when the tag is 0.
                        baseView.showData(0, null);
                    }

                    // Re-login is silent here as well: nothing is shown and nothing is delivered.
                    @Override
                    public void onReLogin(int code, String mess) {

                    }
                }));
    }

    /**
     * Asks for the number of items in the cart. The Integer result is reported under the fixed tag
     * 1, or null on failure, and no loading indicator is shown.
     */
    public void getCartCount() {
        Map<String, Object> params = new ArrayMap<>();
        // This is the only method in the class that reads the access token from UserPrefs and
        // sends it as an explicit parameter. The value is read at call time, so a token saved
        // after login is picked up on the next call.
        params.put("access_token", UserPrefs.getAccessToken());
        HostApp.setDaoBenApiBody(ApiShop.class).getCartCount(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<Integer>>() {
                    @Override
                    public void onSuccessful(BaseModel<Integer> baseModel) {
                        baseView.showData(1, baseModel.getData());
                    }

                    @Override
                    public void onFailed(String error) {
                        // Null here means the count is unknown, not zero. A view that unboxes the
                        // Integer for tag 1 without a null check throws on this branch.
                        baseView.showData(1, null);
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        // Re-login only shows the message. exitLogin is not called, so a stale
                        // session found by this request does not log the user out.
                        baseView.showToast(mess);
                    }
                }));
    }

    /**
     * Loads the goods categories. apiTag is supplied by the caller so that one view can host
     * several requests and route each result by tag. The spinner is always shown here and is
     * hidden in every callback.
     */
    public void getMallCategory(int apiTag) {
        baseView.showLoading();
        ArrayMap<String, Object> params = new ArrayMap<>();
        HostApp.setDaoBenApiBody(ApiShop.class).getMallCategory()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<VoGoodsCategory>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<VoGoodsCategory>> baseModel) {
                        // showData comes before hideLoading, so the view fills its content while
                        // the spinner is still visible and removes the spinner afterwards.
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        // Failure first delivers a null payload so the view can clear or mark its
                        // category list, then toasts the error text, then hides the spinner.
                        baseView.showData(apiTag, null);
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    // On re-login no data is delivered under apiTag. A view that waits for
                    // showData to leave a loading state must also react to the toast or to the
                    // hidden spinner.
                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.hideLoading();
                        baseView.showToast(mess);
                    }
                }));
    }

    /**
     * Fetches one page of goods filtered by category and keyword. showLoading only decides whether
     * the spinner is shown at the start and hidden on failure. The three filters are sent exactly
     * as given.
     */
    public void getGoodsList(int apiTag, boolean showLoading, int page, int categoryId, String keyword) {
        if (showLoading) {
            baseView.showLoading();
        }
        Map<String, Object> params = new ArrayMap<>();
        // Example: page 2, categoryId 5 and keyword "tea" produce a map with the three entries
        // page=2, category_id=5 and keyword=tea. No value is trimmed, clamped or defaulted here.
        params.put("page", page);
        params.put("category_id", categoryId);
        params.put("keyword", keyword);
        HostApp.setDaoBenApiBody(ApiShop.class).getGoodsList(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<VoGoodsData>>>() {

                    @Override
                    public void onSuccessful(BaseModel<List<VoGoodsData>> baseModel) {
                        // hideLoading runs on success whether or not showLoading was requested, so
                        // the view's hideLoading must cope with being called when no spinner is
                        // showing.
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        // Failure delivers an empty list, not null. A paging adapter can treat it
                        // like a page with no items, and the error text follows as a toast.
                        baseView.showData(apiTag, new ArrayList<>());
                        baseView.showToast(error);
                        // Only the failure path checks showLoading before hiding the spinner.
                        if (showLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        // On re-login the spinner is hidden unconditionally and the message is
                        // toasted, but nothing is delivered under apiTag.
                        baseView.hideLoading();
                        baseView.showToast(mess);
                    }
                }));
    }

    /**
     * Uses the same getGoodsList endpoint as getGoodsList, with the category and keyword filters
     * fixed. The callbacks behave the same, including the empty list on failure and the
     * unconditional hide on success.
     */
    public void getGoodsGroupList(int apiTag, boolean showLoading, int page, String zuHe) {
        if (showLoading) {
            baseView.showLoading();
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", page);
        // Fixed filters: category_id is always 0 and keyword is always an empty String. Example:
        // page 1 with zuHe "1" sends page=1, category_id=0, keyword and is_group=1.
        params.put("category_id", 0);
        params.put("keyword", "");
        // zuHe is sent unchanged under is_group. It is a String, so no number conversion or
        // validation happens before the call.
        params.put("is_group", zuHe);
        HostApp.setDaoBenApiBody(ApiShop.class).getGoodsList(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<VoGoodsData>>>() {

                    @Override
                    public void onSuccessful(BaseModel<List<VoGoodsData>> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showData(apiTag, new ArrayList<>());
                        baseView.showToast(error);
                        if (showLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.hideLoading();
                        baseView.showToast(mess);
                    }
                }));
    }


    /**
     * Pages through the get99List endpoint. Unlike the goods lists, the payload is a single
     * FuLiData object rather than a list, and failure delivers null rather than an empty list.
     */
    public void get99List(int apiTag, boolean showLoading, int page) {
        if (showLoading) {
            baseView.showLoading();
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", page);
        HostApp.setDaoBenApiBody(ApiShop.class).get99List(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<FuLiData>>() {

                    @Override
                    public void onSuccessful(BaseModel<FuLiData> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        // Null on failure, so the view must check before reading any FuLiData
                        // field for this tag. The spinner is only hidden here if it was shown.
                        baseView.showData(apiTag, null);
                        baseView.showToast(error);
                        if (showLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.hideLoading();
                        baseView.showToast(mess);
                    }
                }));
    }

    /**
     * Lists the goods of one seckill entry one page at a time. timeId is sent as seckill_id.
     * Failure delivers an empty list, matching getGoodsList.
     */
    public void getKillGoods(int apiTag, boolean showLoading, int page, String timeId) {
        if (showLoading) {
            baseView.showLoading();
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", page);
        // seckill_id is the same key that getKillGoodsInfo and killOrderPrice use, so the value a
        // screen passes here can be reused unchanged for those calls.
        params.put("seckill_id", timeId);
        HostApp.setDaoBenApiBody(ApiShop.class).getKillGoods(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<MiaoShaGood>>>() {

                    @Override
                    public void onSuccessful(BaseModel<List<MiaoShaGood>> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showData(apiTag, new ArrayList<>());
                        baseView.showToast(error);
                        if (showLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.hideLoading();
                        baseView.showToast(mess);
                    }
                }));
    }


    /**
     * Pages through the reviews of one product by goods_id. The loading and failure rules match
     * getGoodsList, including the empty list on failure.
     */
    public void getGoodsEvaluate(int apiTag, boolean showLoading, int page, String goodsId) {
        if (showLoading) {
            baseView.showLoading();
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", page);
        params.put("goods_id", goodsId);
        HostApp.setDaoBenApiBody(ApiShop.class).getGoodsEvaluate(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<GoodEvaluate>>>() {

                    @Override
                    public void onSuccessful(BaseModel<List<GoodEvaluate>> baseModel) {
                        // The list of GoodEvaluate is delivered as received. The spinner is hidden
                        // even when showLoading was false.
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showData(apiTag, new ArrayList<>());
                        baseView.showToast(error);
                        if (showLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.hideLoading();
                        baseView.showToast(mess);
                    }
                }));
    }


    /*购物晒图*/
    public void getGoodsBuyer(int apiTag, int page, String goods_id) {
        // Loads one page of buyer photos for a product. There is no showLoading switch, so every
        // page shows and hides the spinner.
        baseView.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", page);
        params.put("goods_id", goods_id);
        HostApp.setDaoBenApiBody(ApiShop.class).getGoodsBuyer(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<BuyerShowList>>() {

                    @Override
                    public void onSuccessful(BaseModel<BuyerShowList> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        // Null on failure, so a view that appends BuyerShowList pages must skip
                        // appending when the payload is null.
                        baseView.showData(apiTag, null);
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.hideLoading();
                        baseView.showToast(mess);
                    }
                }));
    }

    /**
     * Pages through the user's evaluated items. The payload is one EvaluateModel per page, and
     * failure delivers null.
     */
    public void evaluated(int apiTag, boolean showLoading, int page) {
        if (showLoading) {
            baseView.showLoading();
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", page);
        HostApp.setDaoBenApiBody(ApiShop.class).evaluated(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<EvaluateModel>>() {

                    @Override
                    public void onSuccessful(BaseModel<EvaluateModel> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        // Null payload first, then the error toast, and the spinner is hidden only
                        // when it was shown.
                        baseView.showData(apiTag, null);
                        baseView.showToast(error);
                        if (showLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.hideLoading();
                        baseView.showToast(mess);
                    }
                }));
    }


    /*商品详情*/
    public void getGoodsInfo(int apiTag, String goodsId) {
        // Loads the detail of one product by id. The spinner is always shown and is hidden on
        // every branch.
        baseView.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", goodsId);
        HostApp.setDaoBenApiBody(ApiShop.class).getGoodsInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<VoGoodsDetail>>() {

                    @Override
                    public void onSuccessful(BaseModel<VoGoodsDetail> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        // Here the toast and hideLoading come before the null payload, the reverse
                        // of most methods. The spinner is already gone when the view reacts to the
                        // null detail, for example by closing the screen.
                        baseView.showToast(error);
                        baseView.hideLoading();
                        baseView.showData(apiTag, null);
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.hideLoading();
                        baseView.showToast(mess);
                    }
                }));
    }

    /*秒杀商品详情*/
    public void getKillGoodsInfo(int apiTag, String goodsId, String killId) {
        // Loads the detail of a product inside a given seckill entry, sending both goods_id and
        // seckill_id. The failure order matches getGoodsInfo: toast, hide, then null.
        baseView.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("goods_id", goodsId);
        params.put("seckill_id", killId);
        HostApp.setDaoBenApiBody(ApiShop.class).getKillGoodsInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<KillGoodDetail>>() {

                    @Override
                    public void onSuccessful(BaseModel<KillGoodDetail> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.hideLoading();
                        baseView.showData(apiTag, null);
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.hideLoading();
                        baseView.showToast(mess);
                    }
                }));
    }


    /*秒杀评论*/
    public void getKillGoodsComment(int apiTag, String goodsId, String isShow, String limit) {
        // Fetches a limited set of comments for a seckill product. There is no spinner, no toast,
        // and nothing happens on re-login; showData is the only view call, with null on failure.
        Map<String, Object> params = new ArrayMap<>();
        params.put("goods_id", goodsId);
        // isShow and limit are sent as Strings, unchanged, under is_buyer_show and limit. No
        // numeric range is enforced here, so the caller decides how many comments to ask for.
        params.put("is_buyer_show", isShow);
        params.put("limit", limit);
        HostApp.setDaoBenApiBody(ApiShop.class).getKillGoodsComment(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<KillGoodComment>>() {

                    @Override
                    public void onSuccessful(BaseModel<KillGoodComment> baseModel) {
                        // The KillGoodComment object is delivered as received. Since no spinner
                        // was shown, none is hidden.
                        baseView.showData(apiTag, baseModel.getData());
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showData(apiTag, null);
                    }

                    @Override
                    public void onReLogin(int code, String mess) {

                    }
                }));
    }


    /*商品详情猜你喜欢*/
    public void getGoodsRecommend(int apiTag, String aboutId) {
        // Fetches recommended goods for a product. aboutId is sent under goods_id. The spinner is
        // always shown, and failure delivers null after which the error is toasted.
        baseView.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("goods_id", aboutId);
        HostApp.setDaoBenApiBody(ApiShop.class).getGoodsRecommend(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<GoodRecommend>>>() {

                    @Override
                    public void onSuccessful(BaseModel<List<GoodRecommend>> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        baseView.showData(apiTag, null);
                        baseView.showToast(errorMsg);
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
     * Same shape as getGoodsRecommend, with the goods_id key and a list of GoodRecommend, but sent
     * through the getOrderRecommend endpoint. A view can reuse one adapter for both results.
     */
    public void getOrderRecommend(int apiTag, String aboutId) {
        baseView.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("goods_id", aboutId);
        HostApp.setDaoBenApiBody(ApiShop.class).getOrderRecommend(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<GoodRecommend>>>() {

                    @Override
                    public void onSuccessful(BaseModel<List<GoodRecommend>> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        baseView.showData(apiTag, null);
                        baseView.showToast(errorMsg);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String msg) {
                        baseView.hideLoading();
                        baseView.showToast(msg);
                    }
                }));
    }

    /*添加购物车*/
    public void addCart(final int tag, int goodsId, String specId, int num) {
        // Adds num units of one product spec to the cart. Like the other write operations here,
        // the map is wrapped with HttpRequestParams.getBody before it is passed to ApiShop. Ids
        // are not checked before sending.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", goodsId);
        map.put("spec_id", specId);
        map.put("num", num);
        HostApp.setDaoBenApiBody(ApiShop.class).addCart(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<GoodRecommend>>() {

                    @Override
                    public void onSuccessful(BaseModel<GoodRecommend> baseModel) {
                        // The server message is toasted on success too, before the returned
                        // GoodRecommend is handed to the view under tag.
                        baseView.showToast(baseModel.getMessage());
                        baseView.showData(tag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    // Failure only toasts and hides the spinner. Nothing is delivered under tag,
                    // so a view waiting on the result gets no showData call.
                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    // On re-login the message is shown, then exitLogin(code) hands the session
                    // decision to the view, and only then is the spinner hidden. The same three
                    // steps appear in every write operation below.
                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    /*购物车*/
    public void getCartlist(int apiTag) {
        // Loads the whole cart in one request, with no page parameter. The result is a list of
        // VoShopCart, or null on failure.
        baseView.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        HostApp.setDaoBenApiBody(ApiShop.class).getCartlist()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<VoShopCart>>>() {

                    @Override
                    public void onSuccessful(BaseModel<List<VoShopCart>> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showData(apiTag, null);
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.hideLoading();
                        baseView.showToast(mess);
                    }
                }));
    }

    /*购物车加减商品数量*/
    public void cartEditNum(final int tag, int cartId, int num) {
        // Sends a new quantity for one cart row. cartId and num go into the body as ints,
        // unchanged.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("cart_id", cartId);
        map.put("num", num);
        HostApp.setDaoBenApiBody(ApiShop.class).cartEditNum(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {

                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showToast(baseModel.getMessage());
                        // On success the view receives the num that was requested, not the
                        // server's data, so it can set the row's count directly. Example:
                        // cartEditNum(tag, 12, 3) ends in showData(tag, 3).
                        baseView.showData(tag, num);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        // Null on failure lets the view tell failure from success under the same
                        // tag and keep the previous quantity shown.
                        baseView.showData(tag, null);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    /*购物车删除商品*/
    public void delCart(final int tag, String cartId) {
        // Deletes the cart rows identified by cartId, which is sent as one String without being
        // split or checked. On success the server's data string is passed on after the message
        // toast.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("cart_id", cartId);
        HostApp.setDaoBenApiBody(ApiShop.class).delCart(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {

                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showToast(baseModel.getMessage());
                        baseView.showData(tag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }


    /*校验购物车里面的商品*/
    public void checkCart(final int tag, String cartId) {
        // Checks the cart rows in cartId before checkout and returns a VoOrderPre for the
        // confirmation step.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("cart_id", cartId);
        // address_id is always sent as 0 here, whatever address the user has chosen. The address
        // is supplied later, for example through freight or confirmOrder.
        map.put("address_id", 0);
        HostApp.setDaoBenApiBody(ApiShop.class).checkCart(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<VoOrderPre>>() {

                    @Override
                    public void onSuccessful(BaseModel<VoOrderPre> baseModel) {
                        // The server message is toasted on success as well, then the pre-order
                        // data goes to the view under tag.
                        baseView.showToast(baseModel.getMessage());
                        baseView.showData(tag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }


    /*立即购买，单位数量的商品*/
    public void buyNow(int tag, String goodsId, String specId, String num, String addressId) {
        // Builds a pre-order for one spec and quantity of a single product. Unlike checkCart, the
        // caller supplies the address. All ids and num are sent as Strings, not ints.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", goodsId);
        map.put("address_id", addressId);
        map.put("spec_id", specId);
        map.put("num", num);
        HostApp.setDaoBenApiBody(ApiShop.class).buyNow(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<VoOrderPre>>() {

                    @Override
                    public void onSuccessful(BaseModel<VoOrderPre> baseModel) {
                        // No toast on success; only the VoOrderPre goes to the view. Failure
                        // delivers nothing under tag.
                        baseView.showData(tag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    /*立即购买，多规格的商品*/
    public void buyNowSpec(int tag, List<GoodSpecBuyModel> goodsList, String addressId) {
        // Builds a pre-order for several specs of a product at once. goodsList is placed into the
        // map as a List object, and converting it into the request body is left to
        // HttpRequestParams.getBody.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("goods_list", goodsList);
        map.put("address_id", addressId);
        HostApp.setDaoBenApiBody(ApiShop.class).buyNowSpec(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<VoOrderPre>>() {

                    @Override
                    public void onSuccessful(BaseModel<VoOrderPre> baseModel) {
                        // Same outcome handling as buyNow: the pre-order on success, a toast only
                        // on failure, and exitLogin on re-login.
                        baseView.showData(tag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    /*秒杀商品结算*/
    public void killOrderPrice(int tag, String goodsId, String seckillId, String num, String addressId,
                               String voucherCode) {
        // Prices a seckill purchase with an optional voucher. The map is passed straight to
        // ApiShop without HttpRequestParams.getBody, as the other read-style calls here do.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", goodsId);
        map.put("province", addressId);
        map.put("seckill_id", seckillId);
        map.put("num", num);
        // voucherCode is sent as voucher_log_id, the same key that confirmOrder, killOrderSubmit
        // and freight use, so one stored voucher value can feed all four calls.
        map.put("voucher_log_id", voucherCode);
        HostApp.setDaoBenApiBody(ApiShop.class).killOrderPrice(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<VoOrderPre>>() {

                    @Override
                    public void onSuccessful(BaseModel<VoOrderPre> baseModel) {
                        baseView.showData(tag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }


    /*确定订单按钮*/
    public void confirmOrder(final int tag, String cartId, String freight, String subsidy, String remarkReal,
                             String addressId, String voucherCode) {
        // Submits a cart checkout. freight and subsidy are Strings the caller has already worked
        // out, and this method does no arithmetic or formatting on them.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("cart_id", cartId);
        map.put("address_id", addressId);
        map.put("freight", freight);
        map.put("subsidy", subsidy);
        // remarkReal is sent under remark unchanged. No length limit or trimming is applied here.
        map.put("remark", remarkReal);
        map.put("voucher_log_id", voucherCode);
        HostApp.setDaoBenApiBody(ApiShop.class).confirmOrder(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {

                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showToast(baseModel.getMessage());
                        // The String payload is whatever the server returns as data after a
                        // successful submit. The view receives it under tag after the message
                        // toast.
                        baseView.showData(tag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }


    /*秒杀预支付*/
    public void killOrderSubmit(final int tag, String killId, String goodId, String num, String remark,
                                String addressId, String optionId, String voucherCode) {
        // Creates a seckill order. No spinner is shown, and every outcome calls showData under
        // tag: the data on success, null on failure and on re-login. A view can therefore always
        // leave its waiting state from showData.
        Map<String, Object> map = new HashMap<>();
        map.put("seckill_id", killId);
        map.put("goods_id", goodId);
        map.put("num", num);
        map.put("address_id", addressId);
        // optionId is sent under spec_item_id, not spec_id as in addCart and buyNow. Other ids,
        // num and the remark are sent as Strings.
        map.put("spec_item_id", optionId);
        map.put("remark", remark);
        map.put("voucher_log_id", voucherCode);
        HostApp.setDaoBenApiBody(ApiShop.class).killOrderSubmit(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<BaseStringModel>>() {

                    @Override
                    public void onSuccessful(BaseModel<BaseStringModel> baseModel) {
                        baseView.showData(tag, baseModel.getData());
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        // The toast comes first, then null under tag.
                        baseView.showData(tag, null);
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        // Re-login shows the message and calls exitLogin, then still delivers null
                        // so that the waiting view is released.
                        baseView.showData(tag, null);
                    }
                }));
    }


    /*秒杀支付*/
    public void killOrderPay(final int tag, String orderId) {
        // Requests payment for a created seckill order by its number, sent as create_no, with the
        // map passed directly. Like killOrderSubmit, there is no spinner and every branch ends in
        // showData.
        Map<String, Object> map = new HashMap<>();
        map.put("create_no", orderId);
        HostApp.setDaoBenApiBody(ApiShop.class).killOrderPay(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<BaseStringModel>>() {

                    @Override
                    public void onSuccessful(BaseModel<BaseStringModel> baseModel) {
                        baseView.showData(tag, baseModel.getData());
                    }

                    @Override
                    public void onFailed(String error) {
                        // Failure is silent: null is delivered and the error text is not shown.
                        // The view has to supply its own message for this tag.
                        baseView.showData(tag, null);
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        // On re-login, exitLogin runs before the null payload and no toast is
                        // shown.
                        baseView.exitLogin(code);
                        baseView.showData(tag, null);
                    }
                }));
    }


    /*订单列表*/
    public void getOrderList(int apiTag, boolean showLoading, int page, String status, String orderNo) {
        // Pages through the user's orders, filtered by status and an order number. Failure
        // delivers null here, not the empty list that getGoodsList uses.
        if (showLoading) {
            baseView.showLoading();
        }
        Map<String, Object> params = new ArrayMap<>();
        // All three values are sent as given. Example: page 1, status "2" and orderNo "A1" produce
        // status=2, order_no=A1 and page=1. Filtering happens on the server, not here.
        params.put("status", status);
        params.put("order_no", orderNo);
        params.put("page", page);
        HostApp.setDaoBenApiBody(ApiShop.class).getOrderList(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<VoOrder>>>() {

                    @Override
                    public void onSuccessful(BaseModel<List<VoOrder>> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showData(apiTag, null);
                        baseView.showToast(error);
                        if (showLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.hideLoading();
                        baseView.showToast(mess);
                    }
                }));
    }


    /*订单详情*/
    public void orderinfo(int apiTag, String orderId) {
        // Loads one order's detail by order_id. The spinner is always shown, and failure delivers
        // null before the toast and hide.
        baseView.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("order_id", orderId);
        HostApp.setDaoBenApiBody(ApiShop.class).orderinfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<OrderDetail>>() {

                    @Override
                    public void onSuccessful(BaseModel<OrderDetail> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showData(apiTag, null);
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.hideLoading();
                        baseView.showToast(mess);
                    }
                }));
    }


    /*获取地址*/
    public void getUserAddressList(final int tag, int page, boolean isFirst) {
        // Pages through the saved addresses. The spinner is always shown, and on failure an empty
        // raw ArrayList is delivered so that an address list can be rendered either way.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        HostApp.setDaoBenApiBody(ApiShop.class).getUserAddressList(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<VoAddr>>>() {

                    @Override
                    public void onSuccessful(BaseModel<List<VoAddr>> baseModel) {
                        baseView.showData(tag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        // The toast comes before the empty list, and the spinner is hidden last.
                        baseView.showData(tag, new ArrayList());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        // Unlike the other list loaders in this class, this read call also calls
                        // exitLogin on re-login.
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }


    /*删除收获地址*/
    public void deleteUserAddress(final int tag, int id) {
        // Deletes one address by its int id. On success the server data is passed on after the
        // toast; failure delivers nothing under tag.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HostApp.setDaoBenApiBody(ApiShop.class).deleteUserAddress(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {

                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showToast(baseModel.getMessage());
                        baseView.showData(tag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }


    /*修改或添加地址*/
    public void updateUserAddress(final int apiTag, boolean isAdd, VoAddr voAddr) {
        // One method covers both adding and editing an address. isAdd decides whether the id is
        // sent and which ApiShop endpoint receives the same body.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        if (!isAdd) {
            // Only an edit carries voAddr's id. An add sends no id key at all.
            map.put("id", voAddr.getId());
        }
        map.put("name", voAddr.getName());
        map.put("mobile", voAddr.getMobile());
        map.put("province", voAddr.getProvince());
        map.put("city", voAddr.getCity());
        // The district from VoAddr is sent under the area key. Province and city keep their own
        // names.
        map.put("area", voAddr.getDistrict());
        // The picker's placeholder text for an unchosen town is replaced by an empty street.
        // Example: town "请选择" sends street as an empty String. Any other town, including null, is
        // sent unchanged, because TextUtils.equals is null-safe.
        if (TextUtils.equals(voAddr.getTown(), "请选择")) {
            map.put("street", "");
        } else {
            map.put("street", voAddr.getTown());
        }
        map.put("detail", voAddr.getDetail());
        // is_default is copied exactly as the VoAddr getter returns it, with no conversion here.
        map.put("is_default", voAddr.getIs_default());
        if (isAdd) {
            // Add path: the server's data string is passed on under apiTag after the message
            // toast.
            HostApp.setDaoBenApiBody(ApiShop.class).addUserAddress(HttpRequestParams.getBody(map))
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
                        public void onFailed(String error) {
                            baseView.showToast(error);
                            baseView.hideLoading();
                        }

                        @Override
                        public void onReLogin(int code, String mess) {
                            baseView.showToast(mess);
                            baseView.exitLogin(code);
                            baseView.hideLoading();
                        }
                    }));
        } else {
            HostApp.setDaoBenApiBody(ApiShop.class).updateUserAddress(HttpRequestParams.getBody(map))
                    .subscribeOn(Schedulers.io())
                    .compose(RxSchedulers.io_main())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {

                        @Override
                        public void onSuccessful(BaseModel<String> baseModel) {
                            baseView.showToast(baseModel.getMessage());
                            // Edit path: the view is handed an empty String instead of the
                            // response data, so it should react to the tag rather than read the
                            // payload.
                            baseView.showData(apiTag, "");
                            baseView.hideLoading();
                        }

                        @Override
                        public void onFailed(String error) {
                            baseView.showToast(error);
                            baseView.hideLoading();
                        }

                        @Override
                        public void onReLogin(int code, String mess) {
                            baseView.showToast(mess);
                            baseView.exitLogin(code);
                            baseView.hideLoading();
                        }
                    }));
        }

    }


    /*获取退款原因*/
    public void orderReason(final int tag) {
        // Loads the list of refund reasons. There are no parameters. On success a list of
        // OrderReason goes to the view, and on failure nothing is delivered under tag.
        baseView.showLoading();
        HostApp.setDaoBenApiBody(ApiShop.class).orderReason()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<OrderReason>>>() {

                    @Override
                    public void onSuccessful(BaseModel<List<OrderReason>> baseModel) {
                        baseView.showData(tag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    /*取消订单*/
    public void cancelOrder(final int tag, String orderId, String cancelReason) {
        // Cancels an order. The chosen reason text is sent under reason exactly as the caller
        // provides it.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("reason", cancelReason);
        HostApp.setDaoBenApiBody(ApiShop.class).cancelOrder(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {

                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        // Success toasts the server message, then passes its data string on under
                        // tag.
                        baseView.showToast(baseModel.getMessage());
                        baseView.showData(tag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }


    /*检查订单是否能付款*/
    public void checkorder(int tag, String orderId, String orderNo) {
        // Checks whether an existing order can still be paid. Only the id is sent, with the map
        // passed directly; orderNo is not sent and is kept only for the result.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        HostApp.setDaoBenApiBody(ApiShop.class).checkorder(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<VoOrderPre>>() {

                    @Override
                    public void onSuccessful(BaseModel<VoOrderPre> baseModel) {
                        // The identifiers from the request are written into the returned
                        // VoOrderPre, so the payment step that receives it has both the order data
                        // and the ids the caller started with.
                        baseModel.getData().setOrder_id(orderId);
                        baseModel.getData().setOrder_no(orderNo);
                        baseView.showData(tag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }


    /*删除订单*/
    public void delorder(final int tag, String orderId) {
        // Deletes an order. On success the view gets back the orderId it passed, so it knows which
        // row to drop without parsing the response.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        HostApp.setDaoBenApiBody(ApiShop.class).delorder(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {

                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showToast(baseModel.getMessage());
                        baseView.showData(tag, orderId);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    /*获取订单微信或者支付宝信息*/
    public void aliPay(int tag, String orderId) {
        // Fetches payment data for an order by id. The VoPayment that comes back is passed on
        // after the server message is toasted.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        HostApp.setDaoBenApiBody(ApiShop.class).aliPay(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<VoPayment>>() {

                    @Override
                    public void onSuccessful(BaseModel<VoPayment> baseModel) {
                        baseView.showToast(baseModel.getMessage());
                        baseView.showData(tag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    /*订单支付成功*/
    public void payorder(int tag, String orderId) {
        // Tells the server an order has been paid, using its id, and passes the Integer result on
        // under tag. Failure only toasts.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        HostApp.setDaoBenApiBody(ApiShop.class).payorder(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<Integer>>() {

                    @Override
                    public void onSuccessful(BaseModel<Integer> baseModel) {
                        baseView.showToast(baseModel.getMessage());
                        baseView.showData(tag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    /*订单退款*/
    public void refundorder(final int tag, String orderId, String images, String remark, String reason,
                            String moneyK, String goodId) {
        // Files a refund or return request for an order, optionally for one product in it. The
        // outcome handling matches the other write operations.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        // An empty or null goodId becomes "0". Example: goodId "15" sends goods_id "15", while
        // goodId "" or null sends "0".
        if (!TextUtils.isEmpty(goodId)) {
            map.put("goods_id", goodId);
        } else {
            map.put("goods_id", "0");
        }
        // images is sent as one String and is not split or checked here. remark goes out as
        // content, and moneyK goes out under the type key.
        map.put("images", images);
        map.put("content", remark);
        map.put("reason", reason);
        map.put("type", moneyK);
        HostApp.setDaoBenApiBody(ApiShop.class).refundorder(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<Integer>>() {

                    @Override
                    public void onSuccessful(BaseModel<Integer> baseModel) {
                        baseView.showToast(baseModel.getMessage());
                        baseView.showData(tag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    /*提醒发货*/
    public void remind(final int tag, String orderId) {
        // Sends a shipping reminder for an order by id, with the map passed directly. On success
        // the Integer result is passed on after the message toast.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        HostApp.setDaoBenApiBody(ApiShop.class).remind(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<Integer>>() {

                    @Override
                    public void onSuccessful(BaseModel<Integer> baseModel) {
                        baseView.showToast(baseModel.getMessage());
                        baseView.showData(tag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }


    /**
     * Looks up tracking for an express number. express_name is always the literal "auto", so the
     * caller cannot name a carrier. The result is a VoOrderExpress, or null on failure.
     */
    public void orderExpress(int apiTag, String expressNo) {
        baseView.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("express_no", expressNo);
        params.put("express_name", "auto");
        HostApp.setDaoBenApiBody(ApiShop.class).orderExpress(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<VoOrderExpress>>() {

                    @Override
                    public void onSuccessful(BaseModel<VoOrderExpress> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showData(apiTag, null);
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        // Re-login hides the spinner and toasts but does not call exitLogin and
                        // delivers no data.
                        baseView.hideLoading();
                        baseView.showToast(mess);
                    }
                }));
    }

    /*确认收货*/
    public void confirmreceipt(int tag, String orderId) {
        // Confirms receipt of an order. On success the view gets back the orderId it passed, as
        // with delorder.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        HostApp.setDaoBenApiBody(ApiShop.class).confirmreceipt(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {

                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showToast(baseModel.getMessage());
                        baseView.showData(tag, orderId);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }


    /*订单评价*/
    public void dovaluation(int tag, String orderId, String images, String remark, String skin_rank, String goodId) {
        // Submits a review for one product of an order, with images, text and a rating.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("goods_id", goodId);
        map.put("images", images);
        map.put("content", remark);
        // skin_rank is sent under the start key as a String and is not range-checked here. remark
        // goes out as content.
        map.put("start", skin_rank);
        HostApp.setDaoBenApiBody(ApiShop.class).dovaluation(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {

                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showToast(baseModel.getMessage());
                        baseView.showData(tag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }


    /*再来一单*/
    public void another(int tag, String orderId) {
        // Asks the server for a new pre-order based on an earlier order, sending its id with the
        // map passed directly.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        HostApp.setDaoBenApiBody(ApiShop.class).another(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<VoOrderPre>>() {

                    @Override
                    public void onSuccessful(BaseModel<VoOrderPre> baseModel) {
                        // Only order_id is written onto the returned VoOrderPre. checkorder also
                        // sets order_no.
                        baseModel.getData().setOrder_id(orderId);
                        baseView.showData(tag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }


    /*售后订单*/
    public void afterOrder(int apiTag, boolean showLoading, int page, String type) {
        // Pages through after-sales orders of a given type. Failure delivers an empty list,
        // matching the goods lists.
        if (showLoading) {
            baseView.showLoading();
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", type);
        params.put("page", page);
        HostApp.setDaoBenApiBody(ApiShop.class).afterOrder(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<List<AfterOrderList>>>() {

                    @Override
                    public void onSuccessful(BaseModel<List<AfterOrderList>> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        // The empty list comes before the toast, and the spinner is hidden only if
                        // it was shown.
                        baseView.showData(apiTag, new ArrayList<>());
                        baseView.showToast(error);
                        if (showLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.hideLoading();
                        baseView.showToast(mess);
                    }
                }));
    }


    /*撤销申请*/
    public void remokeOrder(final int tag, String applyId) {
        // Withdraws an after-sales application by refund_id.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("refund_id", applyId);
        HostApp.setDaoBenApiBody(ApiShop.class).remokeOrder(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {

                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showToast(baseModel.getMessage());
                        // On success the view gets back the applyId it passed.
                        baseView.showData(tag, applyId);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        // Failure delivers null before the toast, so under this tag a null payload
                        // means the withdrawal did not happen.
                        baseView.showData(tag, null);
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    /**
     * Pages through items waiting for a review. The payload is one GoodEvaluateModel per page,
     * null on failure.
     */
    public void waiteval(int apiTag, boolean showLoading, int page) {
        if (showLoading) {
            baseView.showLoading();
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", page);
        HostApp.setDaoBenApiBody(ApiShop.class).waiteval(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<GoodEvaluateModel>>() {

                    @Override
                    public void onSuccessful(BaseModel<GoodEvaluateModel> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showData(apiTag, null);
                        baseView.showToast(error);
                        if (showLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.hideLoading();
                        baseView.showToast(mess);
                    }
                }));
    }

    /*售后详情*/
    public void refundInfo(int apiTag, String refundId) {
        // Loads one after-sales record by refund_id. It reuses AfterOrderList, the element type of
        // afterOrder's list, as a single object, and failure delivers null.
        baseView.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("refund_id", refundId);
        HostApp.setDaoBenApiBody(ApiShop.class).refundInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<AfterOrderList>>() {

                    @Override
                    public void onSuccessful(BaseModel<AfterOrderList> baseModel) {
                        baseView.showData(apiTag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showData(apiTag, null);
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.hideLoading();
                        baseView.showToast(mess);
                    }
                }));
    }

    /*填写物流单号*/
    public void fallReturn(int tag, String refundId, String refendName, String refendWuLiu) {
        // Records the return shipment for an after-sales record. refendName is sent under
        // refund_name and refendWuLiu under refund_number, both unchanged.
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("refund_id", refundId);
        map.put("refund_name", refendName);
        map.put("refund_number", refendWuLiu);
        HostApp.setDaoBenApiBody(ApiShop.class).fallReturn(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<String>>() {

                    @Override
                    public void onSuccessful(BaseModel<String> baseModel) {
                        baseView.showToast(baseModel.getMessage());
                        // On success an empty String is passed on, not server data, so the view
                        // should act on the tag alone.
                        baseView.showData(tag, "");
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }


    /*订单运费*/
    public void freight(int tag, String addrId, String cartId, String code) {
        // Works out shipping and totals for a cart and address with an optional voucher, passing
        // the map directly. The OrderSureMoney result goes to the view.
        baseView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("address_id", addrId);
        params.put("cart_id", cartId);
        params.put("voucher_log_id", code);
        HostApp.setDaoBenApiBody(ApiShop.class).freight(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<OrderSureMoney>>() {

                    @Override
                    public void onSuccessful(BaseModel<OrderSureMoney> baseModel) {
                        baseView.showData(tag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showToast(error);
                        // Null after the toast on failure, so a confirmation screen can clear
                        // stale totals when it sees null for this tag.
                        baseView.showData(tag, null);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }


    /**
     * Fetches an OrderTk for one product of an order, with the map passed directly.
     */
    public void valuation(int tag, String orderId, String goodId) {
        baseView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("goods_id", goodId);
        HostApp.setDaoBenApiBody(ApiShop.class).valuation(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<OrderTk>>() {

                    @Override
                    public void onSuccessful(BaseModel<OrderTk> baseModel) {
                        // Success toasts the server message before handing the OrderTk to the
                        // view.
                        baseView.showToast(baseModel.getMessage());
                        baseView.showData(tag, baseModel.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        // On failure the error text itself becomes the payload and no toast is
                        // shown. Under this tag the view receives either an OrderTk or a String
                        // and must branch on the type.
                        baseView.showData(tag, error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        baseView.showToast(mess);
                        baseView.exitLogin(code);
                        baseView.hideLoading();
                    }
                }));
    }

    /**
     * Uploads one file. The file part is built by HttpRequestParams.getBodyFile, and a separate
     * type part is chosen from the UPLOAD kind. showLoading controls whether the spinner is shown
     * at the start.
     */
    public void uploadFileInfo(int apiTag, boolean showLoading, File file, AppConstants.UPLOAD upload) {
        if (showLoading) {
            baseView.showLoading();
        }
        Map<String, RequestBody> body = new HashMap<>();
        // type starts as an empty String and keeps that value for any UPLOAD constant the switch
        // does not list. A null upload throws a NullPointerException at the switch, because a
        // switch on a null enum throws.
        String type = "";
        // Example mapping: PERSONAL gives "personal", SHOP gives "shop", EVALUATE gives "evaluate"
        // and AUDIO gives "custom_audio".
        switch (upload) {
            case PERSONAL:
                type = "personal";
                break;
            case SHOP:
                type = "shop";
                break;
            case EVALUATE:
                type = "evaluate";
                break;
            case AUDIO:
                type = "custom_audio";
                break;
        }
        // The chosen type text is wrapped as a RequestBody labelled application/json and placed
        // under the "type" key of the part map sent with the file.
        body.put("type", RequestBody.create(MediaType.parse("application/json"), type));
        HostApp.setDaoBenApiBody(ApiShop.class).uploadFileInfo(HttpRequestParams.getBodyFile(file), body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .subscribe(new Subscriber<>(new OnHttpCallBack<BaseModel<UploadFileInfo>>() {

                    @Override
                    public void onSuccessful(BaseModel<UploadFileInfo> baseModel) {
                        // The UploadFileInfo is handed to the view under apiTag.
                        baseView.showData(apiTag, baseModel.getData());
                    }

                    @Override
                    public void onFailed(String error) {
                        // Failure delivers null first, then hides the spinner, then toasts the
                        // error text.
                        baseView.showData(apiTag, null);
                        baseView.hideLoading();
                        baseView.showToast(error);
                    }

                    @Override
                    public void onReLogin(int code, String mess) {
                        // Re-login hides the spinner and toasts the message without calling
                        // exitLogin.
                        baseView.hideLoading();
                        baseView.showToast(mess);
                    }
                }));
    }
}
