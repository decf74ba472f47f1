/*
 * Supplies the fragment's OrderModel through ViewModelProviders, scoped to that fragment, so
 * repeated calls for the same fragment return the same instance.
 */
package com.cyvilor.cmvip.module.personal.order

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class OrderModelProvider(private val fragment: OrderListFragment) : () -> OrderModel {
    override fun invoke(): OrderModel {
        return ViewModelProviders.of(fragment, LifecycleViewModelFactory(fragment))
                .get(OrderModel::class.java)
    }
}
