/*
 * Supplies the HomeFeaturedModel for a FeaturedFragment through ViewModelProviders with a
 * LifecycleViewModelFactory built from that fragment, so repeated calls for the same fragment get
 * the model scoped to it.
 */
package com.cyvilor.cmvip.module.home

import androidx.lifecycle.ViewModelProviders

import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class HomeFeaturedModelProvider(private val owner: FeaturedFragment) : () -> HomeFeaturedModel {
    override fun invoke(): HomeFeaturedModel {
        return ViewModelProviders.of(owner, LifecycleViewModelFactory(owner))
                .get(HomeFeaturedModel::class.java)
    }
}
