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

/**
 * 京东接口
 */
interface JdongApi {

    /**
     * 搜索商品
     */
    @POST("jdong/search_good")
    fun searchJdongGood(@Body request: String): Observable<BaseResponse<RespSearchGood>>


    /**
     * 获取优质商品
     */
    @POST("jdong/query_good_by_opt")
    fun queryJdongGoodsByOption(@Body request: String): Observable<BaseResponse<List<GoodListItem>>>


    /**
     * 获取优质商品类型
     */
    @POST("jdong/opt_list")
    fun requestJdongOptions(@Body request: String):Observable<BaseResponse<List<Category>>>


    /**
     * 获取订单
     */
    @POST("jdong/orders")
    fun requestJdongOrders(@Body request: String): Observable<BaseResponse<List<OrderEntity>>>

    /**
     * 获取商品详情
     */
    @POST("jdong/good_detail")
    fun requestJdongGoodDetail(@Body request: String): Observable<BaseResponse<RespGoodDetail>>

    /**
     * 获取商品优惠券
     */
    @POST("jdong/get_coupon")
    fun requestJdongCoupon(@Body request: String): Observable<BaseResponse<RespGetCoupon>>

    /**
     * 获取商品分享
     */
    @POST("jdong/good_share")
    fun requestJdongGoodShare(@Body request: String): Observable<BaseResponse<RespShareGood>>

    /**
     * 获取分享二维码
     */
    @POST("jdong/share_qrimg")
    fun requestJdongShareQr(@Body request: String): Observable<BaseResponse<RespShareQR>>
}
