/*
 * Registered on GoodSort's sortType. Each type change redraws the arrow drawables of the four
 * bound views through refreshSortType, which also reads the current mode.
 */
package com.cyvilor.cmvip.module.sort

import android.widget.TextView

class GoodSortTypeCallback(private val owner: GoodSort,
                           private val sortLastView: TextView,
                           private val salesView: TextView,
                           private val sortTickView: TextView,
                           private val commissionView: TextView) : androidx.databinding.Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
        owner.refreshSortType(sortLastView, salesView, sortTickView, commissionView)
    }
}
