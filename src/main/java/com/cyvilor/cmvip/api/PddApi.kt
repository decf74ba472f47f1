/*
 * Declares Retrofit endpoints for goods search, detail, sharing, coupons, QR images, orders and
 * category-based goods queries. Every method takes one pre-built String body and returns an RxJava
 * Observable of BaseResponse wrapping the decoded payload, so callers must put all parameters into
 * that string themselves. The /pdd/query_good_by_opt path is bound twice under two names, and
 * either one issues the identical request.
 */
package com.cyvilor.cmvip.api

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.OrderEntity
import com.cyvilor.cmvip.data.entity.home.Category
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import com.cyvilor.cmvip.data.entity.home.RespGetCoupon
import com.cyvilor.cmvip.data.entity.home.RespGoodDetail
import com.cyvilor.cmvip.data.entity.home.RespSearchGood
import com.cyvilor.cmvip.data.entity.home.RespShareGood
import com.cyvilor.cmvip.data.entity.home.RespShareQR
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface PddApi {

  /**
   * 拼多多商品搜索
   */
  @POST("/pdd/good_search")
  fun searchGoods(@Body body: String): Observable<BaseResponse<RespSearchGood>>

  /**
   * 拼多多商品详情
   */
  @POST("/pdd/good_detail")
  fun fetchGoodDetail(@Body body: String): Observable<BaseResponse<RespGoodDetail>>

  /**
   * 拼多多商品分享
   */
  @POST("/pdd/good_share_new")
  fun fetchGoodShare(@Body body: String): Observable<BaseResponse<RespShareGood>>

  /**
   * 获取优惠券
   */
  @POST("/pdd/good_coupon")
  fun fetchGoodCoupon(@Body body: String): Observable<BaseResponse<RespGetCoupon>>

  /**
   * 获取二维码
   */
  @POST("/pdd/share_qrimg")
  fun fetchShareQrImg(@Body body: String): Observable<BaseResponse<RespShareQR>>

  /**
   * The order list is the BaseResponse data itself, with no wrapper response type around it.
   */
  @POST("/pdd/pdd_orders")
  fun fetchPddOrders(@Body body: String): Observable<BaseResponse<List<OrderEntity>>>

  @POST("/pdd/opt_list")
  fun fetchOptList(@Body body: String): Observable<BaseResponse<List<Category>>>

  /**
   * Same path, body and List<GoodListItem> result as getOptGoods below, so changing one without
   * the other makes the two names behave differently.
   */
  @POST("/pdd/query_good_by_opt")
  fun queryGoodsByOpt(@Body body: String): Observable<BaseResponse<List<GoodListItem>>>

  /**
   * Uses the /user path, unlike the /pdd endpoints around it, yet decodes to the same OrderEntity
   * list as fetchPddOrders.
   */
  @POST("/user/orders")
  fun fetchUserOrders(@Body body: String): Observable<BaseResponse<List<OrderEntity>>>

  // The name the data.remote.PDDService callers use for the endpoint above.
  @POST("/pdd/query_good_by_opt")
  fun getOptGoods(@Body body: String): Observable<BaseResponse<List<GoodListItem>>>
}
