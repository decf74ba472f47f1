/*
 * Returns the SectionListModel scoped to the activity through ViewModelProviders with a
 * LifecycleViewModelFactory, so repeated calls within one activity get the same model.
 */
package com.cyvilor.cmvip.module.search

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class SectionListModelLazy(private val activity: SectionListActivity) :
    Function0<SectionListModel> {
    override fun invoke(): SectionListModel {
        return ViewModelProviders.of(activity,
            LifecycleViewModelFactory(activity)).get(SectionListModel::class.java)
    }
}
