/*
 * Collects the base addresses, page addresses and route strings that the network layer sends
 * requests to. Each absolute base goes through host() once, while the class initializes, so the
 * backend property must be set before this class is first used. Page addresses are made by
 * appending a route to an already redirected base, so the agreement and detail pages inherit that
 * host. Short relative routes are not rewritten here, because ApiRequest either sends them in the
 * "r" header or appends them to a base itself.
 */
package cn.melvalix.library.network.api;

public class ApiConfig {

    /**
     * Chooses the test or the production address in each ternary below. Those constants are
     * evaluated in textual order during class initialization, right after this field is set to
     * false. Assigning it later leaves them unchanged.
     */
    public static boolean IS_DEBUG = false;

    /**
     * Backend setting: the system property hljk.backend (such as http://127.0.0.1:8787/) moves every
     * host named here and in AppConstants to that server, keeping the path; unset, they stay.
     */
    public static String host(String url) {
        // Read on every call. For the constants of this class, that means the value present when
        // the class first loads.
        String backend = System.getProperty("hljk.backend");
        // An empty property counts the same as an unset one, and the address is returned as
        // written.
        if (backend == null || backend.isEmpty()) {
            return url;
        }
        int end = url.indexOf('/', url.indexOf("://") + 3);
        return backend.replaceAll("/+$", "") + (end < 0 ? "/" : url.substring(end));
    }
    /**
     * 商城网络请求URL
     */
    public static final String API_HEADER = host(IS_DEBUG ?
            "http://shop-test.example/addons/zjhj_mall/core/web/index.php"
            :
            "https://shop.example/addons/zjhj_mall/core/web/index.php");
    /**
     * 网络请求URL
     */
    public static final String API_BODY = host(IS_DEBUG ?
            "http://api-test.example/"
            :
            "https://api.example/");
    /**
     * 网络请求H5URL
     */
    public static final String API_H5 = host(IS_DEBUG ?
            "http://h5-test.example/99vip/#/"
            :
            "https://h5.example/99vip/#/");
    /**
     * Holds the same address as API_H5 in both modes. The video, night detail and diet detail
     * pages are built from this base, so either base can be changed without moving the other's
     * pages.
     */
    public static final String API_DAOBEN_H5 = host(IS_DEBUG ?
            "http://h5-test.example/99vip/#/"
            :
            "https://h5.example/99vip/#/");

    /**
     * 核心服务器URL
     */
    public static final String API_OSS_HTTPS = host(IS_DEBUG ?
            "https://oss.example/"
            :
            "https://oss.example/");

    /**
     * 服务协议URL
     */
    public static final String API_AGREEMENT_SERVICE = API_H5 + "registrationAgreement";
    /**
     * 购买协议URL
     */
    public static final String API_AGREEMENT_BUY = API_H5 + "purchaseAgreement";
    /**
     * 隐私政策协议URL
     */
    public static final String API_AGREEMENT_PRIVACY = API_H5 + "privacyAgreement";


    /**
     * 正式环境
     * Bugly app id
     */
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    /**
     * 正式环境
     * Bugly app key
     */
    public static final String BUGLY_KEY = "YOUR_BUGLY_APP_KEY";
    /**
     * 配置信息
     */
    public static final String API_INIT_CONFIG = "api/general-config/get-general-config";
    /**
     * 版本信息
     */
    public static final String API_INIT_VERSION = "api/default/version";
    /**
     * 开店
     */
    public static final String HTTP_STORE_OPEN = API_H5 + "storeEntry";
    /**
     * 测体质
     */
    public static final String HTTP_TEST_BODY = API_H5 + "newConstitutionTest";
    /**
     * 测体质结果
     */
    public static final String HTTP_TEST_BODY_RESULT = API_H5 + "testResult";

    /**
     * 匹配穴位
     */
    public static final String HTTP_MATCHING_ACUPOINT = API_H5 + "ANAPoint";
    /**
     * 健康学堂详情
     */
    public static final String HTTP_HEALTH_ARTICLE = API_H5 + "healthySchoolDetails";
    /**
     * 健康文章
     */
    public static final String HTTP_HEALTH_ARTICLE_MGS = API_H5 + "healthArticles";
    /**
     * 方案制定
     */
    public static final String HTTP_HEALTH_PLAN = API_H5 + "conditioningDetails";
    /**
     * 时辰
     */
    public static final String HTTP_HOUR_ARTICLE = API_H5 + "healthyDetails";
    /**
     * 视频
     */
    public static final String HTTP_VIDEO = API_DAOBEN_H5 + "videoplay";
    /**
     * 夜宵详情
     */
    public static final String HTTP_NIGHT_DETAIL = API_DAOBEN_H5 + "nightDetail";
    /**
     * XX宝申请详情介绍页
     */
    public static final String HTTP_APPLY_DETAIL = API_H5 + "applyDetails";
    /**
     * 运动详情介绍页
     */
    public static final String HTTP_SPORT_DETAIL = API_H5 + "sportHealthyDetail";
    /**
     * 饮食详情介绍页
     */
    public static final String HTTP_DIET_DETAIL = API_DAOBEN_H5 + "foodHealthyDetail";
    /**
     * 手机设置说明页
     */
    public static final String HTTP_PHONE_SETTING = API_H5 + "settingDocument";


    /**************App       Start                 **************/
    /**
     * 微信分配的应用ID
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * 微信分配的小程序原始ID
     */
    public static final String WX_APP_ID_APPLET_GH = "YOUR_WX_MINI_PROGRAM_ID";
    /**
     * fileProvide
     */
    public static final String APP_FILE_PROVIDE = "com.welrevan.hljk.fileProvider";
    /**
     * 友盟别名标识
     */
    public static final String UM_ALIAS = "HLJK_Alias_Android_Typ";
    /**************APp     End                 **************/

    /**************商城新增接口     Start           **************/
    /**
     * 上传文件
     */
    public static final String COMM_UPLOAD = "upload/upload-file";
    /**
     * 删除文件
     */
    public static final String COMM_UPLOAD_DELETE = " upload/del-file";

    /**
     * 商城推荐
     */
    public static final String HOT_GOODS = "api/default/goods-list";
    /**
     * 商品列表
     */
    public static final String SHOP_GOODS_ALL = "api/default/all-goods-list";
    /**
     * 购物车
     */
    public static final String SHOP_CART_LIST = "api/cart/list";

    /**************商城新增接口     End            **************/

}
