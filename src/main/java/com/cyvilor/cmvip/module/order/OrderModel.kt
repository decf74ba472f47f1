/*
 * View model for the order screens. It holds observable fields for the address, the order detail,
 * the order number and the order id. It runs each order-service request through autoDispose, which
 * ties the subscription to the lifecycle owner. Each response goes to a callback object built with
 * this model, and the callbacks that take an activity also get a LoadingShareFacade.
 */
package com.cyvilor.cmvip.module.order

import android.app.Activity
import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmvip.data.entity.MemberRecharge
import com.cyvilor.cmvip.data.entity.order.Address
import com.cyvilor.cmvip.data.entity.order.OrderDetail
import com.cyvilor.cmvip.data.remote.OrderService
import com.cyvilor.cmvip.module.share.LoadingShareFacade
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.ext.LifeCycleViewModule

/**
 * The Application comes from ComponentManager's app context, not from the owner.
 */
class OrderModel(owner: LifecycleOwner) : LifeCycleViewModule(ComponentManager.getAppContext().applicationContext as Application, owner) {

    /**
     * The service is created on first use through ApiServiceLazy.
     */
    private val orderService by lazy(ApiServiceLazy)

    val rechargeResult = MutableLiveData<MemberRecharge>()

    val addressInfo = ObservableField<Address.AddressInfo>()

    val orderDetail = ObservableField<OrderDetail>()

    /**
     * Starts as a no-op, so invoking it before anything assigns it does nothing.
     */
    var callback: () -> Unit = {

    }
    val orderNo = ObservableField<String>()
    val orderId = ObservableField<String>()
    var payCode: MemberRecharge? = null

    /**
     * Requests the recharge detail for orderId and handles the response with OrderStatusCallback.
     */
    fun queryOrderDetail(activity: Activity, orderId: String) {
        orderService.requestRechargeDetail(orderId)
                .compose(autoDispose())
                .subscribeWith(OrderStatusCallback(this, activity, activity, LoadingShareFacade()))
    }

    /**
     * Requests the order detail for orderId and hands the response to OrderDetailCallback.
     */
    fun cancelOrder(activity: Activity, orderId: String) {
        orderService.requestOrderDetail(orderId)
                .compose(autoDispose())
                .subscribeWith(OrderDetailCallback(this, activity, activity, LoadingShareFacade()))
    }

    fun createOrder(activity: Activity, skuId: String, number: String,
                    addressId: String,
                    remark: String? = null,
                    inviteCode: String? = null,
                    payType: Int = 1) {
        // payType goes to the service as pay_type and also to PayOrderCallback. It defaults to 1.
        orderService.createOrder(skuId = skuId, number = number, addressId = addressId,
                inviteCode = inviteCode, payType = payType)
                .compose(autoDispose())
                .subscribeWith(PayOrderCallback(this, payType, activity, activity, LoadingShareFacade()))
    }

    fun submitInviteCode(activity: Activity, couponCode: String?, inviteCode: String, payType: Int, showLoading: Int) {
        // couponCode is sent as area_code and payType as type. showLoading goes to both the request (pay_type) and the callback.
        orderService.requestRecharge(areaCode = couponCode, inviteCode = inviteCode, type = payType, payType = showLoading)
                .compose(autoDispose())
                .subscribeWith(PayOrderRetryCallback(this, showLoading, activity, activity, LoadingShareFacade()))
    }

    /**
     * Requests the member money data and hands it to MemberRechargeCallback; no address is queried
     * here.
     */
    fun loadDefaultAddress() {
        orderService.requestMemberMoney().compose(autoDispose()).subscribeWith(MemberRechargeCallback(this))
    }

    /**
     * Queries the default address and hands the response to AddressInfoCallback.
     */
    fun loadPayInfo() {
        orderService.queryDefaultAddress()
                .compose(autoDispose())
                .subscribeWith(AddressInfoCallback(this))
    }

}
