/*
 * Returns the OrderDetailModel scoped to the given activity, built through a lifecycle-aware
 * factory; repeated calls return the same instance while the activity's store lives.
 */
package com.cyvilor.cmvip.module.personal.order

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class OrderDetailModelProvider(
    private val activity: OrderDetailActivity
) : Function0<OrderDetailModel> {

  override fun invoke(): OrderDetailModel {
    return ViewModelProviders.of(activity, LifecycleViewModelFactory(activity))
        .get(OrderDetailModel::class.java)
  }

}
