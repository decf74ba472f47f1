/*
 * Redraws only the first row of a GoodDescriptionAdapter whenever any observed property changes,
 * whatever the sender or property id.
 */
package com.cyvilor.cmvip.module.vlayout

import androidx.databinding.Observable

class ItemsChangedCallback internal constructor(private val adapter: GoodDescriptionAdapter) :
    Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        adapter.notifyItemChanged(0)
    }
}
