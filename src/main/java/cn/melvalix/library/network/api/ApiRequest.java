/*
 * Sends one HTTP request through OkGo and turns the reply into calls on an ApiCallBack. A caller
 * builds it with a base URL, an endpoint name, parameters, the callback and an HttpResult that
 * parses the body into T, then calls one of the start methods. The shop-style methods request the
 * bare base URL and pass the endpoint name in an "r" header, while the 99 methods append the name
 * to the URL. Every start method sets retry count and connect timeout on the shared OkGo instance,
 * and all but start() also register their headers there. All replies come back through one
 * StringCallback field, which reads the JSON code and routes to onSuccess, onHandle or onFail.
 */
package cn.melvalix.library.network.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import cn.melvalix.library.network.SysHelper;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.entity.User99Info;
import cn.melvalix.library.network.framework.HttpResult;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.fendelio.common.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

@SuppressWarnings("All")
public class ApiRequest<T> {

    /**
     * Used by SysHelper for the version header, as the OkGo request tag, and to show the failure
     * toast.
     */
    private Context context;
    /**
     * Base URL. Shop methods request it alone, and 99 methods append apiName to it.
     */
    private String requestUrl;
    private HttpParams paramsData;
    private String apiName;
    private ApiCallBack<T> apiCallBack;
    /**
     * Parses the raw body into T before the code is examined. Its result decides between onHandle
     * and onFail for codes that are not success codes.
     */
    private HttpResult<T> httpResult;

    public ApiRequest(Context context, boolean IS_DEBUG, String requestApi, String apiName, HttpParams paramsData,
                      ApiCallBack<T> apiCallBack, HttpResult<T> httpResult) {
        this.context = context;
        this.requestUrl = requestApi;
        this.apiName = apiName;
        this.paramsData = paramsData;
        this.apiCallBack = apiCallBack;
        this.httpResult = httpResult;
    }

    /**
     * Leaves paramsData null. Use the other constructor when the request needs parameters.
     */
    public ApiRequest(Context context, String requestApi, String apiName,
                      ApiCallBack<T> apiCallBack, HttpResult<T> httpResult) {
        this.context = context;
        this.requestUrl = requestApi;
        this.apiName = apiName;
        this.apiCallBack = apiCallBack;
        this.httpResult = httpResult;
    }

    /**
     * 商城接口请求
     */

    public void postStart() {
        // Builds the header set for a shop POST: fixed app id, version name, os, platform and acid
        // values, the endpoint name, and the stored token when logged in or an empty token
        // otherwise.
        HttpHeaders httpHeaders = new HttpHeaders();
        //接口请求方式
        httpHeaders.put("Content-Type", "application/json;charset=UTF-8");

        httpHeaders.put("appid", "APP_HLJK");
        //app版本号
        httpHeaders.put("appversion", SysHelper.getVersionName(context));
        //系统类型
        httpHeaders.put("os", "android");
        //平台类型
        httpHeaders.put("platform", "app");
        //acid
        httpHeaders.put("acid", "2");
        //接口名
        httpHeaders.put("r", apiName);
        //登录Token处理
        if (UserPrefs.isLogin()) {
            httpHeaders.put("access-token", UserPrefs.getAccessToken());
        } else {
            httpHeaders.put("access-token", "");
        }
        // Goes through headersForLog so the access-token value stays out of the log.
        LogUtils.LogV("请求参数-请求头", headersForLog(httpHeaders));
        // Retry count, timeout and headers are set on the OkGo singleton rather than on this
        // request, so they also apply to later requests made through it. Each start method
        // registers its own headers right before sending.
        OkGo.getInstance()
                .setRetryCount(0)
                .setConnectTimeout(60000).addCommonHeaders(httpHeaders);
        // Tagging with the context groups the request under it, which OkGo can use to cancel by
        // tag.
        OkGo.<String>post(requestUrl).tag(context).cacheMode(CacheMode.DEFAULT).params(paramsData)
                .execute(okGoCallBack);
    }


    /**
     * Same as postStart, except the access-token is the argument as given, whatever the stored
     * login state.
     */
    public void postStartByToken(String token) {
        HttpHeaders httpHeaders = new HttpHeaders();
        //接口请求方式
        httpHeaders.put("Content-Type", "application/json;charset=UTF-8");

        httpHeaders.put("appid", "APP_HLJK");
        //app版本号
        httpHeaders.put("appversion", SysHelper.getVersionName(context));
        //系统类型
        httpHeaders.put("os", "android");
        //平台类型
        httpHeaders.put("platform", "app");
        //acid
        httpHeaders.put("acid", "2");
        //接口名
        httpHeaders.put("r", apiName);
        //登录Token处理
        httpHeaders.put("access-token", token);
        LogUtils.LogV("请求参数-请求头", headersForLog(httpHeaders));
        OkGo.getInstance()
                .setRetryCount(0)
                .setConnectTimeout(60000).addCommonHeaders(httpHeaders);
        OkGo.<String>post(requestUrl).tag(context).cacheMode(CacheMode.DEFAULT).params(paramsData)
                .execute(okGoCallBack);
    }


    /**
     * Multipart upload to the shop base. Unlike postStart it checks for stored user info rather
     * than the login flag. When that info exists it also adds the user's id as the loginUserId
     * parameter, so paramsData must not be null here.
     */
    public void postFileStart() {
        HttpHeaders httpHeaders = new HttpHeaders();
        //接口请求方式
        httpHeaders.put("Content-Type", "multipart/form-data");
        httpHeaders.put("appid", "APP_HLJK");
        //app版本号
        httpHeaders.put("appversion", SysHelper.getVersionName(context));
        //系统类型
        httpHeaders.put("os", "android");
        //平台类型
        httpHeaders.put("platform", "app");
        //acid
        httpHeaders.put("acid", "2");
        //接口名
        httpHeaders.put("r", apiName);
        //登录Token处理
        User99Info user99Info = UserPrefs.getUserInfo();
        // Logged before the token is added, so the printed headers carry none.
        LogUtils.LogV("请求参数-请求头", new Gson().toJson(httpHeaders));
        if (null != user99Info) {
            httpHeaders.put("access-token", UserPrefs.getAccessToken());
            paramsData.put("loginUserId", user99Info.getId());
        } else {
            httpHeaders.put("access-token", "");
        }
        OkGo.getInstance()
                .setRetryCount(0)
                .setConnectTimeout(60000).addCommonHeaders(httpHeaders);
        // isMultipart(true) makes OkGo send the params, including any File values, as a multipart
        // body.
        OkGo.<String>post(requestUrl).tag(context).isMultipart(true).cacheMode(CacheMode.DEFAULT)
                .params(paramsData)
                .execute(okGoCallBack);
    }

    /**
     * Shop GET. No Content-Type header is set, since OkGo puts GET parameters in the query string.
     */
    public void getStart() {
        HttpHeaders httpHeaders = new HttpHeaders();
        //app标识
        httpHeaders.put("appid", "APP_HLJK");
        //app版本号
        httpHeaders.put("appversion", SysHelper.getVersionName(context));
        //系统类型
        httpHeaders.put("os", "android");
        //平台类型
        httpHeaders.put("platform", "app");
        //acid
        httpHeaders.put("acid", "2");
        //接口名
        httpHeaders.put("r", apiName);
        //登录Token处理
        if (UserPrefs.isLogin()) {
            httpHeaders.put("access-token", UserPrefs.getAccessToken());
        } else {
            httpHeaders.put("access-token", "");
        }
        LogUtils.LogV("请求参数-请求头", headersForLog(httpHeaders));
        OkGo.getInstance()
                .setRetryCount(0)
                .setConnectTimeout(60000).addCommonHeaders(httpHeaders);
        OkGo.<String>get(requestUrl).tag(context).cacheMode(CacheMode.DEFAULT).params(paramsData)
                .execute(okGoCallBack);
    }

    /**
     * Like getStart, but puts no access-token into the headers it registers. It logs them
     * directly, since there is no token to hide.
     */
    public void getStartShopTest() {
        HttpHeaders httpHeaders = new HttpHeaders();
        //app标识
        httpHeaders.put("appid", "APP_HLJK");
        //app版本号
        httpHeaders.put("appversion", SysHelper.getVersionName(context));
        //系统类型
        httpHeaders.put("os", "android");
        //平台类型
        httpHeaders.put("platform", "app");
        //acid
        httpHeaders.put("acid", "2");
        //接口名
        httpHeaders.put("r", apiName);
        LogUtils.LogV("请求参数-请求头", new Gson().toJson(httpHeaders));
        OkGo.getInstance()
                .setRetryCount(0)
                .setConnectTimeout(60000).addCommonHeaders(httpHeaders);
        OkGo.<String>get(requestUrl).tag(context).cacheMode(CacheMode.DEFAULT).params(paramsData)
                .execute(okGoCallBack);
    }


    /**
     * 以下为99会员接口
     */
    public void getStart99() {
        // 99-member GET. It sends no acid or "r" header, and the endpoint name is appended to the
        // URL instead.
        HttpHeaders httpHeaders = new HttpHeaders();
        //app标识
        httpHeaders.put("appid", "APP_HLJK");
        //app版本号
        httpHeaders.put("appversion", SysHelper.getVersionName(context));
        //系统类型
        httpHeaders.put("os", "android");
        //平台类型
        httpHeaders.put("platform", "app");
        //登录Token处理
        if (UserPrefs.isLogin()) {
            httpHeaders.put("access-token", UserPrefs.getAccessToken());
            // Logs only whether a token is present, not its value.
            LogUtils.LogV("请求参数 token", "已登录");
        } else {
            httpHeaders.put("access-token", "");
            LogUtils.LogV("请求参数 token", "未登录");
        }
        LogUtils.LogV("请求参数-请求头", headersForLog(httpHeaders));
        OkGo.getInstance()
                .setRetryCount(0)
                .setConnectTimeout(60000).addCommonHeaders(httpHeaders);
        OkGo.<String>get(requestUrl + apiName).tag(context).cacheMode(CacheMode.DEFAULT).params(paramsData)
                .execute(okGoCallBack);
    }

    /**
     * POST counterpart of getStart99, with a JSON Content-Type. Its headers are not logged.
     */
    public void postStart99() {
        HttpHeaders httpHeaders = new HttpHeaders();
        //接口请求方式
        httpHeaders.put("Content-Type", "application/json;charset=UTF-8");
        //app标识
        httpHeaders.put("appid", "APP_HLJK");
        //app版本号
        httpHeaders.put("appversion", SysHelper.getVersionName(context));
        //系统类型
        httpHeaders.put("os", "android");
        //平台类型
        httpHeaders.put("platform", "app");
        //登录Token处理
        if (UserPrefs.isLogin()) {
            httpHeaders.put("access-token", UserPrefs.getAccessToken());
            LogUtils.LogV("请求参数 token", "已登录");
        } else {
            httpHeaders.put("access-token", "");
            LogUtils.LogV("请求参数 token", "未登录");
        }
        OkGo.getInstance()
                .setRetryCount(0)
                .setConnectTimeout(60000).addCommonHeaders(httpHeaders);
        OkGo.<String>post(requestUrl + apiName).tag(context).cacheMode(CacheMode.DEFAULT).params(paramsData)
                .execute(okGoCallBack);
    }


    /**
     * PUT to requestUrl plus apiName. paramsData is not attached, so anything the request needs
     * must be in the URL.
     */
    public void putStart99() {
        HttpHeaders httpHeaders = new HttpHeaders();
        //接口请求方式
        httpHeaders.put("Content-Type", "application/json;charset=UTF-8");
        //app标识
        httpHeaders.put("appid", "APP_HLJK");
        //app版本号
        httpHeaders.put("appversion", SysHelper.getVersionName(context));
        //系统类型
        httpHeaders.put("os", "android");
        //平台类型
        httpHeaders.put("platform", "app");
        //登录Token处理
        if (UserPrefs.isLogin()) {
            httpHeaders.put("access-token", UserPrefs.getAccessToken());
        } else {
            httpHeaders.put("access-token", "");
        }
        OkGo.getInstance()
                .setRetryCount(0)
                .setConnectTimeout(60000).addCommonHeaders(httpHeaders);
        OkGo.<String>put(requestUrl + apiName).tag(context).cacheMode(CacheMode.DEFAULT)
                .execute(okGoCallBack);
    }


    /**
     * Multipart POST to requestUrl plus apiName. The token is chosen by the login flag, as in
     * postStart99.
     */
    public void postFileStart99() {
        HttpHeaders httpHeaders = new HttpHeaders();
        //接口请求方式
        httpHeaders.put("Content-Type", "application/json;charset=UTF-8");
        //app标识
        httpHeaders.put("appid", "APP_HLJK");
        //app版本号
        httpHeaders.put("appversion", SysHelper.getVersionName(context));
        //系统类型
        httpHeaders.put("os", "android");
        //平台类型
        httpHeaders.put("platform", "app");
        //登录Token处理
        if (UserPrefs.isLogin()) {
            httpHeaders.put("access-token", UserPrefs.getAccessToken());
            LogUtils.LogV("请求参数 token", "已登录");
        } else {
            LogUtils.LogV("请求参数 token", "未登录");
            httpHeaders.put("access-token", "");
        }
        OkGo.getInstance()
                .setRetryCount(0)
                .setConnectTimeout(60000).addCommonHeaders(httpHeaders);
        OkGo.<String>post(requestUrl + apiName).tag(context).isMultipart(true).cacheMode(CacheMode.DEFAULT)
                .params(paramsData)
                .execute(okGoCallBack);
    }


    /**
     * Sends paramsData by POST to requestUrl without registering any headers, so the request
     * carries only the common headers earlier calls left on the OkGo instance.
     */
    public void start() {
        OkGo.getInstance()
                .setRetryCount(0)
                .setConnectTimeout(60000);
        OkGo.<String>post(requestUrl).tag(context).cacheMode(CacheMode.DEFAULT).params(paramsData)
                .execute(okGoCallBack);
    }

    /**
     * 自定义okgo 回调
     */
    private StringCallback okGoCallBack = new StringCallback() {
        /** 请求成功 */
        @Override
        public void onSuccess(String response, Call call, Response response2) {
            // Runs when OkGo receives a body. It logs the final URL and the raw text before
            // parsing.
            LogUtils.LogI("请求接口", response2.request().url().toString());
            LogUtils.LogI("数据返回", response);
            // Records whether a callback has been reached, so the catch can tell a parse failure
            // from an exception thrown inside the caller's callback.
            boolean dispatched = false;
            try {
                JSONObject res = new JSONObject(response);
                // A body without an integer code throws here and ends in onSuccess(null) below.
                int code = res.getInt("code");
                String message;
                // The reply's text may be under message or msg. If neither exists, getString
                // throws and the reply is treated as unparseable.
                if (res.has("message")) {
                    message = res.getString("message");
                } else {
                    message = res.getString("msg");
                }
                // Parsed before any dispatch, so a failure inside handleResult also ends in
                // onSuccess(null).
                T data = httpResult.handleResult(response);
                dispatched = true;
                switch (code) {
                    // Codes 0 and 200 both mean success. The parsed data is passed even when it is
                    // null.
                    case 0:
                    case 200:
                        apiCallBack.onSuccess(data);
                        break;
                    // Any other code sends non-null data to onHandle with the code, and null data
                    // to onFail, and the message is toasted either way. Example: a body with code
                    // 401 whose data parses to null calls onFail(401) and shows its text.
                    default:
                        if (null != data) {
                            apiCallBack.onHandle(data, code);
                        } else {
                            apiCallBack.onFail(code);
                        }
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        break;
                }
            } catch (Exception e) {
                // An exception after dispatch came from the callback. Rethrowing it avoids calling
                // the callback a second time with null.
                if (dispatched) {
                    throw new RuntimeException(e);
                }
                // Unparseable replies reach the caller as success with null data, so onSuccess
                // implementations must accept null.
                apiCallBack.onSuccess(null);
                LogUtils.LogE("响应数据异常", e.getLocalizedMessage().toString());
            }
        }

        /** 所有请求开始时执行 */
        @Override
        public void onBefore(BaseRequest request) {
            super.onBefore(request);
            // Fires before the request is sent. onFinish, below, is its counterpart and runs after
            // both success and error.
            apiCallBack.onStart();
        }

        /** 所有请求结束时执行 */
        @Override
        public void onAfter(String s, Exception e) {
            super.onAfter(s, e);
            apiCallBack.onFinish();
        }

        /** 请求异常 */
        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            // A null response means no HTTP reply arrived, for example after a connection failure,
            // and is reported as -1. Otherwise the HTTP status, such as 500, is passed on.
            int code = (response == null) ? -1 : response.code();
            apiCallBack.onFail(code);
        }

        /** 上传进度 */
        @Override
        public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
            super.upProgress(currentSize, totalSize, progress, networkSpeed);
            // progress is a fraction from 0 to 1. Only the log shows it as a whole percent, and
            // the callback gets the raw values.
            LogUtils.LogI("进度条", "currentSize：" + currentSize + ";totalSize：" + totalSize + ";progress：" + getPercentFormat(progress) + ";networkSpeed：" + networkSpeed);
            apiCallBack.onUpProgress(currentSize, totalSize, progress, networkSpeed);
        }

    };

    /**
     * 打印用的请求头，不含登录Token
     */
    private String headersForLog(HttpHeaders httpHeaders) {
        // Copies into a fresh HttpHeaders before removing the token, so the headers actually sent
        // keep it.
        HttpHeaders logHeaders = new HttpHeaders();
        logHeaders.put(httpHeaders);
        logHeaders.remove("access-token");
        return new Gson().toJson(logHeaders);
    }


    /**
     * 获取格式化成字符串的百分比
     */
    private String getPercentFormat(float num) {
        // Scales the fraction by 100 and cuts the string at the decimal point, which truncates
        // rather than rounds: 0.456f becomes about 45.6, then "45%".
        String percent = String.valueOf(num * 100);
        percent = percent.substring(0, percent.indexOf("."));
        percent = percent + "%";
        return percent;
    }

    /**
     * 判断是否联网
     *
     * @return boolean
     */

    private boolean isNetWorkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as not connected. Otherwise the result is
        // the active network's availability.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.isAvailable();
        }
        return false;
    }

}
