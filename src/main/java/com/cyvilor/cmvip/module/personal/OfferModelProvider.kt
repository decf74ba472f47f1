/*
 * Supplies the OfferModel scoped to the given OfferFragment, built through
 * LifecycleViewModelFactory; repeated calls on that fragment return the same stored model.
 */
package com.cyvilor.cmvip.module.personal

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class OfferModelProvider(private val owner: OfferFragment) : Function0<OfferModel> {

  override fun invoke(): OfferModel {
    return ViewModelProviders.of(owner, LifecycleViewModelFactory(owner))[OfferModel::class.java]
  }
}
