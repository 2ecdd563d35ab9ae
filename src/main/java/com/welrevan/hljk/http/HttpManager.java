/*
 * Builds one OkHttp client, with fixed timeouts, connection retry and ApiInterceptor, and one
 * Retrofit instance for the given base URL. This Retrofit uses Gson and scalar converters and an
 * RxJava2 call adapter. getService turns service interfaces into Retrofit proxies, caching them
 * per interface class.
 */
package com.welrevan.hljk.http;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpManager {

     /**
      * Records which Retrofit instance serves each interface; every entry is mRetrofit.
      */
     private HashMap<Class, Retrofit> mServiceHashMap = new HashMap<>();
    /**
     * Proxies already created, keyed by interface class.
     */
    private ConcurrentHashMap<Class, Object> cachedApis = new ConcurrentHashMap<>();
    private Retrofit mRetrofit;

    public HttpManager(String url) {
        // 设置接口拦截
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(55, TimeUnit.SECONDS)
                .addInterceptor(new ApiInterceptor())
                .build();

        mRetrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 获取指定的Service
     *
     * @param serviceCls
     * @return
     */
    public <T> T getService(Class<T> serviceCls) {
        // On the first call for a class, it is recorded and an uncached proxy is returned. On the
        // second call, a proxy is created and cached. On later calls, that cached proxy is
        // returned.
        Object api = cachedApis.get(serviceCls);
        if (api != null) {
            return (T) api;
        }

        Retrofit retrofit = mServiceHashMap.get(serviceCls);
        if (retrofit != null) {
            Object apiInterface = retrofit.create(serviceCls);
            cachedApis.put(serviceCls, apiInterface);
            return (T) apiInterface;
        } else {
            mServiceHashMap.put(serviceCls, mRetrofit);
            return mRetrofit.create(serviceCls);
        }
    }

}
