/*
 * Supplies the OrderModel scoped to the given ShopAboutOrderActivity. ViewModelProviders reuses
 * the stored instance and calls the factory only when none exists yet.
 */
package com.cyvilor.cmvip.module.personal.shop

import androidx.lifecycle.ViewModelProviders
import com.cyvilor.cmvip.module.personal.order.OrderModel
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class ShopAboutOrderModelProvider(private val activity: ShopAboutOrderActivity) : (() -> OrderModel) {

    override fun invoke(): OrderModel =
        ViewModelProviders.of(activity, LifecycleViewModelFactory(activity))[OrderModel::class.java]

}
