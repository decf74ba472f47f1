/*
 * When the observed property changes and the featured fragment's loading observable reads true,
 * the fragment's list jumps straight back to position 0.
 */
package com.cyvilor.cmvip.module.home

import androidx.databinding.Observable

internal class ContainerPropertyCallback(private val fragment: FeaturedFragment): Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        if (fragment.model.getLoadingObservable().get()) {
            fragment.recyclerView.scrollToPosition(0)
        }
    }
}
