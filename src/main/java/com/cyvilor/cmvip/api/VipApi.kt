/*
 * Declares the Retrofit endpoints for VIP features: product list, identity and bank verification,
 * order list, withdrawal banks, an auth code and nearby stores. The form-encoded methods send
 * their arguments as named fields. requestWithdrawBank, getAllBankNameList and requestAuthCode
 * take no arguments and POST an empty body.
 */
package com.cyvilor.cmvip.api

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.cmvip.RespProductList
import com.cyvilor.cmvip.data.entity.cmvip.StoreBean
import com.cyvilor.cmvip.data.entity.cmvip.VipBankNameEntity
import com.cyvilor.cmvip.data.entity.cmvip.VipCodeEntity
import com.cyvilor.cmvip.data.entity.order.OrderItem
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * No path here has a leading slash, so each is resolved against the base URL's path.
 * getAllBankNameList calls the same endpoint as requestWithdrawBank.
 */
interface VipApi {

    /**
     * Paging goes out as cur_index and page_num, with page_num defaulting to 10. keywords, order
     * and sort are passed through as strings without any checks.
     */
    @FormUrlEncoded
    @POST(value = "product/info/list")
    fun requestProductList(
            @Field("keywords")keywords:String,
            @Field("order")order:String,
            @Field("sort")sort:String,
            @Field("cur_index")page:Int,
            @Field("page_num")pageNum:Int = 10
    ): Observable<BaseResponse<RespProductList>>

    /**
     * 提交实名认证
     */
    @FormUrlEncoded
    @POST("user/verify/add")
    fun submitVerification(
        @Field("real_name") realName: String, // 真实姓名
        @Field("cert_no") idCard: String, // 证件号码
        @Field("bank_name") WithdrawBank: String, // 开户行
        @Field("bank_no") WithdrawBankNumber: String, // 银行账号
        @Field("bank_mobile") WithdrawBankPhone: String // 银行预留手机号
    ): Observable<BaseResponse<Any>>

    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST("xmf/order/index")
    fun requestOrderList(
        @Field("date") date: String, // 查询时间
        @Field("type") type: Int, // 查询类型
        @Field("page") page: Int, // 页码
        @Field("status") status: String // 订单状态
    ): Observable<BaseResponse<List<OrderItem>>>

    /**
     * 查询提现银行
     */
    @POST(value = "withdraw/bank/index")
    fun requestWithdrawBank(): Observable<BaseResponse<VipBankNameEntity>>

    /**
     * Has no parameters, so Retrofit sends the POST with a zero-length body.
     */
    @POST(value = "user/vip/auth_code")
    fun requestAuthCode(): Observable<BaseResponse<VipCodeEntity>>


    /**
     * 请求店铺列表
     */
    @FormUrlEncoded
    @POST(value = "shop/info/list")
    fun requestStoreList(
        @Field("latitude") latitude: String,
        @Field("longitude") longitude: String,
        @Field("address") address: String,
        @Field("c_version") version: String = "1",
        @Field("cur_index") curIndex: Int = 0,
        @Field("page_num") pageNum: Int = 15
    ): Observable<BaseResponse<StoreBean>>

    // The names the data.remote.VIPService callers use for the endpoints above.
    @POST(value = "withdraw/bank/index")
    fun getAllBankNameList(): Observable<BaseResponse<VipBankNameEntity>>

    /**
     * Identical to requestProductList in path, fields, page_num default and reply type, so both
     * must change together. requestStoreList likewise has defaults: c_version is "1", cur_index is
     * 0 and page_num is 15.
     */
    @FormUrlEncoded
    @POST(value = "product/info/list")
    fun requestVipProductList(
            @Field("keywords") keywords: String,
            @Field("order") order: String,
            @Field("sort") sort: String,
            @Field("cur_index") page: Int,
            @Field("page_num") pageNum: Int = 10
    ): Observable<BaseResponse<RespProductList>>
}
