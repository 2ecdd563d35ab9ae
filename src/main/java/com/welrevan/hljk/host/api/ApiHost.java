/*
 * Retrofit declarations for the host screens' requests, each returning an RxJava Observable of a
 * BaseModel wrapper. Most calls name their route in an "r:" header against the base URL, and the
 * POST calls send their parameters as headers via HeaderMap. getSplashAdDiagrame instead uses only
 * a path.
 */
package com.welrevan.hljk.host.api;

import cn.melvalix.library.network.entity.AppConfigInfo;
import cn.melvalix.library.network.entity.DeviceFaultInfo;

import com.fendelio.common.base.BaseModel;
import com.welrevan.hljk.host.entity.SplashAdInfo;
import com.welrevan.hljk.host.entity.WorkOrderInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiHost {

    @Headers({"r:api/ysxapp/module-config"})
    @POST(".")
    Observable<BaseModel<List<DeviceFaultInfo>>> getDeviceFaultList(@HeaderMap Map<String, Object> map);

    @Headers({"r:api/device_repair/order/list-order-new"})
    @POST(".")
    Observable<BaseModel<List<WorkOrderInfo>>> getWorkOrderList(@HeaderMap Map<String, Object> map);

    @Headers(
            {
                    "r:api/foot/start-image"
            }
    )
    @GET("api/foot/start-image")
    Observable<BaseModel<SplashAdInfo>> getSplashAdInfo();

    /**
     * 获取配置信息
     *
     * @return BaseModel<AppConfigInfo>
     */
    @Headers("r:api/general-config/get-general-config")
    @GET(".")
    Observable<BaseModel<AppConfigInfo>> getAppConfigInfo();

    /**
     * Returns an untyped List, whose first item SplashActivity reads as an image URL string.
     */
    @GET("api/v1/startup-diagram")
    Observable<BaseModel<List>> getSplashAdDiagrame();

}
