/*
 * Subscriber for the address-list request: c moves the page to ORIGIN, passes resp.data.list to
 * model.addressList.a and sets emptyState to whether that list is empty, while onError only sets
 * LOAD_ERROR and leaves the list and emptyState as they were.
 */
package com.cyvilor.cmvip.module.order

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.order.Address
import io.github.evnevan.android.widget.h_2
import io.github.evnevan.pomelo.a_2

class AddressListObserver(private val model: AddressModel) : a_2<BaseResponse<Address>>() {

    override fun c(resp: BaseResponse<Address>) {
        super.c(resp)
        model.pageState?.a(h_2.ORIGIN)
        model.addressList.a(resp.data.list)
        model.emptyState.set(resp.data.list.isEmpty())
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        model.pageState?.a(h_2.LOAD_ERROR)
    }
}
