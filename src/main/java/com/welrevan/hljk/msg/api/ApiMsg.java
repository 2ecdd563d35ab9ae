package com.welrevan.hljk.msg.api;

import com.fendelio.common.base.BaseModel;
import com.welrevan.hljk.msg.entity.HealthMsgInfo;
import com.welrevan.hljk.msg.entity.MsgGeneralList;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The first two calls request "." against the base URL and name their route in an "r:" header. The
 * health calls put their path in the annotation instead.
 */
public interface ApiMsg {
    /**
     * 获取消息 - 主页
     */
    @Headers("r:api/msg-reminder/one-index")
    @GET(".")
    Observable<BaseModel<MsgGeneralList>> getMsgGeneralInfo(@QueryMap Map<String, Object> map);

    /**
     * 消息已读
     */
    @Headers("r:api/msg-reminder/read-log")
    @GET(".")
    Observable<BaseModel<String>> getMsgReadInfo(@QueryMap Map<String, Object> map);

    /**
     * 健康消息
     */
    @POST("api/v1/heath-news-index")
    Observable<BaseModel<HealthMsgInfo>> getMsgHealthInfo(@QueryMap Map<String, Object> map);


    /**
     * 健康消息 - 已读
     */
    @POST("api/v1/heath-news-read/{healthId}")
    Observable<BaseModel<String>> msgHealthRead(@Path("healthId") int healthId);


}
