/*
 * Refreshes row 0 of PersonalHeadAdapter whenever any property of the observed object changes,
 * whatever its id.
 */
package com.cyvilor.cmvip.module.vlayout

import androidx.databinding.Observable

class PersonalHeadChangeCallback(private val adapter: PersonalHeadAdapter) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        adapter.notifyItemChanged(0)
    }
}
