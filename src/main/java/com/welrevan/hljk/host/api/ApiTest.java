/*
 * Retrofit declarations for two requests. User info is fetched with its parameters as query
 * strings, and the message list is routed by an "r:" header with its parameters sent as headers.
 */
package com.welrevan.hljk.host.api;

import cn.melvalix.library.network.entity.User99Info;

import com.fendelio.common.base.BaseModel;
import com.welrevan.hljk.general.entity.MsgMainInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiTest {

    @GET("api/v1/user-info")
    Observable<BaseModel<User99Info>> getUserInfo(@QueryMap Map<String, Object> map);

    @Headers({"r:api/msg-reminder/index"})
    @POST(".")
    Observable<BaseModel<MsgMainInfo>> getMsgList(@HeaderMap Map<String, Object> map);

}
