/*
 * Supplies the screen's OrderModel from ViewModelProviders with a LifecycleViewModelFactory, so
 * repeated calls on one activity return the same stored instance.
 */
package com.cyvilor.cmvip.module.order

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class OrderModelProvider(private val activity: ConfirmOrderActivity) : () -> OrderModel {
    override fun invoke(): OrderModel {
        return ViewModelProviders.of(activity, LifecycleViewModelFactory(activity)).get(OrderModel::class.java)
    }
}
