/*
 * Sends the square feature's network requests and hands each result back to one shared BaseView,
 * tagged with the caller's apiTag so a single view can tell replies apart. Every method builds a
 * parameter map and calls the matching ApiSquare method on the service returned by
 * HostApp.setDaoBenApiBody. Read-style calls pass the map directly, while send, like, delete and
 * comment calls first wrap it with HttpRequestParams.getBody. Replies come back on the Android
 * main thread through an OnHttpCallBack with three outcomes: success, failure and re-login.
 * Failures pass null or an empty list to showData, and re-login only hides the loading indicator
 * and shows a toast.
 */
package com.welrevan.hljk.square.api;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.fendelio.common.base.BaseModel;
import com.fendelio.common.base.BaseView;
import com.fendelio.common.http.OnHttpCallBack;
import com.fendelio.common.http.RxSchedulers;
import com.fendelio.common.http.Subscriber;
import com.welrevan.hljk.host.HostApp;
import com.welrevan.hljk.http.HttpRequestParams;
import com.welrevan.hljk.shop.entity.ShopBanner;
import com.welrevan.hljk.square.entity.InteractiveRecord;
import com.welrevan.hljk.square.entity.SquareComment;
import com.welrevan.hljk.square.entity.SquareDetailComment;
import com.welrevan.hljk.square.entity.SquareForward;
import com.welrevan.hljk.square.entity.SquareHome;
import com.welrevan.hljk.square.entity.SquareList;
import com.welrevan.hljk.square.entity.SquareType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Its methods return nothing and do not block; each result arrives later through the view's
 * showData, showToast and hideLoading. Several requests can be in flight at once, and their
 * replies can arrive in any order.
 */
public class PresenterSquare {
    /**
     * The only state here, set once by the constructor and used from every callback. It must not
     * be null, because the callbacks call it without checking.
     */
    private BaseView baseView;

    /**
     * Keeps the view that every later request reports to; one presenter serves one view.
     */
    public PresenterSquare(BaseView baseView) {
        this.baseView = baseView;
    }

    /**
     * 互动消息
     */
    public void getInteractive(final int apiTag, boolean isLoading, int page) {
        // The indicator is shown only when isLoading is true, but all three callbacks below hide
        // it either way, so hideLoading can run with no showLoading before it.
        if (isLoading) {
            baseView.showLoading();
        }
        // page_size is put as the Integer 10 here, while the list methods below put the String
        // "10"; for page 3 the map holds page=3 and page_size=10.
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("page_size", 10);
        // observeOn(mainThread) is the last operator before subscribe, so the callbacks run on the
        // main thread and may touch the view.
        HostApp.setDaoBenApiBody(ApiSquare.class)
                .getInteractive(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<InteractiveRecord>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<InteractiveRecord>> model) {
                        // The server's list is passed through unchanged under apiTag; there is no
                        // null or size check here.
                        baseView.showData(apiTag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        // On failure the view gets an empty list, not null, so a handler that
                        // loops over the list for this tag sees zero items and does not need a
                        // null check.
                        baseView.showData(apiTag, new ArrayList<>());
                        baseView.showToast(error);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onReLogin(int code, String error) {
                        // showData is not called on re-login, so the view gets no data callback
                        // for this apiTag, only the toast.
                        baseView.hideLoading();
                        baseView.showToast(error);
                    }
                }));
    }

    /**
     * Takes no arguments and fixes the tag at 0, shows no loading indicator, and gives the view no
     * message on failure. A view that uses tag 0 for any other request must tell a banner list
     * apart from that data.
     */
    public void getMallBanner() {
        HostApp.setDaoBenApiBody(ApiSquare.class)
                .getMallBanner()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<ShopBanner>>>() {

                    @Override
                    public void onSuccessful(BaseModel<List<ShopBanner>> model) {
                        baseView.showData(0, model.getData());
                    }

                    @Override
                    public void onFailed(String error) {
                        // Failure passes null with no toast, unlike most methods below, which
                        // toast the error.
                        baseView.showData(0, null);
                    }

                    @Override
                    public void onReLogin(int error, String errorMsg) {}
                }));
    }

    /**
     * 广场首页标签
     */
    public void getSquareType(final int apiTag, boolean isLoading) {
        // isLoading is captured by the anonymous callback, which Java allows only because it is
        // never reassigned; the callbacks hide the indicator only if this call showed it.
        if (isLoading) {
            baseView.showLoading();
        }
        HostApp.setDaoBenApiBody(ApiSquare.class)
                .getSquareType()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<SquareType>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<SquareType>> model) {
                        // The list of square types goes to the view under apiTag.
                        baseView.showData(apiTag, model.getData());
                        if (isLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        // Failure gives null here, so a view handling this tag must check for null
                        // before it reads the list.
                        baseView.showData(apiTag, null);
                        baseView.showToast(error);
                        if (isLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String error) {
                        if (isLoading) {
                            baseView.hideLoading();
                        }
                        baseView.showToast(error);
                    }
                }));
    }

    /**
     * 广场首页
     */
    public void getSquareHome(final int apiTag, boolean isLoading, int page) {
        if (isLoading) {
            baseView.showLoading();
        }
        // Only page is sent; unlike the other list calls, no page_size is put, so the page size is
        // left to the service.
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        HostApp.setDaoBenApiBody(ApiSquare.class)
                .getSquareHome(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<SquareHome>>>() {

                    @Override
                    public void onSuccessful(BaseModel<List<SquareHome>> model) {
                        baseView.showData(apiTag, model.getData());
                        if (isLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        // An empty list on failure, so the view can treat a failed page the same
                        // as a page with no items.
                        baseView.showData(apiTag, new ArrayList<>());
                        baseView.showToast(error);
                        if (isLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int error, String errorMsg) {
                        if (isLoading) {
                            baseView.hideLoading();
                        }
                        baseView.showToast(errorMsg);
                    }
                }));
    }

    /**
     * 发送——帖子
     */
    public void squareSend(final int apiTag, boolean isLoading, String content, String label, String type, String images) {
        if (isLoading) {
            baseView.showLoading();
        }
        // A raw-typed HashMap with four String fields, turned into a request body by
        // HttpRequestParams.getBody; a null argument is put into the map as a null value.
        Map map = new HashMap<>();
        map.put("content", content);
        map.put("label", label);
        map.put("type", type);
        map.put("images", images);
        HostApp.setDaoBenApiBody(ApiSquare.class)
                .squareSend(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<String>>() {

                    @Override
                    public void onSuccessful(BaseModel<String> model) {
                        // The send result is a String in the model's data, passed to the view as
                        // is.
                        baseView.showData(apiTag, model.getData());
                        if (isLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showData(apiTag, null);
                        baseView.showToast(error);
                        if (isLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int error, String errorMsg) {
                        if (isLoading) {
                            baseView.hideLoading();
                        }
                        baseView.showToast(errorMsg);
                    }
                }));
    }

    /**
     * 广场列表
     */
    public void getSquareList(final int apiTag, boolean isLoading, int page, String type) {
        if (isLoading) {
            baseView.showLoading();
        }
        // page_size is the String "10", and type filters the list; page=1 with type "2" sends
        // page=1, page_size="10", type="2".
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("page_size", "10");
        map.put("type", type);
        HostApp.setDaoBenApiBody(ApiSquare.class)
                .getSquareList(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<SquareList>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<SquareList>> model) {
                        // Success hides the indicator without checking isLoading, while failure
                        // checks it first; re-login below also hides it without checking.
                        baseView.showData(apiTag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showData(apiTag, new ArrayList<>());
                        baseView.showToast(error);
                        if (isLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String error) {
                        // Re-login gives the view no showData call for this tag, so any list state
                        // in the view stays as it was.
                        baseView.hideLoading();
                        baseView.showToast(error);
                    }
                }));
    }

    /**
     * 个人中心
     */
    public void getSquareMine(final int apiTag, boolean isLoading, int page) {
        if (isLoading) {
            baseView.showLoading();
        }
        // Same request shape as getSquareList but with no type, and the reply uses the same
        // SquareList entity.
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("page_size", "10");
        HostApp.setDaoBenApiBody(ApiSquare.class)
                .getSquareMine(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<SquareList>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<SquareList>> model) {
                        baseView.showData(apiTag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showData(apiTag, new ArrayList<>());
                        baseView.showToast(error);
                        if (isLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String error) {
                        baseView.hideLoading();
                        baseView.showToast(error);
                    }
                }));
    }

    /**
     * 广场帖子详情
     */
    public void getSquareDetail(final int apiTag, boolean isLoading, String id) {
        if (isLoading) {
            baseView.showLoading();
        }
        // A single post is fetched by id, and the reply is one SquareList object rather than a
        // list.
        Map<String, Object> map = new ArrayMap<>();
        map.put("id", id);
        HostApp.setDaoBenApiBody(ApiSquare.class)
                .getSquareDetail(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<SquareList>>() {
                    @Override
                    public void onSuccessful(BaseModel<SquareList> model) {
                        baseView.showData(apiTag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        // Null on failure tells the view that no post was loaded for this tag.
                        baseView.showData(apiTag, null);
                        baseView.showToast(error);
                        if (isLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String error) {
                        baseView.hideLoading();
                        baseView.showToast(error);
                    }
                }));
    }

    /**
     * 广场帖子阅读数量
     */
    public void setSquareCount(final int apiTag, boolean isLoading, String id) {
        // isLoading is taken but never read, so this call never shows or hides the indicator
        // whatever the caller passes.
        Map<String, Object> map = new ArrayMap<>();
        map.put("id", id);
        HostApp.setDaoBenApiBody(ApiSquare.class)
                .setSquareCount(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<String>>() {

                    @Override
                    public void onSuccessful(BaseModel<String> model) {
                        // The String data goes to the view under apiTag.
                        baseView.showData(apiTag, model.getData());
                    }

                    @Override
                    public void onFailed(String error) {
                        // Failure reaches the view only as null data, with no toast, and re-login
                        // below does nothing at all.
                        baseView.showData(apiTag, null);
                    }

                    @Override
                    public void onReLogin(int code, String error) {}
                }));
    }

    /**
     * 帖子点赞
     */
    public void squareDoGive(final int apiTag, boolean isLoading, final String id, final String status, final String type) {
        if (isLoading) {
            baseView.showLoading();
        }
        // The raw ArrayMap holds id, status and type, and is sent as a body through
        // HttpRequestParams.getBody.
        Map map = new ArrayMap<>();
        map.put("id", id);
        map.put("status", status);
        map.put("type", type);
        HostApp.setDaoBenApiBody(ApiSquare.class)
                .squareDoGive(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<String>>() {

                    @Override
                    public void onSuccessful(BaseModel<String> model) {
                        // The status String is compared to "1" with TextUtils.equals, which treats
                        // null as unequal, so "1" shows the like toast and any other value, null
                        // included, shows the cancel toast.
                        if (TextUtils.equals(status, "1")) {
                            baseView.showToast("点赞成功");
                        } else {
                            baseView.showToast("取消点赞成功");
                        }
                        // The view gets back the caller's own type argument, not the server's
                        // data, so the handler for this tag receives exactly the value it sent;
                        // the indicator is then hidden whatever isLoading was.
                        baseView.showData(apiTag, type);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        // Failure passes null, which a handler can tell apart from the non-null
                        // type echoed on success only if the caller passed a non-null type.
                        baseView.showData(apiTag, null);
                        baseView.showToast(error);
                        if (isLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String error) {
                        baseView.hideLoading();
                        baseView.showToast(error);
                    }
                }));
    }

    /**
     * 帖子删除
     */
    public void squareDelComment(final int apiTag, boolean isLoading, String comment_id, String article_id, final String type) {
        // comment_id comes before article_id in this signature, while squareComment takes
        // article_id first, so callers must match the order of each method.
        if (isLoading) {
            baseView.showLoading();
        }
        Map map = new ArrayMap<>();
        map.put("article_id", article_id);
        map.put("comment_id", comment_id);
        map.put("type", type);
        HostApp.setDaoBenApiBody(ApiSquare.class)
                .squareDelComment(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<String>>() {

                    @Override
                    public void onSuccessful(BaseModel<String> model) {
                        // As with squareDoGive, success echoes the caller's type argument rather
                        // than server data.
                        baseView.showData(apiTag, type);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        // Null with a toast on failure; re-login below hides the indicator and
                        // toasts but sends no data.
                        baseView.showData(apiTag, null);
                        baseView.showToast(error);
                        if (isLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String error) {
                        baseView.hideLoading();
                        baseView.showToast(error);
                    }
                }));
    }

    /**
     * 评论列表
     */
    public void getCommentList(final int apiTag, boolean isLoading, int page, String id) {
        if (isLoading) {
            baseView.showLoading();
        }
        // Top-level comments for a post: the reply is one SquareDetailComment object, so failure
        // passes null rather than an empty list.
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("page_size", "10");
        map.put("id", id);
        HostApp.setDaoBenApiBody(ApiSquare.class)
                .getCommentList(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<SquareDetailComment>>() {
                    @Override
                    public void onSuccessful(BaseModel<SquareDetailComment> model) {
                        // The comment object goes to the view under apiTag, and the indicator is
                        // hidden whatever isLoading was.
                        baseView.showData(apiTag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        baseView.showData(apiTag, null);
                        baseView.showToast(error);
                        if (isLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String error) {
                        baseView.hideLoading();
                        baseView.showToast(error);
                    }
                }));
    }

    /**
     * 子评论列表
     */
    public void getSquareCommentList(final int apiTag, boolean isLoading, int page, String id) {
        if (isLoading) {
            baseView.showLoading();
        }
        // The same parameters as getCommentList, but the reply is a list of SquareComment.Comment.
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("page_size", "10");
        map.put("id", id);
        HostApp.setDaoBenApiBody(ApiSquare.class)
                .getSquareCommentList(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<List<SquareComment.Comment>>>() {
                    @Override
                    public void onSuccessful(BaseModel<List<SquareComment.Comment>> model) {
                        baseView.showData(apiTag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        // This list call passes an empty list on failure, unlike getCommentList,
                        // which passes null.
                        baseView.showData(apiTag, new ArrayList<>());
                        baseView.showToast(error);
                        if (isLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String error) {
                        baseView.hideLoading();
                        baseView.showToast(error);
                    }
                }));
    }

    /**
     * 转发帖子
     */
    public void getSquareForward(final int apiTag, boolean isLoading, String id) {
        if (isLoading) {
            baseView.showLoading();
        }
        // The post's id is the only parameter; the reply is a single SquareForward object.
        Map<String, Object> map = new ArrayMap<>();
        map.put("id", id);
        HostApp.setDaoBenApiBody(ApiSquare.class)
                .getSquareForward(map)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<SquareForward>>() {
                    @Override
                    public void onSuccessful(BaseModel<SquareForward> model) {
                        baseView.showData(apiTag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        // Null on failure, with the error shown as a toast.
                        baseView.showData(apiTag, null);
                        baseView.showToast(error);
                        if (isLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String error) {
                        baseView.hideLoading();
                        baseView.showToast(error);
                    }
                }));
    }

    /**
     * 广场评论
     */
    public void squareComment(final int apiTag, boolean isLoading, String article_id, String comment_id, String content) {
        if (isLoading) {
            baseView.showLoading();
        }
        // The raw ArrayMap holds article_id, comment_id and content, sent as a body through
        // HttpRequestParams.getBody; null arguments are put in as null values.
        Map map = new ArrayMap<>();
        map.put("article_id", article_id);
        map.put("comment_id", comment_id);
        map.put("content", content);
        HostApp.setDaoBenApiBody(ApiSquare.class)
                .squareComment(HttpRequestParams.getBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(new OnHttpCallBack<BaseModel<String>>() {

                    @Override
                    public void onSuccessful(BaseModel<String> model) {
                        // The String data returned by the comment call goes straight to the view,
                        // and the indicator is hidden whatever isLoading was.
                        baseView.showData(apiTag, model.getData());
                        baseView.hideLoading();
                    }

                    @Override
                    public void onFailed(String error) {
                        // Failure passes null and shows the error, and hides the indicator only if
                        // this call showed it.
                        baseView.showData(apiTag, null);
                        baseView.showToast(error);
                        if (isLoading) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onReLogin(int code, String error) {
                        // Re-login hides the indicator without checking isLoading and sends no
                        // data, matching the other methods that take an id.
                        baseView.hideLoading();
                        baseView.showToast(error);
                    }
                }));
    }
}
