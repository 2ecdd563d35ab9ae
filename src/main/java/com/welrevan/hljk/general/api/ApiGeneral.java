/*
 * Declares the server endpoints for the general app features in two forms. The first form is
 * relative path strings that ApiImpl passes to ApiRequest together with HttpParams. The second is
 * Retrofit service methods, each returning an RxJava Observable that wraps BaseModel around the
 * parsed payload. The path strings are interface fields, so they are implicitly public static
 * final and shared by every caller. The Retrofit methods only describe requests: a Retrofit
 * instance must create an implementation first, and with the usual RxJava call adapter a request
 * is sent only when the returned Observable is subscribed.
 */
package com.welrevan.hljk.general.api;

import cn.melvalix.library.network.entity.CheckNewUserInfo;
import cn.melvalix.library.network.entity.LoginInfo;
import cn.melvalix.library.network.entity.UploadFileInfo;
import cn.melvalix.library.network.entity.User99Info;
import cn.melvalix.library.network.entity.VersionDetail;

import com.fendelio.common.base.BaseModel;
import com.welrevan.hljk.general.entity.BannerFatherInfo;
import com.welrevan.hljk.general.entity.FuLiData;
import com.welrevan.hljk.general.entity.HealthArticleInfo;
import com.welrevan.hljk.general.entity.HealthArticleList;
import com.welrevan.hljk.general.entity.HomeGatherAllInfo;
import com.welrevan.hljk.general.entity.HomeNewModel;
import com.welrevan.hljk.general.entity.MsgMainInfo;
import com.welrevan.hljk.general.entity.SchoolClassifyInfo;
import com.welrevan.hljk.general.entity.SchoolTypeBean;
import com.welrevan.hljk.host.entity.HomeDanMu;
import com.welrevan.hljk.mine.entity.MainGoodRecommend;
import com.welrevan.hljk.nine.entity.ProvinceCityInfo;
import com.welrevan.hljk.nine.entity.StoreInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface ApiGeneral {
    //绑定设备token
    String BIND_DEVICE_TOKEN = "api/v1/bind-device-token";

    //解绑设备token
    String UNBIND_DEVICE_TOKEN = "api/v1/unbound-device-token";

    //初始化省市区
    String INIT_REGION = "api/default/area-list";

    //轻年-资讯-分类列表
    String QN_SCHOOL_TYPE_LIST_ONE = "api/school/assort";

    //轻年-资讯-具体类型
    String QN_SCHOOL_TYPE_LIST_TWO = "api/school/new-cate-list";

    //轻年-资讯-资讯详情列表
    String QN_SCHOOL_CLASS_LIST = "api/school/new-get-list";

    //轻年-资讯-首页资讯tab
    String INFO_GET_CATES = "api/information/get-cates";

    //轻年-资讯-首页资讯list
    String INFO_GET_LIST = "api/information/list";

    //轻年-资讯-赞
    String INFO_ZAN = "api/information/set-like";

    //轻年-学习-首页学习tab
    String STUDY_GET_TABS = "api/learn/category-two-list";

    //轻年-学习-首页学习list
    String STUDY_GET_LIST = "api/learn/new-learn-list";

    //商城-首页
    String SHOP_INDEX = "api/default/cat-list";

    //会议-首页
    String MEET_INDEX = "api/meet/bao-ming/get-meeting-list";

    //轻年-意见反馈-意见type
    String FEED_BACK_TYPE = "api/feedback/type";

    //轻年-意见反馈-提交
    String FEED_SAVE = "api/feedback/save";

    //轻年-我-申请供应商信息
    String USER_SUPPLIER_INFO = "api/supplier-apply/read";

    //轻年-我-健康课程详情
    String INDEX_LEARN_DETAIL = "api/learn/learn-detail";

    //轻年-我-注销
    String APP_LOGOFF = "api/v1/user-cancel";

    //99-福利列表
    @GET("api/v1/99b-list")
    Observable<BaseModel<FuLiData>> get99List(@QueryMap Map<String, Object> map);

    //99-推荐商品
    @GET("api/v1/getRecommend")
    Observable<BaseModel<MainGoodRecommend>> getRecommend(@QueryMap Map<String, Object> map);

    //99-省市区
    @GET("api/v1/nine-store-get-city")
    Observable<BaseModel<List<ProvinceCityInfo>>> getProvinceCityInfo(@QueryMap Map<String, Object> map);

    //99-省市区县
    @GET("api/area/get")
    Observable<BaseModel<List<ProvinceCityInfo>>> getProvinceFourInfo(@QueryMap Map<String, Object> map);

    //99-店铺绑定信息
    @GET("api/v1/check-store")
    Observable<BaseModel<StoreInfo>> getStoreBindingInfo(@QueryMap Map<String, Object> map);

    //我的-用户信息
    @GET("api/v1/user-info")
    Observable<BaseModel<User99Info>> getUserInfo();

    //我的-上传图片
    @Multipart
    @POST("api/upload")
    Observable<BaseModel<UploadFileInfo>> uploadFileInfo(@Part MultipartBody.Part part, @PartMap Map<String, RequestBody> map);

    //我的-店铺信息绑定
    @POST("api/v1/binding-store")
    Observable<BaseModel<String>> bindingStoreInfo(@QueryMap Map<String, Object> map);

    //我的-设置下单默认店铺
    @POST("api/v1/nine-order-store")
    Observable<BaseModel<String>> setOrderStore(@Body RequestBody body);

    //我的-手机号获取验证码
    @POST(".")
    @Headers({"r:api/user/user-hand-binding"})
    Observable<BaseModel<String>> smsCodeInfo(@QueryMap Map<String, Object> map);

    //我的-消息主页
    @GET(".")
    @Headers({"r:api/msg-reminder/index"})
    Observable<BaseModel<MsgMainInfo>> msgMainInfo();

    //我的-消息清除
    @POST(".")
    @Headers({"r:api/msg-reminder/clear-read-all"})
    Observable<BaseModel<String>> msgMainClear();

    //拼图-登录接口
    @POST(".")
    @Headers({"r:api/passport/login-app"})
    Observable<BaseModel<LoginInfo>> loginApp(@Body RequestBody body);

    //拼图-重设密码接口
    @POST(".")
    @Headers({"r:api/user/reset-pwd"})
    Observable<BaseModel<LoginInfo>> resetPwd(@Body RequestBody body);

    /************************************ 99优健康 项目 *******************************************/
    //签到-检测是否新用户
    @GET(".")
    @Headers({"r:api/passport/check-user"})
    Observable<BaseModel<CheckNewUserInfo>> getUserCheckInfo(@QueryMap Map<String, Object> map);

    //签到-获取版本更新信息
    @GET(".")
    @Headers({"r:api/default/version"})
    Observable<BaseModel<VersionDetail>> getVersionDetailInfo();

    //首页 包含banner列表，首页列表，视频列表
    @GET("api/v1/home-new")
    Observable<BaseModel<HomeNewModel>> homeNewInfo(@QueryMap Map<String, Object> map);

    //养生首页模板
    @GET("api/v1/school-index")
    Observable<BaseModel<List<HomeNewModel.YangSheng>>> schoolIndex();

    //首页 包含banner列表，首页列表
    @GET("api/v1/health-home")
    Observable<BaseModel<HomeGatherAllInfo>> homeMainInfo(@QueryMap Map<String, Object> map);

    //首页面 包含banner列表，首页列表
    @GET("api/v1/health-home-new")
    Observable<BaseModel<HomeGatherAllInfo>> homeMainNewInfo(@QueryMap Map<String, Object> map);

    //首页-banner列表
    @GET("api/v1/adsZone")
    Observable<BaseModel<BannerFatherInfo>> getBannerAdInfo(@QueryMap Map<String, Object> map);

    //福利商城-养生列表
    @GET("api/v1/health-school")
    Observable<BaseModel<List<HealthArticleInfo>>> getHealthArticleInfo(@QueryMap Map<String, Object> map);

    //老线上-资讯列表
    @GET("api/v1/school-list")
    Observable<BaseModel<HealthArticleList>> getHealthInfo(@QueryMap Map<String, Object> map);

    //老线上-资讯分类列表
    @GET("api/v1/school-category")
    Observable<BaseModel<List<SchoolTypeBean>>> getSchoolCategory();

    //我的-健康报告分类列表
    @GET("api/v1/health-school-category")
    Observable<BaseModel<List<SchoolClassifyInfo>>> getSchoolClassifyInfo();

    //空中订单
    @GET("api/v1/spread-vrorder")
    Observable<BaseModel<List<HomeDanMu>>> vrorder();
}
