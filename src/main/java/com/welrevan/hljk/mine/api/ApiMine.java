/*
 * Declares the networking contract for the "mine" section: Retrofit turns this interface into an
 * HTTP client, and each annotated method describes one request whose result arrives as an RxJava
 * Observable wrapping the server's BaseModel envelope. The request runs only when the Observable
 * is subscribed, so callers choose the threads and handle errors. Paths are relative and resolve
 * against the base URL set on the Retrofit instance. Bodies come in as caller-built RequestBody
 * objects and query parameters as maps, so this layer does no encoding, key naming or validation
 * of its own. The String constants only hold path fragments; no method here refers to them.
 */
package com.welrevan.hljk.mine.api;

import com.fendelio.common.base.BaseModel;
import com.welrevan.hljk.general.entity.HealthArticleInfo;
import com.welrevan.hljk.mine.entity.AddressManageInfo;
import com.welrevan.hljk.mine.entity.BenefitsData;
import com.welrevan.hljk.mine.entity.ConfigInfo;
import com.welrevan.hljk.mine.entity.ConverRecordList;
import com.welrevan.hljk.mine.entity.ExchangeVipList;
import com.welrevan.hljk.mine.entity.GetRecordBean;
import com.welrevan.hljk.mine.entity.GiftListBean;
import com.welrevan.hljk.mine.entity.InviteShare;
import com.welrevan.hljk.mine.entity.InvitedRecord;
import com.welrevan.hljk.mine.entity.JiangJin;
import com.welrevan.hljk.mine.entity.OrderMoxaRecordInfo;
import com.welrevan.hljk.mine.entity.TongueDisease;
import com.welrevan.hljk.mine.entity.TongueLog;
import com.welrevan.hljk.mine.entity.TongueQuestion;
import com.welrevan.hljk.mine.entity.TongueRecuperate;
import com.welrevan.hljk.mine.entity.TongueResult;
import com.welrevan.hljk.mine.entity.TongueUserInfo;
import com.welrevan.hljk.mine.entity.VouchersBean;
import com.welrevan.hljk.mine.entity.WalletBankInfo;
import com.welrevan.hljk.mine.entity.WalletCardInfo;
import com.welrevan.hljk.mine.entity.WalletInfo;
import com.welrevan.hljk.mine.entity.WalletRecordInfo;
import com.welrevan.hljk.mine.entity.WalletServiceRecordData;
import com.welrevan.hljk.nine.entity.InviteLogInfo;
import com.welrevan.hljk.nine.entity.UserServiceList;
import com.welrevan.hljk.shop.entity.OrderNumModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit requires every abstract method here to carry exactly one HTTP-method annotation. The
 * return types tell the configured converter how to parse the payload inside BaseModel.
 */
public interface ApiMine {

    /**
     * Holds the same path as USER_MODULE_ACHIEVEMENT_ORDER; the two are separate literals, so
     * editing one leaves the other unchanged.
     */
    String USER_MODULE_ACHIEVEMENT = "api/ysxapp/achievement";
    String USER_MODULE_ACHIEVEMENT_ORDER = "api/ysxapp/achievement";
    String USER_MODULE_TEAM = "api/agent/agent/team";
    /**
     * Holds the same value as USER_BOUNDS_MINE below; both must be edited to move that endpoint.
     */
    String USER_MODULE_MINUTE_PROFIT = "api/minute-profit/pt-user-profit";
    String USER_MODULE_TARGETINFO = "api/agent/agent/target-info";
    String USER_TEAM_TRANSFOR = "api/share/share-down-index";
    String USER_TEAM_TRANSFOR_DETAIL = "api/share/share-one-down-index";
    /**
     * Holds the same path as USER_TARGETINFO_UPDATE, so saving and updating a target reach one
     * server route.
     */
    String USER_TARGETINFO_SET = "api/agent/agent/target-save";
    String USER_TARGETINFO_UPDATE = "api/agent/agent/target-save";
    String USER_TOOL_LIST = "api/tool/tool-list";
    String USER_UPLOAD_IDENTITY = "api/user/ability-save";
    String USER_UPLOAD_IDENTITY_INFO = "api/user/ability-detail";
    String USER_MODULE_GETORDER_COUNT = "api/share/get-order-count";
    String USER_MODULE_GETORDERS = "api/share/get-order";
    String USER_TOOL_TYPE_LIST = "api/tool/tool-type-list";
    String CUSTOMER_LIST = "api/ysxapp/mycustomer";
    String CUSTOMER_SAVE = "api/ysxapp/add-customer";
    /**
     * Holds the same value as USER_TOOL_BONUS_TRANS.
     */
    String BONUS_LIST = "api/ysxapp/money";
    String USER_TOOL_BONUS_TRANS = "api/ysxapp/money";
    String USER_TOOL_BONUS_TRANS_DETAIL = "api/ysxapp/cash-detail";
    String USER_TOOL_BONUS_TOTAL = "api/ysxapp/mymoney";

    String USER_RESET_PWD = "api/user/reset-pwd";
    String USER_SMS = "api/user/user-hand-binding";

    /**
     * Shares its comment text with STORE_APPLY_USERINFO but points at a different route.
     */
    String USER_STORE_APPLY_CHECK = "api/store-apply/store-apply-check";// 进入页面请求接口
    String USER_STORE_APPLY_LIST = "api/store-apply/store-apply-list";// 服务商申请页面数据
    String STORE_APPLY_SUBMIT = "api/store-apply/sumbit-store";// 申请资料提交
    String STORE_APPLY_USERINFO = "api/store-apply/userinfo";// 进入页面请求接口
    String USER_TOOL_SERVICE_INFO = "api/agent/agent/up-service";// 服务商logo
    String WITHDRAW_APPLY = "api/ysxapp/withdraw";// 提现
    /**
     * Its own comment says the response carries the withdrawable per-minute profit total and the
     * minimum withdrawal amount, and that these depend on the store type.
     */
    String USER_BOUNDS_MINE = "api/minute-profit/pt-user-profit";// 分钟分润的总额（剩余可提现额度）和设置的提现最低额度，根据店铺类型来区分
    String USER_BOUNDS_MINE_APPLY = "api/minute-profit/withdraw-apply";// 申请提现
    String USER_BOUNDS_MINE_AGENTS = "api/agent/agent/childrens";// 签约服务商 特邀服务商 关注服务商
    String USER_BOUNDS_MINE_RECORD = "api/z-withdraw-apply-order/zwao-info";// mine提现记录
    String USER_SUPPLIER_INFO = "api/supplier-apply/read";// 进入页面请求接口
    String USER_SUPPLIER_SAVE = "api/supplier-apply/save";// 提交数据
    String FEED_LISt = "api/feedback/index";// 反馈列表
    String FEED_BACK_SAVE = "api/feedback/feed-save";// 反馈提交
    String USER_ADDR_STREETS = "api/default/area-street-list";// 地址街道
    String USER_MODULE_TRAIN = "api/train/index";// 获得培训信息
    /**
     * Carries a trailing comment marking it as the module configuration route.
     */
    String USER_ACTIONS = "api/ysxapp/module-config"; // 模块配置接口


    /**
     * Query keys and values pass through unchanged; Retrofit rejects a null map or a null value
     * inside it.
     */
    @GET("api/v1/ai-tongue-question")
    Observable<BaseModel<List<TongueQuestion>>> getTongueQuestion(@QueryMap Map<String, Object> param);

    /**
     * The server's answer is read as a plain string inside the envelope, not as a structured
     * object.
     */
    @POST("api/v1/ai-tongue-pre")
    Observable<BaseModel<String>> getTonguePre(@Body RequestBody bodyRequest);

    /**
     * The POST target is ".", which resolves to the base URL's own directory. The actual route
     * name travels only in the header r, so the server has to read that header to know the
     * operation.
     */
    @Headers({"r:api/user/edit-user"})
    @POST(".")
    Observable<BaseModel<String>> updatePersonalInfo(@Body RequestBody bodyRequest);

    /**
     * Although sent as a POST with a body, it returns a list of ConverRecordList entries rather
     * than a status string.
     */
    @POST("api/v1/get-99b-code")
    Observable<BaseModel<List<ConverRecordList>>> getCode(@Body RequestBody bodyRequest);

    /**
     * Returns only a string payload, so the outcome has to be read from the BaseModel fields.
     */
    @POST("api/v1/exchange-vip")
    Observable<BaseModel<String>> exchangeVip(@Body RequestBody bodyRequest);

    /**
     * 地址管理信息
     */
    @GET("api/v1/store/address")
    Observable<BaseModel<List<AddressManageInfo>>> getAddressManageInfo(@QueryMap Map<String, Object> param);

    /**
     * 店铺-添加收货地址
     */
    @POST("api/v1/store/address")
    Observable<BaseModel<String>> addAddressInfo(@QueryMap Map<String, Object> param);

    /**
     * 店铺-删除收货地址
     */
    @POST("api/v1/store/del_address")
    Observable<BaseModel<String>> deleteAddressInfo(@Body RequestBody bodyRequest);

    /******************************我的钱包逻辑**************************************/
    /**
     * 钱包信息
     */
    @GET("api/v1/store-withdraw/home")
    Observable<BaseModel<WalletInfo>> getWalletInfo();

    /**
     * First of the store-withdraw group. Bank card create, list and delete plus withdraw all take
     * caller-built bodies, so field names are set where the RequestBody is made.
     */
    @POST("api/v1/store-withdraw/bank-create")
    Observable<BaseModel<String>> addWalletCardInfo(@Body RequestBody bodyRequest);

    /**
     * Fetches a list of WalletBankInfo. A single record of the same type comes from
     * getWalletCardBankInfo.
     */
    @POST("api/v1/store-withdraw/bank-param")
    Observable<BaseModel<List<WalletBankInfo>>> getWalletBankInfo(@Body RequestBody bodyRequest);

    @POST("api/v1/store-withdraw/bank-list")
    Observable<BaseModel<List<WalletCardInfo>>> getWalletCardInfo(@Body RequestBody bodyRequest);

    /**
     * Deletes a card; the body must carry whatever card identifier the server expects.
     */
    @POST("api/v1/store-withdraw/bank-delete")
    Observable<BaseModel<String>> delWalletCardInfo(@Body RequestBody bodyRequest);

    /**
     * Submits a withdrawal to the store-withdraw route; the name says "get", but the call posts a
     * request.
     */
    @POST("api/v1/store-withdraw/withdraw")
    Observable<BaseModel<String>> getWalletExtractInfo(@Body RequestBody bodyRequest);

    /**
     * A GET with query parameters on bank_query, the only underscore-style path in the
     * store-withdraw group, returning one WalletBankInfo.
     */
    @GET("api/v1/store-withdraw/bank_query")
    Observable<BaseModel<WalletBankInfo>> getWalletCardBankInfo(@QueryMap Map<String, Object> param);

    /**
     * Income and withdrawal history share the WalletRecordInfo list type, so one adapter can show
     * both.
     */
    @POST("api/v1/store-withdraw/income")
    Observable<BaseModel<List<WalletRecordInfo>>> getWalletIncomeRecordInfo(@Body RequestBody bodyRequest);

    @POST("api/v1/store-withdraw/withdraw-list")
    Observable<BaseModel<List<WalletRecordInfo>>> getWalletExtractRecordInfo(@Body RequestBody bodyRequest);

    /**
     * The team-withdraw group mirrors the store group: home, income, withdraw-list and withdraw,
     * under a different path prefix.
     */
    @GET("api/v1/team-withdraw/home")
    Observable<BaseModel<WalletInfo>> getTeamWalletInfo();

    @POST("api/v1/team-withdraw/income")
    Observable<BaseModel<List<WalletRecordInfo>>> getTeamWalletIncomeRecordInfo(@Body RequestBody bodyRequest);

    /**
     * Returns the same WalletRecordInfo list type as the store and service history calls.
     */
    @POST("api/v1/team-withdraw/withdraw-list")
    Observable<BaseModel<List<WalletRecordInfo>>> getTeamWalletExtractRecordInfo(@Body RequestBody bodyRequest);

    /**
     * Submits a team withdrawal; like the store version it returns only a string payload.
     */
    @POST("api/v1/team-withdraw/withdraw")
    Observable<BaseModel<String>> getTeamWalletExtractInfo(@Body RequestBody bodyRequest);

    /**
     * The service-withdraw group again repeats the home/income/list/withdraw layout.
     */
    @GET("api/v1/service-withdraw/home")
    Observable<BaseModel<WalletInfo>> getServiceWalletInfo();

    /**
     * Unlike its store and team counterparts, income here is parsed as one WalletServiceRecordData
     * object instead of a list of WalletRecordInfo.
     */
    @POST("api/v1/service-withdraw/income")
    Observable<BaseModel<WalletServiceRecordData>> getServiceWalletIncomeRecordInfo(@Body RequestBody bodyRequest);

    /**
     * Withdrawal history in this group still uses the WalletRecordInfo list shared with the other
     * two groups.
     */
    @POST("api/v1/service-withdraw/withdraw-list")
    Observable<BaseModel<List<WalletRecordInfo>>> getServiceWalletExtractRecordInfo(@Body RequestBody bodyRequest);

    /**
     * Submits a service withdrawal and returns a string payload, as the other two groups do.
     */
    @POST("api/v1/service-withdraw/withdraw")
    Observable<BaseModel<String>> getServiceWalletExtractInfo(@Body RequestBody bodyRequest);

    /**
     * The config key android_push_switch is fixed in the path. The params map only adds query
     * parameters to it.
     */
    @GET("api/v1/getConfig/android_push_switch")
    Observable<BaseModel<ConfigInfo>> getAndroidPushSwitch(@QueryMap Map<String, Object> params);

    /**
     * 新增我的钱包模块新增内容***************************
     */

    /**
     * 奖金记录
     */
    @GET("api/v1/mall-share-list")
    Observable<BaseModel<JiangJin>> getJiangJin(@QueryMap Map<String, Object> params);

    /**
     * 优惠券记录
     */
    @GET("api/v1/spread-voucher-list")
    Observable<BaseModel<VouchersBean>> getVouchers(@QueryMap Map<String, Object> params);

    /**
     * 粉丝
     */
    @GET("api/v1/spread-user")
    Observable<BaseModel<InvitedRecord>> getInvitedRecord(@QueryMap Map<String, Object> params);

    /**
     * 领取优惠券
     */
    @GET("api/v1/spread-give-voucher")
    Observable<BaseModel<String>> lingQu(@QueryMap Map<String, Object> params);

    /**
     * 领取记录
     */
    @GET("api/v1/spread-welfare-log")
    Observable<BaseModel<GetRecordBean>> getRecord(@QueryMap Map<String, Object> params);

    /**
     * 获取领取商品列表
     */
    @GET("api/v1/spread-welfare-log")
    Observable<BaseModel<GiftListBean>> getGiftList(@QueryMap Map<String, Object> params);

    /**
     * 获取模式福利
     */
    @GET("api/v1/spread-welfare")
    Observable<BaseModel<BenefitsData>> getBenefits();

    /**
     * 添加用户收货地址
     */
    @POST("api/v1/add-user-address")
    Observable<BaseModel<String>> addUserAddress(@Body RequestBody bodyRequest);

    /**
     * Updates a user address. It pairs with addUserAddress and deleteUserAddress, and all three
     * send JSON or form data the caller has already encoded.
     */
    @POST("api/v1/upd-user-address")
    Observable<BaseModel<String>> updateUserAddress(@Body RequestBody bodyRequest);

    /**
     * Deletes a user address; the body has to identify which address, since no path or query
     * parameter does.
     */
    @POST("api/v1/del-user-address")
    Observable<BaseModel<String>> deleteUserAddress(@Body RequestBody bodyRequest);

    /**
     * 获取邀请分享数据
     */
    @GET("api/v1/invite-share")
    Observable<BaseModel<InviteShare>> getInviteShare(@QueryMap Map<String, Object> params);

    /**
     * 服务商邀请记录
     */
    @GET("api/v1/invite-log")
    Observable<BaseModel<List<InviteLogInfo>>> getInviteLogs(@QueryMap Map<String, Object> params);


    /**
     * 店铺福利排除订单记录
     */
    @GET("api/v1/user-offline-log")
    Observable<BaseModel<List<OrderMoxaRecordInfo>>> getOrderMoxaRecordInfo(@QueryMap Map<String, Object> param);

    /**
     * 服务商福利排除订单记录
     */
    @GET("api/v1/nine-store-offline-log")
    Observable<BaseModel<List<OrderMoxaRecordInfo>>> getOrderMoxaSotreInfo(@QueryMap Map<String, Object> param);

    /**
     * 市长兑换记录
     */
    @GET("api/v1/get-exchange-vip-log")
    Observable<BaseModel<ExchangeVipList>> getExchageVipLog(@QueryMap Map<String, Object> param);

    /**
     * Lists user addresses using the same AddressManageInfo type as the store address list, so
     * both screens can share address views.
     */
    @GET("api/v1/get-user-address")
    Observable<BaseModel<List<AddressManageInfo>>> getUserAddressList(@QueryMap Map<String, Object> param);

    /**
     * 舌诊结果获取
     */
    @POST("api/v1/ai-tongue-result")
    Observable<BaseModel<TongueResult>> getTongueResult(@Body RequestBody bodyRequest);

    /**
     * 舌诊日志
     */
    @GET("api/v1/ai-tongue-log")
    Observable<BaseModel<List<TongueLog>>> getTongueLog(@QueryMap Map<String, Object> param);

    /**
     * 舌诊用户列表
     */
    @GET("api/v1/ai-tongue-user-list")
    Observable<BaseModel<List<TongueUserInfo>>> getTongueUserList(@QueryMap Map<String, Object> param);

    /**
     * 舌诊删除
     */
    @GET("api/v1/ai-tongue-del")
    Observable<BaseModel<String>> tongueDel(@QueryMap Map<String, Object> param);

    /**
     * 舌诊添加用户
     */
    @POST("api/v1/ai-tongue-user-add")
    Observable<BaseModel<String>> addTongueUser(@Body RequestBody bodyRequest);

    /**
     * 舌诊修改用户
     */
    @POST("api/v1/ai-tongue-user-edit")
    Observable<BaseModel<String>> updataTongueUser(@Body RequestBody bodyRequest);

    /**
     * 舌诊所有病症获取
     */
    @GET("api/v1/disease-index")
    Observable<BaseModel<List<TongueDisease>>> getDiseaseIndex(@QueryMap Map<String, Object> param);

    /**
     * 舌诊调理方案
     */
    @POST("api/v1/ai-tongue-recuperate")
    Observable<BaseModel<TongueRecuperate>> getTongueRecuperate(@Body RequestBody bodyRequest);

    /**
     * 舌诊推荐文章
     */
    @GET("api/v1/health-school-recommend")
    Observable<BaseModel<List<HealthArticleInfo>>> getArticleRecommendInfo();


    /**
     * 获取vip图标
     */
    @GET("api/v1/getVipPic")
    Observable<BaseModel<List<String>>> getVipPic(@QueryMap Map<String, Object> param);

    /**
     * 获取订单数量
     */
    @GET("api/v1/mall-ordernum")
    Observable<BaseModel<OrderNumModel>> getMineOrdernum();

    /**
     * 服务商菜单
     */
    @GET("api/v1/user-service-list-new")
    Observable<BaseModel<UserServiceList>> getMineOptionInfo();


}
