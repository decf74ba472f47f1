/*
 * GoodSort.bind registers this on sortMode. Each mode change repaints the text colors of the four
 * views captured at bind time, through refreshSortMode.
 */
package com.cyvilor.cmvip.module.sort

import android.widget.TextView

class GoodSortModeCallback(private val owner: GoodSort,
                           private val sortLastView: TextView,
                           private val salesView: TextView,
                           private val sortTickView: TextView,
                           private val commissionView: TextView) : androidx.databinding.Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
        owner.refreshSortMode(sortLastView, salesView, sortTickView, commissionView)
    }
}
