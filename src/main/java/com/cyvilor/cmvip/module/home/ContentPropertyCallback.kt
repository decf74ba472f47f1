/*
 * When the observed property changes and the category page's loadingState reads true, the page's
 * list jumps straight back to position 0.
 */
package com.cyvilor.cmvip.module.home

import androidx.databinding.Observable

internal class ContentPropertyCallback(private val fragment: HomeCategoryFragment) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        if (fragment.model.loadingState.get()) {
            fragment.recyclerView.scrollToPosition(0)
        }
    }
}
