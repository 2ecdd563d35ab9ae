/*
 * Declares the Retrofit endpoints for the shop. These cover goods listing and detail, flash-sale
 * goods and orders, banners, categories and recommendations, the cart, order placement and
 * payment, refunds and after-sale, reviews, delivery addresses and file upload. Every call returns
 * an RxJava Observable of BaseModel wrapping its payload. GET calls take their parameters, when
 * they have any, as a QueryMap appended to the query string, while POST calls other than the
 * upload send a RequestBody the caller builds and encodes. Paths are relative and resolve against
 * the base URL of the Retrofit instance that creates this interface.
 */
package com.welrevan.hljk.shop.api;

import cn.melvalix.library.network.entity.UploadFileInfo;

import com.fendelio.common.base.BaseModel;
import com.welrevan.hljk.base.BaseStringModel;
import com.welrevan.hljk.general.entity.FuLiData;
import com.welrevan.hljk.mine.entity.VoAddr;
import com.welrevan.hljk.shop.entity.AfterOrderList;
import com.welrevan.hljk.shop.entity.BuyerShowList;
import com.welrevan.hljk.shop.entity.EvaluateModel;
import com.welrevan.hljk.shop.entity.GoodEvaluate;
import com.welrevan.hljk.shop.entity.GoodEvaluateModel;
import com.welrevan.hljk.shop.entity.GoodRecommend;
import com.welrevan.hljk.shop.entity.KillGoodComment;
import com.welrevan.hljk.shop.entity.KillGoodDetail;
import com.welrevan.hljk.shop.entity.MiaoShaGood;
import com.welrevan.hljk.shop.entity.OrderDetail;
import com.welrevan.hljk.shop.entity.OrderReason;
import com.welrevan.hljk.shop.entity.OrderSureMoney;
import com.welrevan.hljk.shop.entity.OrderTk;
import com.welrevan.hljk.shop.entity.ShopBanner;
import com.welrevan.hljk.shop.entity.ShopMiaoSha;
import com.welrevan.hljk.shop.entity.VoGoodsCategory;
import com.welrevan.hljk.shop.entity.VoGoodsData;
import com.welrevan.hljk.shop.entity.VoGoodsDetail;
import com.welrevan.hljk.shop.entity.VoOrder;
import com.welrevan.hljk.shop.entity.VoOrderExpress;
import com.welrevan.hljk.shop.entity.VoOrderPre;
import com.welrevan.hljk.shop.entity.VoPayment;
import com.welrevan.hljk.shop.entity.VoShopCart;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation at runtime, so each method's annotations are its whole
 * contract. A QueryMap must not hold null keys or values; Retrofit rejects them when the request
 * is built. uploadFileInfo is the only multipart call: the file goes as one part and each PartMap
 * entry as a named form part. aliPay and uploadFileInfo are the only paths outside api/v1. The
 * returned Observables are cold, so nothing is sent until a subscriber subscribes, and each
 * subscription sends a fresh request.
 */
public interface ApiShop {
    /**
     * 商城:获取商城商品
     */
    @GET("api/v1/mall-index")
    Observable<BaseModel<List<VoGoodsData>>> getGoodsList(
            @QueryMap Map<String, Object> options
    );
    /**
     * 秒杀数据
     */
    @GET("api/v1/kill-list")
    Observable<BaseModel<List<ShopMiaoSha>>> getMallMiaoSha(
    );
    /**
     * 秒杀商品
     */
    @GET("api/v1/kill-goods")
    Observable<BaseModel<List<MiaoShaGood>>> getKillGoods(
            @QueryMap Map<String, Object> options
    );
    /**
     * 秒杀商品详情
     */
    @GET("api/v1/kill-goods-detail")
    Observable<BaseModel<KillGoodDetail>> getKillGoodsInfo(
            @QueryMap Map<String, Object> options
    );

    /**
     * 秒杀商品评论
     */
    @GET("api/v1/kill-goods-comment")
    Observable<BaseModel<KillGoodComment>> getKillGoodsComment(
            @QueryMap Map<String, Object> options
    );
    /**
     * 商城:获取商城banner图
     */
    @GET("api/v1/mall-banner")
    Observable<BaseModel<List<ShopBanner>>> getMallBanner(
    );
    /**
     * 商城:获取商城分类
     */
    @GET("api/v1/mall-category")
    Observable<BaseModel<List<VoGoodsCategory>>> getMallCategory(
    );
    /**
     * 商城：猜喜欢
     */
    @GET("api/v1/mall-recommended")
    Observable<BaseModel<List<GoodRecommend>>> getGoodsRecommend(
            @QueryMap Map<String, Object> options
    );
    /**
     * 商城：猜你喜欢
     */
    @GET("api/v1/mall-isgood")
    Observable<BaseModel<List<GoodRecommend>>> getOrderRecommend(
            @QueryMap Map<String, Object> options
    );

    /**
     * 商城:获取商城商品详情
     */
    @GET("api/v1/mall-goodsinfo")
    Observable<BaseModel<VoGoodsDetail>> getGoodsInfo(
            @QueryMap Map<String, Object> options
    );

    /**
     * 商城：秒杀订单支付
     */
    @GET("api/v1/kill-order-pay")
    Observable<BaseModel<BaseStringModel>> killOrderPay(
            @QueryMap Map<String, Object> options
    );

    /**
     * 商城：秒杀订单金额
     */
    @GET("api/v1/kill-order-price")
    Observable<BaseModel<VoOrderPre>> killOrderPrice(
            @QueryMap Map<String, Object> options
    );
    /**
     * 商城：秒杀订单提交
     */
    @POST("api/v1/kill-order-submit")
    Observable<BaseModel<BaseStringModel>> killOrderSubmit(
            @Body RequestBody body
    );
    /**
     * 商城:获取商城商品评价
     */
    @GET("api/v1/mall-evaluate")
    Observable<BaseModel<List<GoodEvaluate>>> getGoodsEvaluate(
            @QueryMap Map<String, Object> options
    );
    /**
     * 商城：买家秀
     */
    @GET("api/v1/mall-buyer-show")
    Observable<BaseModel<BuyerShowList>> getGoodsBuyer(
            @QueryMap Map<String, Object> options
    );
    /**
     * 商城:立即购买
     */
    @POST("api/v1/mall-buynow")
    Observable<BaseModel<VoOrderPre>> buyNow(
            @Body RequestBody body
    );

    /**
     * 商城:立即购买（单规格产品）
     */
    @POST("api/v1/mall-buynow-spec")
    Observable<BaseModel<VoOrderPre>> buyNowSpec(
            @Body RequestBody body
    );
    /**
     * 商城:获取商城购物车
     */
    @GET("api/v1/mall-cartlist")
    Observable<BaseModel<List<VoShopCart>>> getCartlist(
    );

    /**
     * 商城:获取商城购物车数量
     */
    @GET("api/v1/mall-cartcount")
    Observable<BaseModel<Integer>> getCartCount(
            @QueryMap Map<String, Object> options
    );
    /**
     * 商城:修改商品购物车数量
     */
    @POST("api/v1/mall-addnum")
    Observable<BaseModel<String>> cartEditNum(
            @Body RequestBody body
    );

    /**
     * 商城:删除购物车商品
     */
    @POST("api/v1/mall-delcart")
    Observable<BaseModel<String>> delCart(
            @Body RequestBody body
    );
    /**
     * 商城:商品加入购物车
     */
    @POST("api/v1/mall-addcart")
    Observable<BaseModel<GoodRecommend>> addCart(
            @Body RequestBody body
    );
    /**
     * 商城:购物车价格计算
     */
    @POST("api/v1/mall-checkcart")
    Observable<BaseModel<VoOrderPre>> checkCart(
            @Body RequestBody body
    );
    /**
     * 商城:提交订单
     */
    @POST("api/v1/mall-confirmorder")
    Observable<BaseModel<String>> confirmOrder(
            @Body RequestBody body
    );
    /**
     * 商城:再次购买
     */
    @GET("api/v1/mall-another")
    Observable<BaseModel<VoOrderPre>> another(
            @QueryMap Map<String, Object> options
    );

    /**
     * 查看商城订单
     */
    @GET("api/v1/mall-orderlist")
    Observable<BaseModel<List<VoOrder>>> getOrderList(
            @QueryMap Map<String, Object> options
    );

    /**
     * 订单申请退款
     */
    @POST("api/v1/mall-refundorder")
    Observable<BaseModel<Integer>> refundorder(
            @Body RequestBody body
    );

    /**
     * 申请退款信息
     */
    @GET("api/v1/mall-refundInfo")
    Observable<BaseModel<AfterOrderList>> refundInfo(
            @QueryMap Map<String, Object> options
    );

    /**
     * 退款原因列表
     */
    @GET("api/v1/mall-reason")
    Observable<BaseModel<List<OrderReason>>> orderReason(
    );
    /**
     * 提醒发货
     */
    @GET("api/v1/mall-remind")
    Observable<BaseModel<Integer>> remind(
            @QueryMap Map<String, Object> options
    );

    /**
     * 查看商城订单详情
     */
    @GET("api/v1/mall-orderinfo")
    Observable<BaseModel<OrderDetail>> orderinfo(
            @QueryMap Map<String, Object> options
    );
    /**
     * 支付宝支付
     */
    @POST("api/nine/mall-order/e-ali-pay")
    Observable<BaseModel<VoPayment>> aliPay(
            @Body RequestBody body
    );
    /**
     * 商城订单支付状态查询
     */
    @GET("api/v1/mall-payorder")
    Observable<BaseModel<Integer>> payorder(
            @QueryMap Map<String, Object> options
    );
    /**
     * 修改订单地址
     */
    @GET("api/v1/mall-checkorder")
    Observable<BaseModel<VoOrderPre>> checkorder(
            @QueryMap Map<String, Object> options
    );

    /**
     * 商城：订单评论页面
     */
    @GET("api/v1/mall-valuation")
    Observable<BaseModel<OrderTk>> valuation(
            @QueryMap Map<String, Object> options
    );
    /**
     * 商城：订单商品评论
     */
    @POST("api/v1/mall-dovaluation")
    Observable<BaseModel<String>> dovaluation(
            @Body RequestBody body
    );
    /**
     * 商城：确认订单费用
     */
    @GET("api/v1/mall-freight")
    Observable<BaseModel<OrderSureMoney>> freight(
            @QueryMap Map<String, Object> options
    );
    /**
     * 确认收货
     */
    @POST("api/v1/mall-confirmreceipt")
    Observable<BaseModel<String>> confirmreceipt(
            @Body RequestBody body
    );
    /**
     * 商城:获取商城订单物流信息
     */
    @GET("api/v1/mall-info")
    Observable<BaseModel<VoOrderExpress>> orderExpress(
            @QueryMap Map<String, Object> options
    );

    /**
     * 商城:售后订单列表
     */
    @GET("api/v1/mall-afterOrder")
    Observable<BaseModel<List<AfterOrderList>>> afterOrder(
            @QueryMap Map<String, Object> options
    );
    /**
     * 未评论商品
     */
    @GET("api/v1/mall-waiteval")
    Observable<BaseModel<GoodEvaluateModel>> waiteval(
            @QueryMap Map<String, Object> options
    );
    /**
     * 已评论商品
     */
    @GET("api/v1/mall-evaluated")
    Observable<BaseModel<EvaluateModel>> evaluated(
            @QueryMap Map<String, Object> options
    );
    /**
     * 取消订单
     */
    @POST("api/v1/mall-remokeOrder")
    Observable<BaseModel<String>> remokeOrder(
            @Body RequestBody body
    );
    /**
     * 删除订单
     */
    @POST("api/v1/mall-delorder")
    Observable<BaseModel<String>> delorder(
            @Body RequestBody body
    );
    /**
     * 订单取消
     */
    @POST("api/v1/mall-cancelorder")
    Observable<BaseModel<String>> cancelOrder(
            @Body RequestBody body
    );
    /**
     * 商城：退货退款
     */
    @POST("api/v1/mall-fallReturn")
    Observable<BaseModel<String>> fallReturn(
            @Body RequestBody body
    );
    /**
     * 99b获取列表
     */
    @GET("api/v1/99b-list")
    Observable<BaseModel<FuLiData>> get99List(
            @QueryMap Map<String, Object> options
    );
    /**
     * 获取用户收货地址
     */
    @GET("api/v1/get-mall-address")
    Observable<BaseModel<List<VoAddr>>> getUserAddressList(
            @QueryMap Map<String, Object> options
    );
    /**
     * 添加用户收货地址
     */
    @POST("api/v1/add-mall-address")
    Observable<BaseModel<String>> addUserAddress(
            @Body RequestBody body
    );
    /**
     * 编辑用户收货地址
     */
    @POST("api/v1/upd-mall-address")
    Observable<BaseModel<String>> updateUserAddress(
            @Body RequestBody body
    );
    /**
     * 删除用户收货地址
     */
    @POST("api/v1/del-mall-address")
    Observable<BaseModel<String>> deleteUserAddress(
            @Body RequestBody body
    );

    /**
     * 上传文件
     */
    @Multipart
    @POST("api/upload")
    Observable<BaseModel<UploadFileInfo>> uploadFileInfo(
            @Part MultipartBody.Part file,
            @PartMap Map<String, RequestBody> options
    );
}
