/*
 * Redraws row 0 of the given LocalAddressHeadAdapter on any property change, ignoring which
 * property fired.
 */
package com.cyvilor.cmvip.module.vlayout

import androidx.databinding.Observable

class BannerDataChangeCallback(private val adapter: LocalAddressHeadAdapter) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        adapter.notifyItemChanged(0)
    }
}
