/*
 * Returns the fragment-scoped HomeContainerModel built by LifecycleViewModelFactory, so repeated
 * calls share one instance while the fragment's ViewModelStore lives.
 */
package com.cyvilor.cmvip.module.home

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class HomeContainerViewModelProvider(private val fragment: HomeFragment) : () -> HomeContainerModel {

    override fun invoke(): HomeContainerModel = ViewModelProviders.of(
        fragment,
        LifecycleViewModelFactory(fragment)
    ).get(HomeContainerModel::class.java)
}
