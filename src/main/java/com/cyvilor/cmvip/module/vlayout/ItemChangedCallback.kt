/*
 * Refreshes item 0 of a ShopInfoDelegate whenever the observed object reports a change to any
 * property, whichever property it is.
 */
package com.cyvilor.cmvip.module.vlayout

import androidx.databinding.Observable

class ItemChangedCallback(private val adapter: ShopInfoDelegate) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        adapter.notifyItemChanged(0)
    }
}
