/*
 * Declares the Retrofit endpoints for orders, shipping addresses, logistics and VIP recharge.
 * Every method is FormUrlEncoded, so arguments go out as named form fields rather than a String
 * body. createOrder takes an address_id, and the address methods list, add, update and delete
 * those addresses. Recharge, recharge detail and order creation reply with an untyped fastjson
 * JSONObject, so the keys in those replies are not checked against a data class. No path has a
 * leading slash, so each is resolved relative to the base URL path.
 */
package com.cyvilor.cmvip.api

import com.alibaba.fastjson.JSONObject
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.MemberRecharge
import com.cyvilor.cmvip.data.entity.order.Address
import com.cyvilor.cmvip.data.entity.order.OrderDetail
import com.cyvilor.cmvip.data.entity.order.OrderInfo
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit leaves out any Field whose value is null, so passing null for cartIds, orderId,
 * identifyId, inviteCode, areaCode or data sends no such field at all. Calling queryDefaultAddress
 * or requestAddressList with the default null therefore posts an empty form. Kotlin default
 * arguments such as client = 1 and pay_type = 1 are filled in on the caller's side, so those
 * fields are always sent unless the caller overrides them. number and the ids are Strings and are
 * sent exactly as given, with no numeric check.
 */
interface OrderApi {

    // 获取物流详情
    @FormUrlEncoded
    @POST(value = "order/logistic/get")
    fun requestLogistics(
            @Field("order_id") orderId:String
    ): Observable<BaseResponse<OrderDetail>>

    // 确认订单
    @FormUrlEncoded
    @POST(value = "order/info/confirm")
    fun requestConfirmOrder(
            @Field("cart_ids")cartIds:String? = null,
            @Field("sku_id") skuId:String,
            @Field("number") number:String,
            @Field("order_id") orderID:String? = null,
            @Field("invite_code") inviteCode:String
    ): Observable<BaseResponse<OrderInfo>>

    // 获取默认地址
    @FormUrlEncoded
    @POST(value = "shop_address/info/getDefaultAddress")
    fun queryDefaultAddress(
            @Field("params") data:String? = null
    ): Observable<BaseResponse<Address.AddressInfo>>

    // 获取地址列表
    @FormUrlEncoded
    @POST(value = "shop_address/info/index")
    fun requestAddressList(
            @Field("params") data:String? = null
    ): Observable<BaseResponse<Address>>



    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST(value = "order/operate/cancel")
    fun cancelOrder(
            @Field("order_id")orderId:String
    ): Observable<BaseResponse<Any>>


    /**
     * 确认收货
     */
    @FormUrlEncoded
    @POST(value = "order/operate/confirm")
    fun confirmReceipt(
            @Field("order_id")orderId:String
    ): Observable<BaseResponse<Any>>



    /**
     * 请求余额充值的详情
     */
    @FormUrlEncoded
    @POST(value = "user/vip/getRechargeDetail")
    fun requestRechargeDetail(
            @Field("recharge_id") rechargeId:String
    ): Observable<BaseResponse<JSONObject>>

    /**
     * 会员充值
     */
    @FormUrlEncoded
    @POST(value = "user/vip/recharge")
    fun requestRecharge(
            @Field("area_code") areaCode:String? = null,
            @Field("invite_code") inviteCode:String,
            @Field("type") type:Int,
            @Field("client") client:Int = 1, //设备端
            @Field("pay_type")payType:Int = 1, //支付方式
    ): Observable<BaseResponse<JSONObject>>


    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST(value = "order/info/add")
    fun createOrder(
            @Field("cart_ids")cartIds:String? = null,
            @Field("sku_id") skuId:String,
            @Field("number") number:String,
            @Field("address_id") addressId:String,
            @Field("order_id") orderId:String? = null,
            @Field("identify_id") identifyId:String? = null,
            @Field("invite_code") inviteCode:String? = null,
            @Field("client") client:Int = 1, //设备端
            @Field("pay_type")payType:Int = 1, //支付方式
            ): Observable<BaseResponse<JSONObject>>

    /**
     * 请求社群收益
     *
     */
    @FormUrlEncoded
    @POST(value = "user/vip/confirm")
    fun requestMemberMoney(
            @Field("uid") uid:String? = null
    ): Observable<BaseResponse<MemberRecharge>>

    /**
     * 添加收货地址
     */
    @FormUrlEncoded
    @POST(value = "shop_address/operate/add")
    fun addAddress(
            @Field("name") name:String,
            @Field("mobile") mobile:String,
            @Field("province")province:String,
            @Field("city")city:String,
            @Field("area") area:String,
            @Field("address")address:String,
            @Field("is_default")isDefault:Int
    ): Observable<BaseResponse<Any>>

    /**
     * 修改收货地址
     */
    @FormUrlEncoded
    @POST(value = "shop_address/operate/update")
    fun updateAddress(
            @Field("id") id:String,
            @Field("name") name:String,
            @Field("mobile") mobile:String,
            @Field("province")province:String,
            @Field("city")city:String,
            @Field("area") area:String,
            @Field("address")address:String,
            @Field("is_default")isDefault:Int
    ): Observable<BaseResponse<Any>>

    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST(value = "shop_address/operate/delete")
    fun deleteAddress(
            @Field("id") id:String
    ): Observable<BaseResponse<Any>>

    /**
     * 获取订单详细信息
     */
    @FormUrlEncoded
    @POST(value = "order/info/get")
    fun requestOrderDetail(
            @Field("order_id") id:String
    ): Observable<BaseResponse<OrderDetail>>
}
