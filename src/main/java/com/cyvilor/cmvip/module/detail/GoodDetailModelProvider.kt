/*
 * Supplies the detail screen's GoodDetailModel from ViewModelProviders scoped to the activity and
 * built by a lifecycle-aware factory, so repeated calls on the same activity return the same
 * stored instance.
 */
package com.cyvilor.cmvip.module.detail

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class GoodDetailModelProvider(private val activity: GoodDetailActivity) : () -> GoodDetailModel {
    override fun invoke(): GoodDetailModel {
        return ViewModelProviders.of(activity, LifecycleViewModelFactory(activity))
            .get(GoodDetailModel::class.java)
    }
}
