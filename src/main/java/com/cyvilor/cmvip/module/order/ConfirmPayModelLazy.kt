/*
 * Provides ConfirmPayActivity's OrderModel from ViewModelProviders scoped to that activity, so
 * repeated calls while it lives yield the same model.
 */
package com.cyvilor.cmvip.module.order

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class ConfirmPayModelLazy(private val activity: ConfirmPayActivity) : Function0<OrderModel> {
  override fun invoke(): OrderModel {
    return ViewModelProviders.of(activity, LifecycleViewModelFactory(activity)).get(OrderModel::class.java)
  }
}
