/*
 * View model that loads an order's detail and its logistics records from the order service. Each
 * request is tied to the owner's lifecycle through NetworkServiceProvider.bindLifecycle, and its
 * response goes to a subscriber object that is given this model. orderDetail and logistic are the
 * observable values for data binding. The two load calls are independent and may run in either
 * order.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.data.entity.order.Logistic
import com.cyvilor.cmvip.data.entity.order.OrderDetail
import com.cyvilor.cmvip.data.remote.OrderService
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.ext.LifeCycleViewModule

class CaptainOrderModel(owner: LifecycleOwner) :
    LifeCycleViewModule(ComponentManager.getAppContext().applicationContext as Application, owner) {

    /**
     * The provider is created on first access without synchronization, so the model assumes it is
     * used from one thread.
     */
    private val orderServiceLazy = lazy(LazyThreadSafetyMode.NONE) { OrderApiProvider() }
    private val orderService: OrderService
        get() = orderServiceLazy.value

    val orderDetail = ObservableField<OrderDetail>()
    val logistic = androidx.databinding.ObservableArrayList<Logistic>()

    /**
     * Takes only the order id, and a new request is issued on every call.
     */
    fun loadLogistic(orderId: String) {
        orderService.requestLogistics(orderId)
            .compose(NetworkServiceProvider.bindLifecycle(this))
            .subscribe(LogisticRouteSubscriber(this))
    }

    fun loadOrderDetail(orderId: String) {
        orderService.requestOrderDetail(orderId)
            .compose(NetworkServiceProvider.bindLifecycle(this))
            .subscribe(OrderDetailSubscriber(this))

    }
}
