/*
 * Declares the Retrofit endpoints under api/v1 for the square feature: hot posts, banners,
 * categories, post lists, comments, likes, posting, replies, forwards, interaction logs and post
 * details. GET methods send their map entries as query parameters, and POST methods send a
 * RequestBody that the caller builds. Every call returns an RxJava Observable of a BaseModel
 * wrapping the payload. With Retrofit's RxJava adapter, no request is made until the Observable is
 * subscribed.
 */
package com.welrevan.hljk.square.api;

import com.fendelio.common.base.BaseModel;
import com.welrevan.hljk.shop.entity.ShopBanner;
import com.welrevan.hljk.square.entity.InteractiveRecord;
import com.welrevan.hljk.square.entity.SquareComment;
import com.welrevan.hljk.square.entity.SquareDetailComment;
import com.welrevan.hljk.square.entity.SquareForward;
import com.welrevan.hljk.square.entity.SquareHome;
import com.welrevan.hljk.square.entity.SquareList;
import com.welrevan.hljk.square.entity.SquareType;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiSquare {

    @GET("api/v1/square-hot")
    Observable<BaseModel<List<SquareHome>>> getSquareHome(@QueryMap Map<String, Object> params);

    /**
     * Takes no parameters and returns the banner entity from the shop package.
     */
    @GET("api/v1/square-banner")
    Observable<BaseModel<List<ShopBanner>>> getMallBanner();

    @GET("api/v1/square-category")
    Observable<BaseModel<List<SquareType>>> getSquareType();

    @GET("api/v1/square-article-list")
    Observable<BaseModel<List<SquareList>>> getSquareList(@QueryMap Map<String, Object> params);

    @GET("api/v1/square-my-work")
    Observable<BaseModel<List<SquareList>>> getSquareMine(@QueryMap Map<String, Object> params);

    @GET("api/v1/square-comment-list")
    Observable<BaseModel<SquareDetailComment>> getCommentList(@QueryMap Map<String, Object> params);

    /**
     * Calls the square-info endpoint but is typed as a plain list of comments, not a post detail.
     */
    @GET("api/v1/square-info")
    Observable<BaseModel<List<SquareComment.Comment>>> getSquareCommentList(@QueryMap Map<String, Object> params);

    /**
     * Each write call returns a BaseModel with a String payload; the content and encoding of the
     * body are up to the caller.
     */
    @POST("api/v1/square-del-comment")
    Observable<BaseModel<String>> squareDelComment(@Body RequestBody body);

    @POST("api/v1/square-do-give")
    Observable<BaseModel<String>> squareDoGive(@Body RequestBody body);

    @POST("api/v1/square-send-article")
    Observable<BaseModel<String>> squareSend(@Body RequestBody body);

    @POST("api/v1/square-reply")
    Observable<BaseModel<String>> squareComment(@Body RequestBody body);

    @GET("api/v1/square-forward")
    Observable<BaseModel<SquareForward>> getSquareForward(@QueryMap Map<String, Object> params);

    /**
     * Uses GET, so its parameters travel in the query string even though the call records a
     * forward.
     */
    @GET("api/v1/square-add-forward")
    Observable<BaseModel<String>> setSquareCount(@QueryMap Map<String, Object> params);

    @GET("api/v1/square-interact-log")
    Observable<BaseModel<List<InteractiveRecord>>> getInteractive(@QueryMap Map<String, Object> params);

    /**
     * Returns one SquareList, the same entity the list endpoints return in lists.
     */
    @GET("api/v1/square-details")
    Observable<BaseModel<SquareList>> getSquareDetail(@QueryMap Map<String, Object> params);
}
