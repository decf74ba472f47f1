/*
 * Supplies the AddressModel scoped to the given list activity, so repeated calls on one activity
 * return the same model instance.
 */
package com.cyvilor.cmvip.module.order

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class AddressModelProvider(private val activity: AddressListActivity) : () -> AddressModel {
  override fun invoke(): AddressModel {
    return ViewModelProviders.of(activity, LifecycleViewModelFactory(activity)).get(AddressModel::class.java)
  }
}
