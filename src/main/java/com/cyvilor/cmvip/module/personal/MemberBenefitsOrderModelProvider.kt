/*
 * Returns the OrderModel scoped to the member benefits activity, built through
 * LifecycleViewModelFactory; ViewModelProviders hands back the same instance on repeated calls for
 * that activity.
 */
package com.cyvilor.cmvip.module.personal

import androidx.lifecycle.ViewModelProviders
import com.cyvilor.cmvip.module.order.OrderModel
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class MemberBenefitsOrderModelProvider(val activity: MemberBenefitsActivity) :
    () -> OrderModel {
    override fun invoke(): OrderModel = ViewModelProviders.of(
        activity,
        LifecycleViewModelFactory(activity)
    ).get(OrderModel::class.java)
}
