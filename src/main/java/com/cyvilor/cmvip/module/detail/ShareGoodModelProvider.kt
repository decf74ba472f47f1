/*
 * Supplies ShareGoodModel from ViewModelProviders scoped to the activity, using a lifecycle-aware
 * factory, so calls on one activity share one instance.
 */
package com.cyvilor.cmvip.module.detail

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class ShareGoodModelProvider(private val activity: ShareGoodActivity) : () -> ShareGoodModel {
    override fun invoke(): ShareGoodModel {
        return ViewModelProviders.of(activity, LifecycleViewModelFactory(activity))
            .get(ShareGoodModel::class.java)
    }
}
