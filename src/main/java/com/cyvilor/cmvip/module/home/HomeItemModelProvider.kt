/*
 * Builds the HomeContainerItemModel scoped to the given HomeCategoryFragment. ViewModelProviders
 * returns that one instance for as long as the fragment's store lives.
 */
package com.cyvilor.cmvip.module.home

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

import org.jetbrains.annotations.NotNull

class HomeItemModelProvider(private val owner: HomeCategoryFragment) : Function0<HomeContainerItemModel> {
    @NotNull
    override fun invoke(): HomeContainerItemModel {
        return ViewModelProviders.of(owner, LifecycleViewModelFactory(owner))
            .get(HomeContainerItemModel::class.java)
    }
}
