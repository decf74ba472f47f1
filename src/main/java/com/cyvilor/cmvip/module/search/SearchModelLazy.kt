/*
 * Returns the activity-scoped SearchModel on each invoke; repeated calls get the same instance
 * while the activity's ViewModel store lives.
 */
package com.cyvilor.cmvip.module.search

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class SearchModelLazy(private val activity: SearchActivity) : Function0<SearchModel> {
    override fun invoke(): SearchModel {
        return ViewModelProviders.of(activity, LifecycleViewModelFactory(activity)).get(SearchModel::class.java)
    }
}
