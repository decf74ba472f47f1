/*
 * Supplies AddAddressActivity's AddressModel from ViewModelProviders scoped to that activity, so
 * repeated calls return the same instance while the activity lives.
 */
package com.cyvilor.cmvip.module.order

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class AddressModelLazy(private val activity: AddAddressActivity) : Function0<AddressModel> {
  override fun invoke(): AddressModel {
    return ViewModelProviders.of(activity, LifecycleViewModelFactory(activity)).get(AddressModel::class.java)
  }
}
