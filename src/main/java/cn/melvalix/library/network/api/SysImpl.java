/*
 * Offers one static call per shop or system endpoint. Each call builds a fresh HttpResult for its
 * response type and a fresh HttpParams, then hands both, with the caller's callback, to a new
 * ApiRequest aimed at the API_HEADER base with the route as endpoint name. The read calls use
 * getStart, so the route travels in the "r" header and parameters go in the query string. Upload
 * uses the multipart postFileStart and deletion uses postStart. Results arrive asynchronously
 * through the callback, and none of these methods returns a value.
 */
package cn.melvalix.library.network.api;

import android.content.Context;

import cn.melvalix.library.network.entity.RespCartList;
import cn.melvalix.library.network.entity.RespConfig;
import cn.melvalix.library.network.entity.RespGoodsSearchList;
import cn.melvalix.library.network.entity.RespHotGoodsList;
import cn.melvalix.library.network.entity.RespUpload;
import cn.melvalix.library.network.entity.RespVersion;
import cn.melvalix.library.network.framework.HttpResult;

import com.lzy.okgo.model.HttpParams;

import java.io.File;

/**
 * 系统及商城接口
 */
@SuppressWarnings("All")
public class SysImpl {

    /**
     * 配置信息
     *
     * @param context  上下文
     * @param callBack 回调
     */
    public static void initConfig(Context context,
                                  boolean IS_DEBUG, ApiCallBack<RespConfig> callBack) {
        // The class literal tells HttpResult which type to parse the body into, matching the
        // callback's type parameter.
        HttpResult<RespConfig> httpResult = new HttpResult<>(RespConfig.class);
        // Sent empty, so the request carries only the headers ApiRequest adds.
        HttpParams httpParams = new HttpParams();
        new ApiRequest<RespConfig>(context, IS_DEBUG, ApiConfig.API_HEADER,
                ApiConfig.API_INIT_CONFIG, httpParams, callBack, httpResult).getStart();
    }

    /**
     * 版本信息
     *
     * @param context  上下文
     * @param callBack 回调
     */
    public static void initVersion(Context context,
                                   boolean IS_DEBUG, ApiCallBack<RespVersion> callBack) {
        HttpResult<RespVersion> httpResult = new HttpResult<>(RespVersion.class);
        HttpParams httpParams = new HttpParams();
        new ApiRequest<RespVersion>(context, IS_DEBUG, ApiConfig.API_HEADER,
                ApiConfig.API_INIT_VERSION, httpParams, callBack, httpResult).getStart();
    }

    /**
     * 商品列表
     */
    public static void allGoods(Context context,
                                boolean IS_DEBUG, ApiCallBack<RespGoodsSearchList> callBack) {
        HttpResult<RespGoodsSearchList> httpResult = new HttpResult<>(RespGoodsSearchList.class);
        HttpParams httpParams = new HttpParams();
        new ApiRequest<RespGoodsSearchList>(context, IS_DEBUG, ApiConfig.API_HEADER,
                ApiConfig.SHOP_GOODS_ALL, httpParams, callBack, httpResult).getStart();
    }

    /**
     * 推荐商品
     */
    public static void hotGoods(Context context,
                                boolean IS_DEBUG, int page, ApiCallBack<RespHotGoodsList> callBack) {
        HttpResult<RespHotGoodsList> httpResult = new HttpResult<>(RespHotGoodsList.class);
        HttpParams httpParams = new HttpParams();
        // A fixed filter value and the caller's page, both sent as strings, so page 2 goes out as
        // page=2 in the query.
        httpParams.put("is_hot", "1");
        httpParams.put("page", String.valueOf(page));
        new ApiRequest<RespHotGoodsList>(context, IS_DEBUG, ApiConfig.API_HEADER,
                ApiConfig.HOT_GOODS, httpParams, callBack, httpResult).getStart();
    }

    /**
     * 购物车
     */
    public static void getCartList(Context context,
                                   boolean IS_DEBUG, ApiCallBack<RespCartList> callBack) {
        HttpResult<RespCartList> httpResult = new HttpResult<>(RespCartList.class);
        HttpParams httpParams = new HttpParams();
        // Fetched with getStart like the other reads, so the stored token is sent only when logged
        // in.
        new ApiRequest<RespCartList>(context, IS_DEBUG, ApiConfig.API_HEADER,
                ApiConfig.SHOP_CART_LIST, httpParams, callBack, httpResult).getStart();
    }

    /**
     * 文件上传
     */
    public static void upload(Context context, boolean IS_DEBUG, File file, ApiCallBack<RespUpload> callBack) {
        HttpResult<RespUpload> httpResult = new HttpResult<>(RespUpload.class);
        HttpParams httpParams = new HttpParams();
        // The File goes in as a parameter. postFileStart sends it in a multipart body and adds
        // loginUserId when user info is stored.
        httpParams.put("file", file);
        new ApiRequest<RespUpload>(context, IS_DEBUG, ApiConfig.API_HEADER,
                ApiConfig.COMM_UPLOAD, httpParams, callBack, httpResult).postFileStart();
    }

    /**
     * 文件删除
     */
    public static void uploadDelete(Context context, boolean IS_DEBUG, String fileName, ApiCallBack<RespUpload> callBack) {
        HttpResult<RespUpload> httpResult = new HttpResult<>(RespUpload.class);
        HttpParams httpParams = new HttpParams();
        // The file name is the only parameter. postStart adds the stored token to the headers when
        // logged in.
        httpParams.put("name", fileName);
        new ApiRequest<RespUpload>(context, IS_DEBUG, ApiConfig.API_HEADER,
                ApiConfig.COMM_UPLOAD_DELETE, httpParams, callBack, httpResult).postStart();
    }


}
