/*
 * View model for the address screens: it owns the observable list state and sends each address
 * request through a lazily created OrderService. Every call composes the request with d() and
 * subscribes its own observer. List loads report through AddressListObserver into pageState,
 * addressList and emptyState. Add, delete and update each get a new LoadingShareFacade and the
 * activity passed twice, once as the activity and once as the base.
 */
package com.cyvilor.cmvip.module.order

import android.app.Activity
import android.app.Application
import androidx.databinding.ObservableField
import com.cyvilor.cmvip.data.entity.order.Address
import com.cyvilor.cmvip.data.remote.OrderService
import com.cyvilor.cmvip.module.share.LoadingShareFacade
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.android.widget.h_2

open class AddressModel(owner: androidx.lifecycle.LifecycleOwner) : LifeCycleViewModule(
    io.github.evnevan.android.c_2.a().applicationContext as Application, owner
) {

    /**
     * Null until bindPageState runs, which creates it in LOADING; only the model can replace it.
     */
    var pageState: io.github.evnevan.android.b.b_2? = null
        private set
    val emptyState: ObservableField<Boolean> = ObservableField()
    val sourceCode: ObservableField<Int> = ObservableField()
    /**
     * Built with AddressDiffCallback; AddressListObserver fills it through a.
     */
    val addressList: io.github.evnevan.android.a.b_2<Address.AddressInfo> =
        io.github.evnevan.android.a.b_2(AddressDiffCallback())

    /**
     * Kotlin's default lazy is synchronized, so AddressServiceFactory runs once, on the first
     * request.
     */
    private val orderServiceLazy = lazy(AddressServiceFactory)

    fun bindPageState(pageStateLayout: PageStateLayout) {
        pageState = io.github.evnevan.android.b.b_2(pageStateLayout, h_2.LOADING)
    }

    /**
     * 获取收货地址列表
     */
    fun loadAddressList() {
        orderService.requestAddressList()
            .compose(d())
            .subscribe(AddressListObserver(this))
    }

    fun addAddress(
        activity: Activity,
        name: String,
        mobile: String,
        province: String,
        city: String,
        area: String,
        address: String,
        isDefault: Int
    ) {
        orderService.addAddress(name, mobile, province, city, area, address, isDefault)
            .compose(d())
            .subscribe(AddAddressCallback(this, activity, activity, LoadingShareFacade()))
    }

    fun deleteAddress(activity: Activity, id: String) {
        orderService.deleteAddress(id)
            .compose(d())
            .subscribe(DeleteAddressCallback(this, activity, activity, LoadingShareFacade()))
    }

    fun updateAddress(
        activity: Activity, id: String,
        name: String,
        mobile: String,
        province: String,
        city: String,
        area: String,
        address: String,
        isDefault: Int
    ) {
        orderService.updateAddress(
            id, name, mobile, province, city, area, address, isDefault
        )
            .compose(d())
            .subscribe(AddressUpdateObserver(this, activity, activity, LoadingShareFacade()))
    }

    private val orderService: OrderService
        get() {
            return orderServiceLazy.value
        }

    companion object
}
