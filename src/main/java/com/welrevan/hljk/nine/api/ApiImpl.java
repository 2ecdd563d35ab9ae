/*
 * Static helpers, each wrapping one network call made with ApiRequest. Each builds an HttpResult
 * typed by the expected response class and fills an HttpParams map. It then hands both, plus the
 * caller's ApiCallBack and showDialog, to an ApiRequest aimed at a base address and path. Paths
 * come either from ApiNine constants or from literals here. The base is ApiConfig.API_BODY, a host
 * chosen by the debug flag, or one of two AppConstants getters. Results reach the caller only
 * through the callback.
 */
package com.welrevan.hljk.nine.api;

import android.content.Context;

import cn.melvalix.library.network.api.ApiCallBack;
import cn.melvalix.library.network.api.ApiConfig;
import cn.melvalix.library.network.api.ApiRequest;
import cn.melvalix.library.network.entity.RespNoData;
import cn.melvalix.library.network.entity.RespUpload;
import cn.melvalix.library.network.framework.HttpResult;

import com.lzy.okgo.model.HttpParams;
import com.welrevan.hljk.base.AppConstants;
import com.welrevan.hljk.nine.entity.RespAlipayInfo;
import com.welrevan.hljk.nine.entity.RespExchageVip;
import com.welrevan.hljk.nine.entity.RespShopEvaluateLabelList;

import java.io.File;

public class ApiImpl {

    /**
     * 上传
     */
    public static void uploadFile(Context ctx, boolean showDialog, File file, String type, ApiCallBack<RespUpload> callBack) {
        HttpResult<RespUpload> result = new HttpResult<>(RespUpload.class);
        HttpParams params = new HttpParams();
        // The File goes in as an ordinary params entry beside type, and the call is sent with
        // postFileStart99 rather than the postStart99 used for field-only posts.
        params.put("file", file);
        params.put("type", type);
        new ApiRequest<RespUpload>(ctx, showDialog, ApiConfig.API_BODY, ApiNine.UPLOAD_FILE, params, callBack, result).postFileStart99();
    }

    /**
     * 获取商家评价标签
     */
    public static void getShopEvaluateTag(Context ctx, boolean showDialog, ApiCallBack<RespShopEvaluateLabelList> callBack) {
        HttpResult<RespShopEvaluateLabelList> result = new HttpResult<>(RespShopEvaluateLabelList.class);
        // No parameters are sent, but an empty HttpParams is still passed to the ApiRequest
        // constructor.
        HttpParams params = new HttpParams();
        new ApiRequest<RespShopEvaluateLabelList>(ctx, showDialog, ApiConfig.API_BODY, ApiNine.SHOP_EVALUATE_TAG, params, callBack, result).getStart99();
    }

    /**
     * 店铺评价
     */
    public static void shopEvaluateAdd(Context ctx, boolean showDialog, int order_id, float star,
                                       float service_attitude_star, float service_technology_star,
                                       float store_environment_star, float service_effect_star,
                                       String content, String tag, String pic, ApiCallBack<RespNoData> callBack) {
        HttpResult<RespNoData> result = new HttpResult<>(RespNoData.class);
        HttpParams params = new HttpParams();
        // All five ratings are floats, so values such as 4.5 reach the request unchanged. Tag and
        // pic each go as a single string.
        params.put("order_id", order_id);
        params.put("star", star);
        params.put("service_attitude_star", service_attitude_star);
        params.put("service_technology_star", service_technology_star);
        params.put("store_environment_star", store_environment_star);
        params.put("service_effect_star", service_effect_star);
        params.put("content", content);
        params.put("tag", tag);
        params.put("pic", pic);
        new ApiRequest<RespNoData>(ctx, showDialog, ApiConfig.API_BODY, ApiNine.SHOP_EVALUATE_ADD, params, callBack, result).postStart99();
    }

    /**
     * 获取年费充值支付宝参数
     */
    public static void getAlipayInfo(Context ctx, boolean showDialog, String orderNo, ApiCallBack<RespAlipayInfo> callBack) {
        HttpResult<RespAlipayInfo> result = new HttpResult<>(RespAlipayInfo.class);
        HttpParams params = new HttpParams();
        params.put("order_sn", orderNo);
        params.put("source", "ys");

        // AppConstants.IS_DEBUG picks between a test host and a production host for the same entry
        // point. The request is a plain GET with order_sn and source.
        ApiRequest<RespAlipayInfo> request = new ApiRequest<>(ctx, showDialog, ApiConfig.host(AppConstants.IS_DEBUG ?
                "https://test.example/addons/zjhj_mall/core/web/index.php"
                : "https://api.example/addons/zjhj_mall/core/web/index.php"), "api/nine/vip-order/e-ali-pay", params, callBack, result);
        request.getStart();
    }

    public static void getAlipayMall(Context ctx, boolean showDialog, String orderNo, ApiCallBack<RespAlipayInfo> callBack) {
        HttpResult<RespAlipayInfo> result = new HttpResult<>(RespAlipayInfo.class);
        HttpParams params = new HttpParams();
        params.put("pay_type", "EALI_PAY_WAP");
        params.put("order_no", orderNo);
        // The route travels twice here: once as the r parameter and once as the request path.
        params.put("r", "api/nine/mall-order/e-ali-pay");

        ApiRequest<RespAlipayInfo> request = new ApiRequest<>(ctx, showDialog, AppConstants.getBaseApiHeader(),
                "api/nine/mall-order/e-ali-pay", params, callBack, result);
        request.getStart();
    }

    public static void exchangeVip(Context ctx, boolean showDialog, String code, String addressId, ApiCallBack<RespExchageVip> callBack) {
        HttpResult<RespExchageVip> result = new HttpResult<>(RespExchageVip.class);
        HttpParams params = new HttpParams();
        params.put("code", code);
        // Only codes that start with an upper-case B carry the address id. For "B123" the address
        // is sent, while for "c123" address_id is an empty string. The code must be non-null,
        // since startsWith is called on it.
        params.put("address_id", code.startsWith("B") ? addressId : "");
        ApiRequest<RespExchageVip> request = new ApiRequest<>(ctx, showDialog,
                AppConstants.getBaseApi(), "api/v1/exchange-vip", params, callBack, result);
        request.postStart99();
    }
}
