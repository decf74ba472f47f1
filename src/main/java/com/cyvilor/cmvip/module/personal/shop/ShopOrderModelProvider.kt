/*
 * Supplies an OrderModel scoped to ShopHistoryOrderActivity through ViewModelProviders, using a
 * LifecycleViewModelFactory built from that activity; calls for the same activity return the same
 * instance.
 */
package com.cyvilor.cmvip.module.personal.shop

import androidx.lifecycle.ViewModelProviders
import com.cyvilor.cmvip.module.personal.order.OrderModel
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class ShopOrderModelProvider(private val activity: ShopHistoryOrderActivity) : () -> OrderModel {
    override fun invoke(): OrderModel {
        return ViewModelProviders.of(activity, LifecycleViewModelFactory(activity))
                .get(OrderModel::class.java)
    }
}
