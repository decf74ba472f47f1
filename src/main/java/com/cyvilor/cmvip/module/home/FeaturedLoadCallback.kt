/*
 * Reacts to any data-binding property change by resetting the fragment's pager and then asking the
 * fragment's model to load again into the same adapters and pager.
 */
package com.cyvilor.cmvip.module.home

class FeaturedLoadCallback internal constructor(private val fragment: HomeCategoryFragment) : androidx.databinding.Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
        fragment.creator.adapters.pager.reset()
        val modelOf = fragment.model
        modelOf.onLoad(fragment.creator.adapters, fragment.creator.adapters.pager)
    }
}
