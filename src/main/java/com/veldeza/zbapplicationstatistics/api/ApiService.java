/*
 * Declares the Retrofit endpoints the app calls: media uploads, shop login, takeaway order
 * handling, shop statistics, and parcel order listing, shipping and repricing. Each method returns
 * an RxJava 1 Observable that emits a parsed response wrapper, and Retrofit starts the HTTP call
 * only when something subscribes. Paths are relative, so they resolve against the base URL of the
 * Retrofit instance built from this interface. Many calls pass the shop id as a query parameter,
 * while others identify the record only by order id or by dates. login sends the password as a
 * form field in the request body and sends every other value in the URL query.
 */
package com.veldeza.zbapplicationstatistics.api;

import com.veldeza.zbapplicationstatistics.bean.CustomerInfo;
import com.veldeza.zbapplicationstatistics.bean.Delivery;
import com.veldeza.zbapplicationstatistics.bean.GoodInfo;
import com.veldeza.zbapplicationstatistics.bean.LoginInfo;
import com.veldeza.zbapplicationstatistics.bean.OrderCount;
import com.veldeza.zbapplicationstatistics.bean.OrderInfo;
import com.veldeza.zbapplicationstatistics.bean.ShopOrder;
import com.veldeza.zbapplicationstatistics.bean.UserPortrait;
import com.veldeza.zbapplicationstatistics.bean.WmOrder;
import com.veldeza.zbapplicationstatistics.bean.WmPost;
import com.veldeza.zblibrary.base.BaseResponse;
import com.veldeza.zblibrary.base.BaseResultEntity;
import com.veldeza.zblibrary.bean.ResourceUrl;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit generates the implementation at runtime, and the annotations alone decide each
 * request's verb, path and where every parameter is placed.
 */
public interface ApiService {


    /**
     * 上传图片
     */
    @Multipart
    @POST("YmUpload_image")
    Observable<BaseResultEntity<ResourceUrl>> uploadImages(@Part("isCompre") RequestBody isCompre,
                                                           @Part("isCutImage") RequestBody isCutImage,
                                                           @Part("fileName") RequestBody fileName,
                                                           @Part MultipartBody.Part file);

    /**
     * The file name goes as a plain multipart part, and the file as a prebuilt MultipartBody.Part
     * whose own headers carry its form name. Unlike uploadImages, this call sends no compression
     * or crop flags.
     */
    @Multipart
    @POST("YmUpload_videoFile")
    Observable<BaseResultEntity<ResourceUrl>> uploadVideo(@Part("fileName") RequestBody fileName, @Part MultipartBody.Part file);

    /**
     * Has the same two-part shape as uploadVideo, posted to the sound path. The upload calls all
     * return BaseResultEntity, not the BaseResponse wrapper used by the shop endpoints.
     */
    @Multipart
    @POST("YmUpload_soundFile")
    Observable<BaseResultEntity<ResourceUrl>> uploadSound(@Part("fileName") RequestBody fileName, @Part MultipartBody.Part file);


    /**
     * 登陆提交
     */
    @FormUrlEncoded
    @POST("shopapi/Login_login")
    Observable<BaseResponse<LoginInfo>> login(@Query("userName") String userName, @Field("passWord") String passWord,
                                              @Query("device") String device,
                                              @Query("deviceSysVersion") String deviceSysVersion,
                                              @Query("deviceCode") String deviceCode,
                                              @Query("channelId") String channelId,
                                              @Query("usePl") int usePl);


    /**
     * Retrofit leaves out any query parameter whose value is null, so a null shopId produces a
     * request with no shopId at all instead of an empty value.
     */
    @GET("shopapi/WmOrder_orderCount")
    Observable<BaseResponse<OrderCount>> wmOrderCount(@Query("shopId") Long shopId);


    //外卖城
    @GET("shopapi/WmOrder_orderList")
    Observable<BaseResponse<List<WmOrder>>> wmOrderList(@Query("shopId") Long shopId, @Query("status") Integer status,
                                                        @Query("pagerNo") Integer pagerNo, @Query("pagerSize") Integer pagerSize);

    //获取外卖订单
    @GET("shopapi/WmOrder_getOrder")
    Observable<BaseResponse<WmOrder>> getOrder(@Query("id") Long id);

    //获取外卖订单金额
    @GET("shopapi/WmOrder_getOrderSum")
    Observable<BaseResponse<Double>> getOrderSum(@Query("shopId") Long shopId);

    //接单
    @GET("shopapi/WmOrder_jiedan")
    Observable<BaseResponse<Object>> jiedan(@Query("id") Long id,@Query("shopId") Long shopId);

    //拒绝
    @GET("shopapi/WmOrder_jujueOrder")
    Observable<BaseResponse<Object>> jujueOrder(@Query("id") Long id,@Query("shopId") Long shopId);

    //配送
    @GET("shopapi/WmOrder_postOrder")
    Observable<BaseResponse<Object>> postOrder(@Query("id") Long id,@Query("postId") Long postId,@Query("shopId") Long shopId);

    //退款
    @GET("shopapi/WmOrder_refund")
    Observable<BaseResponse<Object>> refund(@Query("id") Long id);

    /**
     * Returns the shop's WmPost list from the shop id alone, with no status or paging parameters,
     * unlike wmOrderList.
     */
    @GET("shopapi/WmOrder_postList")
    Observable<BaseResponse<List<WmPost>>> postList(@Query("shopId") Long shopId);

    /*
  顾客数据
     */
    @GET("shopapi/ShopInfo_getCustomerInfo")
    Observable<BaseResponse<CustomerInfo>> getCustomerInfo(@Query("startDate") String startDate);

    /**
     * startDate, endDate and orderBy are passed as raw strings, so their format and the sort key
     * must already match what the server accepts.
     */
    @GET("shopapi/ShopInfo_goodsInfo")
    Observable<BaseResponse<List<GoodInfo>>> goodsInfo(@Query("shopId") Long shopId, @Query("startDate") String startDate,
                                                       @Query("endDate") String endDate, @Query("orderBy") String orderBy);

    /**
     * Takeaway counterpart of goodsInfo, with the same four parameters and the same GoodInfo list
     * result, served from the WmOrder path.
     */
    @GET("shopapi/WmOrder_wmGoodsInfo")
    Observable<BaseResponse<List<GoodInfo>>> wmGoodsInfo(@Query("shopId") Long shopId, @Query("startDate") String startDate,
                                                         @Query("endDate") String endDate, @Query("orderBy") String orderBy);

    /**
     * Takes the same shop and date range parameters as goodsInfo but no orderBy, and returns
     * OrderInfo entries.
     */
    @GET("shopapi/WmOrder_wmOrderInfo")
    Observable<BaseResponse<List<OrderInfo>>> wmOrderInfo(@Query("shopId") Long shopId, @Query("startDate") String startDate,
                                                          @Query("endDate") String endDate);

    /**
     * ShopInfo counterpart of wmOrderInfo, with identical parameters and result type.
     */
    @GET("shopapi/ShopInfo_orderInfo")
    Observable<BaseResponse<List<OrderInfo>>> orderInfo(@Query("shopId") Long shopId, @Query("startDate") String startDate,
                                                        @Query("endDate") String endDate);

    /**
     * Sends no parameters at all and expects a bare Integer as the response data.
     */
    @GET("shopapi/ShopInfo_totalVisitPv")
    Observable<BaseResponse<Integer>> totalVisitPv();

    /**
     * Takes a date range only, with no shop id, and yields a list of UserPortrait entries.
     */
    @GET("shopapi/ShopInfo_userPortrait")
    Observable<BaseResponse<List<UserPortrait>>> userPortrait(@Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * ShopInfo counterpart of wmOrderCount; both are parsed into the same OrderCount fields.
     */
    @GET("shopapi/ShopInfo_orderCount")
    Observable<BaseResponse<OrderCount>> orderCount(@Query("shopId") Long shopId);

    /**
     * Returns a list of CustomerInfo for a date range, whereas getCustomerInfo returns a single
     * CustomerInfo from a start date alone.
     */
    @GET("shopapi/ShopInfo_countList")
    Observable<BaseResponse<List<CustomerInfo>>> countList(@Query("startDate") String startDate, @Query("endDate") String endDate);

    /*
 快递
   */
    @GET("shopapi/ShopOrder_orderList")
    Observable<BaseResponse<List<ShopOrder>>> orderList(@Query("shopId") Long shopId, @Query("status") Integer status,
                                                        @Query("pagerNo") Integer pagerNo, @Query("pagerSize") Integer pagerSize);

    /**
     * The total arrives as a Double parsed from the JSON number. It mirrors getOrderSum, which
     * serves the takeaway side.
     */
    @GET("shopapi/ShopInfo_getShopOrderSum")
    Observable<BaseResponse<Double>> getShopOrderSum(@Query("shopId") Long shopId);


    /**
     * Unlike the takeaway getOrder, which sends only the id, this lookup sends the shop id
     * together with the order id.
     */
    @GET("shopapi/ShopOrder_getOrder")
    Observable<BaseResponse<ShopOrder>> getShopOrder(@Query("shopId") Long shopId,@Query("id") Long id);


    /**
     * The response data is parsed into one Delivery object, not a list.
     */
    @GET("shopapi/ShopOrder_deliveryList")
    Observable<BaseResponse<Delivery>> deliveryList(@Query("shopId") Long shopId);

    /**
     * Sends the order id, delivery id and name, delivery number and logisticsImage, all as query
     * parameters on a GET. Retrofit URL-encodes each value and drops any value that is null.
     */
    @GET("shopapi/ShopOrder_sendUserOrder")
    Observable<BaseResponse<Object>> sendUserOrder(@Query("id") Long id, @Query("deliveryId") Long deliveryId,
    @Query("deliveryName") String deliveryName,@Query("deliveryNum") String deliveryNum,@Query("logisticsImage") String logisticsImage);

    /**
     * price is a String, so the caller controls its formatting; for example, "12.50" reaches the
     * server unchanged apart from URL encoding. The response data is taken only as Object.
     */
    @GET("shopapi/ShopOrder_updateOrderMoney")
    Observable<BaseResponse<Object>> updateOrderMoney(@Query("id") Long id, @Query("price") String price);

}
