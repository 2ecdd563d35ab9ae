/*
 * Declares a Retrofit service in which each method maps one HTTP verb and relative path onto an
 * RxJava Observable of BaseModel around the parsed payload. Through Retrofit's RxJava adapter,
 * nothing is sent until that Observable is subscribed. Parameters travel three ways: @QueryMap
 * entries become URL query parameters even on POST and DELETE, @Body sends a caller-built
 * RequestBody as is, and @Path puts an int into the path. The three String constants are not
 * Retrofit routes; ApiImpl uses them as paths for ApiRequest.
 */
package com.welrevan.hljk.nine.api;

import com.fendelio.common.base.BaseModel;
import com.welrevan.hljk.nine.entity.CustomerDonationInfo;
import com.welrevan.hljk.nine.entity.DeviceApplyInfo;
import com.welrevan.hljk.nine.entity.DeviceManageInfo;
import com.welrevan.hljk.nine.entity.DeviceManageTaskInfo;
import com.welrevan.hljk.nine.entity.DeviceTaskVipInfo;
import com.welrevan.hljk.nine.entity.DeviceVipInfo;
import com.welrevan.hljk.nine.entity.HealthMusic;
import com.welrevan.hljk.nine.entity.HealthMusicCollectList;
import com.welrevan.hljk.nine.entity.HealthPlayInfo;
import com.welrevan.hljk.nine.entity.HealthRecordInfo;
import com.welrevan.hljk.nine.entity.LogisticsInfo;
import com.welrevan.hljk.nine.entity.OrderConsumeInfo;
import com.welrevan.hljk.nine.entity.OrderConsumeQrInfo;
import com.welrevan.hljk.nine.entity.OrderMoxaInfo;
import com.welrevan.hljk.nine.entity.OrderReserveDetailInfo;
import com.welrevan.hljk.nine.entity.PushRingSetting;
import com.welrevan.hljk.nine.entity.RechargePayInfo;
import com.welrevan.hljk.nine.entity.RingSelfVoicePackage;
import com.welrevan.hljk.nine.entity.RingSelfVoiceRangeTipList;
import com.welrevan.hljk.nine.entity.SportVideo;
import com.welrevan.hljk.nine.entity.SportVideoType;
import com.welrevan.hljk.nine.entity.StoreCustomerInfo;
import com.welrevan.hljk.nine.entity.StoreDayInfo;
import com.welrevan.hljk.nine.entity.StoreDetailInfo;
import com.welrevan.hljk.nine.entity.StoreEvaluateInfo;
import com.welrevan.hljk.nine.entity.StoreReserveInfo;
import com.welrevan.hljk.nine.entity.StoreTimeInfo;
import com.welrevan.hljk.nine.entity.TtsToken;
import com.welrevan.hljk.nine.entity.VipGoodsApplyInfo;
import com.welrevan.hljk.nine.entity.VipGoodsRecordInfo;
import com.welrevan.hljk.nine.entity.VipOrderCreateInfo;
import com.welrevan.hljk.nine.entity.VipOrderExpress;
import com.welrevan.hljk.nine.entity.VipOrderRecordInfo;
import com.welrevan.hljk.nine.entity.VipRechargeInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The paths have no leading slash, so Retrofit appends them to the base URL's path. getPayAliInfo
 * posts to "." (the base URL itself) and names its route in a static r header. getGoods and
 * getVoiceTips call the same voice-copywriting path: one takes no queries and reads a String, the
 * other reads a RingSelfVoiceRangeTipList.
 */
public interface ApiNine {
    //评论标签
    String SHOP_EVALUATE_TAG = "api/v1/nine-store-order-commenttag";

    //添加评论
    String SHOP_EVALUATE_ADD = "api/v1/nine-store-order-addcomment";

    //上传文件
    String UPLOAD_FILE = "api/upload";

    //医疗设备列表
    @GET("api/v1/list")
    Observable<BaseModel<List<DeviceApplyInfo>>> getApplyRecordInfo(@QueryMap Map<String, Object> queries);

    /**
     * Returns the same DeviceApplyInfo list type as getApplyRecordInfo, but from the detail path.
     * What it selects depends on the keys the caller puts in the map.
     */
    @GET("api/v1/detail")
    Observable<BaseModel<List<DeviceApplyInfo>>> getApplyRecordDetailInfo(@QueryMap Map<String, Object> queries);

    @POST("api/v1/nine-store-add")
    Observable<BaseModel<String>> applyPromote(@QueryMap Map<String, Object> queries);

    //审核不通过再次发起
    @GET("api/v1/apply")
    Observable<BaseModel<DeviceApplyInfo>> getApplyPromoteAgainInfo();

    //审核不通过重新提交
    @POST("api/v1/apply")
    Observable<BaseModel<String>> applyPromoteAgain(@QueryMap Map<String, Object> queries);

    //设备列表全部
    @GET("api/v1/devices")
    Observable<BaseModel<List<DeviceManageInfo>>> getDeviceRecordAll(@QueryMap Map<String, Object> queries);

    //设备名称全部
    @GET("api/v1/device-index")
    Observable<BaseModel<List<DeviceManageTaskInfo>>> getDeviceAllInfo();

    //设备任务列表
    @GET("api/v1/device-cycle-index/{deviceId}")
    Observable<BaseModel<List<DeviceManageTaskInfo>>> getDeviceTaskInfo(@Path("deviceId") int deviceId);

    //设备名称列表
    @GET("api/v1/device-detail")
    Observable<BaseModel<List<DeviceVipInfo>>> getDeviceVipAll(@QueryMap Map<String, Object> queries);

    //设备任务详情
    @GET("api/v1/cycle-detail-index/{id}")
    Observable<BaseModel<List<DeviceTaskVipInfo>>> getDeviceTaskVipInfo(@Path("id") int deviceId, @QueryMap Map<String, Object> queries);

    //设备补充文案
    @GET("api/v1/user-device-cycle-tips")
    Observable<BaseModel<String>> getDeviceReplenishInfo();

    //心电记录列表
    @GET("api/v1/heath-state")
    Observable<BaseModel<List<HealthRecordInfo>>> getHealthRecordList(@QueryMap Map<String, Object> queries);

    //心电记录 C2B C2C 去播放
    @GET("api/v1/heath-state/{PlayId}")
    Observable<BaseModel<HealthPlayInfo>> getHealthPlayInfo(@Path("PlayId") int PlayId);

    //订单-店铺列表
    @GET("api/v1/nine-store-list")
    Observable<BaseModel<List<StoreReserveInfo>>> getStoreReserveList(@QueryMap Map<String, Object> queries);

    //订单-店铺详情
    @GET("api/v1/nine-store-detail")
    Observable<BaseModel<StoreDetailInfo>> getStoreDetailInfo(@QueryMap Map<String, Object> queries);

    //订单-评价列表
    @GET("api/v1/nine-store-order-commentlist")
    Observable<BaseModel<List<StoreEvaluateInfo>>> getStoreEvaluateList(@QueryMap Map<String, Object> queries);

    //订单-预约(艾灸)-时间
    @GET("api/v1/nine-store-get-seven-day")
    Observable<BaseModel<List<StoreDayInfo>>> getStoreDayList();

    /**
     * Returns StoreTimeInfo slots filtered by the query map, whereas getStoreDayList above takes
     * no parameters at all.
     */
    @GET("api/v1/nine-store-get-time-part")
    Observable<BaseModel<List<StoreTimeInfo>>> getStoreTimeList(@QueryMap Map<String, Object> queries);

    //订单-预约(艾灸)
    @GET("api/v1/nine-store-order-add")
    Observable<BaseModel<String>> reserveMoxaInfo(@QueryMap Map<String, Object> queries);


    //店铺信息
    @POST("api/v1/nine-store-save-new")
    Observable<BaseModel<String>> updateStoreInfoNew(@QueryMap Map<String, Object> queries);

    //店铺信息
    @POST("api/v1/nine-store-save")
    Observable<BaseModel<String>> updateStoreInfo(@QueryMap Map<String, Object> queries);

    //店铺信息
    @GET("api/v1/nine-store-read")
    Observable<BaseModel<StoreDetailInfo>> getStoreEditInfo();

    /**
     * Store order list; getMineOrderMoxaList returns the same OrderMoxaInfo type from the by-user
     * path.
     */
    @GET("api/v1/nine-store-order-list")
    Observable<BaseModel<List<OrderMoxaInfo>>> getOrderMoxaList(@QueryMap Map<String, Object> queries);

    /**
     * Reads one order as OrderReserveDetailInfo. Which order is chosen depends on the keys in the
     * map.
     */
    @GET("api/v1/nine-store-order-read")
    Observable<BaseModel<OrderReserveDetailInfo>> getOrederMoxaDetailInfo(@QueryMap Map<String, Object> queries);

    /**
     * Same OrderMoxaInfo list as getOrderMoxaList, but from the by-user path and filtered by the
     * query map.
     */
    @GET("api/v1/nine-store-order-list-by-user")
    Observable<BaseModel<List<OrderMoxaInfo>>> getMineOrderMoxaList(@QueryMap Map<String, Object> queries);

    /**
     * Cancel is sent as a GET carrying query parameters, and the reply is read as a string.
     */
    @GET("api/v1/nine-store-order-cancel")
    Observable<BaseModel<String>> getOrderMoxaCancelInfo(@QueryMap Map<String, Object> queries);

    /**
     * Also a GET with query parameters, aimed at nine-store-order-offline. updateOrderConsumeInfo
     * uses the separate nine-store-offline path.
     */
    @GET("api/v1/nine-store-order-offline")
    Observable<BaseModel<String>> getOrderMoxaConsumeInfo(@QueryMap Map<String, Object> queries);

    /**
     * setStoreTimeInfo and updateStoreTimeInfo go to two different paths, change-time and
     * update-time-part, and both send a GET with a query map.
     */
    @GET("api/v1/nine-store-change-time")
    Observable<BaseModel<String>> setStoreTimeInfo(@QueryMap Map<String, Object> queries);

    @GET("api/v1/nine-store-update-time-part")
    Observable<BaseModel<String>> updateStoreTimeInfo(@QueryMap Map<String, Object> queries);

    /**
     * Reads OrderConsumeInfo from nine-store-offline-mes. The matching write,
     * updateOrderConsumeInfo, goes to nine-store-offline.
     */
    @GET("api/v1/nine-store-offline-mes")
    Observable<BaseModel<OrderConsumeInfo>> getOrderConsumeInfo(@QueryMap Map<String, Object> queries);

    @GET("api/v1/nine-store-offline")
    Observable<BaseModel<String>> updateOrderConsumeInfo(@QueryMap Map<String, Object> queries);

    /**
     * Takes no parameters and reads an OrderConsumeQrInfo.
     */
    @GET("api/v1/user-offline-code")
    Observable<BaseModel<OrderConsumeQrInfo>> getOrderConsumeQrInfo();

    /**
     * getDietVideoList and getSportVideoList both return SportVideo lists, from video-list and
     * sport-video-list respectively.
     */
    @GET("api/v1/video-list")
    Observable<BaseModel<List<SportVideo>>> getDietVideoList(@QueryMap Map<String, Object> queries);

    @GET("api/v1/sport-video-list")
    Observable<BaseModel<List<SportVideo>>> getSportVideoList(@QueryMap Map<String, Object> queries);

    /**
     * Returns the SportVideoType entries, filtered by whatever the caller puts in the query map.
     */
    @GET("api/v1/sport-video-type")
    Observable<BaseModel<List<SportVideoType>>> getSportVideoTypes(@QueryMap Map<String, Object> queries);

    /**
     * Returns a bare list of HealthMusic items.
     */
    @GET("api/v1/music-list")
    Observable<BaseModel<List<HealthMusic>>> getHealthMusicList(@QueryMap Map<String, Object> queries);

    /**
     * Returns collected music as a single HealthMusicCollectList object rather than a list.
     */
    @GET("api/v1/music-collection-list")
    Observable<BaseModel<HealthMusicCollectList>> getMusicCollectList(@QueryMap Map<String, Object> queries);

    /**
     * Batch delete takes a caller-built RequestBody, so the ids and the content type are whatever
     * the caller encoded into it.
     */
    @POST("api/v1/music-collection-batchdel")
    Observable<BaseModel<String>> musicCollectBatchDel(@Body RequestBody body);

    //收藏
    @POST("api/v1/music-collection/{id}")
    Observable<BaseModel<String>> musicCollection(@Path("id") int id);

    //音乐播放加1
    @POST("api/v1/music-playadd/{id}")
    Observable<BaseModel<String>> musicPlayAdd(@Path("id") int id);

    /**
     * Returns StoreCustomerInfo items, the same type that StoreCustomerAdapter renders, with
     * paging or filters taken from the query map.
     */
    @GET("api/v1/my-user")
    Observable<BaseModel<List<StoreCustomerInfo>>> getStoreCustomerAll(@QueryMap Map<String, Object> queries);

    /**
     * Reads CustomerDonationInfo from can-move-time; donationCustomerInfo below posts to move-vip.
     */
    @GET("api/v1/can-move-time")
    Observable<BaseModel<CustomerDonationInfo>> getCustomerDonationInfo(@QueryMap Map<String, Object> queries);

    /**
     * Like applyPromote, this POST sends only query parameters and has no body.
     */
    @POST("api/v1/move-vip")
    Observable<BaseModel<String>> donationCustomerInfo(@QueryMap Map<String, Object> queries);

    //获取年费充值支付宝参数
    @Headers("r:api/nine/vip-order/e-ali-pay")
    @POST(".")
    Observable<BaseModel<RechargePayInfo>> getPayAliInfo(@QueryMap Map<String, Object> queries);

    //获取语音token
    @GET("api/v1/health-voice-token")
    Observable<BaseModel<TtsToken>> healthVoiceToken();

    //获取设置的推送语音
    @GET("api/v1/voice-push-setting")
    Observable<BaseModel<PushRingSetting>> getPushVoiceSetting();

    //设置推送语音
    @POST("api/v1/voice-push-setting")
    Observable<BaseModel<String>> setPushVoiceSetting(@Body RequestBody body);

    //获取自定义语音
    @GET("api/v1/voice-custom")
    Observable<BaseModel<RingSelfVoicePackage>> getVoiceCustom(@QueryMap Map<String, Object> queries);

    //获取售货信息
    @GET("api/v1/voice-copywriting")
    Observable<BaseModel<String>> getGoods();

    //获取设备模板数组
    @GET("api/v1/voice-copywriting")
    Observable<BaseModel<RingSelfVoiceRangeTipList>> getVoiceTips(@QueryMap Map<String, Object> queries);

    //更新自定义语音
    @POST("api/v1/voice-custom")
    Observable<BaseModel<String>> updateVoiceCustom(@Body RequestBody body);

    //删除自定义语音
    @DELETE("api/v1/voice-custom")
    Observable<BaseModel<String>> deleteVoiceCustom(@QueryMap Map<String, Object> queries);

    //绑定自定义语音
    @POST("api/v1/voice-binding-custom")
    Observable<BaseModel<String>> bindVoiceCustom(@Body RequestBody body);

    //获取会员充值相关信息(订单支付)
    @GET("api/v1/vip-right")
    Observable<BaseModel<VipRechargeInfo>> getVipRechargeInfo(@QueryMap Map<String, Object> queries);

    //获取日志上报
    @POST("api/log")
    Observable<BaseModel<String>> log(@Body RequestBody body);

    //获取B商品充值相关信息(订单支付)
    @GET("api/v1/vip-order")
    Observable<BaseModel<VipOrderCreateInfo>> getVipOrderInfo(@QueryMap Map<String, Object> queries);

    //获取充值记录
    @GET("api/v1/vip-log")
    Observable<BaseModel<List<VipOrderRecordInfo>>> getVipOrderRecordInfo(@QueryMap Map<String, Object> queries);

    //获取C端商品信息
    @GET("api/v1/store/member_rights")
    Observable<BaseModel<VipGoodsApplyInfo>> getVipGoodsApplyInfo(@QueryMap Map<String, Object> queries);

    //修改C端商品信息
    @POST("api/v1/store/get_member_rights")
    Observable<BaseModel<String>> updateVipGoodsApplyInfo(@Body RequestBody body);

    //确认C端商品信息
    @POST("api/v1/store/order_confirm")
    Observable<BaseModel<String>> confirmVipGoodsInfo(@Body RequestBody body);

    //查询C端订单
    @GET("api/v1/store/member_rights_order")
    Observable<BaseModel<List<VipGoodsRecordInfo>>> getVipGoodsRecordInfo(@QueryMap Map<String, Object> queries);

    //查询C端物流
    @GET("api/express/info")
    Observable<BaseModel<LogisticsInfo>> getVipGoodsLogisticsInfo(@QueryMap Map<String, Object> queries);

    //下单（会员充值.店铺赠送.商品充值.logo海报）
    @POST("api/v1/vip-order-multi")
    Observable<BaseModel<VipOrderCreateInfo>> getVipPaymentInfo(@Body RequestBody body);

    //查询物流
    @POST("api/v1/vip-order-express")
    Observable<BaseModel<VipOrderExpress>> getVipBOrderExpress(@Body RequestBody body);

    //领取会员
    @POST("api/v1/give-vip")
    Observable<BaseModel<String>> getVipGiveInfo(@Body RequestBody body);

    //赠送C兑换码
    @POST("api/v1/exchange-vip-give")
    Observable<BaseModel<String>> exchangeVipGive(@Body RequestBody body);

    //发送验证码
    @POST("api/v1/smsCode")
    Observable<BaseModel<String>> sendSmsCode(@Body RequestBody body);
}
